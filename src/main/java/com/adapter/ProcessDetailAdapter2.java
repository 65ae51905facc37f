/*
 * Shows process records from a JSON array, each with a status icon, the record name and a detail
 * line. When type is 1, the detail line shows the send date and source, and the names in
 * approUsers are joined into an extra line. Otherwise the detail line shows the user name, date
 * and source. JSON errors are logged, and the view is returned as far as it was filled.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessDetailAdapter2 extends BaseJsonAdapter{
	private int type;//为1时显示发送时间和审批人
	 public ProcessDetailAdapter2(Context context,JSONArray array,int type){
		 super(context,array);
		 this.type = type;
	 }
	 
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		try {
			JSONObject item = (JSONObject) data.get(index);
			ProcessDetailHolder holder = null;
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_processdetail2, null);
				holder = new ProcessDetailHolder(this);
				holder.imgv = (ImageView)convertView.findViewById(R.id.imgv_left);
				holder.title = (TextView)convertView.findViewById(R.id.txtv_title);
				holder.contents = (TextView)convertView.findViewById(R.id.txtv_contents);
				holder.approuser = (TextView)convertView.findViewById(R.id.txtv_approuser);
				convertView.setTag(holder);
			}else{
				holder = (ProcessDetailHolder)convertView.getTag();
			}
			
			String status = item.getString("status");
			// Only these three status strings set an image; any other value sets none.
			if(status.equals("审批中"))
				holder.imgv.setImageResource(R.drawable.shenpi_spz);
			else if(status.equals("已结束"))
				holder.imgv.setImageResource(R.drawable.shenpi_js);
			else if(status.equals("已退回"))
				holder.imgv.setImageResource(R.drawable.shenpi_th);
			// Hidden first because views are recycled; it is shown again only when type is 1 and
			// there is at least one approver.
			holder.approuser.setVisibility(View.GONE);
			holder.title.setText(item.getString("recordName"));
			if(type==1){
				holder.contents.setText("发送于："+item.getString("date")+" "+item.getString("from"));
				JSONArray approUsers = item.getJSONArray("approUsers");
				String approusers = "";
				for(int j=0;j<approUsers.length();j++){
					JSONObject approUser = approUsers.getJSONObject(j);
					approusers += approUser.getString("userName")+"、";
				}
				if(!approusers.equals("")){
					// Drops the trailing separator: approvers A and B build "A、B、", which becomes
					// "A、B".
					approusers = approusers.substring(0, approusers.length()-1);
					holder.approuser.setVisibility(View.VISIBLE);
					holder.approuser.setText("审批人："+approusers);
				}
			}else{
				holder.contents.setText(item.getString("userName")+","+item.getString("date")+" "+item.getString("from"));
			}
		} catch (JSONException e) {
			Log.d("列表适配器报错：", e.getMessage());
			e.printStackTrace();
		}
		return convertView;
	}


}

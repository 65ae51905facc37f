/*
 * Binds each JSON object of the inherited array to an adt_mydealdocument row: title, sender and
 * source, remark, date and a status icon. Views are found once per inflated row and cached in a
 * DocumentHolder in the view's tag. A JSONException is logged at debug level with its message and
 * printed, and the view is returned bound as far as it got.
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

public class DocumentAdapter extends BaseJsonAdapter {

	public DocumentAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		JSONObject jsonObject ;
		try{
			jsonObject = (JSONObject)data.get(position);
			
			DocumentHolder holder;
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_mydealdocument, null);
				
				holder = new DocumentHolder(this);
				holder.signIcon = (ImageView)convertView.findViewById(R.id.imgv_sign);
				holder.titleText = (TextView)convertView.findViewById(R.id.txtv_title);
				holder.secondTitleText = (TextView)convertView.findViewById(R.id.txtv_secondtitle);
				holder.contentText = (TextView)convertView.findViewById(R.id.txtv_content);
				holder.dateText = (TextView)convertView.findViewById(R.id.txtv_date);
				holder.lineDividerView = (TextView)convertView.findViewById(R.id.txtv_linediv);
				holder.lineBottomView = (TextView)convertView.findViewById(R.id.txtv_linebottom);
				convertView.setTag(holder);
			}else{
				holder = (DocumentHolder)convertView.getTag();
			}
			
			
			holder.titleText.setText( jsonObject.getString("title") );	
			// The second line joins sendUserName and from with a comma, so "A" and "B" display as
			// "A,B".
			holder.secondTitleText.setText(jsonObject.getString("sendUserName")+","+jsonObject.getString("from"));
			holder.contentText.setText(jsonObject.getString("fileRemark"));
			holder.dateText.setText( jsonObject.getString("date") );
			
			String status = jsonObject.getString("status");
			// Each of four exact status strings picks one drawable; any other value sets no image,
			// so the icon keeps whatever the view already showed.
			if(status.equals("未发布"))
			{
				holder.signIcon.setImageResource(R.drawable.shenpi_spz);
			}
			else if(status.equals("待审核"))
			{
				holder.signIcon.setImageResource(R.drawable.baoxiao_queren);
			}
			else if(status.equals("待查阅"))
			{
				holder.signIcon.setImageResource(R.drawable.baoxiao_zhifu);
			}
			else if(status.equals("已结束"))
			{
				holder.signIcon.setImageResource(R.drawable.shenpi_js);
			}
			
		}catch(JSONException e){
			Log.d("填充公文公告列表报错 ", e.getMessage());
			e.printStackTrace();
		}
		
		return convertView;
	}

}

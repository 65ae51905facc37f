/*
 * Binds each subordinate's task to a card showing a state icon and label, title, executor,
 * content, send time, a nested list of standards and an attachment line, caching the views in a
 * SubordinateTaskHolder. The nested list uses a StandardAdapter2 that shares this adapter's
 * handler. On each bind, the attachment line and divider are reset and then set for the current
 * task, since cards are recycled.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的下属任务数据适配器
public class SubordinateTaskAdapter extends BaseJsonAdapter {
    
	/**
	 * Handed unchanged to each nested StandardAdapter2, so that adapter's messages reach whoever
	 * created this adapter.
	 */
	private Handler handler;
	public SubordinateTaskAdapter(Context context, JSONArray array,Handler handler) {
		super(context, array);
		this.handler=handler;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SubordinateTaskHolder  holder=null;
		
		try{
			JSONObject obj=(JSONObject)data.get(position);
			
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_mysubordinatetask, null);					    
				holder=new SubordinateTaskHolder();
			    
			    holder.icon=(ImageView)convertView.findViewById(R.id.img_vleft);
			    holder.title=(TextView)convertView.findViewById(R.id.txtv_title);
			    holder.runPerson=(TextView)convertView.findViewById(R.id.txtv_runperson);
			    holder.state=(TextView)convertView.findViewById(R.id.txtv_state);
				holder.contents=(TextView)convertView.findViewById(R.id.txtv_contents);
				holder.standList=(ListView)convertView.findViewById(R.id.listv_standard);
				holder.fujianLayout=(RelativeLayout)convertView.findViewById(R.id.rltv_fujian);
				holder.fujianNums=(TextView)convertView.findViewById(R.id.txtv_fujiannums);
				holder.recvTimes=(TextView)convertView.findViewById(R.id.txtv_recvtimes);
				holder.line=(TextView)convertView.findViewById(R.id.txtv_line);
				
				convertView.setTag(holder);
			}
			else{
				holder=(SubordinateTaskHolder)convertView.getTag();
			}
			
			// Defaults for a recycled card: the attachment line is hidden and the divider shown,
			// and only the last row hides its divider.
			holder.fujianLayout.setVisibility(View.GONE);
			holder.line.setVisibility(View.VISIBLE);
			if(data.length()-1==position){
				holder.line.setVisibility(View.GONE);
			}
			
		    
			String taskId=obj.getString("taskId");
			String stateStr=obj.getString("operate");
			holder.state.setText(stateStr);
			
			// Each known state text picks its own icon drawable.
			if(stateStr.equals("执行中")){
				holder.icon.setBackgroundResource(R.drawable.zhixingzhong);
			}
			else if(stateStr.equals("已完成")){
				holder.icon.setBackgroundResource(R.drawable.wancheng);
			}
			else if(stateStr.equals("待审批")){
				holder.icon.setBackgroundResource(R.drawable.shenpi);
			}
			else if(stateStr.equals("待确认")){
				holder.icon.setBackgroundResource(R.drawable.queren);
			}
			else if(stateStr.equals("已取消")){
				holder.icon.setBackgroundResource(R.drawable.yiquxiao);
			}
			else if(stateStr.equals("已暂停")){
				holder.icon.setBackgroundResource(R.drawable.yizanting);
			}
			else if(stateStr.equals("未完成")){
				holder.icon.setBackgroundResource(R.drawable.weiwancheng);
			}
			
			
			holder.contents.setText(obj.getString("content"));
			// The "sendTime" value fills the receive-time view.
			holder.recvTimes.setText(obj.getString("sendTime"));
			
			//标准部分
			JSONArray stdArr=obj.getJSONArray("stand");
			// The nested list is cleared first so that a task without standards doesn't keep the
			// previous card's list.
			holder.standList.setAdapter(null);
			
			if(stdArr.length()>0){
				StandardAdapter2 adt=new StandardAdapter2(context, stdArr,handler);
				holder.standList.setAdapter(adt);
				DefaultApplication.setListViewHeight(holder.standList);
			}
			
			//附件
			JSONArray fileArr=obj.getJSONArray("file");
			int fileLength=fileArr.length();
			if(fileLength>0){
				holder.fujianLayout.setVisibility(View.VISIBLE);
				// Two or more files show a count (for example, 2 gives "附件：2个"); exactly one file
				// shows its "name".
				if(fileLength>1){
					holder.fujianNums.setText("附件："+String.valueOf(fileArr.length())+"个");
				}
				else{//只有一个文件
					JSONObject f=fileArr.getJSONObject(0);
					holder.fujianNums.setText("附件："+f.getString("name"));
				}
			}
			
			//给标题控件赋值
			holder.title.setText(obj.getString("title"));
			//执行人名称
			holder.runPerson.setText("执行人："+obj.getString("excuteUser"));
		}
		catch(JSONException exp){
			// A JSONException stops the binding at the failing key, so the title and executor set
			// at the end stay as they were.
			exp.printStackTrace();
			
		}
		
		return convertView;
	}

}

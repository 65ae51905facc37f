/*
 * Binds each task the user sent to a card showing a state icon and label, title, send time and
 * source, content, executors, a nested list of standards and an attachment line. Each nested
 * standard list gets its own StandardAdapter2 that shares this adapter's handler. Views are cached
 * in a SendTaskHolder. Optional parts are reset before they are set again, because a recycled card
 * still shows the previous task.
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

//我的下达任务数据适配器
public class SendTaskAdapter extends BaseJsonAdapter {

	/**
	 * Passed unchanged to every nested StandardAdapter2.
	 */
	private Handler handler;
	public SendTaskAdapter(Context context, JSONArray array,Handler handler) {
		super(context, array);
		this.handler=handler;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SendTaskHolder  holder=null;
		
		try{
			JSONObject obj=(JSONObject)data.get(position);
			
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_mysendtask, null);					    
			    holder=new SendTaskHolder();
			    
			    holder.icon=(ImageView)convertView.findViewById(R.id.img_vleft);
			    holder.title=(TextView)convertView.findViewById(R.id.txtv_title);
			    holder.state=(TextView)convertView.findViewById(R.id.txtv_state);
				holder.secondTitle=(TextView)convertView.findViewById(R.id.txtv_secondtitle);
				holder.contents=(TextView)convertView.findViewById(R.id.txtv_contents);
				holder.standList=(ListView)convertView.findViewById(R.id.listv_standard);
				holder.fujianLayout=(RelativeLayout)convertView.findViewById(R.id.rltv_fujian);
				holder.fujianNums=(TextView)convertView.findViewById(R.id.txtv_fujiannums);
				holder.processDetail=(TextView)convertView.findViewById(R.id.txtv_processdetail);
				holder.line=(TextView)convertView.findViewById(R.id.txtv_line);
				
				convertView.setTag(holder);
			}
			else{
				holder=(SendTaskHolder)convertView.getTag();
			}
			
			// By default the attachment line is hidden and the divider shown; only the later
			// checks change them, so a recycled card doesn't keep the previous task's settings.
			holder.fujianLayout.setVisibility(View.GONE);
			holder.line.setVisibility(View.VISIBLE);
			if(data.length()-1==position){
				holder.line.setVisibility(View.GONE);
			}
			
			//获取执行人名字和Id
			JSONArray exeArr=obj.getJSONArray("excut");
			String exeName="";//名称
			String exeId="";//ID
			// Joins the executors' ids and names with commas in array order; for example,
			// [{id:"7",name:"Li"},{id:"9",name:"Wu"}] gives "7,9" and "Li,Wu", and an empty array
			// leaves both empty.
			if(exeArr.length()>0){
				for(int i=0;i<exeArr.length();i++){
					JSONObject jObj=exeArr.getJSONObject(i);
					if(i==0){
						exeId=jObj.getString("id");
						exeName=jObj.getString("name");
					}
					else{
						exeId=exeId+","+jObj.getString("id");
						exeName=exeName+","+jObj.getString("name");
					}
				}
			}
		    
			String taskId=obj.getString("taskId");
			String stateStr=obj.getString("operate");
			holder.state.setText(stateStr);
			
			String prefixStr="执行人：";
			
			// The state text chooses the icon, and "待审批" also switches the prefix to "待审人：". Any
			// other state clears the background with resource 0.
			if(stateStr.equals("执行中")){
				holder.icon.setBackgroundResource(R.drawable.zhixingzhong);
			}
			else if(stateStr.equals("已完成")){
				holder.icon.setBackgroundResource(R.drawable.wancheng);
			}
			else if(stateStr.equals("待审批")){
				prefixStr="待审人：";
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
			else{
				holder.icon.setBackgroundResource(0);
			}
			
			
			holder.processDetail.setText(prefixStr+exeName);
			holder.secondTitle.setText(obj.getString("sendTime")+" "+obj.getString("from"));
			holder.contents.setText(obj.getString("content"));
			
			//标准部分
			JSONArray stdArr=obj.getJSONArray("stand");
			// The nested list is cleared first so that a task without standards doesn't show the
			// last task's list.
			holder.standList.setAdapter(null);
			if(stdArr.length()>0){
				StandardAdapter2 adt=new StandardAdapter2(context, stdArr,handler);
				holder.standList.setAdapter(adt);
				// Called only after the new adapter has been set on the nested list.
				DefaultApplication.setListViewHeight(holder.standList);
			}
			
			//附件
			JSONArray fileArr=obj.getJSONArray("file");
			int fileLength=fileArr.length();
			// Two or more files show a count (for example, 3 gives "附件：3个"); exactly one file
			// shows its "name".
			if(fileLength>0){
				holder.fujianLayout.setVisibility(View.VISIBLE);
				if(fileLength>1){
					holder.fujianNums.setText("附件："+String.valueOf(fileArr.length())+"个");
				}
				else{//只有一个文件
					JSONObject f=fileArr.getJSONObject(0);
					holder.fujianNums.setText("附件："+f.getString("name"));
				}
			}
			
			//给标题控件赋值
			String topTitle=obj.getString("title");
			// An empty title falls back to "任务".
			if(topTitle.equals("")){
				topTitle="任务";
			}
			holder.title.setText(topTitle);
		    
		}
		catch(JSONException exp){
			// A missing key or a wrong type ends the binding here, and the fields after that point
			// keep their earlier values.
			exp.printStackTrace();
			
		}
		
		return convertView;
	}

}

/*
 * Binds each work report to a row whose numeric type picks an icon and a layout. Types 1 to 5 show
 * content, experience and plan in the work-report block, while type 6 hides that block and shows
 * only the content in a separate text. Views are cached in a WorkReportHolder, and visibility is
 * reset on every bind because rows are recycled.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的工作报告数据适配器
public class WorkReportAdapter extends BaseJsonAdapter {

	public WorkReportAdapter(Context context, JSONArray array) {
		super(context, array);
	}
	
	/**
	 * Indexed by type minus one: type 1 uses index 0, and so on up to type 6 at index 5.
	 */
	private int[] typeIcons =new int[]{R.drawable.ri,R.drawable.zhou,R.drawable.yue,R.drawable.jidu,R.drawable.nian,R.drawable.linshi};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		WorkReportHolder  holder = null;
		
		try{
			JSONObject obj=(JSONObject)data.get(position);
			
			if(convertView==null){				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_myworkreport, null);					    
				holder=new WorkReportHolder();
				
				holder.icon=(ImageView)convertView.findViewById(R.id.imgv_left);
				holder.title=(TextView)convertView.findViewById(R.id.txtv_title);
				holder.secondTitle=(TextView)convertView.findViewById(R.id.txtv_secondtitle);
				holder.state=(TextView)convertView.findViewById(R.id.txtv_state);
				//临时报告时显示
				holder.tempContents=(TextView)convertView.findViewById(R.id.txtv_tempcontents);
				//工作报告显示
				holder.wkLayout=(RelativeLayout)convertView.findViewById(R.id.rll_wkreport);
				
				holder.content1=(TextView)convertView.findViewById(R.id.txtv_wkreportcontent1);
				holder.content2=(TextView)convertView.findViewById(R.id.txtv_wkreportcontent2);
				holder.content3=(TextView)convertView.findViewById(R.id.txtv_wkreportcontent3);
				
				holder.lineBottom=(TextView)convertView.findViewById(R.id.txtv_linebottom);
				
				convertView.setTag(holder);
			}
			else{
				holder=(WorkReportHolder)convertView.getTag();
			}
			
			//给报告内容列表赋值
			holder.state.setText(obj.getString("status"));
			String content=obj.getString("content");
			// An empty field shows "无" instead of a blank; the same rule applies to experience and
			// plan below.
			if(content.equals("")){
				content="无";
			}
			holder.content1.setText(content);
			
			String experience=obj.getString("experience");
			if(experience.equals("")){
				experience="无";
			}
			holder.content2.setText(experience);
			
			String plan=obj.getString("plan");
			if(plan.equals("")){
				plan="无";
			}
			holder.content3.setText(plan);
			
			// getInt throws JSONException when "type" is missing or not numeric, which skips the
			// rest of the binding.
			int type=obj.getInt("type");
			
			//默认显示工作报告部分
			holder.wkLayout.setVisibility(View.VISIBLE);
			//临时报告部分隐藏
			holder.tempContents.setVisibility(View.GONE);
			//底部线显示
			holder.lineBottom.setVisibility(View.VISIBLE);
			// For example, type 3 sets typeIcons[2] and keeps the work-report block. Type 6 sets
			// typeIcons[5] and swaps to the temporary-report text.
			switch(type){
				case 1:
					holder.icon.setBackgroundResource(typeIcons[0]);
					break;
				case 2:
					holder.icon.setBackgroundResource(typeIcons[1]);
					break;
				case 3:
					holder.icon.setBackgroundResource(typeIcons[2]);
					break;
				case 4:
					holder.icon.setBackgroundResource(typeIcons[3]);
					break;
				case 5:
					holder.icon.setBackgroundResource(typeIcons[4]);
					break;
				case 6:
					holder.icon.setBackgroundResource(typeIcons[5]);
					//隐藏工作报告
					//显示临时报告
					holder.wkLayout.setVisibility(View.GONE);
					holder.tempContents.setVisibility(View.VISIBLE);
					// The content is re-read from the object, so an empty value shows blank here
					// rather than "无".
					String tempContents=obj.getString("content");
					holder.tempContents.setText(tempContents);
					break;
			}
			
			//最后一行隐藏底部线
			if(position==data.length()-1){
				holder.lineBottom.setVisibility(View.GONE);
			}
			
			//给标题和副标题赋值
			holder.title.setText(obj.getString("title"));
			// The subtitle joins sender, date and source; values "a", "b" and "c" give "a,b，c",
			// with an ASCII comma first and a full-width comma second.
			holder.secondTitle.setText(obj.getString("sendUser")+","+obj.getString("date")+"，"+obj.getString("from"));
		}
		catch(JSONException exp){
			exp.printStackTrace();		    
		}
		
		return convertView;
	}
}

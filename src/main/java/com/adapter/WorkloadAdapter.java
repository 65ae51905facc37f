/*
 * Renders workload rows from JSON, with row 0 acting as a header and the rest as data rows. Every
 * bind first resets text colours and hides the subtitle. It then applies either the header style
 * (black text, subtitle shown, workload aligned to the top) or the data style (workload centred
 * and drawn as a three-colour "sjWorkload/workload" string). Name, units and divider are set for
 * both kinds, with the divider hidden on the last row. The resets matter because a recycled view
 * may previously have been row 0.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkloadAdapter extends BaseJsonAdapter{
	
	public WorkloadAdapter(Context context, JSONArray data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkloadHolder holder = null;
		try {
			JSONObject item = (JSONObject)this.data.get(position);
			
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_imptshowworkload, null);
				holder = new WorkloadHolder(this);
				holder.nameView = (TextView) convertView.findViewById(R.id.txtv_name);
				holder.workloadView = (TextView) convertView.findViewById(R.id.txtv_workload);
				holder.sdTitleView = (TextView) convertView.findViewById(R.id.workload_sdtitle);
				holder.unitView = (TextView) convertView.findViewById(R.id.txtv_unit);
				holder.lineView = (TextView) convertView.findViewById(R.id.txtv_linebtm);
				convertView.setTag(holder);
			}else {
				holder = (WorkloadHolder)convertView.getTag();
			}
			
			// Defaults for data rows; the row 0 branch overrides them to black.
			holder.nameView.setTextColor(Color.parseColor("#666666"));
			holder.workloadView.setTextColor(Color.parseColor("#20b11d"));
			holder.unitView.setTextColor(Color.parseColor("#666666"));
			holder.sdTitleView.setVisibility(View.GONE);
			if (position == 0) {
				// Fresh layout params are set in both branches, so a view recycled between the
				// header and a data row drops the previous alignment rule.
				LayoutParams layout=new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);               
				layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);              
				holder.workloadView.setLayoutParams(layout);
				holder.sdTitleView.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(Color.parseColor("#000000"));
				holder.workloadView.setTextColor(Color.parseColor("#000000"));
				holder.unitView.setTextColor(Color.parseColor("#000000"));
				// The header shows workload as plain text, without the sjWorkload prefix used by
				// data rows.
				holder.workloadView.setText(item.getString("workload"));
			}else{			
				LayoutParams layout=new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);               
				layout.addRule(RelativeLayout.CENTER_IN_PARENT);              
				holder.workloadView.setLayoutParams(layout);
				holder.sdTitleView.setVisibility(View.GONE);
				
                //设置标签格式相关属性
                String spanText =  item.getString("sjWorkload");
                // Span offsets: sjWorkload "12" and workload "20" give "12/20", with spanTextLen
                // 2, startPosition 3 and endPosition 5. So [0,2) is green, [2,3) is black and
                // [3,5) is grey.
                int spanTextLen = spanText.length();
                spanText = spanText + "/";
                int startPosition = spanText.length();

                spanText = spanText + item.getString("workload");
                int endPosition =  spanText.length();
                SpannableStringBuilder style=new SpannableStringBuilder(spanText);
                int blueColor=Color.parseColor("#20b11d");
        		ForegroundColorSpan blueStyle=new ForegroundColorSpan(blueColor);
        		int blackColor=Color.parseColor("#000000");
        		ForegroundColorSpan blackStyle=new ForegroundColorSpan(blackColor);
        		int drivenColor=Color.parseColor("#666666");
        		ForegroundColorSpan drivenStyle=new ForegroundColorSpan(drivenColor);
        		
                style.setSpan(blueStyle, 0, spanTextLen,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                       
                style.setSpan(blackStyle,spanTextLen, startPosition,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                       
                style.setSpan(drivenStyle, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.workloadView.setText(style);
               
			}
			
			holder.nameView.setText(item.getString("workloadName"));
			holder.unitView.setText(item.getString("workloadUnits"));
			
			// Reset to visible before the last-row check because a recycled view may come from the
			// last row.
			holder.lineView.setVisibility(View.VISIBLE);
			if (position == (this.data.length()-1) ) {
				holder.lineView.setVisibility(View.GONE);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}	
}

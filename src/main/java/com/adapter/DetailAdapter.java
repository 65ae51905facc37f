/*
 * Renders detail rows from JSON. The title is split into a label and a score, the detail text and
 * a prefixed comment are shown, and one of five grade labels turns green based on a score parsed
 * from the "scal" field. All five labels are reset to grey on every bind before the matching one
 * is highlighted, so recycled rows carry no stale highlight. The bottom divider is hidden on the
 * last row.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailAdapter extends BaseJsonAdapter{
	/**
	 * Index 0 is the default grey for all five grade labels, and index 1 is the green used for the
	 * single matching grade.
	 */
	private int[] scoreColors = new int[]{Color.parseColor("#666666"),Color.parseColor("#20b11d")};
	private String category;
	private String kind;
	
	public DetailAdapter(Context context,JSONArray data,String category,String kind){
		super(context,data);
		
		this.category = category;
		this.kind = kind;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;
		
		try {
			JSONObject item = (JSONObject)this.data.get(position);
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_jixiaodetail, null);
				holder = new DetailHolder(this);
				
				holder.commentView = (TextView)convertView.findViewById(R.id.txtv_comments);
				holder.titleView = (TextView)convertView.findViewById(R.id.txtv_title);
				holder.scoreView = (TextView)convertView.findViewById(R.id.txtv_attitudescores);
				holder.contentView = (TextView)convertView.findViewById(R.id.txtv_attitudecontents);
				
				holder.oneView = (TextView)convertView.findViewById(R.id.txtv_one);
				holder.twoView = (TextView)convertView.findViewById(R.id.txtv_two);
				holder.threeView = (TextView)convertView.findViewById(R.id.txtv_three);
				holder.fourView = (TextView)convertView.findViewById(R.id.txtv_four);
				holder.fiveView = (TextView)convertView.findViewById(R.id.txtv_five);
				
				holder.lineView = (TextView)convertView.findViewById(R.id.txtv_lineopen);
				
				convertView.setTag(holder);
			}
			else {
				holder = (DetailHolder)convertView.getTag();
			}
            
			String no = item.getString("no");
			String title = item.getString("title");
			String detail = item.getString("detail");
			String scal = item.getString("scal");
			
			
			// Only the first two colon-separated parts are used: "Attitude:20" gives "Attitude:"
			// and "20". A title without a colon blanks both views.
			String[] titles = title.split(":");
			if( titles.length >= 2){
				holder.titleView.setText(titles[0] + ":");
				holder.scoreView.setText(titles[1]);
			}else {
				holder.titleView.setText("");
				holder.scoreView.setText("");
			}
			
			holder.contentView.setText(detail);
			
			holder.oneView.setTextColor(scoreColors[0]);
			holder.twoView.setTextColor(scoreColors[0]);
			holder.threeView.setTextColor(scoreColors[0]);
			holder.fourView.setTextColor(scoreColors[0]);
			holder.fiveView.setTextColor(scoreColors[0]);
			// 取括号内的分数，去掉右括号前的一个字符
			String score = scal.substring(scal.indexOf("(") + 1, scal.length());
			score = score.indexOf(")") > 0 ? score.substring(0,score.indexOf(")") - 1) : "-1";
			score = score.equals("")?"0":score;
			
			
			// Scores of 9–10, 7–8, 5–6, 3–4 and 0–2 map to the first through fifth label. A score
			// of -1, or anything above 10, falls through and leaves all five grey.
			if(Integer.valueOf(score) > 8 && Integer.valueOf(score) <= 10)
			{
				holder.oneView.setTextColor(scoreColors[1]);
			}
			else if(Integer.valueOf(score) > 6 && Integer.valueOf(score) <= 8)
			{
				holder.twoView.setTextColor(scoreColors[1]);
			}
			else if(Integer.valueOf(score) > 4 && Integer.valueOf(score) <= 6)
			{
				holder.threeView.setTextColor(scoreColors[1]);
			}
			else if(Integer.valueOf(score) > 2 && Integer.valueOf(score) <= 4)
			{
				holder.fourView.setTextColor(scoreColors[1]);
			}
			else if(Integer.valueOf(score) >= 0 && Integer.valueOf(score) <= 2)
			{
				holder.fiveView.setTextColor(scoreColors[1]);
			}
			
			
			holder.commentView.setText("点评意见：" + item.getString("message"));
			
			
			// Reset to visible first because a recycled view may come from the last row.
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

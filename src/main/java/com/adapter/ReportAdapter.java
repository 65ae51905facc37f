/*
 * Renders work reports, one per JSON object: a fixed icon, the report name, the send time and
 * source, and a multi-section body. The section headings depend on "type": 1 gives a day summary
 * and next-day plan, 6 gives a temporary report with only its content section, and any other value
 * gives a week summary and next-week plan. The body is built by string concatenation, and each
 * heading is colored with a ForegroundColorSpan whose offsets come from the prefix lengths.
 * Recycled rows reuse their ReportHolder, and JSON errors are printed.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class ReportAdapter extends BaseJsonAdapter {

	public ReportAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		try {
			JSONObject json = (JSONObject) data.get(position);

			ReportHolder holder;
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.adt_impttask, null);
				holder = new ReportHolder(this);
				holder.icon = (ImageView) contentView.findViewById(R.id.imgv_left);
				holder.titleText = (TextView) contentView.findViewById(R.id.txtv_title);
				holder.secondTitleText = (TextView) contentView.findViewById(R.id.txtv_secondtitle);
				holder.contentsText = (TextView) contentView.findViewById(R.id.txtv_contents);
				contentView.setTag(holder);
			} else {
				holder = (ReportHolder) contentView.getTag();
			}

			// The icon is the same for every row, but it is still set on each bind.
			holder.icon.setImageResource(R.drawable.memu_report);
			holder.titleText.setText(json.getString("reportName"));
			holder.secondTitleText.setText(json.getString("sendTime") + "," + json.getString("comeFrom"));
			int type = json.getInt("type");
			String content = json.getString("content");
			String planTitle = "";
			String experTitle = "";
			// experTitle is used only when type is not 6; the type 6 branch below leaves it
			// unused.
			if (type == 1) {
				planTitle = "本日工作总结\n";
				experTitle = "下日工作打算\n";
			} else if (type == 6) {
				planTitle = "临时汇报内容\n";
				experTitle = "工作打算\n";
			} else {
				planTitle = "本周工作总结\n";
				experTitle = "下周工作打算\n";
			}
			// Each empty section is replaced by a placeholder word, so no heading is left with
			// nothing under it.
			if (content.equals("")) {
				content = "无";
			}
			String experience = json.getString("experience");
			if (experience.equals("")) {
				experience = "无";
			}
			String nextPlan = json.getString("nextPlan");
			if (nextPlan.equals("")) {
				nextPlan = "无";
			}
			String contentBuilder = planTitle + content;

			// Offsets worked through with a 7-character heading "本日工作总结\n", content "abc" and
			// experience "xy": contentBuilder is 10 characters long. The experience heading then
			// spans 12–20, and the plan heading spans 24–31.
			if (type != 6) {
				// 各段标题的起止位置由逐段拼接的前缀长度得出
				String experinceAndSuggestionStart = contentBuilder + "\n\n";
				String experinceAndSuggestionStr = experinceAndSuggestionStart + "心得体会与建议\n";
				String planStart = experinceAndSuggestionStr + experience + "\n\n";
				String planStr = planStart + experTitle;
				String allString = planStr + nextPlan;
				// The three span objects have the same color but must be separate, because setting
				// an already attached span again moves it instead of adding a second one.
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allString);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
				ForegroundColorSpan ultSpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
				ForegroundColorSpan suggStringSpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
				int planSpanLength = planTitle.length();
				// This span covers only the fixed experience heading, from just after the blank
				// line to the end of its newline.
				int experinceStart = experinceAndSuggestionStart.length();
				int experinceEnd = experinceAndSuggestionStr.length();
				// The plan heading starts after the experience text and its two newlines, and ends
				// after experTitle.
				int suggStart = planStart.length();

				int suggEnd = planStr.length();

				if (planSpanLength != 0) {
					stringBuilder.setSpan(redSpan, 0, planSpanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				if (experinceStart != 0 && experinceEnd != 0) {
					stringBuilder.setSpan(ultSpan, experinceStart, experinceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (suggStart != 0 && suggEnd != 0) {
					stringBuilder.setSpan(suggStringSpan, suggStart, suggEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.contentsText.setText(stringBuilder);
			} else {
				// A type 6 report shows only the first heading and its content; the experience and
				// nextPlan values read above are not displayed.
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(contentBuilder);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));

				int planSpanLength = planTitle.length();
				if (planSpanLength != 0) {
					stringBuilder.setSpan(redSpan, 0, planSpanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.contentsText.setText(stringBuilder);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());
		return contentView;
	}

}

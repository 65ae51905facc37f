/*
 * Fills Remarkon_Perfmc's result view from a successful performance reply, reading only the first
 * data element. It maps the total to a grade image, writes the formula text and builds a coloured
 * summary of the work and judge scores. It also sets the total and comment text and binds a
 * DetailAdapter over the options with date and userId. Empty data sets noDataFlag to 1 and shows
 * no-data, and a false success or a missing key ends in a toast.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import com.adapter.DetailAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载绩效成功
 */
class PerfmcResponseListener implements Response.Listener<JSONObject> {

	final Remarkon_Perfmc perfmc;
	
	PerfmcResponseListener(Remarkon_Perfmc perfmc) {
		this.perfmc = perfmc;
	}

	public void loadPerformance(JSONObject response) {
		// 隐藏进度条
		perfmc.dismissProgress();
		
		try {
			if (response.getString("success").equals("true")) {
					
				JSONArray jsonArray = response.getJSONArray("data");
				
				if (jsonArray.length() > 0) {
					perfmc.contentLayout.setVisibility(View.VISIBLE);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					// These are the same bands as the rating screen: 90 and up uses scores_a,
					// 80–89 uses scores_b, 70–79 uses scores_c, and anything lower uses scores_d.
					// For example, 72 shows scores_c.
					int allScore = jsonObject.getInt("all");
					
					// 确定等次图片
					if (allScore >= 90) {
						perfmc.scoresImage.setImageResource(R.drawable.scores_a);
					} else if (allScore >= 80 && allScore < 90) {
						perfmc.scoresImage.setImageResource(R.drawable.scores_b);
					} else if (allScore >= 70 && allScore < 80) {
						perfmc.scoresImage.setImageResource(R.drawable.scores_c);
					} else {
						perfmc.scoresImage.setImageResource(R.drawable.scores_d);
					}
					
					// 绩效得分详细
					perfmc.totalText.setText("绩效总得分=工作绩效("
							+ jsonObject.getString("work")
							+ ") + 综合评价 ("
							+ jsonObject.getString("judge") + ")");
					
						
					String workScore = jsonObject.getString("wrokScore") + "分";
					String judgeScore = jsonObject.getString("judgeScore") + "分";
					
					// Two span objects are needed because attaching the same span object to a
					// Spannable a second time moves it rather than adding a copy.
					ForegroundColorSpan wordSpan = new ForegroundColorSpan(Color.parseColor("#20b11d"));
					ForegroundColorSpan wordSpan2 = new ForegroundColorSpan(Color.parseColor("#20b11d"));
					
					SpannableStringBuilder style = new SpannableStringBuilder(
							"工作绩效得分：" + workScore + "," + "综合评价得分："
									+ judgeScore);
					
					// The offsets must match the builder text, and judgeLabel equals "," plus the
					// second label. For "85分" and "12分": workStart=7, workEnd=10, judgeStart=18,
					// judgeEnd=21.
					String workLabel = "工作绩效得分：";
					int workStart = workLabel.length();
					
					int workEnd = workStart + workScore.length();
					String judgeLabel = ",综合评价得分：";
					
					int judgeStart = workEnd + judgeLabel.length();
					int judgeEnd = judgeStart + judgeScore.length();
					
					if (workEnd != 0) {
						// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text later
						// inserted at either edge of the score.
						style.setSpan(wordSpan, workStart, workEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					if ((judgeStart != 0) && (judgeEnd != 0)) {
						style.setSpan(wordSpan2, judgeStart, judgeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					perfmc.detailScoreText.setText(style);
					// The total is shown from the same all field that chose the image, with 分
					// appended.
					perfmc.allScoreText.setText(jsonObject.getString("all") + "分");
					perfmc.contentText.setText(jsonObject.getString("comment"));
					
					// The options array goes straight to DetailAdapter; a missing options key
					// throws and ends in the catch's toast.
					DetailAdapter mainAdapter = new DetailAdapter(perfmc, jsonObject.getJSONArray("options"), perfmc.date, perfmc.userId);
					perfmc.scoreList.setAdapter(mainAdapter);
					
				} else {
					// 设置无数据标志
					perfmc.noDataFlag = 1;
					
					// 显示无数据
					perfmc.showNoData(perfmc.getResources().getString(R.string.loading_nodata));
				}
			} else {
				perfmc.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			perfmc.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		loadPerformance(response);
	}
}

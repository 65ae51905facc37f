/*
 * Builds Remarkon_Mainform's rating screen from a successful score reply. It reveals the detail
 * area, picks a grade image, fills the score texts, stores the base values and option list, sizes
 * the per-option arrays and binds a RemarkDetailAdapter. MainformOptionHandler writes into the
 * arrays created here by position, and MainformSubmitClickListener reads checkedFlags. Empty data
 * sets noDataFlag to 1 and shows no-data instead, and a false success or a missing key ends in a
 * toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import com.adapter.RemarkDetailAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载绩效打分成功
 */
class MainformScoresResponseListener implements Response.Listener<JSONObject> {

	final Remarkon_Mainform mainform;

	MainformScoresResponseListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	public void loadScores(JSONObject response) {

		// 隐藏进度条
		mainform.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {

				JSONArray jsonArray = response.getJSONArray("data");
				if (jsonArray.length() > 0) {

					// 显示详细信息区域
					mainform.mainInfoLayout.setVisibility(View.VISIBLE);

					JSONObject jsonObject = jsonArray.getJSONObject(0);
					// The total picks the grade image: 90 and up uses scores_a, 80–89 uses
					// scores_b, 70–79 uses scores_c, and anything lower uses scores_d. For
					// example, 85 shows scores_b.
					int allScore = jsonObject.getInt("all");

					// 确定等次图片
					if (allScore >= 90) {
						mainform.scoresImage.setImageResource(R.drawable.scores_a);
					} else if (allScore >= 80 && allScore < 90) {
						mainform.scoresImage.setImageResource(R.drawable.scores_b);
					} else if (allScore >= 70 && allScore < 80) {
						mainform.scoresImage.setImageResource(R.drawable.scores_c);
					} else {
						mainform.scoresImage.setImageResource(R.drawable.scores_d);
					}

					// 绩效总得分
					mainform.totalScoreText
							.setText("绩效总得分=工作绩效("
									+ jsonObject.getString("work")
									+ ") + 综合评价 ("
									+ jsonObject.getString("judge") + ")");

					// 工作绩效得分
					mainform.workScoreText
							.setText(jsonObject.getString("wrokScore") + "分");

					// 当前得分
					mainform.scoreText.setText("0分");

					// 工作绩效得分
					mainform.baseScore = jsonObject.getInt("wrokScore");
					// 工作绩效
					mainform.pendingText = jsonObject.getString("work");
					// 综合评价
					mainform.percentage = jsonObject.getString("judge");

					// 评价项
					mainform.judgeItems = jsonObject.getJSONArray("options");

					// There is one slot per option, and any arrays from an earlier load are
					// replaced. Every option starts unrated, with score "0", weight 0 and an empty
					// comment.
					int optionCount = mainform.judgeItems.length();

					mainform.scores = new String[optionCount];
					mainform.weights = new float[optionCount];
					mainform.comments = new String[optionCount];
					
					mainform.checkedFlags = new boolean[optionCount];
					
					for (int i = 0; i < optionCount; i++) {
						mainform.scores[i] = "0";
						mainform.comments[i] = "";
						mainform.weights[i] = 0.0f;
						mainform.checkedFlags[i] = false;
					}
					
					// 计算总评分
					mainform.calculateTotal();

					// calculateTotal has just run on the zeroed arrays. The adapter receives
					// yearMonth, userId and updateHandler alongside the option array.
					RemarkDetailAdapter remarkAdapter = new RemarkDetailAdapter(
							mainform, mainform.judgeItems,
							mainform.yearMonth,
							mainform.userId,
							mainform.updateHandler);
					mainform.scoreList.setAdapter(remarkAdapter);

				} else {
					// 设置无数据标志
					mainform.noDataFlag = 1;
					mainform.showNoData(mainform.getResources().getString(R.string.loading_nodata));
				}

			} else {
				mainform.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();

			mainform.showToast("加载数据失败，请联系管理员!",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		loadScores(response);
	}
}

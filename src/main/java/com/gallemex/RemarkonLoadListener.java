/*
 * Fills Remarkon_Perfmc_Jpush from the score reply. The first "data" element supplies the grade
 * image, the formula line, the work, judge and total scores, the comment text and the adapter for
 * the per-option list. An empty array sets loadStatus to 1, which RemarkonRetryListener checks
 * before reloading. A failure flag or a parse error only shows a toast.
 */
package com.gallemex;

import android.view.View;
import android.widget.Toast;

import com.adapter.DetailAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RemarkonLoadListener implements Response.Listener {

  final Remarkon_Perfmc_Jpush page;

  RemarkonLoadListener(Remarkon_Perfmc_Jpush page) {
    this.page = page;
  }

  @Override
  public void onResponse(Object response) {
    showScores((JSONObject) response);
  }

  public void showScores(JSONObject data) {
    page.dismissProgress();
    try {
      String success = data.getString("success");
      if (success.equals("true")) {
        JSONArray scoresData = data.getJSONArray("data");
        int length = scoresData.length();
        if (length <= 0) {
          page.loadStatus = 1;
          page.showNoDataMessage(page.getResources().getString(R.string.loading_nodata));
        } else {
          // The content is made visible before any key is read, so a JSONException on a later key
          // leaves a partly filled page with the toast on top.
          page.contentLayout.setVisibility(View.VISIBLE);
          JSONObject json = scoresData.getJSONObject(0);
          int all = json.getInt("all");
          // Grades on the integer total: 90 and above is A, 80–89 is B, 70–79 is C, and everything
          // lower is D. For example, 85 fails the first test, passes the second and shows the B
          // image.
          if (all >= 90) {
            page.scoreImage.setImageResource(R.drawable.scores_a); // A
          } else if (all >= 80 && all < 90) {
            page.scoreImage.setImageResource(R.drawable.scores_b); // B
          } else if (all >= 70 && all < 80) {
            page.scoreImage.setImageResource(R.drawable.scores_c); // C
          } else {
            page.scoreImage.setImageResource(R.drawable.scores_d); // D
          }
          // The formula line reads the "work" and "judge" keys, while the lines below read
          // "wrokScore", "judgeScore" and "all"; each key must match the server reply exactly, or
          // a JSONException is thrown.
          page.totalScoreText.setText("绩效总得分=工作绩效(" + json.getString("work") + ") + 综合评价 (" + json.getString("judge") + ")");
          page.workScoreText.setText(json.getString("wrokScore") + "分"); // 工作绩效得分
          page.scoreText.setText(json.getString("judgeScore") + "分"); // 综合评价得分
          page.allScoreText.setText(json.getString("all") + "分");
          page.contentText.setText(json.getString("comment"));
          // The list adapter gets the "options" array together with the page's date and userId.
          DetailAdapter detailAdapter = new DetailAdapter(page, json.getJSONArray("options"), page.date, page.userId);
          page.scoreList.setAdapter(detailAdapter);
        }
      } else {
        page.showToast(data.getString("message"), Toast.LENGTH_SHORT);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      page.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
    }
  }
}

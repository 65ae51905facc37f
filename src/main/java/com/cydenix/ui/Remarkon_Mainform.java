/*
 * Scores a subordinate's performance for the current month and submits the result. onCreate binds
 * the views and calls loadScores, which posts the logged-in and subordinate ids with the current
 * year and month to userJudgeOptionsUrl. judgeItems, scores, comments and weights share one index
 * per item. calculateTotal combines scores and weights into the shown totals, onActivityResult
 * writes a returned remark into comments, and submitRemark turns all of them into the judgeJson
 * for judgeForUserPerformanceUrl. These arrays start null and must be filled before either method
 * runs. restartTimer delays MainformTimerTask by sendDelay and replaces any pending task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打分/备注
 * 
 */
public class Remarkon_Mainform extends BaseActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataText;
	JSONArray options;
	TextView titleText;
	String sendState = "";// 发送状态
	RelativeLayout mainInfoLayout;
	EditText commentEdit;
	/**
	 * Hides the inherited userId: this one is the subordinate from the intent, while super.userId
	 * is the logged-in user, and requests send both.
	 */
	String userId;
	String yearMonth;
	private String userName;
	Button sendButton;
	/**
	 * judgeItems, scores, comments and weights line up by index, one entry per scoring item, so
	 * entry i of each refers to the same item.
	 */
	JSONArray judgeItems = null;
	String[] scores = null;
	String[] comments = null;
	float[] weights = null;
	/**
	 * Added unchanged to the weighted score when the overall score is computed.
	 */
	int baseScore = 0;
	ListView scoreList;

	String pendingText = "";
	/**
	 * A percentage string such as "70%"; calculateTotal strips the % and uses the number as the
	 * share of the weighted score.
	 */
	String percentage = "";// 百分制

	TextView totalScoreText;// 总分
	TextView workScoreText;// 工作绩效
	TextView scoreText;
	private TextView allScoreText;// 综合评分
	ImageView scoresImage;

	boolean[] checkedFlags = null;

	private OnClickListener emptyListener = new MainformRefreshClickListener(this);
	private Listener loadListener = new MainformScoresResponseListener(this);
	private ErrorListener loadErrorListener = new MainformScoresErrorListener(
			this);
	Handler updateHandler = new MainformOptionHandler(this);

	private OnClickListener sendListener = new MainformSubmitClickListener(this);
	private Listener submitListener = new MainformSubmitResponseListener(this);
	Handler refreshHandler = new MainformRefreshHandler(this);
	private ErrorListener submitErrorListener = new MainformSubmitErrorListener(
			this);
	private OnClickListener backListener = new MainformReloadClickListener(this);

	final void loadScores() {
		if (!DefaultApplication.checkNetwork()) {

			// yearMonth comes from initViews in yyyy-MM form, so split gives the year and a
			// two-digit month.
			String[] dates = yearMonth.split("-");
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", super.userId);
			params.put("subUserId", userId);
			params.put("year", dates[0]);
			params.put("month", dates[1]);
			params.put("token", token);

			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.userJudgeOptionsUrl, loadListener, loadErrorListener,
					params);
			// 设置访问超时时间
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	void showNoData(String noDataText) {
		noDataLayout.setVisibility(View.VISIBLE);
		this.noDataText.setText(noDataText);
	}

	/**
	 * Adds a leading zero only when the string starts with a dot, e.g. ".50" becomes "0.50"; other
	 * strings pass through unchanged.
	 */
	private String transScore(String score) {
		if (score.indexOf(".") == 0) {
			score = "0" + score;
		}
		return score;
	}

	/**
	 * Sends every item's score and comment with the overall comment text as one form POST; the
	 * reply goes to submitListener or submitErrorListener.
	 */
	final void submitRemark(String remakCotnents) {
		if (!DefaultApplication.checkNetwork()) {

			JSONArray judgesData = new JSONArray();
			// Loops over scores.length, so judgeItems and comments need at least that many
			// entries; a JSON error drops only that item from judgeJson.
			for (int i = 0; i < scores.length; i++) {
				try {
					JSONObject jObject = new JSONObject();
					JSONObject jo = judgeItems.getJSONObject(i);
					jObject.put("judge_id", jo.getString("no"));
					jObject.put("judge_score", scores[i]);// 分数
					jObject.put("judge_comment", comments[i]);// 评语
					judgesData.put(jObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// This local yearMonth is computed again from the current time and hides the field
			// with the same name.
			String yearMonth = DateUtils.formatNow("yyyy-MM");
			String[] dates = yearMonth.split("-");
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", super.userId);
			params.put("subUserId", userId);
			params.put("year", dates[0]);
			params.put("month", dates[1]);
			params.put("from", "Android");
			params.put("comment", remakCotnents);
			params.put("judgeJson", judgesData.toString());
			params.put("token", token);

			showLoading(getResources().getString(R.string.dealing_info), true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.judgeForUserPerformanceUrl, submitListener,
					submitErrorListener, params);
			// 设置访问超时时间
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Sums scores[i] * weights[i] and shows the sum with two decimals. Scores {80, 90} with
	 * weights {0.6, 0.4} give 48 + 36 = 84, shown as "84.00分". A score that is not numeric makes
	 * Float.valueOf throw NumberFormatException.
	 */
	final void calculateTotal() {
		// The ".00" pattern writes values below 1 with no leading zero, e.g. ".50", which is why
		// transScore is applied.
		DecimalFormat df = new DecimalFormat(".00");
		float score = 0;
		for (int i = 0; i < scores.length; i++) {
			score += Float.valueOf(scores[i]) * weights[i];
		}
		scoreText.setText(this.transScore(df.format(score)) + "分");
		// With percentage "70%", a weighted score of 84 and baseScore 20: 70 * 84 / 100 = 58.8,
		// plus 20 gives 78.8, shown as "78.80分".
		float allScore = Float.valueOf(percentage.replaceAll("%", "")) * score / 100
				+ baseScore;
		allScoreText.setText(this.transScore(df.format(allScore)) + "分");
	}

	/**
	 * Each call cancels the previous Timer, which drops its pending task, and schedules a new
	 * MainformTimerTask after sendDelay, so only the last of several quick calls fires.
	 */
	final void restartTimer() {
		MainformTimerTask task = new MainformTimerTask(this);
		if (super.timer != null) {
			super.timer.cancel();
		}
		super.timer = new Timer();
		super.timer.schedule(task, super.sendDelay);
	}

	final void finishWithResult() {
		// Hides the soft keyboard via the send button before the screen closes.
		super.hideSoftInput(sendButton);

		Intent intent = getIntent();
		Bundle data = new Bundle();
		data.putString("SendState", sendState);// 返回发送状态
		intent.putExtras(data);
		// 299 is the result code the caller has to test for; the launching intent is returned with
		// SendState added.
		this.setResult(299, intent);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();

		Bundle extras = getIntent().getExtras();
		this.userName = extras.getString("userName");
		this.userId = extras.getString("userId");// 用户ID
		this.yearMonth = DateUtils.formatNow("yyyy-MM");

		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText("综合评价" + "-" + this.userName);

		mainInfoLayout = (RelativeLayout) findViewById(R.id.rll_maininfo);
		mainInfoLayout.setVisibility(View.GONE);

		commentEdit = (EditText) findViewById(R.id.txtv_contents);
		commentEdit.setText("");

		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backListener);

		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		totalScoreText = (TextView) findViewById(R.id.txtv_scrtotol);
		workScoreText = (TextView) findViewById(R.id.txtv_workscores);
		scoreText = (TextView) findViewById(R.id.txtv_scores);
		allScoreText = (TextView) findViewById(R.id.txtv_allscores);
		scoresImage = (ImageView) findViewById(R.id.imgv_scores);

		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendListener);

		scoreList = (ListView) findViewById(R.id.listv_scores);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(emptyListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remarkon_mainform);

		initViews();
		loadScores();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("TaskActivity:", "OK");
		// Only request 1000 is handled; when RemarkState is "OK", the returned text replaces
		// comments at rmkPosition, which must be a valid index of comments.
		if (requestCode == 1000) {
			Bundle bData = data.getExtras();
			String sendState = bData.getString("RemarkState");
			String sendContent = bData.getString("RemarkCotent");
			int pos = bData.getInt("rmkPosition");
			if (sendState.equals("OK")) {
				comments[pos] = sendContent;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// The back key goes through finishWithResult, so the caller always gets SendState
			// back.
			finishWithResult();
			break;
		}
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}
}

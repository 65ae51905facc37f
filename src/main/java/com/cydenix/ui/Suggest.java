/*
 * Shows the detail of one advice item. It reads the advice id and open mode from the launching
 * intent, then posts the id with the user id and token to the advice-info endpoint. Show methods
 * take JSON arrays and fill the notify scope, standards, attachments, process records and replies.
 * initViews must run before loadAdvice and the show methods, because they write to the views it
 * looks up; onCreate keeps that order. Child screens return under request codes 299 and 300, and a
 * "sendOK" state reloads the advice. Leaving with back hands the kept send state to the caller
 * under result code 299.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.adapter.AttachmentAdapter;
import com.adapter.StandardListAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Suggest extends BaseActivity {
	ScrollView contentScroll;
	private RelativeLayout replyListTop;
	private TextView replyCountText;
	JSONArray attachmentsJson = null;

	private ListView processList;
	private ListView attachmentList;
	private ListView standardList;
	private ListView replyList;

	private TextView askInfoText;
	private TextView scopeText;

	private HenjiAdapter processAdapter;
	private SuggestReplyAdapter replyAdapter;

	/**
	 * Id of the advice shown: read from the "taskId" extra in initViews and sent as "adviceId" by
	 * loadAdvice.
	 */
	String adviceId;
	String adviceName;
	String adviceState;
	String adviceType;

	TextView stateText;
	TextView titleText;
	TextView secondTitleText;
	TextView contentsText;

	private RelativeLayout askInfoLayout;

	private RelativeLayout sendReportLayout;
	private RelativeLayout askInfoEntryLayout;
	private TextView sendReportText;

	/**
	 * Starts empty and changes only when a request-299 result brings a SendState; finishWithResult
	 * passes it back, so a back press with no such result returns an empty state.
	 */
	String sendState = "";
	/**
	 * Read from the "OpenType" extra: 0 hides askInfoLayout, and any other value hides
	 * askInfoContainer.
	 */
	private int openType = 0;

	/**
	 * Set back to 0 before each reload that follows a "sendOK" result.
	 */
	int pageIndex = 0;

	private Response.Listener responseListener = new SuggestDetailResponseListener(this);
	private Response.ErrorListener errorListener = new SuggestErrorListener(this);

	/**
	 * Shared with the standard and attachment adapters built in showStandards and showAttachments.
	 */
	Handler uiHandler = new SuggestHandler(this);

	/**
	 * Posts userId, adviceId and token as a form to the advice-info endpoint, and only when
	 * DefaultApplication.checkNetwork() returns false. The loading indicator is shown before the
	 * request is queued, the shared retry policy governs retries, and the outcome goes to
	 * responseListener or errorListener.
	 */
	private void loadAdvice() {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("adviceId", adviceId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.adviceInfoUrl, this.responseListener,
					this.errorListener, params);
			jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsObjRequest);
		}
	}

	private View.OnClickListener askInfoClickListener = new SuggestReplyClickListener(this);

	private View.OnClickListener sendReportClickListener = new SuggestProcessClickListener(this);

	private View.OnClickListener backClickListener = new SuggestRefreshClickListener(this);

	/**
	 * Joins the "name" of each entry after the scope label with commas and no spaces, so names A
	 * and B give "知会范围：A,B". An empty array keeps the dashed placeholder. An entry that fails to
	 * parse is skipped; if it is the first, later names are appended after the placeholder, so A
	 * failing before B gives "知会范围：-----,B".
	 */
	void showNotifyScope(JSONArray notifyJson) {
		String scopeString = "知会范围：-----";
		for (int i = 0; i < notifyJson.length(); i++) {
			JSONObject jsonObject;
			try {
				jsonObject = notifyJson.getJSONObject(i);
				if (i == 0) {
					scopeString = "知会范围：" + jsonObject.getString("name");
				} else {
					scopeString += ",";
					scopeString += jsonObject.getString("name");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		scopeText.setText(scopeString);
	}

	void showStandards(JSONArray standards) {
		// Unlike attachments, process records and replies, the standards array reaches its adapter
		// without being reshaped.
		StandardListAdapter sdpAdapter = new StandardListAdapter(this, standards, uiHandler);
		this.standardList.setAdapter(sdpAdapter);
		DefaultApplication.setListViewHeight(standardList);
	}

	/**
	 * Copies only "name" and "path" of each file into a new array for the adapter. An entry
	 * missing either key is dropped, since it is added to the array only after both reads succeed.
	 */
	void showAttachments(JSONArray fileArray) {
		JSONArray fileArray2 = new JSONArray();
		for (int i = 0; i < fileArray.length(); i++) {
			JSONObject fileObject2 = new JSONObject();
			try {
				JSONObject jsonObject = fileArray.getJSONObject(i);
				fileObject2.put("name", jsonObject.getString("name"));
				fileObject2.put("path", jsonObject.getString("path"));
				fileArray2.put(fileObject2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		AttachmentAdapter attmAdapter = new AttachmentAdapter(this, fileArray2, uiHandler);
		this.attachmentList.setAdapter(attmAdapter);
		DefaultApplication.setListViewHeight(attachmentList);

	}

	/**
	 * Reshapes each record into new keys for HenjiAdapter. "person" joins pro_username and content
	 * with a colon, so user X with content Y gives "X:Y". pro_sendtime, pro_detail, pro_from and
	 * the "file" array become recvtime, askresult, comefrom and files. A record missing any of
	 * these keys is left out.
	 */
	void showProcessRecords(JSONArray processArray) {
		JSONArray processArray2 = new JSONArray();
		for (int i = 0; i < processArray.length(); i++) {
			JSONObject tmpObject2 = new JSONObject();
			JSONObject jsonObject;
			try {
				jsonObject = processArray.getJSONObject(i);
				tmpObject2.put("person",
						jsonObject.getString("pro_username") + ":" + jsonObject.getString("content"));
				tmpObject2.put("recvtime", jsonObject.getString("pro_sendtime"));
				tmpObject2.put("askresult", jsonObject.getString("pro_detail"));
				tmpObject2.put("comefrom", jsonObject.getString("pro_from"));
				tmpObject2.put("files", jsonObject.getJSONArray("file"));
				processArray2.put(tmpObject2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		processAdapter = new HenjiAdapter(this, this, processArray2);
		this.processList.setAdapter(processAdapter);
		DefaultApplication.setListViewHeight(processList, 50);
	}

	void showReplies(JSONArray repliesArray) {
		JSONArray repliesArray2 = new JSONArray();

		// When there are no replies, the reply header is hidden; a reload with replies shows it.
		this.replyListTop.setVisibility(repliesArray.length() <= 0 ? View.GONE : View.VISIBLE);

		int repliesArrayLength = repliesArray.length();
		// The header first shows the raw count. It is set again after the loop with the number of
		// replies that parsed, so 5 replies with one entry missing a key end up showing "回复 4".
		this.replyCountText.setText("回复 " + String.valueOf(repliesArrayLength));
		for (int i = 0; i < repliesArrayLength; i++) {
			JSONObject tmpObject2 = new JSONObject();
			JSONObject jsonObject;
			try {
				jsonObject = repliesArray.getJSONObject(i);
				tmpObject2.put("personname", jsonObject.getString("re_sendUserName"));
				// The recipient name is stored with a leading @ and a trailing colon, so X becomes
				// "@X:".
				tmpObject2.put("listaskname", "@" + jsonObject.getString("re_sendToUserName") + ":");
				tmpObject2.put("listaskcontents", jsonObject.getString("re_detail"));
				tmpObject2.put("listrecvtime", jsonObject.getString("re_sendtime"));
				tmpObject2.put("listcomefrom", jsonObject.getString("re_from"));
				tmpObject2.put("headurl", jsonObject.getString("re_sendUserPho"));
				tmpObject2.put("files", jsonObject.getJSONArray("file"));
				tmpObject2.put("re_sendUserId", jsonObject.getString("re_sendUserId"));
				tmpObject2.put("re_sendToReplyId", jsonObject.getString("re_sendToReplyId"));
				// newacceptUserId holds the same sender id as re_sendUserId, under a second key.
				tmpObject2.put("newacceptUserId", jsonObject.getString("re_sendUserId"));
				tmpObject2.put("re_parentReplyId", jsonObject.getString("re_parentReplyId"));

				repliesArray2.put(tmpObject2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		replyCountText.setText("回复 " + String.valueOf(repliesArray2.length()));

		replyAdapter = new SuggestReplyAdapter(this, this, repliesArray2);
		this.replyList.setAdapter(replyAdapter);
		DefaultApplication.setListViewHeight(replyList, 50);
	}

	/**
	 * With no advice to show, hides the content and the reply and process rows.
	 */
	void hideDetail() {
		contentScroll.setVisibility(View.GONE);
		askInfoLayout.setVisibility(View.GONE);
		askInfoContainer.setVisibility(View.GONE);
	}
	/**
	 * Returns the launching intent, with SendState added, as the result under code 299, then
	 * closes the screen; onKeyDown calls this for the back key.
	 */
	final void finishWithResult() {
		Intent intent = this.getIntent();
		Bundle bdl = new Bundle();
		bdl.putString("SendState", sendState);
		intent.putExtras(bdl);
		this.setResult(299, intent);
		finish();
	}

	@Override
	public void initViews() {

		super.initViews();
		// The launching intent must carry extras, since the bundle is read without a null check;
		// "OpenType" falls back to 0 when absent.
		Bundle bdl = this.getIntent().getExtras();
		adviceId = bdl.getString("taskId");
		openType = bdl.getInt("OpenType");

		askInfoLayout = (RelativeLayout) findViewById(R.id.rll_askinfo);
		askInfoContainer = (LinearLayout) findViewById(R.id.ll_askinfo);

		// Both rows are made visible first, so the branch below leaves exactly one of them shown.
		askInfoLayout.setVisibility(View.VISIBLE);
		askInfoContainer.setVisibility(View.VISIBLE);
		if (openType == 0) {
			askInfoLayout.setVisibility(View.GONE);
		} else {
			askInfoContainer.setVisibility(View.GONE);
		}

		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		this.processList = (ListView) findViewById(R.id.list_henji);
		this.replyList = (ListView) findViewById(R.id.list_askinfo);

		this.standardList = (ListView) findViewById(R.id.listv_standard);
		this.attachmentList = (ListView) findViewById(R.id.listv_fujian);

		this.sendReportLayout = (RelativeLayout) findViewById(R.id.rll_mainsendreport);
		this.askInfoEntryLayout = (RelativeLayout) findViewById(R.id.rll_mainaskinfo);

		this.sendReportText = (TextView) findViewById(R.id.txtv_sendreport);
		this.sendReportLayout.setOnClickListener(sendReportClickListener);

		this.askInfoText = (TextView) findViewById(R.id.txtv_askinfo);
		this.askInfoEntryLayout.setOnClickListener(askInfoClickListener);

		// The button shares askInfoClickListener with askInfoEntryLayout, so both trigger the same
		// action.
		askInfoButton = (Button) findViewById(R.id.btn_askinfo);
		askInfoButton.setOnClickListener(askInfoClickListener);

		this.replyCountText = (TextView) findViewById(R.id.txtv_asknums);

		this.stateText = (TextView) this.findViewById(R.id.txtv_state);
		this.stateText.setText("---");

		this.titleText = (TextView) this.findViewById(R.id.txtv_title);
		this.titleText.setText("建议");

		this.secondTitleText = (TextView) this.findViewById(R.id.txtv_secondtitle);
		this.secondTitleText.setText("---");

		this.contentsText = (TextView) this.findViewById(R.id.txtv_contents);
		this.contentsText.setText("---");

		this.scopeText = (TextView) this.findViewById(R.id.txtv_zhihui);
		this.scopeText.setText("---");

		this.replyListTop = (RelativeLayout) findViewById(R.id.rll_listtop);
		this.contentScroll = (ScrollView) findViewById(R.id.sclv_main);
		// The content scroll starts hidden; hideDetail hides it again together with the ask-info
		// rows.
		contentScroll.setVisibility(View.GONE);

	}

	private Button askInfoButton;
	private LinearLayout askInfoContainer;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.i("onActivityResult", "OK");
		// A 299 result stores its SendState in the field, so a later back press passes it on; the
		// returned intent and its extras must be present.
		if (requestCode == 299) {
			Bundle bdl = intent.getExtras();
			this.sendState = bdl.getString("SendState");
			if (sendState.equals("sendOK")) {
				pageIndex = 0;
				this.loadAdvice();
			}
		}
		// A 300 result reads SendState into a local that shadows the field, so it triggers the
		// same reload but leaves the kept send state unchanged.
		if (requestCode == 300) {
			Bundle bdl = intent.getExtras();
			String sendState = bdl.getString("SendState");
			if (sendState.equals("sendOK")) {
				pageIndex = 0;
				this.loadAdvice();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest);
		// initViews sets adviceId from the intent, which loadAdvice then sends, so the order of
		// these two calls matters.
		this.initViews();
		this.loadAdvice();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so the result is set before the screen finishes; other
		// keys get the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finishWithResult();

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}

/*
 * Shows one mail account's folder screen. initViews reads mailServerId, type, account and the
 * account data from the launching intent, sets the title, and wires the five folder rows, compose,
 * back and delete to listener objects that receive this activity. onCreate then posts the
 * account-details request, whose reply and failure go to separate listener classes. openMailList
 * starts ReceiveEmailData with request code 13, and results for codes 13, 18 and 53 can set
 * dealState to OK and reload the details. Leaving by the back key returns dealState to the caller
 * with result code 60.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.MailUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱账号
 */
public class AccountEmailData extends BaseActivity {
	TextView titleView;
	private ImageButton btnSendNewEmail;// 发送新邮件
	// 分区按钮
	private LinearLayout llReceiveEmail;// 收件箱
	private LinearLayout llSendEmail;// 发件箱
	private LinearLayout llStarEmail;// 星标邮件
	private LinearLayout llDraftEmail;// 草稿箱
	private LinearLayout llRecycleEmail;// 已删除
	// 分区按钮数量-TextView
	TextView rcvNumsText;// 收件箱
	TextView sendNumsText;// 发件箱
	TextView starNumsText;// 星标邮件
	TextView draftNumsText;// 草稿箱
	TextView recycleNumsText;// 已删除
	private Button btnDelete;// 删除账号
	String type;// 邮箱类型
	String account;// 邮箱账号
	/**
	 * Parsed in initViews from the accountdata extra; it stays null if that string is not a valid
	 * JSON array.
	 */
	JSONArray accountData = null;// 账号数据
	private JSONArray unusedList = null;
	/**
	 * Starts as NO; onActivityResult sets it to OK before reloading, and exitWithDealState hands
	 * it back to the caller.
	 */
	String dealState = "NO";// 从子界面返回并需要刷新时为OK
	String mailServerId = "";
	/**
	 * openMailList reads a folder's count from this by its status key and does nothing while it is
	 * null.
	 */
	JSONObject countData = null;// 各分区邮件数量

	/**
	 * Each listener object is built with this activity when the activity is constructed, so all of
	 * them exist before initViews attaches them.
	 */
	private OnClickListener receiveEmailListener = new InboxClickListener(
			this);// 点击收件箱事件监听
	private OnClickListener sendEmailListener = new AccountOutboxClickListener(
			this);// 点击发件箱事件监听
	private OnClickListener starEmailListener = new FavoriteClickListener(this);// 点击星标邮件事件监听
	private OnClickListener draftEmailListener = new DraftBoxClickListener(
			this);// 点击草稿箱事件监听
	private OnClickListener recycleEmailListener = new TrashBoxClickListener(
			this);// 点击已删除事件监听

	/**
	 * Success and failure callbacks for the details request queued in loadAccountData.
	 */
	private Listener accountResponseListener = new AccountDataResponseListener(
			this);// 请求数据成功之后
	private ErrorListener accountErrorListener = new AccountDataErrorListener(
			this);// 请求数据失败之后

	private OnClickListener sendNewEmailListener = new ComposeEmailClickListener(
			this);// 点击邮件发件事件监听

	private OnClickListener backListener = new AccountRefreshClickListener(
			this);// 点击返回按钮监听
	private OnClickListener deleteListener = new AccountDeleteClickListener(
			this);// 删除账号按钮点击监听
	// 服务器账号刷新相应监听
	private Listener refreshResponseListener = new AccountDeleteListener(
			this);
	// 刷新账号请求失败监听
	private ErrorListener refreshErrorListener = new AccountEmailDeleteErrorListener(
			this);

	// 加载账号的邮件数据
	private void loadAccountData() {
		// 检测网络
		if (!DefaultApplication.checkNetwork()) {
			// The request is built and queued only when DefaultApplication.checkNetwork() returns
			// false; otherwise nothing is shown or sent. The form carries userId and token from
			// BaseActivity plus the mailServerId and type read in initViews, so initViews must run
			// first.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("mailServerId", mailServerId);
			params.put("type", type);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formPostRequest = new FormPostRequest(
					MailUrls.findAccountDetailsUrl, accountResponseListener,
					accountErrorListener, params);
			// 超时重新请求
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}

	// 点击不同分区打开ReceiveEmailData界面
	final void openMailList(String title, String status) {
		// While countData is null the folder rows open nothing.
		if (countData != null) {
			Intent intent = new Intent(AccountEmailData.this,
					ReceiveEmailData.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			try {
				// If status is not a key of countData, getString throws, the trace is printed, and
				// the screen still opens without a count extra.
				bundle.putString("count", countData.getString(status));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bundle.putString("mailServerId", mailServerId);
			bundle.putString("status", status);
			bundle.putString("type", type);
			intent.putExtras(bundle);
			// Request code 13 routes the return to onActivityResult, which always sets dealState
			// to OK and reloads.
			startActivityForResult(intent, 13);
		}
	}

	// 我们的刷新服务账号事件
	final void refreshAccount() {

		// Posts userId, mailServerId and token to MailUrls.deleteAccountUrl, with the reply going
		// to refreshResponseListener and failures to refreshErrorListener. Like loadAccountData,
		// it runs only when checkNetwork() returns false.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("mailServerId", mailServerId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formPostRequest = new FormPostRequest(
					MailUrls.deleteAccountUrl, refreshResponseListener,
					refreshErrorListener, params);
			// 超时重新请求
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}

	// 带着dealState返回
	final void exitWithDealState() {
		// 隐藏软键盘
		hideSoftInput(btnDelete);
		// Reuses the launching intent as the result and adds dealState, so the caller can tell
		// whether anything changed.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("dealState", dealState);
		intent.putExtras(bundle);
		// 设置返回数据
		setResult(60, intent);
		// 关闭Activity
		finish();
	}

	// 初始化控件
	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = getIntent().getExtras();
		// type and account are dereferenced below without null checks, so the caller must supply
		// them.
		mailServerId = bundle.getString("mailServerId");
		type = bundle.getString("type");// 类型
		account = bundle.getString("account");// 邮箱账号
		try {
			accountData = new JSONArray(bundle.getString("accountdata"));
		} catch (JSONException e) {// 将账号数据转换成JSONArray集合
			e.printStackTrace();
		}

		ImageButton backBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backBtn.setOnClickListener(backListener);// 点击后退按钮的时候

		titleView = (TextView) findViewById(R.id.txtv_maintitle);
		int index;
		// The title keeps the part before the last @, so name@host shows as name; an account
		// without @ is shown whole.
		String lastText = account;
		if (lastText.contains("@")) {
			index = lastText.lastIndexOf("@");
			lastText = lastText.substring(0, index);
		}
		titleView.setText(lastText);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(deleteListener);
		// Accounts of type inner hide the delete button.
		if (type.equals("inner")) {
			btnDelete.setVisibility(View.GONE);
		}

		btnSendNewEmail = (ImageButton) findViewById(R.id.imgbtn_sendNewEmail);
		btnSendNewEmail.setOnClickListener(sendNewEmailListener);
		// 收件箱
		llReceiveEmail = (LinearLayout) findViewById(R.id.ll_receiveEmail);
		rcvNumsText = (TextView) findViewById(R.id.txtv_rcvnums);
		llReceiveEmail.setOnClickListener(receiveEmailListener);
		// 发件箱
		llSendEmail = (LinearLayout) findViewById(R.id.ll_sendEmail);
		sendNumsText = (TextView) findViewById(R.id.txtv_sendnums);
		llSendEmail.setOnClickListener(sendEmailListener);
		// 星标邮件
		llStarEmail = (LinearLayout) findViewById(R.id.ll_starEmail);
		starNumsText = (TextView) findViewById(R.id.txtv_starnums);
		llStarEmail.setOnClickListener(starEmailListener);
		// 草稿箱
		llDraftEmail = (LinearLayout) findViewById(R.id.ll_draftEmail);
		draftNumsText = (TextView) findViewById(R.id.txtv_draftnums);
		llDraftEmail.setOnClickListener(draftEmailListener);
		// 已删除
		llRecycleEmail = (LinearLayout) findViewById(R.id.ll_recycleEmail);
		recycleNumsText = (TextView) findViewById(R.id.txtv_recyclenums);
		llRecycleEmail.setOnClickListener(recycleEmailListener);

	}

	// 从子activity返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked. Only the request code, and for 18 and 53 a flag in the
		// returned extras (SendState equal to sendOK, dealType equal to true), decides whether to
		// reload.
		if (requestCode == 13) {
			dealState = "OK";
			loadAccountData();
		} else if (requestCode == 18) {
			// For codes 18 and 53, data and its extras are read directly, so those children must
			// return an intent.
			Bundle bundle = data.getExtras();
			String sendState = bundle.getString("SendState");
			if (sendState.equals("sendOK")) {
				dealState = "OK";
				loadAccountData();
			}

		} else if (requestCode == 53) {
			Bundle bundle = data.getExtras();
			String backState = bundle.getString("dealType");
			if (backState.equals("true")) {
				dealState = "OK";
				loadAccountData();
			}
		}
	}

	@Override// 初始化,
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountemaildata);
		// setContentView must come before initViews so findViewById finds the views, and initViews
		// must come before loadAccountData so mailServerId and type are set.
		this.initViews();
		// 加载账户信息数据，然后加载到列表显示用
		this.loadAccountData();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and replaced by exitWithDealState, so the caller always
		// receives dealState.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithDealState();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

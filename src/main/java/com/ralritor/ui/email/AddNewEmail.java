/*
 * Collects an address and password for a chosen mailbox kind and asks the server to accept them.
 * initViews maps the kind name from the intent to a mark code, then replaces that name with
 * DataUtils.getEmailDomain's result for use as the account hint. verifyAccount and
 * authorizeAccount both post to MailUrls.serverAccreditLoginUrl; the second adds incoming and
 * outgoing server names and ports, and each has its own success and error listener.
 * exitWithAddState returns addState with result code 12, and back returns false.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.MailUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增邮箱
 */
public class AddNewEmail extends BaseActivity {
	TextView titleView;
	/**
	 * Hidden in initViews; it holds the server name and port fields whose values authorizeAccount
	 * sends.
	 */
	LinearLayout serverInfoLayout;// 服务器配置信息
	EditText accountEdit;// 账号
	EditText passwordEdit;// 密码
	Button registBtn;// 注册按钮
	EditText rcvServerNameEdit;// 收件服务器名称

	EditText rcvServerPortEdit;// 收件箱服务器端口
	EditText sendServerNameEdit;// 发件箱服务器名称
	EditText sendServerPortEdit;// 发件箱服务器端口
	boolean autoDetect = true;// 是否自动识别模式
	String account = "";// 账号
	String password = "";// 密码
	private String emailName = "";// 邮箱名称
	/**
	 * Set by getMarkByEmailName and posted as mark by both requests.
	 */
	private String mark = "0";// 邮箱类型标识

	private OnClickListener backListener = new CancelClickListener(this);// 返回
	private OnClickListener registListener = new SubmitClickListener(this);// 注册
	private Listener authorizeSuccessListener = new AuthResponseListener(
			this);// 授权成功后用的监听
	private ErrorListener authorizeErrorListener = new AuthErrorListener(this);// 授权失败（出现错误）监听

	private Listener verifySuccessListener = new EmailVerifyResponseListener(
			this);// 验证账号成功监听
	private ErrorListener verifyErrorListener = new EmailVerifyErrorListener(
			this);// 验证账号失败监听

	// 验证邮箱账号
	final void verifyAccount() {
		// 检测网络是否正常
		if (!DefaultApplication.checkNetwork()) {
			// Runs only when DefaultApplication.checkNetwork() returns false. Sends userId and
			// token from BaseActivity with mark, account and password, and no server settings.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("mark", mark);
			params.put("account", account);
			params.put("password", password);
			params.put("token", token);
			showLoading("正在验证邮箱，请稍后...", true);
			FormPostRequest formPostRequest = new FormPostRequest(
					MailUrls.serverAccreditLoginUrl, verifySuccessListener,
					verifyErrorListener, params);
			// 超时重新请求
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}

	// 带着添加状态返回上一界面
	void exitWithAddState(String addState) {
		// 隐藏软键盘
		hideSoftInput(registBtn);
		// Reuses the launching intent, adds addState, and finishes with result code 12.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("addState", addState);
		intent.putExtras(bundle);
		// 设置返回数据
		setResult(12, intent);
		// 关闭Activity
		finish();
	}

	// 验证用户提交的邮箱配置信息
	final void authorizeAccount(String rcvServer, String rcvPort,
			String sendServer, String sendPort) {
		// 检测网络是否正常
		if (!DefaultApplication.checkNetwork()) {
			// Same endpoint as verifyAccount, but rcvServer and rcvPort go as pop and popPort, and
			// sendServer and sendPort as smtp and smtpPort; replies go to the authorize listeners
			// instead.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("mark", mark);
			params.put("account", account);
			params.put("password", password);
			params.put("pop", rcvServer);
			params.put("popPort", rcvPort);
			params.put("smtp", sendServer);
			params.put("smtpPort", sendPort);
			params.put("token", token);
			showLoading("授权中，请稍后...", true);
			FormPostRequest formPostRequest = new FormPostRequest(
					MailUrls.serverAccreditLoginUrl, authorizeSuccessListener,
					authorizeErrorListener, params);
			// 超时重新请求
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}

	// 根据当前邮箱名称赋值邮箱id
	private String getMarkByEmailName() {
		// 163邮箱 gives 2 and 其他邮箱 gives an empty string. Any name not listed falls through to 0,
		// the same code as QQ邮箱.
		String markTemp = "0";
		if (emailName.equals("QQ邮箱")) {
			markTemp = "0";
		} else if (emailName.equals("腾讯企业邮")) {
			markTemp = "1";
		} else if (emailName.equals("163邮箱")) {
			markTemp = "2";
		} else if (emailName.equals("126邮箱")) {
			markTemp = "3";
		} else if (emailName.equals("Gmail")) {
			markTemp = "4";
		} else if (emailName.equals("Outlook")) {
			markTemp = "5";
		} else if (emailName.equals("其他邮箱")) {
			markTemp = "";
		}
		return markTemp;
	}

	// 初始化控件
	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = getIntent().getExtras();
		// emailName is read without a null check and then compared with equals, so the caller must
		// pass it.
		emailName = bundle.getString("emailName");
		// mark must be computed before the next line overwrites emailName, because
		// getMarkByEmailName compares against the original names.
		mark = getMarkByEmailName();
		emailName = DataUtils.getEmailDomain(emailName);
		titleView = (TextView) findViewById(R.id.txtv_maintitle);// 界面标题
		// The title uses the original name from the bundle, not the domain now held in emailName.
		titleView.setText(bundle.getString("emailName"));
		TextView back = (TextView) findViewById(R.id.txtv_mainback);
		back.setOnClickListener(backListener);
		serverInfoLayout = (LinearLayout) findViewById(R.id.ll_serverInfo);
		serverInfoLayout.setVisibility(View.GONE);
		registBtn = (Button) findViewById(R.id.btn_regist);
		registBtn.setOnClickListener(registListener);
		accountEdit = (EditText) findViewById(R.id.edt_Account);
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		rcvServerNameEdit = (EditText) findViewById(R.id.edt_rcvServerName);
		rcvServerPortEdit = (EditText) findViewById(R.id.edt_rcvServerPort);
		sendServerNameEdit = (EditText) findViewById(R.id.edt_sendServerName);
		sendServerPortEdit = (EditText) findViewById(R.id.edt_sendServerPort);
		// The hint shows the domain computed above.
		accountEdit.setHint(emailName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewemail);
		this.initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back leaves with addState false.
			exitWithAddState("false");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Runs the entry screen. onCreate shows a welcome layout and starts a one-second animation with
 * SplashAnimationListener attached. loadLoginInfo then either posts an auto-login with the saved
 * account and an AES-encrypted password, or builds the main screen with an image carousel and
 * register, demo and login buttons. requestPhoneType asks for the newest version, and
 * showUpdateDialog lists its notes. checkLocalApk and startApkUpdate are the two update routes the
 * listener classes can take. The Volley listeners created at construction carry results back into
 * these methods.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.ImageGridAdapter3;
import com.adapter.NewUpdateAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.renvalin.UpdateAPKCallBackActivity;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.qcremote.DefaultApplication;
import com.qcremote.QCApplication;
import com.ralritor.net2.FormPostRequest;
import com.update.UpdateInfo;
import com.widget.viewflow.CircleFlowIndicator;
import com.widget.viewflow.ViewFlow;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeforeLogin extends BaseActivity {

	private ViewFlow viewFlow;

	private Button registerButton;

	private Button tryUseButton;

	private Button gotoLoginButton;

	/**
	 * Version details; showUpdateDialog and loadUpdateContents read it without a null check, so it
	 * must be assigned before either runs.
	 */
	UpdateInfo updateInfo;

	/**
	 * Each listener below is built during construction with this activity as its target, so it
	 * exists before onCreate and before any request names it.
	 */
	private Response.Listener loginResponseListener = new LoginResponseListener(this);

	private Response.ErrorListener loginErrorListener = new BeforeLoginErrorListener(this);

	private View.OnClickListener demoRegisterClickListener = new DemoRegisterClickListener(this);

	private View.OnTouchListener loginTouchListener = new LoginTouchListener(this);

	private View.OnClickListener enterpriseRegisterClickListener = new EnterpriseRegisterClickListener(this);

	private Response.Listener updateInfoResponseListener = new UpdateInfoResponseListener(this);

	private Response.ErrorListener updateInfoErrorListener = new UpdateInfoErrorListener(this);

	final void gotoLogin() {
		Intent intent = new Intent(BeforeLogin.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("CreateType", 0);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void initViewFlow() {
		viewFlow.setAdapter(new ImageGridAdapter3(this));
		viewFlow.setmSideBuffer(5);
		CircleFlowIndicator indicator = (CircleFlowIndicator) findViewById(R.id.main_viewFlowIndicator);
		viewFlow.setFlowIndicator(indicator);
	}

	/**
	 * Swaps the welcome layout for the main one. This must come before the lookups below, since
	 * findViewById searches the current content view.
	 */
	final void initMainView(){
		setContentView(R.layout.main_beforlogin);
		viewFlow = (ViewFlow) findViewById(R.id.main_viewFlow);
		initViewFlow();
		registerButton = (Button) findViewById(R.id.btn_Regist);
		registerButton.setOnClickListener(enterpriseRegisterClickListener);
		tryUseButton = (Button) findViewById(R.id.btn_TryUse);
		tryUseButton.setOnClickListener(demoRegisterClickListener);
		gotoLoginButton = (Button) findViewById(R.id.btn_GotoLogin);
		gotoLoginButton.setOnTouchListener(loginTouchListener);
	}

	//加载用户登录信息
	final void loadLoginInfo() {
		String uPhone = DefaultApplication.readString("User_Info", "userphone");
		String uPwd = DefaultApplication.readString("User_Info", "userpwd");
		String isAuto = DefaultApplication.readString("User_Info", "autologin");
		boolean isConn = DefaultApplication.isNetworkAvailable(this);
		String loginFlags = DefaultApplication.readString("User_Info", "loginFlags");
		// Auto-login needs every one of these: autologin stored as "1", a non-empty phone and
		// password, a network connection and a non-empty loginFlags. Failing any one shows the
		// main screen instead, so autologin "1" with no network still lands on it.
		if (!isAuto.equals("1") || uPhone.equals("") || uPwd.equals("") || !isConn || loginFlags.equals("")) {
			initMainView();
		} else {
			Map<String, String> loginMaps = new HashMap<String, String>();
			loginMaps.put("account", uPhone);
			String deviceId = DefaultApplication.getDeviceId();
			loginMaps.put("serialNumber",  deviceId);
			loginMaps.put("model",  DefaultApplication.getDeviceModel());
			loginMaps.put("system",  "android");
			loginMaps.put("version",DefaultApplication.getOsVersion());
			String serizP = AesUtil.encrypt(uPwd, AesKeyHolder.key);
			loginMaps.put("password", serizP);
			// 3000 ms timeout and zero retries: a single attempt, after which a timeout goes to
			// loginErrorListener.
			DefaultRetryPolicy policy = new DefaultRetryPolicy(3000, 0, 1.0f);
			FormPostRequest loginRequest = new FormPostRequest(ApiUrls.loginUrl, loginResponseListener, loginErrorListener, loginMaps);
			loginRequest.setRetryPolicy(policy);
			requestQueue.add(loginRequest);
		}
	}

	void startApkUpdate(String apkUrl) {
		// The download URL is stored under ApkUpdate_Info/apkUrl before the update activity
		// starts. The application is then flagged ready and this screen closes.
		DefaultApplication.saveString("ApkUpdate_Info", "apkUrl", apkUrl);
		Intent brocastIntent = new Intent(BeforeLogin.this, UpdateAPKCallBackActivity.class);
		startActivity(brocastIntent);
		QCApplication.setReady(true);
		BeforeLogin.this.finish();
	}

	// Lets the listener classes reach startApkUpdate
	static void launchApkUpdate(BeforeLogin login, String apkUrl) {
		login.startApkUpdate(apkUrl);
	}

	/**
	 * Installs the archive at the fixed external-storage path only when it parses, its versionCode
	 * equals vCode and isSignedLikeThisApp accepts it. The int is widened to float for the
	 * comparison, so 12 matches 12.0f. After installing, this screen finishes and true is
	 * returned; in any other case the screen stays open and false is returned.
	 */
	boolean checkLocalApk(float vCode) {
		boolean isGetLocalApk = true;
		PackageManager pm = this.getPackageManager();
		// GET_SIGNATURES is needed so the archive's signatures are filled in; without it the array
		// stays null and isSignedLikeThisApp rejects the file.
		PackageInfo packageInfo = pm.getPackageArchiveInfo(
				"/sdcard/com.ralritor/updateFile/dcxg.apk",
				PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
		if (packageInfo != null && vCode == packageInfo.versionCode && isSignedLikeThisApp(packageInfo)) {
			DefaultApplication.installApk(this, "/sdcard/com.ralritor/updateFile/dcxg.apk");
			BeforeLogin.this.finish();
		} else {
			isGetLocalApk = false;
		}
		return isGetLocalApk;
	}

	/**
	 * Accepts only an archive with at least one signature and this app's package name. Its whole
	 * signature array must also equal the installed app's, element by element in order. A failed
	 * lookup of the own package counts as a mismatch.
	 */
	private boolean isSignedLikeThisApp(PackageInfo archiveInfo) {
		if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo own = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return own.signatures != null && Arrays.equals(own.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Lets the listener classes reach checkLocalApk
	static boolean installLocalApk(BeforeLogin login, float vCode) {
		return login.checkLocalApk(vCode);
	}

	final void requestPhoneType() {
		Map<String, String> requestMaps = new HashMap<String, String>();
		requestMaps.put("userId", userId);
		requestMaps.put("phoneType", "1");
		// 2000 ms timeout with one retry. Volley grows the timeout by the 1.0 multiplier, so the
		// retry waits 4000 ms before updateInfoErrorListener runs.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(2000, 1, 1.0f);
		FormPostRequest loginRequest = new FormPostRequest(ApiUrls.newVersionUrl,updateInfoResponseListener, updateInfoErrorListener, requestMaps);
		loginRequest.setRetryPolicy(policy);
		requestQueue.add(loginRequest);
	}

	private void loadUpdateContents(QCListView contentList) {
		try {
			// Notes arrive as bracketed items. Splitting on "]" and dropping each piece's first
			// character turns "[Fix A][Fix B]" into "Fix A" and "Fix B"; split discards the
			// trailing empty piece.
			String[] cont = updateInfo.getContents().split("]");
			JSONArray itemList = new JSONArray();
			for (int i = 0; i < cont.length; i++) {
				JSONObject po = new JSONObject();
				po.put("content", cont[i].substring(1));
				itemList.put(po);
			}
			contentList.setAdapter(new NewUpdateAdapter(BeforeLogin.this,itemList));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void showUpdateDialog() {
		RelativeLayout updateLayout = (RelativeLayout) LayoutInflater.from(BeforeLogin.this).inflate(R.layout.updatelayout_new, null);
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout on first show and would overwrite a view set earlier. Being
		// non-cancelable, it ignores back presses and outside taps.
		Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setContentView(updateLayout);
		window.setGravity(Gravity.CENTER);
		TextView version = (TextView) updateLayout.findViewById(R.id.txtv_versiontitle);
		version.setText("最新版本" + updateInfo.getVersion() + "发布");
		Button updateButton = (Button) updateLayout.findViewById(R.id.btn_update);
		updateButton.setOnClickListener(new UpgradeStartListener(this, dialog));
		Button cancelButton = (Button) updateLayout.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new UpgradeClickListener(this, dialog));
		QCListView updateContents = (QCListView) updateLayout.findViewById(R.id.listv_upcontents);
		ImageView skipCancel = (ImageView) updateLayout.findViewById(R.id.imgv_cancel);
		RelativeLayout skipRL = (RelativeLayout) updateLayout.findViewById(R.id.rll_cancel);
		skipRL.setOnClickListener(new SkipUpgradeListener(this, dialog));
		// For a forced update, only the skip icon is hidden and the cancel button is relabelled
		// "取消"; the skip row keeps its SkipUpgradeListener. Any value other than "true" leaves the
		// optional layout.
		String isForce = updateInfo.getMustUpdate();
		if (isForce.equals("true")) {
			skipCancel.setVisibility(View.GONE);
			cancelButton.setText("取消");
		}
		loadUpdateContents(updateContents);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View welcomeView = LayoutInflater.from(this).inflate(R.layout.welcome,null);
		setContentView(welcomeView);
		// Alpha runs from 1 to 1, so nothing fades and the animation acts as a one-second timer.
		// startAnimation only schedules it, so the listener set next is in place before the first
		// frame.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 1f);
		alphaAnimation.setDuration(1000);
		welcomeView.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A repeat launch carrying FLAG_ACTIVITY_CLEAR_TOP closes this screen instead of reusing
		// it.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			finish();
		}
	}

}

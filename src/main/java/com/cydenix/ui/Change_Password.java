/*
 * Lets a signed-in user change the password. initViews wires the close and change buttons and
 * finds the three password fields. changePassword posts the user id, token and both passwords
 * AES-encrypted with the shared key. gotoLoginAfterChange turns off auto-login and returns to
 * Login with CreateType 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.ClearEditText;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

public class Change_Password extends BaseActivity {

	Button changeButton ;

	ClearEditText oldPwdEdit;

	ClearEditText newPwdEdit;

	ClearEditText confirmPwdEdit;

	@Override
	public void initViews() {
		super.initViews();
		ImageButton closeButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		closeButton.setOnClickListener(closeClickListener);
		changeButton = (Button) findViewById(R.id.btn_change);
		changeButton.setOnClickListener(changePasswordClickListener);
		oldPwdEdit = (ClearEditText) findViewById(R.id.edtv_oldpwd);
		newPwdEdit = (ClearEditText) findViewById(R.id.edtv_newpwd);
		confirmPwdEdit = (ClearEditText) findViewById(R.id.edtv_rpnewpwd);
	}

	/**
	 * Field initializers run at construction, so these listeners exist even though they are
	 * declared below initViews, which uses them.
	 */
	private View.OnClickListener closeClickListener = new CloseClickListener(this);

	private View.OnClickListener changePasswordClickListener = new ChangePasswordClickListener(this);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	final void changePassword(String oldPw,String newPw) {
		// The request is built only when DefaultApplication.checkNetwork() returns false.
		// Otherwise the call does nothing and shows no loading indicator.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> loginMaps = new HashMap<String, String>();
			loginMaps.put("userId", userId);
			loginMaps.put("oldPwd", AesUtil.encrypt(oldPw,AesKeyHolder.key));
			loginMaps.put("newPwd", AesUtil.encrypt(newPw,AesKeyHolder.key));
			loginMaps.put("token", token);
			showLoading("修改密码中，请稍后...", true);
			FormPostRequest loginRequest = new FormPostRequest(
					ApiUrls.updateUserPassWordUrl, changePasswordResponseListener,
					changePasswordErrorListener, loginMaps);
			loginRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(loginRequest);
		}
	}

	@SuppressWarnings("rawtypes")
	private Response.Listener changePasswordResponseListener = new ChangePasswordResponseListener(this);

	private Response.ErrorListener changePasswordErrorListener = new ChangePasswordErrorListener(this);
	
	final void gotoLoginAfterChange() {
		Intent intent = new Intent(Change_Password.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("CreateType", 1);
		intent.putExtras(bundle);
		// With autologin at "0", BeforeLogin.loadLoginInfo shows its main screen instead of
		// logging in with the stored password.
		DefaultApplication.saveString("User_Info", "autologin", "0");
		startActivity(intent);
		Change_Password.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		// initViews must follow setContentView because it looks its views up in that layout.
		initViews();
	}

}

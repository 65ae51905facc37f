/*
 * Signs a user in. Stored phone number, password and the save-password flag fill the form at
 * start, and a trimmed account is posted with device details and an AES-encrypted password. The
 * returned token feeds initUserInfo, which queries this device's registration state; those
 * responses go to SerialResponseListener and LoginInitErrorListener, which are built with this
 * activity and can call goToMain. createType, read from the launching intent, decides whether back
 * only finishes or goes to BeforeLogin, and whether the saved password is cleared.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.NetworkError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.component.CircleImageView;
import com.component.QCEditText;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Login extends BaseActivity {

	// 界面
	/** 账号集合单击模板**/
	PopupWindow usernamePopup;  

	/**
	 * Opens the account dropdown through AccountDropdownClickListener, set up in initViews.
	 */
	private ImageButton dropdownButton;//下拉按钮
	QCEditText usernameEdit;//用户名
	EditText passwordEdit;//密码
	Button loginButton;//登陆按钮
	private TextView forgetPwdText;
	private ToggleButton savePwdToggle;
	private CircleImageView headImage;
	
	private AccountDropdownAdapter usernameAdapter;
	
	/** 是否保存密码 **/
	boolean savePassword = true;
	
	/** 界面类型**/
	private int createType = 0;
	
	/**
	 * password is filled from the field just before login(), so it is encrypted from the last
	 * value entered.
	 */
	String username = "",password;
	
	/** 登录账号，考勤手机登记标志 **/
	String account = "", loginFlags;
	
	/**
	 * Typing an account fills the password field with whatever is stored under "_" plus that
	 * account, or with the value readString returns when nothing is stored.
	 */
	private TextWatcher usernameWatcher = new TextWatcher(){
		public void afterTextChanged(Editable s) {
			
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(s!=null&&!s.equals("")){
				String username = s.toString();
				String password = DefaultApplication.readString("User_Info", "_"+username);
				passwordEdit.setText(password);
			}
		
			
		}
	};

	/** 绑定菜单选择事件**/
	private OnClickListener dropdownClickListener = new OnClickListener(){
		@SuppressWarnings("deprecation")
		public void onClick(View arg0) {  
			//判断是否已经打开  
			if(usernamePopup.isShowing()){
				usernamePopup.dismiss();  
			}else{  
				//设置布局  
				usernamePopup.setContentView(usernameAdapter.getViewGroup());  
					//设置大小  
				usernamePopup.setWidth(usernameEdit.getWidth());  
				usernamePopup.setHeight(LayoutParams.WRAP_CONTENT);  
				usernamePopup.setFocusable(true);
				//设置显示的位置  
				usernamePopup.showAsDropDown(usernameEdit, 0, 0);  
			}  
		} 
	};
	
	/** 返回按钮绑定事件 **/
	private OnClickListener backClickListener = new OnClickListener(){
		// The screen's back button acts like the hardware back key.
		public void onClick(View arg0) {
			goBack();
		}
	};
	
	/** 忘记密码事件 **/
	private OnClickListener forgetPwdClickListener = new OnClickListener(){
		// Opens ForgetPwd on top of this screen without finishing it.
		public void onClick(View arg0) {
			Intent intent  = new Intent(Login.this,ForgetPwd.class);
			startActivity(intent);
		}
	};
	
	/** 登陆按钮点击事件 **/
	private OnClickListener loginClickListener = new OnClickListener(){
		public void onClick(View arg0) {
			//关闭键盘
			hideSoftInput(getCurrentFocus());
			
			if(account.isEmpty()){
				showToast(getResources().getString(R.string.login_warn_accountnull));
			}else if(passwordEdit.getText().toString().isEmpty()){
				showToast(getResources().getString(R.string.login_warn_passnull));
			}else{
				if(!DefaultApplication.checkNetwork()){
					password = passwordEdit.getText().toString();
					changeAccount(usernameEdit.getText().toString());
					login();
				}else{
					Toast.makeText(Login.this, getResources().getString(R.string.unnetworkwarn), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	/** 登陆响应完毕 **/
	private Listener loginListener = new Listener<String>(){
		public void onResponse(String result) {
			if(result.trim().equals("[error]")){//用户密码错误
				showToast(getResources().getString(R.string.login_warn_error));
			}else{
				if(!result.equals("")){
					try{
						//保存用户token
						token = result;
						
						//记录用户账号保存密码
						DefaultApplication.saveString("User_Info", "userphone", account);
						if(savePassword==true){
							password = passwordEdit.getText().toString();
							DefaultApplication.saveString("User_Info", "IsSavePWD", "true");
							DefaultApplication.saveString("User_Info", "userpwd", password);
						}else{
							DefaultApplication.saveString("User_Info", "IsSavePWD", "false");
						}

						//初始化用户信息
						initUserInfo();//用户信息初始化
					}catch(Exception ex){
						dismissProgress();//关闭登陆对话框
						showToast(getResources().getString(R.string.login_warn_error));
					}
				}else{
					dismissProgress();//关闭登陆对话框
					showToast(getResources().getString(R.string.init_nonet));
				}
			}
		}
	};
	
	/** 登陆错误 **/
	private ErrorListener loginErrorListener = new ErrorListener(){
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();//关闭登陆对话框
			if(arg0 instanceof NetworkError){
				showToast(getResources().getString(R.string.init_nonet));
			}else{
				showToast(getResources().getString(R.string.login_warn_error));
			}
		}
	};
	
	/** 连续响应处理**/
	private Listener userInfoListener = new SerialResponseListener(this);
	
	/** 连续请求出错处理**/
	private ErrorListener userInfoErrorListener = new LoginInitErrorListener(this);
	
	/**
	 * 登陆成功后保存账号，以下拉框形式展示
	 * @param values
	 */
	final void showUsernamePopup(String[] values) {
	      // Each account becomes one row with its name and a delete icon, mapped to R.id.textview
	      // and R.id.delete in dropdown_item.
	      List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();  
	      for (int i = 0; i < values.length; i++) {
	    	  Map<String, Object> map = new HashMap<String, Object>();  
	          map.put("name", values[i]);  
	          map.put("drawable", R.drawable.xicon);  
	          data.add(map);  
	      }  
	      
	      // The adapter gets this activity twice, as context and as owner, so row actions can
	      // reach the screen.
	      usernameAdapter = new AccountDropdownAdapter(this, this, data,R.layout.dropdown_item,
	            new String[] { "name", "drawable" }, new int[] { R.id.textview, R.id.delete }); 
	      
	      //实例化一个ListView  
	      ListView listView = new ListView(this);  
	      //设置ListView适配器  
	      listView.setAdapter(usernameAdapter);  
	      
	      //实例化popupWindow  
	      usernamePopup = new PopupWindow(listView, usernameEdit.getWidth(),LayoutParams.WRAP_CONTENT, true);  
	      // A focusable popup that can be touched outside, with a background drawable set, closes
	      // when the user taps elsewhere.
	      usernamePopup.setFocusable(true);
	      usernamePopup.setOutsideTouchable(true);
	      usernamePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popview_backcolor));  
	}

    /**
     * The head image is loaded only when a photo path has been stored; otherwise the layout's
     * default stays.
     */
    private void loadUserHead(){
    	String userphoto = DefaultApplication.readString("User_Info", "userPhoto");
		if(!userphoto.equals("")){
			DefaultApplication.loadImage(headImage, userphoto);
		}
    }
    
    final void goBack(){
    	// createType 0 only closes this screen; any other value goes to BeforeLogin and clears the
    	// activities above it.
    	if(createType==0){
			finish();
		}else{
			Intent intent = new Intent(Login.this,BeforeLogin.class);
			intent = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
    }
    
    /** 登陆 **/
    final void login(){
		//账号登陆
	    Map<String,String> params = new HashMap<String,String>();
	    // The request carries the account, the device id, model and OS version, and the platform
	    // name "android".
	    params.put("account", account);
	    params.put("serialNumber", DefaultApplication.getDeviceId());
	    params.put("model", DefaultApplication.getDeviceModel());
	    params.put("system", "android");
	    params.put("version", DefaultApplication.getOsVersion());
	    // The plain password is never posted; it is encrypted with AesUtil using the key held in
	    // AesKeyHolder.
	    params.put("password", AesUtil.encrypt(password, AesKeyHolder.key));
		// The loading dialog stays open until the response or error handler closes it.
		showLoading("登录中，请稍后..",true);//开启登陆中对话框
	    
	    // Results go to LoginResponseHandler and LoginErrorListener, which are built with this
	    // activity so they can set token and call initUserInfo.
	    FormPostRequest fpRequest = new FormPostRequest(ApiUrls.loginUrl, new LoginResponseHandler(this), new LoginErrorListener(this),params);
	    fpRequest.setRetryPolicy(DefaultApplication.retryPolicy);

	    requestQueue.add(fpRequest);
    }
    
    /** 记录输入的账号，去掉空格 **/
    final void changeAccount(String name){
    	// Removes all spaces, not just the ends: " ab c " becomes "ab c" after trim and then
    	// "abc".
    	account = name.trim().replaceAll(" ", "");
    }
    
    /** 初始化用户信息：查询本机的考勤手机登记状态 **/
    final void initUserInfo(){
	    // Needs token to be set by a successful login first, because the server checks the
	    // device's registration with it.
	    Map<String,String> params = new HashMap<String,String>();
	    params.put("account", account);
	    params.put("serialNumber", DefaultApplication.getDeviceId());
	    params.put("token", token);
	    FormPostRequest fpRequest = new FormPostRequest(ApiUrls.busLoginLogUrl, userInfoListener, userInfoErrorListener,params);
	    fpRequest.setRetryPolicy(DefaultApplication.retryPolicy);
	    requestQueue.add(fpRequest);
    }
    
    /** 进入首页 **/
    final void goToMain(){
    	// CLEAR_TOP drops any earlier copy of MainActivity and the activities above it from the
    	// back stack.
    	Intent intent = new Intent(Login.this,MainActivity.class);
		intent = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
    }
    
    /** 初始化自动登录状态**/
    private void initSavePwdToggle(){
    	savePwdToggle = (ToggleButton) findViewById(R.id.mTogBtn);
    	// The checked-change handler is built with this activity so it can set savePassword.
    	savePwdToggle.setOnCheckedChangeListener(new AutoLoginCheckListener(this));
    }
    
    //初始化组件
    @Override
	public void initViews() {
		// savePwdToggle is bound by initSavePwdToggle, which onCreate calls before this method, so
		// setChecked below has a view to act on.
		super.initViews();
		
		//返回按钮绑定事件
		((ImageButton)findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);
		
		loginButton = (Button)findViewById(R.id.btn_Login);
		loginButton.setOnClickListener(new LoginClickListener(this));//事件监听
		
		forgetPwdText = (TextView)findViewById(R.id.txtv_forgetpwd);
		forgetPwdText.setOnClickListener(forgetPwdClickListener);
		
		usernameEdit = (QCEditText)findViewById(R.id.edtv_username);
	    passwordEdit = (EditText) findViewById(R.id.edtv_userpwd);
	    headImage = (CircleImageView)findViewById(R.id.imgv_userhead);
	    
	    // Missing keys give the value readString returns; the equals("") checks below treat that
	    // value as "not stored".
	    String userPhone = DefaultApplication.readString("User_Info", "userphone");
	    String userpwd = DefaultApplication.readString("User_Info", "userpwd");
	    
	    String savePwdState = DefaultApplication.readString("User_Info", "IsSavePWD");
	    // Saved fields are filled only when save-password was turned on at the last successful
	    // sign-in.
	    if(savePwdState.equals("true")){
	    	savePwdToggle.setChecked(true);
	    	
	    	if(!userPhone.equals("")){
		    	usernameEdit.setText(userPhone);
		    	
		    	if(!userpwd.equals("")){
			    	passwordEdit.setText(userpwd);
		    	}
	    	}
	    }
	    
	    dropdownButton = (ImageButton)findViewById(R.id.imgbtn_clusername);
	    dropdownButton.setOnClickListener(new AccountDropdownClickListener(this));
	    
	    //如果是用户注销状态，清空密码为空
	    if(createType==1){
	    	// For createType 1 both the field and the stored password are cleared, so the user
	    	// must type it again.
	    	passwordEdit.setText("");
	    	DefaultApplication.saveString("User_Info", "userpwd", "");
	    }
	    
	    // The watcher is attached last, so filling the stored phone number above does not fire the
	    // password lookup.
	    usernameEdit.addTextChangedListener(usernameWatcher);
	}
    
    /**创建界面**/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		//得到创建类型,标记是否注销
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras, since getExtras() may be null; a missing
		// "CreateType" reads as 0.
		createType = bundle.getInt("CreateType");
		
		//初始化自动登录状态
		initSavePwdToggle();
		
		//初始化组建
		initViews();
		
		//加载头像
		loadUserHead();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	/** 判断按下的键**/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key runs goBack and is then still passed to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
		}
		
		return super.onKeyDown(keyCode, event);
	}

}

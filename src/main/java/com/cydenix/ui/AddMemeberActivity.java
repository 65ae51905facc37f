/*
 * An Android screen for adding a member. It collects a name, phone and password, takes a superior
 * chosen on another screen, and posts everything with a Volley FormPostRequest to the add-user
 * URL. onCreate sets the layout and then calls initViews, bindViews and bindListeners in that
 * order. bindListeners needs the views found by bindViews. A request-300 result fills in the
 * superior. The response and error listeners are separate classes built with this activity.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加成员页
 */
public class AddMemeberActivity extends BaseActivity{
	/**
	 * Posted as the "sex" field by submitMember.
	 */
	String gender;
	public static final String TAG = AddMemeberActivity.class.getSimpleName();
	private TextView titleView;

	/* 提交 */
	private TextView submitView;
	/* 返回按钮 */
	private ImageButton backButton;
	private ImageView avatarView;
	EditText nameEdit, phoneEdit;// 姓名、手机号码
	private EditText passwordEdit;
	private EditText upperEdit;
	private RadioGroup sexGroup;
	RadioButton menRadio;// 设置男单选按钮
	private RadioButton womenRadio;// 设置女单选按钮
	String sex = null;

	// 上级ID
	private String managerId = "";

	// 成功监听
	private Listener successListener = new AddMemberResponseListener(this);
	// 错误监听
	private ErrorListener errorListener=new AddMemberErrorListener(this);

	private View.OnClickListener backListener = new AddMemberBackClickListener(this);
	
	/**
	 * 初始化控件
	 */
	private void bindViews() {
		// 标题
		titleView = (TextView) findViewById(R.id.txtv_maintitle);

		// 提交
		submitView = (TextView) findViewById(R.id.tv_comit);
		backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		// 成员姓名
		nameEdit = (EditText) findViewById(R.id.et_add_member_name);

		// 手机号码
		phoneEdit = (EditText) findViewById(R.id.et_add_member_phone);
		// 密码
		passwordEdit = (EditText) findViewById(R.id.et_add_member_password);

		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		// 设置男单选按钮
		menRadio = (RadioButton) findViewById(R.id.rb_men);
		// 设置女单选按钮
		womenRadio = (RadioButton) findViewById(R.id.rb_women);

		// 选择上级的图标
		avatarView = (ImageView) findViewById(R.id.iv_add_upper);
		// 上级的姓名
		upperEdit = (EditText) findViewById(R.id.et_add_member_upper);
	}
	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// 提交 操作
		submitView.setOnClickListener(new AddMemberClickListener(this));
		// 选择上级
		avatarView.setOnClickListener(new AddMemberChooseClickListener(this));
	}

	/**
	 * 提交用户数据
	 */
	final void submitMember() {
		// The department comes from the launching intent on every submit.
		String deptId = this.getIntent().getExtras().getString("deptId");
		hideSoftInput(this.getCurrentFocus());
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		Map<String, String> map = new HashMap<String, String>();
		// userId and token are fields of the base activity.
		map.put("userId", this.userId);
		map.put("deptId", deptId);
		map.put("name", name);
		// the sex the submit button read from the radio buttons
		map.put("sex", gender);
		map.put("tel", phone);
		// Only the password is encrypted, with AesUtil and AesKeyHolder.key, before posting; the
		// other fields go as entered.
		map.put("password", AesUtil.encrypt(password, AesKeyHolder.key));
		map.put("mgrId", managerId);
		map.put("token", this.token);
		FormPostRequest request = new FormPostRequest(ApiUrls.addUserUrl,this.successListener, this.errorListener, map);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		this.requestQueue.add(request);
		// The loading indicator appears after the request is queued.
		this.showLoading(this.getResources().getString(R.string.loading_info), true);
	}

	/* 初始化 */
	@Override
	public void initViews() {
		super.initViews();
		ImageButton backBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backBtn.setOnClickListener(backListener);
	}
	
	/**
	 * 返回选中的用户ID和姓名
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result without both userId and mdcontents is ignored, and resultCode is not checked.
		if (data == null || data.getExtras() == null || data.getExtras().getString("userId") == null
				|| data.getExtras().getString("mdcontents") == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		switch (requestCode) {
			// 获取上级ID和名字
			case 300:
				// Keeps the id for the post and shows the returned text in the superior field.
				managerId = bundle.getString("userId");
				String mdContents = bundle.getString("mdcontents");
				upperEdit.setText(mdContents);
				break;
		}
	}

	/*
	 * 创建初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_member_activity);
		// initViews wires the back button on its own, so it does not depend on bindViews.
		initViews();
		// 初始化控件
		bindViews();
		// 设置监听
		bindListeners();
	}
}

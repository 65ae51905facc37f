/*
 * Lists the seven mailbox kinds for adding an account and remembers whether one was added.
 * loadEmailTypes turns each name in emailNames into a JSON object and hands that array and
 * emailIcons to EmailTypeAdapter, while the item-click listener receives this activity. Pressing
 * back returns the current addState with result code 11.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;

import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请选择邮箱类型
 */
public class AddEmailType extends BaseActivity {
	private QCListView listView;// 列表视图
	/**
	 * Filled by loadEmailTypes; entry i holds the name at emailNames[i].
	 */
	JSONArray emailTypes = null;// 邮箱类型初始选择
	/**
	 * Stays false until a result for request code 12 replaces it.
	 */
	private String addState = "false";// 是否添加邮箱

	private OnItemClickListener itemClickListener = new EmailTypeItemClickListener(
			this);// 邮箱类型点击事件监听
	private OnClickListener backListener = new AddEmailTypeClickListener(this);// 返回

	/**
	 * Each position here lines up with the same position in emailIcons, and both arrays hold seven
	 * entries.
	 */
	private String[] emailNames = { "QQ邮箱", "腾讯企业邮", "163邮箱", "126邮箱", "Gmail",
			"Outlook", "其他邮箱" };// 邮箱类型的名称
	private int[] emailIcons = { R.drawable.typeemail_qq,
			R.drawable.typeemail_qy, R.drawable.typeemail_163,
			R.drawable.typeemail_126, R.drawable.typeemail_gmail,
			R.drawable.typeemail_outlook, R.drawable.typeemail_other };// 邮箱类型图标

	// 装载邮箱类型信息，用在listview列表显示
	private void loadEmailTypes() {
		// This local array shadows the field until it is assigned below; each entry has the form
		// {"emailName": name}.
		JSONArray emailTypes = new JSONArray();
		for (int i = 0; i < emailNames.length; i++) {
			JSONObject emailType = new JSONObject();
			try {
				emailType.put("emailName", emailNames[i]);
				emailTypes.put(emailType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		this.emailTypes = emailTypes;
		EmailTypeAdapter adapter = new EmailTypeAdapter(this,// 上下文
				this, this.emailTypes, emailIcons);// 初始化列表
		listView.setAdapter(adapter);
	}

	// 带着添加状态返回
	final void exitWithAddState() {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("addState", addState);
		intent.putExtras(bundle);
		// 设置返回数据
		setResult(11, intent);
		// 关闭Activity
		finish();
	}

	// 初始化控件
	@Override
	public void initViews() {
		super.initViews();
		ImageButton backBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);// 返回按钮
		backBtn.setOnClickListener(backListener);
		listView = (QCListView) findViewById(R.id.listv_data);// 列表控件
		listView.setOnItemClickListener(itemClickListener);
	}

	// 从子activity返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 12) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// Takes the returned addState as is, the same key AddNewEmail puts in its result;
				// if the key is missing, addState becomes null.
				String addStateTemp = bundle.getString("addState");
				addState = addStateTemp;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addemailtype);
		this.initViews();
		// initViews must run first so listView exists when the adapter is set.
		this.loadEmailTypes();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithAddState();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

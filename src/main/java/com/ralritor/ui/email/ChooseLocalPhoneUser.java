/*
 * Takes phone contacts passed in as JSON, shows a loading message, and after two seconds runs
 * SearchTimeoutTask on a Timer. loadContacts runs ChooseUserDataLoader on a new thread, and three
 * Handler subclasses built with this activity are kept for showing contacts, loading and errors.
 * Back returns localContacts as JSON under backData with result code 18.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 手机联系人选择
 */
public class ChooseLocalPhoneUser extends BaseActivity {
	ListView listView;// 列表控件
	/**
	 * Starts empty; initViews replaces it with the parsed localData extra, and it stays empty if
	 * parsing fails.
	 */
	JSONArray localContacts = new JSONArray();// 手机联系人数据
	Handler showContactsHandler = new ChooseUserRefreshHandler(this);// 手机用户刷新
	Handler showLoadingHandler = new ContactsLoadHandler(this);// 显示手机加载
	Handler showErrorHandler = new ChooseUserHandler(this);// 手机联系人处理
	private OnClickListener backListener = new ChooseUserClickListener(this);// 返回按钮点击事件

	// 设置手机联系人加载的计时任务
	private void scheduleLoadTimeout() {
		SearchTimeoutTask timerTask = new SearchTimeoutTask(this);
		// Any earlier timer is cancelled first, so only one timeout task is pending; the timer
		// field comes from BaseActivity.
		if (timer != null) {
			timer.cancel();// 关闭计时器
		}
		timer = new Timer();
		// 2000L等待两秒钟这个计时器就触发了
		timer.schedule(timerTask, 2000L);

	}

	// 在后台线程中执行联系人加载任务
	final void loadContacts() {
		ChooseUserDataLoader thread = new ChooseUserDataLoader(this);
		// The loader executes on its own background thread so the calling thread is not blocked.
		new Thread(thread).start();

	}

	// 带着加载好的手机联系人返回
	final void exitWithContacts() {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		// Returns whatever localContacts holds at that moment, serialized with toString.
		bundle.putString("backData", this.localContacts.toString());
		intent.putExtras(bundle);
		// 设置返回数据
		setResult(18, intent);
		// 关闭Activity
		finish();
	}

	// 初始化控件
	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = getIntent().getExtras();
		String contactsStr = bundle.getString("localData");
		try {
			this.localContacts = new JSONArray(contactsStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ImageButton backBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backBtn.setOnClickListener(backListener);
		listView = (ListView) findViewById(R.id.listv_data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooselocalphoneuser);
		this.initViews();
		// The loading message is shown before the timer is scheduled, so it covers the two-second
		// wait.
		showLoading("加载手机联系人中，请稍后...", true);
		// 两秒后执行计时任务
		this.scheduleLoadTimeout();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithContacts();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Hosts the app's main screen as a five-tab bar, each tab embedding its own activity through a
 * LocalActivityManager created in onCreate before the tabs are built. On start it registers a
 * broadcast receiver and queues JPush tag and alias messages built from the stored user info. Tab
 * switches are saved under "maintbchangedinfo"/"tabId" and recolor and animate the tab indicators.
 * The static isResumed flag shows whether this screen is in the foreground.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.ralritor.R;
import com.widget.tabHost.AnimationTabHost;
import com.galvotec.ActivityResultCallback;
import com.qcremote.DefaultApplication;
import com.ralritor.net.AppDataDao;
import com.gallemex.AppInfoUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class MainActivity extends Activity implements TabHost.OnTabChangeListener{
	
	/**
	 * Must be created and given dispatchCreate before initTabs, because the tab host is set up
	 * with it to run each tab's activity.
	 */
	private LocalActivityManager activityManager = null;
	
	private AnimationTabHost tabHost = null;
	private TabWidget tabWidget;
	private LayoutInflater inflater;
	private int tabWidth;
	/**
	 * Index of the tab last selected, used as the start point of the next slide animation; starts
	 * at 0 to match the initial tab.
	 */
	private int lastTabIndex;
	
	private JPushMessageReceiver messageReceiver;

	final Handler handler = new JPushHandler(this);
	//Tag 和 Alias 的回调
	final TagAliasCallback aliasCallback = new JPushTagCallback(this);
	final TagAliasCallback tagCallback = new JPushAliasCallback(this);

    /**
     * True only between onResume and onPause of this activity.
     */
    public static boolean isResumed = false;
	
	private void initTabs() {
		setContentView(R.layout.activity_bottommenu);
		
		tabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		// Tab content here is an Intent, so the host needs the activity manager to launch and
		// embed each tab's activity.
		tabHost.setup(activityManager);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		inflater = LayoutInflater.from(this);
		
		View firstTab = createTabView(R.drawable.tab1_btn_selector, "首页"); 
		View thirdTab = createTabView(R.drawable.tab2_btn_selector, "标准");
		View fourTab = createTabView(R.drawable.tab3_btn_selector, "任务"); 
		View fifthTab = createTabView(R.drawable.tab4_btn_selector, "绩效"); 
		View sixTab = createTabView(R.drawable.tab5_btn_selector, "应用"); 
		
		// Each tag is the tab's index as a string, which onTabChanged parses back to find the
		// matching indicator child.
		TabHost.TabSpec firstTabSpec = tabHost.newTabSpec("0").setIndicator(firstTab).setContent(new Intent(this, HomeActivity.class));
		TabHost.TabSpec thirdTabSpec = tabHost.newTabSpec("1").setIndicator(thirdTab).setContent(new Intent(this, StandardActivity.class));
		TabHost.TabSpec fourTabSpec = tabHost.newTabSpec("2").setIndicator(fourTab).setContent(new Intent(this, TaskActivity.class));
		TabHost.TabSpec fifthTabSpec = tabHost.newTabSpec("3").setIndicator(fifthTab).setContent(new Intent(this, PerformanceActivity.class));
		TabHost.TabSpec sixTabSpec = tabHost.newTabSpec("4").setIndicator(sixTab).setContent(new Intent(this, ApplyActivity.class));

		tabHost.addTab(firstTabSpec);
		tabHost.addTab(thirdTabSpec);
		tabHost.addTab(fourTabSpec);
		tabHost.addTab(fifthTabSpec);
		tabHost.addTab(sixTabSpec);

		tabHost.getTabWidget().setBackgroundColor(getResources().getColor(R.color.tabhost_bk));
		// Runs before the change listener is attached, so the first tab's green color and saved
		// tabId come from createTabView and onCreate instead.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
		
		tabWidth = tabWidget.getChildAt(1).getWidth();
	}

	/**
	 * Splits the comma-separated dept ids into ordered, de-duplicated tags, e.g. "12,12,34" gives
	 * {12, 34}. If any part fails isValidName the method returns at once, so neither tags nor
	 * alias are sent.
	 */
	private void reportUserInfo() {
		
		String[] deptIds = DefaultApplication.readString(
				"User_Info", "deptId").split(",");
		Set<String> tags = new LinkedHashSet<String>();
		for (String part : deptIds) {
			if (!AppInfoUtils.isValidName(part)) {
				return;
			}
			tags.add(part);
		}

		// 1002: set tags
		handler.sendMessage(handler.obtainMessage(
				1002, tags));

		String alias = DefaultApplication.readString("User_Info", "userId");
		// The alias is sent only when the user id is valid, and the diagnostic logs are written
		// only in that case.
		if (AppInfoUtils.isValidName(alias)) {
			// 1001: set alias
			handler.sendMessage(handler.obtainMessage(
					1001, alias));
			Log.d("udid", AppInfoUtils
					.getDeviceId2(getApplicationContext(), ""));
			Log.d("appKey", AppInfoUtils.getAppKey(getApplicationContext()));
			Log.d("versionName", AppInfoUtils
					.getVersionName(getApplicationContext()));
		}
	}
	
	public View createTabView(int imgResourceId, String text) {
		View view = inflater.inflate(R.layout.item_bottommenu, null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_tab_item);
		icon.setImageResource(imgResourceId);
		TextView txt = (TextView) view.findViewById(R.id.tv_tab_item);
		txt.setText(text);
		
		// Only the home tab starts green because it is the tab selected at start.
		if("首页".equals(text)) {
			txt.setTextColor(Color.parseColor("#20b11d"));
		}
		
		return view;
	}
	
	/**
	 * Registered at the highest priority for this action; onDestroy unregisters the same receiver.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new JPushMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result on to the tab activity currently shown, when it implements
		// ActivityResultCallback.
		Activity currentActivity = activityManager.getCurrentActivity();
		if (currentActivity instanceof ActivityResultCallback) {
			((ActivityResultCallback)currentActivity).onResult(requestCode, resultCode, data);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化操作
		DefaultApplication.initialize(); 
		AppDataDao.saveMainActivityOpenType("0");
		
		// Stores tab "0" directly because selecting the first tab in initTabs happens before the
		// listener that would save it.
		DefaultApplication.saveString("maintbchangedinfo", "tabId", "0");
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Passing true makes the manager keep only one tab activity running at a time.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		
		initTabs();
		
		registerMessageReceiver(); 
		reportUserInfo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause(); 
	}
	
	@Override
	protected void onResume() {
		isResumed=true;
		super.onResume();
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.d("tabId", tabId);
		
		// Saves the chosen tab so other code can read which tab is current.
		DefaultApplication.saveString("maintbchangedinfo", "tabId", tabId);
		
		int index = Integer.valueOf(tabId);
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			if(i == index) {
				TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(R.id.tv_tab_item);
				tv.setTextColor(Color.parseColor("#20b11d"));
				
				// Slides the selected indicator from the old tab's offset to the new one, e.g.
				// from tab 1 to tab 3 with width w it moves from w to 3w; fillAfter keeps it at
				// the end position.
				TranslateAnimation translateAnimation = new TranslateAnimation(lastTabIndex * tabWidth, i * tabWidth, 0, 0);
				translateAnimation.setFillAfter(true);
				translateAnimation.setDuration(100);
				lastTabIndex = i;
				
				tabWidget.getChildAt(i).startAnimation(translateAnimation);
			} else {
				TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(R.id.tv_tab_item);
				// Every unselected tab's label is reset to grey, so only one label stays green.
				tv.setTextColor(Color.parseColor("#666666"));
			}
		}
	}
	
}

/*
 * Base for the main tab screens: it wires the shared title bar, the user head photo and badge, a
 * drop-down menu of create actions, and double-back-to-exit. initViews runs the inherited setup
 * first and then initMainViews, which must set the inflater before initOptionPopup uses it. The
 * draft and news counts start at zero in onCreate, are filled by loadNoticeCount through
 * NoticeCountCallback, and are passed to the personal-center screen on touch. A head-image
 * broadcast receiver is registered in onCreate.
 */
package com.ralritor.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.component.CircleImageView;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.cydenix.ui.BeforeLogin;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;

/**
 * 各主页面继承的Activity
 *
 */
public class MainBaseActivity extends BaseActivity
{
	public TextView mainTitle;
	protected ImageButton optionButton;
	/**
	 * Built once by initOptionPopup; the menu item listeners dismiss it before they act.
	 */
	PopupWindow optionPopup;
	/** 左上方任务菜单监听器 */
	protected OnClickListener optionClickListener = new MenuToggleListener(this);
	private TextView sendTaskText;
	private TextView sendReportText;
	private TextView sendSuggestText;
	private TextView sendProcessText;
	private TextView sendReimburseText;
	private TextView sendNoticeText;
	private TextView signOnText;
	/** 草稿与新闻数目提示 */
	protected TextView badgeText;
	private LayoutInflater inflater;
	protected RelativeLayout myInfoLayout;
	protected CircleImageView headImage;
	/** 是否退出应用 */
	protected long lastBackPress = 0;
	/** 当前草稿数目 */
	protected int draftCount;
	/** 当前新闻数目 */
	protected int newsCount;
	/** 点击我的信息触屏监听器 */
	private OnTouchListener touchListener = new MyCenterTouchListener(this);
	
	/**
	 * Listeners for the seven menu entries, each created with this activity as its owner.
	 */
	private OnClickListener sendTaskListener = new SendTaskClickListener(this);
	private OnClickListener sendReportListener = new OptionItemListener(this);
	private OnClickListener sendSuggestListener = new SuggestClickListener(this);
	private OnClickListener sendProcessListener = new ProcessClickListener(this);
	private OnClickListener sendReimburseListener = new ActionClickListener(this);
	private OnClickListener sendNoticeListener = new NoticeClickListener(this);
	private OnClickListener signOnListener = new ClockClickListener(this);
	
	/** 左上角菜单弹窗 */
	void showOptionPopup( View v, int offx, int offy, int gravity ) {
		// Focusable plus outside-touchable lets a touch outside the popup, or the back key, close
		// it.
		optionPopup.setFocusable(true);// 设置是否能获取焦点
		optionPopup.setOutsideTouchable(true);// 设置PopupWindow以外点击消失
		optionPopup.update();// 刷新更新显示PopupWindow
		// The popup is shown directly under the anchor view v.
		optionPopup.showAsDropDown(v);
	}

	/** 从本地读入用户头像 */
	void loadUserPhoto(){
		// 获取用户头像路径
		String userPhoto = DefaultApplication.readString("User_Info", "userPhoto");
		DefaultApplication.loadImage(headImage, userPhoto);
	}
	
	/** 初始化基本参数 */
	protected void initMainViews(){
		mainTitle = (TextView) findViewById(R.id.txtv_maintitle);
		// 用户信息
		myInfoLayout = (RelativeLayout) findViewById(R.id.rll_myinfo);
		// One touch listener is shared by the info layout, badge and head photo, so touching any
		// of them opens the personal center.
		myInfoLayout.setOnTouchListener(touchListener);
		badgeText = (TextView) this.findViewById(R.id.txt_topinfo);
		badgeText.setOnTouchListener(touchListener);
		// The badge starts hidden and is shown only once NoticeCountCallback reports a nonzero
		// total.
		badgeText.setVisibility(View.GONE);
		// 用户头像
		headImage = (CircleImageView) this.findViewById(R.id.imgv_headimg);
		headImage.setOnTouchListener(touchListener);
		
		// The inflater must be set here, before initOptionPopup, which inflates the menu layout
		// with it.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		
		optionButton = (ImageButton) findViewById(R.id.imgbtn_mainoptionLeft);
		optionButton.setOnClickListener(optionClickListener);
		// 左上角菜单
		initOptionPopup();
		
		loadUserPhoto();
	}
	
	/** The tab screens' own views come after the title bar, the [+] menu and the head photo */
	@Override
	public void initViews(){
		super.initViews();
		initMainViews();
	}
	
	/*
	 * 刷新通知信息
	 */
	protected void loadNoticeCount(){
		// Sends the inherited userId and token as form fields and userCode as a header; the reply
		// updates the counts and badge asynchronously.
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("token", token);
		
		// 获取最新事务接口
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout( DefaultApplication.timeoutMs );
		client.addHeader("usercode", userCode);
		client.post(ApiUrls.draftAndNewsNumberUrl, params, new NoticeCountCallback(this));
	}
	
	/** 初始化左上方菜单 */
	protected void initOptionPopup(){ 
		final View popupView = inflater.inflate(R.layout.option_left, null); 
		sendTaskText = (TextView) popupView.findViewById(R.id.txtv_sendtask);
		sendTaskText.setOnClickListener( sendTaskListener );
		sendReportText = (TextView) popupView.findViewById(R.id.txtv_sendreport);
		sendReportText.setOnClickListener( sendReportListener );
		sendSuggestText = (TextView) popupView.findViewById(R.id.txtv_sendsuggest);
		sendSuggestText.setOnClickListener( sendSuggestListener );
		sendProcessText = (TextView) popupView.findViewById(R.id.txtv_sendprocess);
		sendProcessText.setOnClickListener( sendProcessListener );
		sendReimburseText = (TextView) popupView.findViewById(R.id.txtv_sendreimburse);
		sendReimburseText.setOnClickListener( sendReimburseListener );
		sendNoticeText = (TextView) popupView.findViewById(R.id.txtv_sendnotice);
		sendNoticeText.setOnClickListener( sendNoticeListener );
		signOnText = (TextView) popupView.findViewById(R.id.txtv_signon);
		signOnText.setOnClickListener( signOnListener );
		
		TextView noticeLine = (TextView) popupView.findViewById(R.id.txtv_noticeline);
		RelativeLayout noticeLayout = (RelativeLayout) popupView.findViewById(R.id.rll_notice);
		// isLookAll "1" keeps the notice entry and the taller option_hsize; any other value hides
		// it and uses option_lhsize. readString must not return null here, or equals throws.
		String isLookAll = DefaultApplication.readString( "User_Power", "isLookAll" );
		if( isLookAll.equals("1") )
		{
			optionPopup = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_wsize), 
					getResources().getDimensionPixelSize(R.dimen.option_hsize)); 
		}
		else
		{
			noticeLine.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
			
			optionPopup = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_wsize), 
					getResources().getDimensionPixelSize(R.dimen.option_lhsize)); 
		}
		// A fully transparent background is set so that outside touches can dismiss the popup on
		// platform versions that need a background for that.
		optionPopup.setBackgroundDrawable( new ColorDrawable(0x00000000) );
	}
	
	/** 退出应用 */
	protected void exitOnBackPress(){
		// A press more than 3000 ms after the last one only shows a toast and records the time;
		// because lastBackPress starts at 0, the first press always does this. A second press
		// within 3000 ms, for example 1500 ms later, exits.
		if( System.currentTimeMillis() - lastBackPress > 3000 ){
			Toast.makeText( this, "再按一次退出系统", Toast.LENGTH_SHORT ).show();
			lastBackPress = System.currentTimeMillis();
		}
		else{
			// 将退出状态标记为退出主页面方式
			AppDataDao.saveMainActivityOpenType("1");
			// 跳转到登录界面
			Intent intent = new Intent( this, BeforeLogin.class ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity( intent );
			finish();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
		// 刷新草稿等未完成数目
		draftCount = 0;
		newsCount = 0;
		
		// 注册广播接收
		IntentFilter intent = new IntentFilter();
		intent.addAction("cn.qcrupdate_headimg.action.broadcast");
		HeadImageReceiver imgreceiver = new HeadImageReceiver(this);
		registerReceiver(imgreceiver, intent);
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Back and Menu are both consumed by returning true, Menu doing nothing; every other key
		// goes to the inherited handler.
		boolean flag = true;
		// 如果按下的是返回键
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			exitOnBackPress();
		}
		// 如果按下的是Menu键
		else if( keyCode == KeyEvent.KEYCODE_MENU ) {
			
		}
		else{
			flag = super.onKeyDown( keyCode, event );
		}
		return flag;
	}
}

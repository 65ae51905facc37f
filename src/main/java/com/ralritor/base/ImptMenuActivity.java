/*
 * Builds a navigation shell for one item named by mcId: a right-side SlideMenu of eight entries
 * and a floating option panel laid out as a WindowManager window. Entries and panel rows share
 * listener objects that keep this activity as host and read its package-visible fields. initViews
 * must run before hideMenu or any touch on the title or detail area, since it creates slideMenu,
 * windowManager and optionView.
 */
package com.ralritor.base;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.menu.MenuItem;
import com.menu.SlideMenu;

public class ImptMenuActivity extends BaseActivity {
	WindowManager windowManager = null;
	/**
	 * A non-null getParent() on this view tells hideMenu and MenuTouchListener that the panel is
	 * attached.
	 */
	LinearLayout optionView = null;
	private WindowManager.LayoutParams optionParams = null;
	protected SlideMenu slideMenu;
	protected MenuItem overviewItem;
	protected MenuItem newsItem;
	protected MenuItem taskItem;
	protected MenuItem reportItem;
	protected MenuItem approvalItem;
	protected MenuItem documentItem;
	protected MenuItem budgetItem;
	protected MenuItem progressItem;
	protected RelativeLayout menuLayout;
	private LinearLayout detailLayout;
	private ImageView menuImage;
	protected TextView titleView;
	/**
	 * Empty until onCreate reads it from the intent; ImptRageClickListener forwards it to
	 * ImptRage.
	 */
	protected String mcId = "";
	/**
	 * Overwritten by ImptRageClickListener from the stored Impt_Info value; "7" makes that
	 * listener only close the slide menu.
	 */
	String loadType = "0";
	/**
	 * Index i labels the i-th MenuItem built in initViews, so this order is the menu order.
	 */
	protected String[] menuTitles = new String[] {"概况", "新动态", "任务", "汇报", "审批", "文档", "预算", "阶段"};
	private OnTouchListener touchListener = new MenuTouchListener(this);
	private OnClickListener menuClickListener = new LoadTypeClickListener(this);
	/**
	 * Each listener is created once per activity, so a slide menu entry and its panel row share
	 * one instance.
	 */
	private OnClickListener overviewClickListener = new OpenControlDetailListener(this);
	private OnClickListener newsClickListener = new OpenNewInfoListener(this);
	private OnClickListener taskClickListener = new OpenTaskListener(this);
	private OnClickListener reportClickListener = new OpenReportListener(this);
	private OnClickListener approvalClickListener = new OpenShenpiListener(this);
	private OnClickListener documentClickListener = new OpenDocumentListener(this);
	private OnClickListener budgetClickListener = new OpenMoneyListener(this);
	private OnClickListener imptRageClickListener = new ImptRageClickListener(this);
	private OnClickListener backClickListener = new FinishClickListener(this);
	
	private void createMenuView()
	{
		// TYPE_PHONE is a system overlay window, which needs the overlay permission;
		// FLAG_NOT_FOCUSABLE leaves key input with the activity beneath.
		optionParams = new WindowManager.LayoutParams();
		optionParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		optionParams.format = PixelFormat.RGBA_8888;
		optionParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		optionParams.gravity = Gravity.RIGHT|Gravity.TOP;
		optionParams.x = 0;
		optionParams.y = getResources().getDimensionPixelSize(R.dimen.memu_hsize);
		optionParams.width = getResources().getDimensionPixelSize(R.dimen.option_wsize);
		optionParams.height = getResources().getDimensionPixelSize(R.dimen.option_hsize);
		LayoutInflater inflater = getLayoutInflater();  
		// Inflated without a parent, so optionParams, not the XML root, sets the size.
		optionView = (LinearLayout)inflater.inflate(R.layout.option, null);
		// Each id must exist and be a RelativeLayout, or the cast or the setter below throws.
		RelativeLayout overviewLayout = (RelativeLayout)optionView.findViewById(R.id.rll_gaikuang);
		RelativeLayout newsLayout = (RelativeLayout)optionView.findViewById(R.id.rll_newinfo);
		RelativeLayout taskLayout = (RelativeLayout)optionView.findViewById(R.id.rll_task);
		RelativeLayout reportLayout = (RelativeLayout)optionView.findViewById(R.id.rll_report);
		RelativeLayout approvalLayout = (RelativeLayout)optionView.findViewById(R.id.rll_shenpi);
		RelativeLayout documentLayout = (RelativeLayout)optionView.findViewById(R.id.rll_document);
		RelativeLayout budgetLayout = (RelativeLayout)optionView.findViewById(R.id.rll_money);
		RelativeLayout imptRageLayout = (RelativeLayout)optionView.findViewById(R.id.rll_rage);
		// The panel has no progress row; its rage row shares imptRageClickListener with the
		// progress entry.
		overviewLayout.setOnClickListener(overviewClickListener);
		newsLayout.setOnClickListener(newsClickListener);
		taskLayout.setOnClickListener(taskClickListener);
		reportLayout.setOnClickListener(reportClickListener);
		approvalLayout.setOnClickListener(approvalClickListener);
		documentLayout.setOnClickListener(documentClickListener);
		budgetLayout.setOnClickListener(budgetClickListener);
		imptRageLayout.setOnClickListener(imptRageClickListener);
	}
	
	/**
	 * slideMenu is null until initViews runs; the parent check is needed because
	 * removeViewImmediate throws for a view that is not attached.
	 */
	public void hideMenu(){
		slideMenu.close();
		if(optionView != null && optionView.getParent()!=null){
			windowManager.removeViewImmediate(optionView);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		slideMenu = new SlideMenu(this);
		slideMenu.setBackground(R.drawable.bg_personleft);
		slideMenu.attachToActivity(this);
		slideMenu.setScaleValue(0.6f);
		overviewItem=new MenuItem(this, R.drawable.impt_gaik, menuTitles[0]);
		newsItem=new MenuItem(this, R.drawable.impt_dongtai, menuTitles[1]);
		taskItem=new MenuItem(this, R.drawable.impt_task, menuTitles[2]);
		reportItem=new MenuItem(this, R.drawable.impt_reprot, menuTitles[3]);
		approvalItem=new MenuItem(this, R.drawable.impt_shenpi, menuTitles[4]);
		documentItem=new MenuItem(this, R.drawable.impt_wd, menuTitles[5]);
		budgetItem=new MenuItem(this, R.drawable.impt_ys, menuTitles[6]);
		progressItem = new MenuItem(this, R.drawable.impt_jd, menuTitles[7]);
		slideMenu.addItem(overviewItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(newsItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(taskItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(reportItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(approvalItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(documentItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(budgetItem, SlideMenu.DIRECTION_RIGHT);
		slideMenu.addItem(progressItem, SlideMenu.DIRECTION_RIGHT);
		overviewItem.setOnClick(overviewClickListener);
		newsItem.setOnClick(newsClickListener);
		taskItem.setOnClick(taskClickListener);
		reportItem.setOnClick(reportClickListener);
		approvalItem.setOnClick(approvalClickListener);
		documentItem.setOnClick(documentClickListener);
		budgetItem.setOnClick(budgetClickListener);
		progressItem.setOnClick(imptRageClickListener);
		
		// These lookups expect txtv_maintitle, ll_detail, imgbtn_mainback, rll_memu and imgv_memu
		// in the content view, or they throw on null.
		titleView = (TextView) findViewById(R.id.txtv_maintitle);
		// Drops the floating panel on any touch here without consuming the touch.
		titleView.setOnTouchListener(touchListener);
		detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
		detailLayout.setOnTouchListener(touchListener);
		windowManager = getWindowManager();
		createMenuView();
		
		ImageButton backView = (ImageButton)findViewById(R.id.imgbtn_mainback);
		backView.setOnClickListener(backClickListener);
		menuLayout=(RelativeLayout)findViewById(R.id.rll_memu);
		menuImage=(ImageView)findViewById(R.id.imgv_memu);	
		// Icon and layout share one listener, so a tap on either acts the same.
		menuImage.setOnClickListener(menuClickListener);
		menuLayout.setOnClickListener(menuClickListener);
		slideMenu.registerView(menuLayout);
		slideMenu.registerView(menuImage);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so that call sees the empty default; an intent without extras
		// makes getExtras() null and this line throws.
		mcId = getIntent().getExtras().getString("mcId");
	}
}

/*
 * Runs a work-report screen that embeds one child activity's window at a time in a container and
 * picks which one through a popup menu reached from the title. onCreate calls initViews, which
 * binds the header and the container, and then hideMessage, which builds the menu from the
 * User_Power flags and clicks its first entry. That order is required because hideMessage needs
 * the inflater. switchTab keeps one cached view per tag in tabViews. The broadcast receiver lives
 * from onCreate to onDestroy.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.ralritor.base.TipActivity;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

public class ApplyWorkReport extends TipActivity {
	protected PopupWindow popupWindow;
	protected LayoutInflater inflater;
	TextView titleText;
	private ImageButton reportButton;
	private LinearLayout mainContainer;
	private String currentTag;
	/**
	 * Stays null until onCreate creates it just before registering it. onDestroy unregisters this
	 * same instance.
	 */
	private ApplyWorkReportBroadcastReceiver broadcastReceiver = null;
	private Map tabViews = new HashMap();

	private TextView myReportText;
	private TextView llReportText;
	private TextView allReportText;

	private RelativeLayout llReportLayout;
	private RelativeLayout allReportLayout;
	private View.OnClickListener myReportClickListener = new ApplyWorkReportMyListener(this);
	private View.OnClickListener llReportClickListener = new ApplyWorkReportSubordinateListener(this);
	private View.OnClickListener allReportClickListener = new ApplyWorkReportAllListener(this);
	private View.OnClickListener titleClickListener = new ApplyWorkReportMenuToggleListener(this);
	private View.OnClickListener backClickListener = new ApplyWorkReportCloseListener(this);

	/**
	 * Only valid after hideMessage has set popupWindow. The xoff, yoff and gravity arguments are
	 * not used; positioning comes from showPopupCentered, and update() pushes the new flags to the
	 * open window.
	 */
	final void showPopupWindow(View view, int xoff, int yoff, int gravity) {
		DefaultApplication.showPopupCentered(this, view, this.popupWindow);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.update();
	}

	// Hides the current child activity's view and shows the one for the given tag, starting it if needed
	void switchTab(String tag, Intent intent) {
		// When switching away, the old child's view is made GONE but left in the container for
		// reuse.
		if (this.currentTag != null) {
			View view = (View) this.tabViews.get(this.currentTag);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}

		this.currentTag = tag;
		View oldView = (View) this.tabViews.get(tag);
		// The returned decor view may be the cached one for this tag, or a new one if the child
		// activity was recreated.
		View view = getLocalActivityManager().startActivity(tag, intent).getDecorView();
		// Example: the cache holds R1 for tag T, and startActivity returns R2. R1 is then detached
		// from its parent before R2 replaces it, so only one view per tag stays attached.
		if ((view != oldView) && (oldView != null) && (oldView.getParent() != null)) {
			((ViewGroup) oldView.getParent()).removeView(oldView);
		}
		this.tabViews.put(tag, view);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			// The view can take focus in touch mode; its descendants get first claim on focus.
			view.setFocusableInTouchMode(true);
			((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			// A reused view already sits in mainContainer, and adding it again would throw. Only a
			// parentless view is added, filling the container.
			if (view.getParent() == null) {
				this.mainContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			view.requestFocus();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// hideMessage relies on this inflater.
		this.inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));

		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backClickListener);
		this.titleText = ((TextView) findViewById(R.id.txtv_maintitle));
		// The title and the report image button share titleClickListener.
		this.titleText.setOnClickListener(this.titleClickListener);
		this.reportButton = ((ImageButton) findViewById(R.id.imgbtn_report));
		this.reportButton.setOnClickListener(this.titleClickListener);

		this.mainContainer = ((LinearLayout) findViewById(R.id.ll_mainReport));
	}

	/**
	 * Inflates popu_workreport, wires its three entries, and sets row visibility and popup height
	 * from isLeader and isLookAll. With both "1", both rows show and the height is sgrsult_hsize.
	 * With exactly one "1", only that flag's row shows and the height is hsizeb. With neither, no
	 * optional row shows and the height is hsize2b.
	 */
	protected void hideMessage() {
		View popupView = this.inflater.inflate(R.layout.popu_workreport, null);

		this.myReportText = ((TextView) popupView.findViewById(R.id.txtv_myreport));
		this.myReportText.setOnClickListener(this.myReportClickListener);
		this.llReportText = ((TextView) popupView.findViewById(R.id.txtv_llreport));
		this.llReportText.setOnClickListener(this.llReportClickListener);
		this.allReportText = ((TextView) popupView.findViewById(R.id.txtv_allreport));
		this.allReportText.setOnClickListener(this.allReportClickListener);

		this.llReportLayout = ((RelativeLayout) popupView.findViewById(R.id.rll_llreport));
		this.allReportLayout = ((RelativeLayout) popupView.findViewById(R.id.rll_allreport));

		// Any value other than "1" counts as off.
		String isLeader = DefaultApplication.readString("User_Power", "isLeader");
		String isLookAll = DefaultApplication.readString("User_Power", "isLookAll");
		if (isLeader.equals("1")) {
			this.llReportLayout.setVisibility(View.VISIBLE);
			if (isLookAll.equals("1")) {
				this.allReportLayout.setVisibility(View.VISIBLE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize), getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsize));
			} else {
				this.allReportLayout.setVisibility(View.GONE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize), getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsizeb));
			}
		} else {
			this.llReportLayout.setVisibility(View.GONE);
			if (isLookAll.equals("1")) {
				this.allReportLayout.setVisibility(View.VISIBLE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize), getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsizeb));
			} else {
				this.allReportLayout.setVisibility(View.GONE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize), getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsize2b));
			}
		}
		// The transparent background is what allows outside touches to dismiss the popup.
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Triggers the first entry's listener right away, so a choice is active as soon as the
		// screen opens.
		this.myReportText.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before initViews, and the inflater before hideMessage.
		setContentView(R.layout.applyworkreport);
		initViews();
		hideMessage();

		IntentFilter intentFilter = new IntentFilter();
		// The receiver is created here, before registration, instead of in a field initializer.
		this.broadcastReceiver = new ApplyWorkReportBroadcastReceiver(this);
		intentFilter.addAction("cn.qcreport.action.broadcast");
		registerReceiver(this.broadcastReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Must release the receiver registered in onCreate.
		unregisterReceiver(this.broadcastReceiver);
		super.onDestroy();
	}
}

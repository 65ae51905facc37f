/*
 * Hosts a reimbursement screen whose body shows the window of one embedded child activity at a
 * time, chosen from a popup menu opened from the title bar. onCreate calls initViews, which binds
 * the header controls and the container, and then hideMessage, which builds the menu, sizes it
 * from the stored User_Power flags and clicks its first entry. That order matters because
 * hideMessage uses the inflater set in initViews. switchTab swaps the child views, which are
 * cached per tag in tabViews. A broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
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
import android.widget.Button;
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

public class ApplyReimburse extends TipActivity {
	protected PopupWindow popupWindow;
	protected LayoutInflater inflater;
	TextView titleText;
	Button detailButton;
	private ImageButton reimburseButton;
	private LinearLayout mainContainer;
	/**
	 * Tag of the child whose view is shown now; it stays null until the first switchTab call, so
	 * the hide step is skipped that first time.
	 */
	private String currentTag;
	/**
	 * Maps each tag passed to switchTab to the decor view last returned for it, so a later switch
	 * can hide it or detach it.
	 */
	private Map tabViews = new HashMap();

	private TextView myReimburseText;
	private TextView myReadReimburseText;
	private TextView llReimburseText;
	private TextView allReimburseText;

	private RelativeLayout llReimburseLayout;
	private RelativeLayout allReimburseLayout;

	int selectedIndex = -1;
	int pageIndex = 0;

	/**
	 * Built by the field initializer, so it exists before onCreate registers it; onDestroy must
	 * pass this same instance to unregisterReceiver.
	 */
	private ApplyReimburseBroadcastReceiver broadcastReceiver = new ApplyReimburseBroadcastReceiver(this);
	private View.OnClickListener detailClickListener = new ApplyReimburseToggleClickListener(this);
	private View.OnClickListener myReimburseClickListener = new ApplyReimburseMyClickListener(this);
	private View.OnClickListener myReadReimburseClickListener = new ApplyReimburseApprovedClickListener(this);
	private View.OnClickListener llReimburseClickListener = new ApplyReimburseSubordinateListener(this);
	private View.OnClickListener allReimburseClickListener = new ApplyReimburseAllListener(this);
	private View.OnClickListener reimburseClickListener = new ApplyReimburseMenuToggleListener(this);
	private View.OnClickListener backClickListener = new ApplyReimburseCloseListener(this);

	/**
	 * Requires hideMessage to have created popupWindow first. Placement is delegated to
	 * DefaultApplication.showPopupCentered; update() then applies the focus and outside-touch
	 * flags to the window already on screen.
	 */
	final void showPopupWindow(View view, int xoff, int yoff, int gravity) {
		DefaultApplication.showPopupCentered(this, view, this.popupWindow);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.update();
	}

	// Hides the current child activity's view and shows the one for the given tag, starting it if needed
	void switchTab(String tag, Intent intent) {
		// The previous child's view is only hidden, not removed, so it stays in mainContainer and
		// can be shown again without re-adding.
		if (this.currentTag != null) {
			View view = (View) this.tabViews.get(this.currentTag);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}

		this.currentTag = tag;
		View oldView = (View) this.tabViews.get(tag);
		// LocalActivityManager may hand back the same decor view as before for this tag, or a new
		// one if it recreated the activity.
		View view = getLocalActivityManager().startActivity(tag, intent).getDecorView();
		// A different view for the same tag means the cached one is stale. Example: tabViews holds
		// V1 for tag T and is still attached; if startActivity now returns V2, V1 is removed so
		// the container never holds two views for T.
		if ((view != oldView) && (oldView != null) && (oldView.getParent() != null)) {
			((ViewGroup) oldView.getParent()).removeView(oldView);
		}
		this.tabViews.put(tag, view);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			// FOCUS_AFTER_DESCENDANTS lets the child's own widgets take focus first; the root
			// takes it only if none of them want it.
			view.setFocusableInTouchMode(true);
			((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			// A reused view is still attached. Adding a view that already has a parent throws
			// IllegalStateException, so only a detached view is added.
			if (view.getParent() == null) {
				this.mainContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			view.requestFocus();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// Kept in a field for hideMessage, which inflates the popup with it.
		this.inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));

		this.detailButton = ((Button) findViewById(R.id.btn_detail));
		this.detailButton.setOnClickListener(this.detailClickListener);
		// The button gets its listener but starts hidden.
		this.detailButton.setVisibility(View.GONE);

		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backClickListener);
		this.titleText = ((TextView) findViewById(R.id.txtv_maintitle));
		// The title text and the image button share one listener, so tapping either acts the same.
		this.titleText.setOnClickListener(this.reimburseClickListener);
		this.reimburseButton = ((ImageButton) findViewById(R.id.imgbtn_reimbure));
		this.reimburseButton.setOnClickListener(this.reimburseClickListener);

		this.mainContainer = ((LinearLayout) findViewById(R.id.ll_mainreimburse));
	}

	/**
	 * Builds the menu from popu_reimburse and wires its four entries. It then picks the optional
	 * rows and the height from two flags. Both "1": both rows show, height hsize. Exactly one "1":
	 * isLeader shows the subordinate row, isLookAll the all row, height hsizeb. Neither: both rows
	 * hidden, height hsize2b. The width is the same in every case.
	 */
	protected void hideMessage() {
		View popupView = this.inflater.inflate(R.layout.popu_reimburse, null);

		this.myReimburseText = ((TextView) popupView.findViewById(R.id.txtv_myreimburse));
		this.myReimburseText.setOnClickListener(this.myReimburseClickListener);
		this.myReadReimburseText = ((TextView) popupView.findViewById(R.id.txtv_myreadreimburse));
		this.myReadReimburseText.setOnClickListener(this.myReadReimburseClickListener);
		this.llReimburseText = ((TextView) popupView.findViewById(R.id.txtv_llreimburse));
		this.llReimburseText.setOnClickListener(this.llReimburseClickListener);
		this.allReimburseText = ((TextView) popupView.findViewById(R.id.txtv_allreimburse));
		this.allReimburseText.setOnClickListener(this.allReimburseClickListener);

		this.llReimburseLayout = ((RelativeLayout) popupView.findViewById(R.id.rll_llreimburse));
		this.allReimburseLayout = ((RelativeLayout) popupView.findViewById(R.id.rll_allreimburse));
		// Each flag counts as on only when it equals "1"; any other value counts as off.
		String isLeader = DefaultApplication.readString("User_Power", "isLeader");
		String isLookAll = DefaultApplication.readString("User_Power", "isLookAll");
		if (isLeader.equals("1")) {
			this.llReimburseLayout.setVisibility(View.VISIBLE);
			if (isLookAll.equals("1")) {
				this.allReimburseLayout.setVisibility(View.VISIBLE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_reimburse_wsize), getResources().getDimensionPixelSize(R.dimen.option_reimburse_hsize));
			} else {
				this.allReimburseLayout.setVisibility(View.GONE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_reimburse_wsize), getResources().getDimensionPixelSize(R.dimen.option_reimburse_hsizeb));
			}
		} else {
			this.llReimburseLayout.setVisibility(View.GONE);
			if (isLookAll.equals("1")) {
				this.allReimburseLayout.setVisibility(View.VISIBLE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_reimburse_wsize), getResources().getDimensionPixelSize(R.dimen.option_reimburse_hsizeb));
			} else {
				this.allReimburseLayout.setVisibility(View.GONE);
				this.popupWindow = new PopupWindow(popupView, getResources().getDimensionPixelSize(R.dimen.option_reimburse_wsize), getResources().getDimensionPixelSize(R.dimen.option_reimburse_hsize2b));
			}
		}
		// A background drawable is what lets a PopupWindow be dismissed by an outside touch, so a
		// transparent one is set.
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Runs the first entry's listener at once, so the screen opens with that choice applied;
		// it relies on the listener set just above.
		this.myReimburseText.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, and initViews must run before
		// hideMessage.
		setContentView(R.layout.applyreimburse);
		initViews();
		hideMessage();

		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this action reach the receiver.
		intentFilter.addAction("cn.qcreimburse.action.broadcast");
		registerReceiver(this.broadcastReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the instance registered in onCreate, before the superclass tears down.
		unregisterReceiver(this.broadcastReceiver);
		super.onDestroy();
	}
}

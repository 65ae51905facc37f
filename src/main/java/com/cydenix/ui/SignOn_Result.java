/*
 * Shows a popup menu of attendance views whose entries depend on stored permission flags, and
 * hosts the chosen child activity inside the result layout. onCreate loads the layout, then
 * initViews wires the buttons and caches the inflater, then hideMessage builds the popup and fires
 * its first entry, and finally a broadcast receiver is registered for a custom action. switchTab
 * starts a child activity under a string tag through the LocalActivityManager and keeps one decor
 * view per tag in viewMap. It hides the previously shown view so that only the current tag's view
 * is visible.
 */
package com.cydenix.ui;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class SignOn_Result extends TipActivity {
    protected LayoutInflater inflater;
    protected PopupWindow popupWindow;
    TextView titleView;
    private ImageButton resultButton;
	private TextView myAttendanceView;
	private TextView llAttendanceView;
	private TextView allAttendanceView;
	private RelativeLayout llAttendanceLayout;
	private RelativeLayout allAttendanceLayout;
	
    private LinearLayout resultLayout;
    private String currentTag;
    /**
     * Raw map from each tag passed to switchTab to the decor view last started under that tag. It
     * is read to hide the previous tab and to detach a stale view when the window hands back a new
     * one.
     */
    private Map viewMap = new HashMap();
    
    /**
     * The x, y and z arguments are not used. The popup is centered by the DefaultApplication
     * helper and then made focusable and dismissable by outside touches. update() applies those
     * flag changes to the popup while it is showing. popupWindow must already have been built by
     * hideMessage.
     */
    final void showPopup(View view,int x,int y,int z)
    {
    	DefaultApplication.showPopupCentered(this,view, this.popupWindow);
    	popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(true);
    	popupWindow.update();
    }

	/**
	 * The order matters here: the old tag's view is hidden before currentTag is overwritten,
	 * otherwise it would stay visible underneath the new one.
	 */
	void switchTab(String s,Intent intent) {
		if(currentTag != null) {
			View localView = (View) viewMap.get(currentTag);
			if(localView != null)
				localView.setVisibility(View.GONE);
		}

		this.currentTag = s;
		final View view = (View) viewMap.get(s);
		LocalActivityManager manager = getLocalActivityManager();
		Window window = manager.startActivity(s, intent);
		final View newView = window.getDecorView();
 
		// If startActivity produced a different decor view for this tag, the old one is detached
		// so resultLayout never holds two views for one tag.
		if (newView != view && view != null && view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		
		viewMap.put(s, newView);
		
		if (newView != null) {
			newView.setVisibility(View.VISIBLE);
			newView.setFocusableInTouchMode(true);
			((ViewGroup) newView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			// The view is attached only when it has no parent, so switching back to a tag whose
			// view is still in resultLayout does not add it a second time.
			if (newView.getParent() == null) {
				this.resultLayout.addView(newView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			newView.requestFocus();
		}
	}
	
    @Override
    public void initViews() {
        super.initViews();
        
        // hideMessage uses this inflater, so initViews must run before it.
        inflater=(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         
        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView) findViewById(R.id.txtv_maintitle);
        titleView.setOnClickListener(titleClickListener);
        
        resultButton = (ImageButton) findViewById(R.id.imgbtn_sgresult);
        // The result button and the title share one toggle listener, so either one opens or closes
        // the popup.
        resultButton.setOnClickListener(titleClickListener);
        
        resultLayout = (LinearLayout) findViewById(R.id.ll_mainresult);
    }
    
    /**
     * Builds the popup, even though the method is named hideMessage. The subordinate row is shown
     * only when isLeader is "1", and the all-staff row only when isLookAll is "1". The height
     * follows the number of visible rows: both flags "1" gives option_sgrsult_hsize, exactly one
     * gives option_sgrsult_hsizeb, and neither gives option_sgrsult_hsize2b. For example, with
     * isLeader "1" and isLookAll "0", only the subordinate row shows and the height is hsizeb.
     */
    protected void hideMessage() {
    	View layout = inflater.inflate(R.layout.popu_signon_result, null);
    	myAttendanceView = (TextView) layout.findViewById(R.id.txtv_myattendance);
    	myAttendanceView.setOnClickListener(myAttendanceClickListener);
    	llAttendanceView = (TextView) layout.findViewById(R.id.txtv_llattendance);
    	llAttendanceView.setOnClickListener(llAttendanceClickListener);
    	allAttendanceView = (TextView) layout.findViewById(R.id.txtv_allattendance);
    	allAttendanceView.setOnClickListener(allAttendanceClickListener);
    	llAttendanceLayout = (RelativeLayout) layout.findViewById(R.id.rll_llattendance);
    	allAttendanceLayout = (RelativeLayout) layout.findViewById(R.id.rll_allattendance);
    	
    	String IS_LEADER=DefaultApplication.readString("User_Power", "isLeader");
    	String IS_LOOKALL=DefaultApplication.readString("User_Power", "isLookAll");
    	/*
    	 * 根据权限显示下属考勤和全体考勤，并相应调整弹窗高度
    	 * */
    	if(IS_LEADER.equals("1"))
    	{
    		llAttendanceLayout.setVisibility(View.VISIBLE);
    		if(IS_LOOKALL.equals("1"))
    		{
    			allAttendanceLayout.setVisibility(View.VISIBLE);
    			popupWindow = new PopupWindow(layout,getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize),getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsize));
    		}
    		else
    		{
    			allAttendanceLayout.setVisibility(View.GONE);
    			popupWindow = new PopupWindow(layout,getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize),getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsizeb));
    		}
    	}
    	else
    	{
    		llAttendanceLayout.setVisibility(View.GONE);
    		if(IS_LOOKALL.equals("1"))
    		{
    			allAttendanceLayout.setVisibility(View.VISIBLE);
    			popupWindow = new PopupWindow(layout,getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize),getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsizeb));
    		}
    		else
    		{
    			allAttendanceLayout.setVisibility(View.GONE);
    			popupWindow = new PopupWindow(layout,getResources().getDimensionPixelSize(R.dimen.option_sgrsult_wsize),getResources().getDimensionPixelSize(R.dimen.option_sgrsult_hsize2b));
    		}
    	}
    	
    	// Gives the popup a background drawable, which PopupWindow relies on for dismissal by
    	// outside touches, while keeping the popup visually transparent.
    	popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	// Runs the first entry's listener as if it had been tapped, so that entry is selected when
    	// the screen opens.
    	myAttendanceView.performClick();
    }
	/**
	 * These listeners are field initializers holding this activity, so they already exist when
	 * initViews and hideMessage attach them.
	 */
	private View.OnClickListener myAttendanceClickListener = new MyResultMenuClickListener(
			this);
	private View.OnClickListener llAttendanceClickListener = new LLResultMenuClickListener(
			this);
	private View.OnClickListener allAttendanceClickListener = new AllAttendanceMenuClickListener(
			this);
	
	private View.OnClickListener titleClickListener = new MenuToggleClickListener(this);
	private View.OnClickListener backClickListener = new FinishClickListener4(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signon_result);
        
        initViews();
        // hideMessage must follow initViews because it needs the inflater set there.
        hideMessage();
        
	    //动态注册广播
	    IntentFilter filter=new IntentFilter();		
	    filter.addAction("cn.qcsigon.action.broadcast");	    
	 	// The receiver is given this activity so that the custom broadcast can act on this screen.
	 	QcsignBroadcastReceiver receiver = new QcsignBroadcastReceiver(this);
	 	registerReceiver(receiver, filter);	
    }
    
}

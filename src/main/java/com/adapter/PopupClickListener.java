package com.adapter;

import android.view.View;

/**
 * Opens the host popup at the clicked view's screen position, passing along the task data it was
 * built with.
 */
public class PopupClickListener implements View.OnClickListener
{
	private int inType;
	private String taskId;
	private String acceptUserId;
	private String toUserName;
	private View anchorView;
	private String extra;
	final NotifyListAdapter host;

	public PopupClickListener(NotifyListAdapter paramNotifyListAdapter, int paramInt, String paramString1, String paramString2, String paramString3, View paramView, String paramString4)
	{
		this.host = paramNotifyListAdapter;
		this.inType = paramInt;
		this.taskId = paramString1;
		this.acceptUserId = paramString2;
		this.toUserName = paramString3;
		this.anchorView = paramView;
		this.extra = paramString4;
	}

	@Override
	public void onClick(View paramView)
	{
		// 点击按钮，在按钮的屏幕位置显示弹窗
		int[] arrayOfInt = new int[2];
		// These are absolute screen coordinates, not relative to the list, so the status bar
		// height is included in j.
		paramView.getLocationOnScreen(arrayOfInt);
		int i = arrayOfInt[0];
		int j = arrayOfInt[1];
		// The popup is given anchorView, while x and y come from the clicked view.
		this.host.showPopup(anchorView, i, j, 0, inType, taskId, acceptUserId, toUserName, extra);
	}
}

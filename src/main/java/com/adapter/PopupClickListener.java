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
	private String operate;
	final NotifyListAdapter host;

	public PopupClickListener(NotifyListAdapter host, int inType, String taskId, String acceptUserId, String toUserName, View anchorView, String operate)
	{
		this.host = host;
		this.inType = inType;
		this.taskId = taskId;
		this.acceptUserId = acceptUserId;
		this.toUserName = toUserName;
		this.anchorView = anchorView;
		this.operate = operate;
	}

	@Override
	public void onClick(View paramView)
	{
		// 点击按钮，在按钮的屏幕位置显示弹窗
		int[] arrayOfInt = new int[2];
		// These are absolute screen coordinates, not relative to the list, so the status bar
		// height is included in y.
		paramView.getLocationOnScreen(arrayOfInt);
		int x = arrayOfInt[0];
		int y = arrayOfInt[1];
		// The popup is given anchorView, while x and y come from the clicked view.
		this.host.showPopup(anchorView, x, y, 0, inType, taskId, acceptUserId, toUserName, operate);
	}
}

package com.adapter;

import android.view.View;

/**
 * Opens the adapter's shared popup at the clicked view's screen position, passing along the row's
 * task data it was built with.
 */
class ShowPopupClickListener2 implements View.OnClickListener {

	final TaskAdapter2 owner;
	private int inType;
	private String taskId;
	private String acceptUserId;
	private String flowId;
	private String toUserName;
	private String operate;
	private View anchorView;
	private String processInstanceId;
	private String definitionId;
	private String recordId;
	private String receiptType;
	private String zlj;
	private String workload;
	private String allowComment;

	ShowPopupClickListener2(TaskAdapter2 owner, int inType, String taskId, String acceptUserId, String flowId,
			String toUserName, String operate, View anchorView, String processInstanceId, String definitionId,
			String recordId, String receiptType, String zlj, String workload, String allowComment) {
		this.owner = owner;
		this.inType = inType;
		this.taskId = taskId;
		this.acceptUserId = acceptUserId;
		this.flowId = flowId;
		this.toUserName = toUserName;
		this.operate = operate;
		this.anchorView = anchorView;
		this.processInstanceId = processInstanceId;
		this.definitionId = definitionId;
		this.recordId = recordId;
		this.receiptType = receiptType;
		this.zlj = zlj;
		this.workload = workload;
		this.allowComment = allowComment;
	}

	@Override
	public void onClick(View v) {
		// 点击按钮，在按钮的屏幕位置显示弹窗
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		owner.showPopup(anchorView, location[0], location[1], inType, taskId, acceptUserId, flowId, toUserName,
				operate, processInstanceId, definitionId, recordId, receiptType, zlj, workload, allowComment);
	}
}

/*
 * Runs one of three activity operations when the action button is clicked. The button's current
 * caption decides which operation runs, so whatever code sets that caption controls the result.
 */
package com.cydenix.ui;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;

	ActionButtonClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick - 行动按钮点击事件处理方法
	 * 
	 * 业务逻辑：
	 * - 获取按钮文本内容
	 * - 根据文本确定行动类型
	 * - 执行相应的业务操作
	 */
	@Override
	public void onClick(View v) {
	    // The caption is read from activity.auditButton, not from the clicked view v. A caption
	    // other than the three compared below does nothing.
	    String action = activity.auditButton.getText().toString();
	    if ("审核".equals(action)) {
	        // 执行审核操作
	        activity.loadFlowProcess();
	    } else if ("重新填写".equals(action)) {
	        // 重新填写表单
	        activity.openRecommitPage();
	    } else if ("签收".equals(action)) {
	        // 执行签收操作
	        activity.signFor();
	    }
	}

}

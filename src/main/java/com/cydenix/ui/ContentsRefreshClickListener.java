/*
 * Retries the comment load from the no-data bar. Unless the last reply had empty data (noDataFlag
 * 1), it hides the bar and calls loadComments again.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 刷新评论内容
 */
class ContentsRefreshClickListener implements View.OnClickListener {

	final Remarkon_Contents contents;
	
	ContentsRefreshClickListener(Remarkon_Contents contents) {
		this.contents = contents;
	}

	@Override
	public void onClick(View v) {
		if (contents.noDataFlag != 1) {
			// 隐藏重试条
			contents.noDataLayout.setVisibility(View.GONE);

			// 重新加载
			contents.loadComments();

		}
	}
}

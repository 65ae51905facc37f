/*
 * Closes the photo-source dialog and opens PicSelectActivity for a result under request code 112,
 * without the CLEAR_TOP flag the other pickers add.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 从相册挑选图片的单击事件处理类
 */
class PicSelectClickListener2 implements View.OnClickListener {

	final OtherReimburse reimburse;

	PicSelectClickListener2(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		reimburse.dialog.dismiss();
		Intent picIntent = new Intent(reimburse, PicSelectActivity.class);
		reimburse.startActivityForResult(picIntent, 112);
	}
}

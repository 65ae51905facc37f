package com.ralritor.base;

import android.content.Intent;
import android.view.View;

/**
 * 附件－文件: picks any openable file through the system chooser; the result comes back to
 * AttachmentActivity as request 99.
 */
class FileClickListener implements View.OnClickListener
{
	final AttachmentActivity attachActivity;

	FileClickListener( AttachmentActivity attachActivity ){
		this.attachActivity = attachActivity;
	}

	@Override
	public void onClick( View v ){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		attachActivity.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 99);
	}
}

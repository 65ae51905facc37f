/*
 * Closes the attachment chooser dialog and launches the system camera with request code 1, telling
 * it to write the photo as a time-stamped JPEG under the app's images directory.
 */
package com.ralritor.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

/**
 * 打开相机监听器类
 *
 */
class CameraCaptureListener implements OnClickListener
{
	final OpenCameraChooserListener owner;
	
	CameraCaptureListener( OpenCameraChooserListener owner ){
		this.owner = owner;
	}
	
	@Override
	public void onClick( View v ){
		owner.attachActivity.dialog.dismiss();
		// 打开相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time as yyyyMMdd_HHmmss plus ".jpg", kept on the activity
		// so it is still available after the camera returns.
		owner.attachActivity.imagesDir = DateUtils.formatNow( "yyyyMMdd_HHmmss" )+".jpg";
		// 获取本地路径
		String path = DefaultApplication.getStoragePath("com.ralritor/images"); 
		
		File file = new File(path);
		// The directory is created before the camera starts, since the camera writes straight to a
		// file inside it.
		if(!file.exists())
			file.mkdirs();
		
		// 构建参数
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File( path, owner.attachActivity.imagesDir )));
		owner.attachActivity.startActivityForResult(intent, 1);
	}
}

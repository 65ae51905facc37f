/*
 * Confirm button of the update dialog. After closing the dialog, it checks that external storage
 * is mounted. On WIFI it starts the download at once. On any other network type it asks first,
 * with UpdateConfirmListener and UpdateCancelListener as the answers. Both of those hold this
 * listener to reach Setting.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;
import com.qcremote.QCApplication;

/**
 * 确认更新按钮事件
 */
  class UpdateClickListener implements View.OnClickListener{
	  private final Dialog dialog;
	  final Setting setting;
      UpdateClickListener(final Setting setting, Dialog dialog) {
    	 this.setting=setting;
         this.dialog = dialog;
       }
       @Override
       public void onClick(View v) {
    	dialog.dismiss();
    	boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
				Toast.makeText(QCApplication.getContext(), "设备无SDCard，无法完成升级功能", Toast.LENGTH_LONG).show();
		}else{
			String ntype=DefaultApplication.getNetworkType(DefaultApplication.context);
			// The comparison with "WIFI" is exact, so any other returned string, including a
			// different letter case, triggers the prompt.
			if(!ntype.equals("WIFI")){
				new AlertDialog.Builder(setting).setIcon(R.drawable.ic_launcher).setTitle("提示信息").setMessage("您现在处于["+ntype+"]网络下，是否要使用流量下载升级文件？").
				setPositiveButton("是", new UpdateConfirmListener(this))
				.setNegativeButton("否", new UpdateCancelListener(this)).create().show();
			}else{
				setting.startUpdate(setting.updateInfo.getDownloadPath());
			}
		}
      }
}

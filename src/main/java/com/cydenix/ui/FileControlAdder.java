/*
 * Callback that records each generated file control as a FormField in the activity's taskFields,
 * which findTaskField later searches by index.
 */
package com.cydenix.ui;

import android.util.Log;

import com.ralritor.base.SelectCallback;
import com.model.FormField;

class FileControlAdder implements SelectCallback {
    final ApprovedReCommitActivity activity;

    FileControlAdder( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	
	@Override
	public void onSelected(String type,int index, String key, String label, boolean required, int viewId, int endViewId) {
		FormField field = new FormField(type,index, key, label, required, viewId, endViewId);
        // Fields are appended in callback order, and no check for a duplicate key or index is
        // made.
        activity.taskFields.add(field);
		Log.d("文件控件ID<生成>："+key, String.valueOf(viewId));
	}

}

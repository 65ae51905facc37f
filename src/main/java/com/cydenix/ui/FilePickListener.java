/*
 * Handles a tap on an attachment row. It stores the row index in uploadIndex and reads the row's
 * text field. If that field is empty, it opens the system picker for any openable file (request
 * code 90). Otherwise it opens ApprovedRecommitFileList for that index (request code 100).
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.model.FormField;

 public class FilePickListener  implements RowSelectListener {

     final ApprovedReCommitActivity activity;

     public FilePickListener( ApprovedReCommitActivity activity){
         this.activity = activity;
     }
	@Override
	public void selectRow( int index) {
        // The index is kept on the activity so it is still there when the picker's result returns;
        // the second branch also passes it in the extras.
        activity.uploadIndex = index;
        FormField field = activity.findTaskField(index);
		
		EditText mAttFileEdit = (EditText) activity.findViewById(field.getViewId());
		String attFileValue = mAttFileEdit.getText().toString();
			if(attFileValue.equals("")){
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");   
				intent.addCategory(Intent.CATEGORY_OPENABLE);
		        activity.startActivityForResult(Intent.createChooser(intent, "请选择文件"),90);
			}else{
				Intent intent = new Intent(activity, ApprovedRecommitFileList.class);
				Bundle bundle = new Bundle();
				bundle.putInt("selectIndex", activity.uploadIndex);
				intent.putExtras(bundle);
                activity.startActivityForResult(intent,100);
			}
			
	}

}

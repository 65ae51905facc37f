/*
 * When a user row is chosen, looks up its FormField and opens ProcessChooseUser with the field
 * title, the row index and type "5", expecting a result under request code 10. If no field matches
 * the index, only an error toast is shown.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.model.FormField;

public class UserPickListener implements RowSelectListener {

    final ApprovedReCommitActivity activity;

    public UserPickListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void selectRow( int index) {
        FormField field = activity.findTaskField(index);
		if (field == null) {
            activity.showToast("获取表单项错误，请重试", Toast.LENGTH_LONG);
		} else {
			String title = field.getTitle();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putInt("index", index);
			bundle.putString("type", "5");
			Intent intent = new Intent(activity, ProcessChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
            activity.startActivityForResult(intent, 10);	
		}
	}

}

/*
 * Toggles ApprovedRecommitFileList between two modes, using modifyButton's own label as the state.
 * The edit label calls access$600 with true and switches the label to cancel; any other label does
 * the reverse.
 */
package com.cydenix.ui;

import android.view.View;

class EditToggleListener2 implements View.OnClickListener {
    final ApprovedRecommitFileList owner;

    EditToggleListener2(ApprovedRecommitFileList fileList) {
        this.owner = fileList;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.modifyButton.getText().toString().equals("编辑")) {
            ApprovedRecommitFileList.access$600(this.owner, true);
            this.owner.modifyButton.setText("取消");
        } else {
            ApprovedRecommitFileList.access$600(this.owner, false);
            this.owner.modifyButton.setText("编辑");
        }

    }
}

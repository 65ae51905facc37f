/*
 * Click handler that closes ApprovedRecommitFileList through its finishWithResult method and does
 * nothing else.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshClickListener11 implements View.OnClickListener {
    final ApprovedRecommitFileList owner;

    RefreshClickListener11(ApprovedRecommitFileList fileList) {
        this.owner = fileList;
    }

    @Override
    public void onClick(View view) {
        this.owner.finishWithResult();
    }
}

package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 打开文件: lets the user choose a file to attach to the suggestion. The chosen file comes back
 * under request code 99, which the attachment bar stores.
 */
class OpenFileClickListener implements View.OnClickListener {
    final SendSuggest outer;
    OpenFileClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        outer.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 99);
    }
}

/*
 * Clear button of the standard type chooser. It reuses the incoming intent, overwrites cmptype and
 * TypeID with empty strings, and returns that intent with result code 11 before finishing, so the
 * caller gets an emptied selection through the normal result code.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 点击清除按钮后，返回空的类型选择并关闭页面。
class StandardTypeClearListener implements android.view.View.OnClickListener {

    final ChooseStandardType owner;

    StandardTypeClearListener(ChooseStandardType standardTypeChooser) {
        owner = standardTypeChooser;
    }

    @Override
    public void onClick(View view) {
        Intent intent = owner.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("cmptype", "");
        bundle.putString("TypeID", "");
        intent.putExtras(bundle);
        owner.setResult(11, intent);
        owner.finish();
    }
}

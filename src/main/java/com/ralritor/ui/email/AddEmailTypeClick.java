/*
 * Opens AddEmailType from MainEmail on click, for a result under request code 11; CLEAR_TOP
 * removes any activities above an existing AddEmailType in the task.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.view.View;

//添加点击事件
class AddEmailTypeClick implements View.OnClickListener {

    private final MainEmail email;

    AddEmailTypeClick(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(email, AddEmailType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        email.startActivityForResult(in,11);
    }
}

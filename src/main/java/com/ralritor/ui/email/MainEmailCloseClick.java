/*
 * Finishes MainEmail on click, with no result set here.
 */
package com.ralritor.ui.email;

import android.view.View;

//关闭点击
class MainEmailCloseClick implements View.OnClickListener {
    private final MainEmail email;

    MainEmailCloseClick(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        email.finish();
    }
}

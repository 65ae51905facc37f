/*
 * Closes the InnerEmailUser screen on click, with no result set here.
 */
package com.ralritor.ui.email;

import android.view.View;

//关闭点击监听
class InnerUserCloseClick implements View.OnClickListener {

    private final InnerEmailUser user;

    InnerUserCloseClick(InnerEmailUser user) {
        this.user = user;
    }

    public void onClick(View arg0) {
        user.finish();
    }
}

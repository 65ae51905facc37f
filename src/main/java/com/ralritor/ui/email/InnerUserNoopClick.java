/*
 * Does nothing on click; setting it on a view makes that view clickable yet inert.
 */
package com.ralritor.ui.email;

import android.view.View;

//点击不做处理
class InnerUserNoopClick implements View.OnClickListener {

    private final InnerEmailUser user;

    InnerUserNoopClick(InnerEmailUser user) {
        this.user = user;
    }

    public void onClick(View arg0) {
    }
}

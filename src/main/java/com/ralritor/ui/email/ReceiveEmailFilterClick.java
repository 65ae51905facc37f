/*
 * Reloads the mail list with no keyword when clicked and shows the list again. Nothing happens
 * once loadState is 1, which is set when a page came back empty.
 */
package com.ralritor.ui.email;

import android.view.View;

//点击重新加载
class ReceiveEmailFilterClick implements View.OnClickListener {

    private final ReceiveEmailData data;

    ReceiveEmailFilterClick(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data.loadState != 1) {
            data.loadMails("");
            data.mailList.setVisibility(View.VISIBLE);
            data.emptyLayout.setVisibility(View.GONE);
        }
    }
}

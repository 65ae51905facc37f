/*
 * A click opens the owner's mail list for the "inbox" folder, with the inbox title as the heading.
 */
package com.ralritor.ui.email;

import android.view.View;

class InboxClickListener implements View.OnClickListener {
    final AccountEmailData owner;

    InboxClickListener(AccountEmailData ownerData) {
        owner = ownerData;
    }

    @Override
    public void onClick(View v) {
        this.owner.openMailList("收件箱", "inbox");
    }
}

package com.ralritor.ui.email;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final AccountEmailData accountEmailData;

    FavoriteClickListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    @Override
    public void onClick(View v) {
        // The second argument selects the box; the first is the title shown for the list.
        accountEmailData.openMailList("星际邮件", "favorite");
    }
}

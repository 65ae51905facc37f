package com.ralritor.ui.email;

import android.view.View;

class TrashBoxClickListener implements View.OnClickListener {
    final AccountEmailData accountEmailData;

    TrashBoxClickListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    @Override
    public void onClick(View v) {
        // The second argument selects the box; the first is the title shown for the list.
        accountEmailData.openMailList("回收站", "trash");
    }
}

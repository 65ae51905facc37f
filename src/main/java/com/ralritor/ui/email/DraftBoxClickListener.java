package com.ralritor.ui.email;

import android.view.View;

class DraftBoxClickListener implements View.OnClickListener {
    final AccountEmailData accountEmailData;

    DraftBoxClickListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    @Override
    public void onClick(View v) {
        // The second argument selects the box; the first is the title shown for the list.
        accountEmailData.openMailList("草稿箱", "draft");
    }
}

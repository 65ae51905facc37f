package com.ralritor.ui.email;

import android.view.View;

class AccountRefreshClickListener implements View.OnClickListener {
    final AccountEmailData accountEmailData;

    AccountRefreshClickListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    @Override
    public void onClick(View v) {
        // Leaves the screen through exitWithDealState.
        accountEmailData.exitWithDealState();
    }
}

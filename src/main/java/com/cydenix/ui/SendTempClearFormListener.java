package com.cydenix.ui;

import android.view.View;

class SendTempClearFormListener implements View.OnClickListener {
    final SendTempReport owner;

    SendTempClearFormListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.controlLayout.setVisibility(View.GONE);
        owner.controlNameText.setText("");
        // Unlike ClearFormListener, this clears no dataset fields or type-666 records.
        owner.marId = "";
        owner.lastId = "";
    }
}

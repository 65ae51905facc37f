package com.ralritor.ui.email;

import android.view.View;

class AddEmailTypeClickListener implements View.OnClickListener {
    final AddEmailType addEmailType;

    AddEmailTypeClickListener(AddEmailType addEmailType) {
        this.addEmailType = addEmailType;
    }

    @Override
    public void onClick(View v) {
        // Handled entirely by exitWithAddState.
        addEmailType.exitWithAddState();
    }
}

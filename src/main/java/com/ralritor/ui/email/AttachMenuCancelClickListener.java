package com.ralritor.ui.email;

import android.view.View;

class AttachMenuCancelClickListener implements View.OnClickListener {
    final AttachMenuClickListener attachMenu;

    AttachMenuCancelClickListener(AttachMenuClickListener attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public void onClick(View v) {
        // Only closes the menu; nothing is picked.
        attachMenu.sendEmail.alertDialog.dismiss();
    }
}

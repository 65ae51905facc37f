/*
 * Click handler on the RegistDetail success dialog that dismisses the dialog, then starts
 * CreateRecDetail with the trimmed admin name as the userName extra.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class RegistDetailCreateRecClick implements View.OnClickListener {
    final RegistDetail activity;

    RegistDetailCreateRecClick(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        Intent intent = new Intent(activity, CreateRecDetail.class);
        intent.putExtra("userName", activity.adminNameEdit.getText().toString().trim());
        activity.startActivity(intent);
    }
}

/*
 * Click handler that opens ChooseCompanyType for a result, so the chosen value returns to
 * RegistDetail's result callback under request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class RegistDetailChooseCompanyClick implements View.OnClickListener {
    final RegistDetail activity;

    RegistDetailChooseCompanyClick(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseCompanyType.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 11);
    }
}

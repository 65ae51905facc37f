/*
 * Click handler on the RegistDetail success dialog that dismisses the dialog and starts Login with
 * a CreateType int of 0 in the extras bundle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RegistDetailLoginClick implements View.OnClickListener {
    final RegistDetail activity;

    RegistDetailLoginClick(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        Intent intent = new Intent(activity, Login.class);
        Bundle bundle = new Bundle();
        bundle.putInt("CreateType", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

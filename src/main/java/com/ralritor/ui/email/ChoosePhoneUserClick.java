/*
 * Opens ChooseLocalPhoneUser from OutEmailUser, passing the currently selected departments as JSON
 * text under "localData", and waits for a result under request code 18.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ChoosePhoneUserClick implements View.OnClickListener {

    private final OutEmailUser user;

    ChoosePhoneUserClick(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(user, ChooseLocalPhoneUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("localData", user.selectedDepts.toString());
        in.putExtras(bundle);
        user.startActivityForResult(in, 18);
    }
}

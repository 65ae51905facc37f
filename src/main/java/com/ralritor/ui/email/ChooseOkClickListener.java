/*
 * Click handler that opens the Zhihui_Detail_ChooseOk screen from the owning Email_CpyPerson
 * activity and waits for that screen's result.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.Zhihui_Detail_ChooseOk;

class ChooseOkClickListener implements View.OnClickListener {
    final Email_CpyPerson owner;

    ChooseOkClickListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The result comes back to the owner tagged with request code 11; CLEAR_TOP clears any
        // activities above an existing instance of that screen.
        Intent intent = new Intent(this.owner, Zhihui_Detail_ChooseOk.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.startActivityForResult(intent, 11);
    }
}

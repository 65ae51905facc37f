/*
 * Ties one contact row's phone details to a click. The seven values are captured when the row is
 * bound and passed unchanged to a new CallPhoneDialog, shown on the owning ContactAdapter's
 * context. The listener keeps no other state.
 */
package com.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.CallPhoneDialog;

class ActionClickListener implements OnClickListener {
    final ContactAdapter host;
    private final String number;
    private final String cPhone;
    private final String myName;
    private final String myPhone;
    private final String fPhone;
    private final String fScrolloutPhone;

    ActionClickListener(ContactAdapter host, String number, String cPhone,
                        String myName, String myPhone, String fPhone, String fScrolloutPhone) {
        this.host = host;
        this.number = number;
        this.cPhone = cPhone;
        this.myName = myName;
        this.myPhone = myPhone;
        this.fPhone = fPhone;
        this.fScrolloutPhone = fScrolloutPhone;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new dialog from the values captured at bind time, so later edits to
        // the row's data are not reflected until a new listener is attached.
        new CallPhoneDialog(host.context, number, cPhone, myName, myPhone,
                fPhone, fScrolloutPhone).show();
    }
}

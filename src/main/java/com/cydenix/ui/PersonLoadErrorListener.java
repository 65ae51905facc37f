/*
 * When the person chooser's network load fails, dismisses the progress dialog and shows the
 * load-failed text in the empty view. noDataFlag is not set here, so ShowPersonListClickListener
 * can still call loadUsers again.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonLoadErrorListener implements Response.ErrorListener {
    final SendReimburseChoosePerson person;

    PersonLoadErrorListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        this.person.dismissProgress();
        this.person.showEmpty(this.person.getResources().getString(R.string.loading_failed));
    }
}

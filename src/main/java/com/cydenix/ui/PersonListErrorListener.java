/*
 * Volley error callback for the person list in LL_Person: it hides the progress indicator and
 * shows the shared loading-failed string in the person empty-state view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonListErrorListener implements Response.ErrorListener {

    final LL_Person owner;

    PersonListErrorListener(LL_Person owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        String strFail = owner.getResources().getString(R.string.loading_failed);
        owner.showPersonNoData(strFail);
    }

}

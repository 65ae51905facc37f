/*
 * Volley error callback for the department list request: it hides progress and shows the
 * department tab's empty view with the loading-failed text.
 */
package com.ralritor.ui.email;

import com.android.volley.VolleyError;
import com.ralritor.R;

class DeptErrorListener implements com.android.volley.Response.ErrorListener {
    final Email_CpyPerson owner;

    DeptErrorListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.dismissProgress();
        this.owner.showDeptEmpty(this.owner.getResources().getString(R.string.loading_failed));
    }
}

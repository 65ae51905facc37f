/*
 * Volley error callback for the UseType list. It dismisses progress and shows the empty state with
 * the loading_failed string resource.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

class UseTypeLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final UseType owner;

    UseTypeLoadErrorListener(UseType usetype) {
        owner = usetype;
    }

    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.showEmptyState(owner.getResources().getString(R.string.loading_failed));
    }
}

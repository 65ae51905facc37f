/*
 * Volley error callback for loading member data. It only hides the progress dialog; no message is
 * shown and the form is left as it was.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyMemberErrorListener implements Response.ErrorListener {
    final ModifyMemberActivity modifyMember;

    ModifyMemberErrorListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        modifyMember.dismissProgress();
    }
}

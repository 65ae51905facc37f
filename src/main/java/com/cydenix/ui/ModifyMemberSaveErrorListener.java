package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyMemberSaveErrorListener implements Response.ErrorListener {
    final ModifyMemberActivity modifyMember;

    ModifyMemberSaveErrorListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    /**
     * Shows the VolleyError's own toString() text to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        modifyMember.dismissProgress();
        modifyMember.showToast(error.toString(), 0);
    }
}

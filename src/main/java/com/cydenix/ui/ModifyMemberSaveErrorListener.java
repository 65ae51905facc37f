/*
 * Volley error callback for saving a member. It hides progress and shows the error's toString text
 * as the toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyMemberSaveErrorListener implements Response.ErrorListener {
    final ModifyMemberActivity modifyMember;

    ModifyMemberSaveErrorListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        modifyMember.dismissProgress();
        modifyMember.showToast(error.toString(), Toast.LENGTH_SHORT);
    }
}

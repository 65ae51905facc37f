/*
 * Closes the member-edit screen on click, without saving or asking first.
 */
package com.cydenix.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ModifyMemberActivity modifyMember;

    FinishClickListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    @Override
    public void onClick(View v) {
        modifyMember.finish();
    }
}

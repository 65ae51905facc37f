/*
 * Unfinished-button handler for ResultDialog4: it dismisses the dialog and opens NoFinish4 for a
 * result. Only the task id and accepting user id are passed, because ResultDialog4 holds no flow
 * id.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.NoFinish4;

class UnfinishedClickListener4 implements View.OnClickListener {

    final ResultDialog4 owner;

    UnfinishedClickListener4(ResultDialog4 rd) {
        owner = rd;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();

        Intent intent = new Intent(owner.context, NoFinish4.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", owner.taskId);
        bundle.putString("acceptUserId", owner.acceptUserId);
        intent.putExtras(bundle);

        // fromTab 0 launches through the parent activity, so result 299 returns there; otherwise
        // the context activity launches it.
        if (owner.fromTab == 0) {
            ((Activity) owner.context).getParent().startActivityForResult(
                    intent, 299);
        } else {
            ((Activity) owner.context).startActivityForResult(intent,
                    299);
        }
    }
}

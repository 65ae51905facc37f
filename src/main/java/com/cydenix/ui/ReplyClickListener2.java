/*
 * Opens the reply screen for the current task when resultFlag is nonzero. The reply goes to extraE
 * as the accepting user, with extraF as the display name.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

class ReplyClickListener2 implements View.OnClickListener {
    final TaskDetailMain main;

    ReplyClickListener2(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        if (this.main.resultFlag == 0) {
            return;
        }
        Intent intent = new Intent(this.main, Task_Reply.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("Intype", 1);
        bundle.putString("taskId", this.main.taskId);
        bundle.putString("acceptUserId", this.main.extraE);
        // This starts a top-level reply: an empty reply list serialized as [] and an empty parent
        // reply id.
        bundle.putString("ReplyJSON", new JSONArray().toString());
        bundle.putString("toUserName", this.main.extraF);
        bundle.putString("parentReplyId", "");
        intent.putExtras(bundle);
        // Request code 300 lets the detail screen recognise this screen's result when it returns.
        this.main.startActivityForResult(intent, 300);
    }
}

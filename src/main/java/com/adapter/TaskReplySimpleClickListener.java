/*
 * Works like TaskReplyClickListener but without the log call. It picks Task_Reply_GW_GG for owner
 * mode 0 and Task_Reply otherwise, then bundles the mode, the owner's userId as "taskId", the
 * accepting user, target name, parent reply id and the serialized owner content. It starts the
 * activity for result with request code 300, which requires the owner's context to be an Activity.
 */
package com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Task_Reply;
import com.cydenix.ui.Task_Reply_GW_GG;

class TaskReplySimpleClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    private final String acceptUserId;
    private final String toUserName;
    private final String parentReplyId;

    TaskReplySimpleClickListener(ReplyAdapter owner, String acceptUserId, String toUserName, String parentReplyId) {
        this.owner = owner;
        this.acceptUserId = acceptUserId;
        this.toUserName = toUserName;
        this.parentReplyId = parentReplyId;
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        if (owner.mode == 0) {
            intent = new Intent(owner.context, Task_Reply_GW_GG.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(owner.context, Task_Reply.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Intype", owner.mode);
        bundle.putString("taskId", owner.userId);
        bundle.putString("acceptUserId", acceptUserId);
        bundle.putString("ReplyJSON", owner.content.toString());
        bundle.putString("toUserName", toUserName);
        bundle.putString("parentReplyId", parentReplyId);
        intent.putExtras(bundle);
        ((Activity) owner.context).startActivityForResult(intent, 300);
    }
}

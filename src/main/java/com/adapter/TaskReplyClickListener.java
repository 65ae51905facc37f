/*
 * Opens a reply screen for one reply, with FLAG_ACTIVITY_CLEAR_TOP: Task_Reply_GW_GG when the
 * owner's mode is 0 and Task_Reply for any other mode. It passes the mode, the owner's userId
 * under "taskId", the accepting user, target name and parent reply id. It also passes the owner's
 * whole content serialized as "ReplyJSON". The activity is started for result with code 300, so
 * the owner's context must be an Activity; the content is logged first.
 */
package com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cydenix.ui.Task_Reply;
import com.cydenix.ui.Task_Reply_GW_GG;

class TaskReplyClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    private final String acceptUserId;
    private final String toUserName;
    private final String parentReplyId;

    TaskReplyClickListener(final ReplyAdapter owner, String accepter, String toUserName, String parentReplyId) {
        this.owner = owner;
        this.acceptUserId = accepter;
        this.toUserName = toUserName;
        this.parentReplyId = parentReplyId;
    }

    @Override
    public void onClick(View v) {

        Log.d("所有回复内容", owner.content.toString());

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

/*
 * Click handler for a NotifyListAdapter row that closes the adapter's popup and then opens
 * Task_Reply, passing the task and user values fixed at construction as Bundle extras.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Task_Reply;

import org.json.JSONArray;

class ReplyActivityClickListener implements View.OnClickListener
{
  private int inType;
  private String taskId;
  private String acceptUserId;
  private String toUserName;
  final NotifyListAdapter host;
  
  public ReplyActivityClickListener(NotifyListAdapter paramNotifyListAdapter, int inType, String taskId, String acceptUserId, String toUserName)
  {
    this.host = paramNotifyListAdapter;
    this.inType = inType;
    this.taskId = taskId;
    this.acceptUserId = acceptUserId;
    this.toUserName = toUserName;
  }

  @Override
  public void onClick(View paramView)
  {
    // Dismissed first, so the popup is gone when the reply screen opens.
    this.host.popup.dismiss();
    // An existing Task_Reply on the back stack is reused and activities above it are closed.
    Intent localIntent = new Intent(this.host.context, Task_Reply.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle localBundle = new Bundle();
    // Extra keys, including the capitalization of "Intype", must match what the receiving activity
    // reads.
    localBundle.putInt("Intype", inType);
    localBundle.putString("taskId", taskId);
    localBundle.putString("acceptUserId", acceptUserId);
    // ReplyJSON is always the empty array text "[]", and parentReplyId below is always the empty
    // string.
    localBundle.putString("ReplyJSON", new JSONArray().toString());
    localBundle.putString("toUserName", toUserName);
    localBundle.putString("parentReplyId", "");
    localIntent.putExtras(localBundle);
    host.context.startActivity(localIntent);
  }
}

package com.gallemex;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentOpenListener implements View.OnClickListener
{
  final MainReimburseDetail_Jpush mController;

  AttachmentOpenListener(MainReimburseDetail_Jpush controller)
  {
    this.mController = controller;
  }

  /**
   * Several attachments open the list dialog with the controller's timeoutHandler. Exactly one
   * is opened by path and name. Null or empty does nothing, and a malformed entry is only logged.
   */
  public void onClick(View view)
  {
    if ((this.mController.attachments != null) && (this.mController.attachments.length() > 0))
    {
      if (this.mController.attachments.length() > 1)
      {
        new AttachmentListDialog(this.mController, this.mController.attachments, this.mController.timeoutHandler).show();
        return;
      }
      try
      {
        JSONObject fileItem = this.mController.attachments.getJSONObject(0);
        String filePath = fileItem.getString("path");
        String fileName = fileItem.getString("name");
        this.mController.openFile(filePath, "", fileName);
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}

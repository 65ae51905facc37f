/*
 * Submit button handler. It refuses with a toast once sendState is sendOK and asks for an opinion
 * when the trimmed input is empty; otherwise it shows loading and passes the text to
 * submitDocumentApproval.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ShenHeSubmitClick12 implements View.OnClickListener {
  final SendResult12_ShenHe owner;

  ShenHeSubmitClick12(final SendResult12_ShenHe result) {
    owner = result;
  }

  @Override
  public void onClick(View v) {
    if (owner.sendState.equals("sendOK")) {
      owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
    } else {
      String procsure = owner.messageInput.getText().toString().trim();
      // Input of only whitespace trims to empty and is refused here.
      if (procsure.equals("")) {
        owner.showToast("请填写审核意见", Toast.LENGTH_SHORT);
      } else {
        owner.showLoading(owner.progressMessage);
        if (!owner.fileIds.equals("")
            && !owner.fileNames.equals("")) {
          owner.fileTypes.equals("");
        }

        owner.submitDocumentApproval(procsure);
      }

    }
  }
}

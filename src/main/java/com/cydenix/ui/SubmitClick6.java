/*
 * Submit button handler. Once sendState is sendOK it only shows a toast; otherwise it shows
 * loading with progressMessage and hands the trimmed input text to submitTaskAgreement.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class SubmitClick6 implements View.OnClickListener {
  final SendResult6 owner;

  SubmitClick6(final SendResult6 result) {
    owner = result;
  }

  @Override
  public void onClick(View v) {
    if (owner.sendState.equals("sendOK")) {
      owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
    } else {
      String procsure = owner.messageInput.getText().toString().trim();
      procsure.equals("");

      owner.showLoading(owner.progressMessage);
      if (!owner.fileIds.equals("")
          && !owner.fileNames.equals("")) {
        owner.fileTypes.equals("");
      }

      owner.submitTaskAgreement(procsure);
    }

  }
}

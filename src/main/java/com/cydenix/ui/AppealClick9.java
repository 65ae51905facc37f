/*
 * Submit button handler for an appeal. It refuses with a toast once sendState is sendOK and asks
 * for a reason when the trimmed input is empty; otherwise it shows loading and calls submitAppeal
 * with the text.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class AppealClick9 implements View.OnClickListener {
  final SendResult9 owner;

  AppealClick9(final SendResult9 result) {
    owner = result;
  }

  @Override
  public void onClick(View v) {
    if (owner.sendState.equals("sendOK")) {
      owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
    } else {
      String procsure = owner.messageInput.getText().toString().trim();
      // Because the text was trimmed first, input of only spaces counts as empty here.
      if (procsure.equals("")) {
        owner.showToast("请填写您的申诉原因", Toast.LENGTH_SHORT);
      } else {
        owner.showLoading(owner.progressMessage);
        if (!owner.fileIds.equals("")
            && !owner.fileNames.equals("")) {
          owner.fileTypes.equals("");
        }

        owner.submitAppeal(procsure);
      }

    }
  }
}

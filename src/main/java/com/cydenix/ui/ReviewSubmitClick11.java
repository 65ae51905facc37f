/*
 * Submit button handler. After the sendOK guard, empty trimmed input only prompts with a toast;
 * otherwise loading is shown and saveFlow is called.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ReviewSubmitClick11 implements View.OnClickListener {
  final SendResult11 owner;

  ReviewSubmitClick11(final SendResult11 result) {
    owner = result;
  }

  @Override
  public void onClick(View v) {
    if (owner.sendState.equals("sendOK")) {
      owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
      return;
    }

    String suggestion = owner.messageInput.getText()
        .toString().trim();
    // saveFlow takes no argument, so the text is checked here but is not passed on.
    if (suggestion.equals("")) {
      owner.showToast("请填写您的处理意见", Toast.LENGTH_SHORT);
    } else {
      owner.showLoading(owner.progressMessage);
      if (!owner.fileIds.equals("")
          && !owner.fileNames.equals("")) {
        owner.fileTypes.equals("");
      }

      owner.saveFlow();
    }
  }
}

/*
 * Click handler that closes the attendance page through finishWithResult, the same exit used after
 * a successful submission.
 */
package com.gallemex;

import android.view.View;

class QueQinRefreshListener implements View.OnClickListener {

  final QueQin_Jpush page;

  QueQinRefreshListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    page.finishWithResult();
  }
}

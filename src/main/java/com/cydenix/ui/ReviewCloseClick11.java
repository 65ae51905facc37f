/*
 * Close button handler that delegates straight to the owner's sendAndFinish, whatever sendState
 * holds.
 */
package com.cydenix.ui;

import android.view.View;

class ReviewCloseClick11 implements View.OnClickListener {
  final SendResult11 owner;

  ReviewCloseClick11(final SendResult11 result) {
    owner = result;
  }

  @Override
  public void onClick(View v) {
    owner.sendAndFinish();
  }
}

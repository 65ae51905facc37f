/*
 * Close button handler that finishes at once through the owner's sendAndFinish, with no sendState
 * check.
 */
package com.cydenix.ui;

import android.view.View;

class ShenHeCloseClick12 implements View.OnClickListener {
  final SendResult12_ShenHe owner;

  ShenHeCloseClick12(final SendResult12_ShenHe result) {
    owner = result;
  }

  @Override
  public void onClick(View v) {
    owner.sendAndFinish();
  }
}

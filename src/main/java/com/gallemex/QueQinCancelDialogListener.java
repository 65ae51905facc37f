/*
 * Negative-button handler for the confirmation dialog built by QueQinExceptionConfirmListener; it
 * only dismisses the dialog, so nothing is submitted.
 */
package com.gallemex;

import android.content.DialogInterface;

class QueQinCancelDialogListener implements DialogInterface.OnClickListener {

  final QueQinExceptionConfirmListener parentListener;

  QueQinCancelDialogListener(QueQinExceptionConfirmListener parentListener) {
    this.parentListener = parentListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

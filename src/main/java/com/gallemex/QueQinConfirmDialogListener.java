/*
 * Positive-button handler for the confirmation dialog built by QueQinExceptionConfirmListener. It
 * dismisses the dialog and then calls submitDeal on the page it reaches through the parent
 * listener.
 */
package com.gallemex;

import android.content.DialogInterface;

class QueQinConfirmDialogListener implements DialogInterface.OnClickListener {

  final QueQinExceptionConfirmListener parentListener;

  QueQinConfirmDialogListener(QueQinExceptionConfirmListener parentListener) {
    this.parentListener = parentListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parentListener.page.submitDeal();
  }
}

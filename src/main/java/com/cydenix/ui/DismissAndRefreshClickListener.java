/*
 * Dialog button that closes its dialog and then calls sendAndFinish, the same call
 * SubmitReimburseResponseHandler makes after a successful upload.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
    final MainReimburseModify reimburseModify;

    DismissAndRefreshClickListener(MainReimburseModify mainReimburseModify) {
        reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        reimburseModify.sendAndFinish();
    }
}

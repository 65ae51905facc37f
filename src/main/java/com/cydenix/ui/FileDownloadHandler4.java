/*
 * Handler that starts FileDownLoadBg for a file chosen in DocumentDetail, forwarding the message's
 * bundle as the intent extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class FileDownloadHandler4 extends Handler {

	final DocumentDetail owner;

	FileDownloadHandler4(DocumentDetail documentDetail) {
		super();
		owner = documentDetail;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		// The bundle returned by getData is changed in place, adding the owner's fileItems as a
		// string under destPhotoData before it is forwarded.
		bundle.putString("destPhotoData", owner.fileItems.toString());
		Intent intent = (new Intent(owner, FileDownLoadBg.class))
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}

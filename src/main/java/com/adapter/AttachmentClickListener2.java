/*
 * Posts an attachment's details to the adapter's Handler on click. The path goes under "fileUrl"
 * and the display name under "standname", in a plain Message whose what stays at its default of 0.
 * The receiving handler must read these exact keys.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class AttachmentClickListener2 implements OnClickListener {

    final AttachmentAdapter host;
    private final String fileUrl;
    private final String standName;

    AttachmentClickListener2(AttachmentAdapter host, String fileUrl,
                             String standName) {
        this.host = host;
        this.fileUrl = fileUrl;
        this.standName = standName;
    }

    @Override
    public void onClick(View v) {
        Bundle bs = new Bundle();
        bs.putString("fileUrl", fileUrl);
        bs.putString("standname", standName);
        Message msg = new Message();
        msg.setData(bs);
        host.handler.sendMessage(msg);
    }
}

/*
 * Volley error callback for loading the transmit data. It dismisses the progress indicator and
 * shows a short toast, leaving the form fields unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

class LoadErrorListener implements com.android.volley.Response.ErrorListener {
    final TransmitTask owner;

    LoadErrorListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.showToast("\u52a0\u8f7d\u8f6c\u53d1\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!", Toast.LENGTH_SHORT);
    }
}

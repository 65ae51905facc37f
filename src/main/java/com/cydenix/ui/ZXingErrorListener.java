/*
 * Volley error callback for the QR code request. Instead of the server image, it draws the bitmap
 * that ZXingDownLoad.toBitmap builds from ApiUrls.apkUrl into the imgv_zxing view.
 */
package com.cydenix.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;

class ZXingErrorListener implements Response.ErrorListener {
    final ZXingDownLoad zxingActivity;

    ZXingErrorListener(ZXingDownLoad activity) {
        this.zxingActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        Bitmap logoBitmap = ZXingDownLoad.toBitmap(this.zxingActivity, ApiUrls.apkUrl);
        ((ImageView) this.zxingActivity.findViewById(R.id.imgv_zxing)).setImageBitmap(logoBitmap);
    }
}

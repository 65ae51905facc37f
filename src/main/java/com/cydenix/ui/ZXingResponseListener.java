/*
 * Volley success callback for the QR code request. It logs the JSON and, when success is "true",
 * loads the image at data.path into qrImageView. A JSON error falls back to the locally built
 * bitmap from ApiUrls.apkUrl, as ZXingErrorListener does.
 */
package com.cydenix.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;

import org.json.JSONException;
import org.json.JSONObject;

class ZXingResponseListener implements Response.Listener {
    final ZXingDownLoad zxingActivity;

    ZXingResponseListener(ZXingDownLoad activity) {
        zxingActivity = activity;
    }

    public void handleQrResponse(JSONObject response) {
        Log.d("二维码下载数据", response.toString());
        try {
            // A success value other than "true" changes nothing on screen and shows no message.
            if (response.getString("success").equals("true")) {
                String qrCodeUrl = response.getJSONObject("data").getString("path");
                DefaultApplication.loadImage(this.zxingActivity.qrImageView, qrCodeUrl);
            }
        } catch (JSONException e) {
            Bitmap logoBitmap = ZXingDownLoad.toBitmap(this.zxingActivity, ApiUrls.apkUrl);
            ((ImageView) this.zxingActivity.findViewById(R.id.imgv_zxing)).setImageBitmap(logoBitmap);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleQrResponse((JSONObject) response);
    }
}

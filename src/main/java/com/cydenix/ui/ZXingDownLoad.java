/*
 * Shows a QR code on qrImageView. onCreate posts userId and token to the download code URL, and
 * the reply goes to separate listener classes built with this activity. Encoding is done by
 * createQrBitmap, which renders a square of 150 dp through toBitmap.
 */
package com.cydenix.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

public class ZXingDownLoad extends BaseActivity {
	ImageView qrImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.zxingdownload);
		initViews();
		loadQrCode();
	}

	/**
	 * Converts a ZXing BitMatrix into pixels, black where a module is set and white elsewhere,
	 * stored row by row. For w = 150, the point (i = 2, j = 1) lands at index 2 + 1 × 150 = 152.
	 */
	private Bitmap toBitmap(com.google.zxing.common.BitMatrix matrix) {
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] rawData = new int[h * w];

		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int color = Color.WHITE;
				if (matrix.get(i, j)) {
					color = Color.BLACK;
				}
				rawData[i + (j * w)] = color;
			}
		}

		// RGB_565 has no alpha channel, which is enough for a two-colour image and uses half the
		// memory of ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Encodes content as a square QR matrix 150 dp per side, converted to pixels, and turns it
	 * into a bitmap. Returns null if the encoder throws WriterException, so callers must check the
	 * result.
	 */
	private Bitmap createQrBitmap(String content) {
		Bitmap bitmap = null;
		try {
			com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
			int dimension = DefaultApplication.dpToPx(this, 150f);
			bitmap = toBitmap(writer.encode(content, com.google.zxing.BarcodeFormat.QR_CODE, dimension, dimension));
		} catch (com.google.zxing.WriterException ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	// Lets the listener classes reach the private createQrBitmap
	static Bitmap toBitmap(ZXingDownLoad activity, String content) {
		return activity.createQrBitmap(content);
	}

	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(this.backClickListener);
		this.qrImageView = ((ImageView) findViewById(R.id.imgv_zxing));
	}

	/**
	 * Unlike the Work_Type loaders, this sends without a network check or loading indicator.
	 */
	private void loadQrCode() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("token", this.token);
		FormPostRequest request = new FormPostRequest(ApiUrls.downloadCodeUrl, this.responseListener, this.errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		this.requestQueue.add(request);
	}

	private Response.Listener responseListener = new ZXingResponseListener(this);

	private Response.ErrorListener errorListener = new ZXingErrorListener(this);

	private View.OnClickListener backClickListener = new ZXingCloseListener(this);
}

/*
 * Caches the ImageView of one banner row along with the adapter that created it.
 */
package com.adapter;

import android.widget.ImageView;

final class BannerHolder {
	final BannerAdapter adapter;
	ImageView imageView;

	BannerHolder(BannerAdapter _adapter) {
		adapter = _adapter;
	}
}

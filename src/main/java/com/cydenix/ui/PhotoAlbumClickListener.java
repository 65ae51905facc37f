package com.cydenix.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PhotoAlbumClickListener implements View.OnClickListener {
	final PhotoSourceClickListener parent;

	PhotoAlbumClickListener(PhotoSourceClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.photoDialog.dismiss();
		// The picked picture comes back as request code 2, which crops it.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		parent.owner.startActivityForResult(intent, 2);
	}
}

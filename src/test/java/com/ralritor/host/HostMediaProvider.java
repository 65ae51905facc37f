package com.ralritor.host;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.ralritor.QueryOnlyProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The device's media provider, which the host lacks: it scans a file that an app hands to another
 * as a file:// URI (the framework asks it to for apps that target below 30) and gives the file a
 * content:// URI, through which the other app writes it. ServerTestRunner installs it
 * for each test; a test may register its own provider under the same authority instead.
 */
public class HostMediaProvider extends QueryOnlyProvider {

	private final List<String> paths = new ArrayList<String>();

	public static void install() {
		Robolectric.setupContentProvider(HostMediaProvider.class, MediaStore.AUTHORITY);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return null;
		}
		if (!paths.contains(arg)) {
			paths.add(arg);
		}
		Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
				paths.indexOf(arg) + 1);
		// the resolver writes the file itself: a descriptor of the host's cannot be closed here
		final File file = new File(arg);
		Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(uri, new Supplier<OutputStream>() {
			@Override
			public OutputStream get() {
				try {
					return new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, uri);
		return out;
	}

	/** Lists nothing: a test that needs the device's media listed registers its own provider. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return null;
	}
}

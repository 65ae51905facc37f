package com.ralritor.host;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import com.ralritor.QueryOnlyProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The device's media provider, which the host lacks: it scans a file that an app hands to another
 * as a file:// URI (the framework asks it to for apps that target below 30) and gives the file a
 * content:// URI, through which the other app writes it, and it lists the pictures on the host's
 * external storage. ServerTestRunner installs it for each test; a test may register its own
 * provider under the same authority instead.
 */
public class HostMediaProvider extends QueryOnlyProvider {

	private final List<String> paths = new ArrayList<String>();

	public static void install() {
		Robolectric.setupContentProvider(HostMediaProvider.class, MediaStore.AUTHORITY);
	}

	@Override
	public synchronized Bundle call(String method, String arg, Bundle extras) {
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

	/**
	 * Answers as a device's media provider does: an images URI lists the picture files on the
	 * host's external storage (the one picture of an item URI), in the columns asked, all of them
	 * when none are, ordered by the order's column; any other query gets no rows.
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String[] columns = projection != null ? projection : new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED };
		MatrixCursor cursor = new MatrixCursor(columns);
		if (!uri.getPathSegments().contains("images") || selection != null) {
			return cursor;
		}
		List<File> pictures = pictures(Environment.getExternalStorageDirectory(), new ArrayList<File>());
		if (order != null) {
			final String column = order.split(" ")[0];
			final int sign = order.toUpperCase().endsWith("DESC") ? -1 : 1;
			Collections.sort(pictures, new Comparator<File>() {
				@Override
				@SuppressWarnings("unchecked")
				public int compare(File a, File b) {
					return sign * ((Comparable<Object>) value(column, a)).compareTo(value(column, b));
				}
			});
		}
		String item = uri.getLastPathSegment();
		for (File picture : pictures) {
			if (TextUtils.isDigitsOnly(item) && !item.equals(String.valueOf(value(MediaStore.Images.Media._ID, picture)))) {
				continue;
			}
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : columns) {
				row.add(value(column, picture));
			}
		}
		return cursor;
	}

	/** The picture files under the directory and its subdirectories, by their extension's MIME type. */
	private static List<File> pictures(File dir, List<File> found) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				pictures(files[i], found);
			} else if (String.valueOf(mimeType(files[i])).startsWith("image/")) {
				found.add(files[i]);
			}
		}
		return found;
	}

	private static String mimeType(File file) {
		String name = file.getName();
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
	}

	/** The picture's value in the column: its id is kept with the scanned files' ones. */
	private Object value(String column, File picture) {
		if (MediaStore.Images.Media._ID.equals(column)) {
			if (!paths.contains(picture.getPath())) {
				paths.add(picture.getPath());
			}
			return (long) paths.indexOf(picture.getPath()) + 1;
		} else if (MediaStore.Images.Media.DATA.equals(column)) {
			return picture.getPath();
		} else if (MediaStore.Images.Media.DISPLAY_NAME.equals(column)) {
			return picture.getName();
		} else if (MediaStore.Images.Media.SIZE.equals(column)) {
			return picture.length();
		} else if (MediaStore.Images.Media.MIME_TYPE.equals(column)) {
			return mimeType(picture);
		} else if (MediaStore.Images.Media.DATE_ADDED.equals(column) || MediaStore.Images.Media.DATE_MODIFIED.equals(column)) {
			return picture.lastModified() / 1000;
		}
		return null;
	}
}

package com.gallemex;

/**
 * Small helpers for the views of the push screens.
 */
final class ViewTool {

	private ViewTool() {
	}

	/** The type of a file: the extension of its path without the dot, "" when it has none. */
	static String getFileType(String path) {
		int dot = path.lastIndexOf('.');
		return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase();
	}
}

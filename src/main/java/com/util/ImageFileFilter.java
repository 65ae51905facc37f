package com.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the picture files of a folder: jpg, jpeg, png and gif, in any letter case.
 */
public class ImageFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".gif");
	}
}

package com.cydenix.ui;

/**
 * One file of a saved draft's file list: its path on the device.
 */
class FileBean {

	private final String fildPath;

	FileBean(String fildPath) {
		this.fildPath = fildPath;
	}

	String getFildPath() {
		return fildPath;
	}
}

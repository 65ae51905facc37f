// Stand-in for the MP3 voice recorder (a microphone device with a native MP3 encoder, not to be had
// here). It records nothing, so its volume is always 0. Stopping a started recording writes an
// empty file at the recorder's path, so the caller finds one there; discarding deletes it. The
// path is the directory and the file name joined as they are given.
package com.buihha.audiorecorder;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {

	private final String filePath;
	private boolean recording;

	public Mp3Recorder(String dir, String fileName) {
		filePath = dir + fileName;
	}

	public void startRecording() {
		recording = true;
	}

	public void stopRecording() {
		if (!recording) {
			return;
		}
		recording = false;
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void discardRecording() {
		recording = false;
		new File(filePath).delete();
	}

	/** The sound level being recorded; with no microphone, always silence. */
	public double getVolume() {
		return 0.0;
	}

	public String getFilePath() {
		return filePath;
	}
}

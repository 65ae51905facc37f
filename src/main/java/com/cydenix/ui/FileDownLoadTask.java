/*
 * Downloads url into savePath + fileName and reports to handler with what codes: 3 for each step
 * of at least one percent, 1 on success, and -1, -2 or -3 on failure. It shares busy, cancelled
 * and downloadId, plus the static taskProgress map, with FileDownLoadBg. Setting cancelled stops
 * the copy loop and the partial file is then deleted. On success it sets cancelled true and busy
 * false. A later run that starts with cancelled still true stops after its first read.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

class FileDownLoadTask implements Runnable {
	private final String url;
	private final String savePath;
	private final String fileName;
	private final Handler handler;

	final FileDownLoadBg owner;
	
	FileDownLoadTask(final FileDownLoadBg master, final String downloadUrl,
			final String fileSavePath, final String fileName, Handler httpHandler) {
		this.owner = master;
		
		this.url = downloadUrl;
		this.savePath = fileSavePath;
		this.fileName = fileName;
		this.handler = httpHandler;
	}

	public void run() {
		this.owner.busy = true;
		this.owner.photoView.setVisibility(View.VISIBLE);
		this.owner.photoLayout.setVisibility(View.VISIBLE);

		File file = null;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		FileOutputStream fileOutput = null;
		try {
			URL target = new URL(url);
			connection = (HttpURLConnection) target
					.openConnection();
			// Connecting may take up to 15 s, and each read may block for up to 10 minutes.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(600000);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			// getContentLength returns -1 when the server sends no length, which makes the
			// percentage below negative.
			long totalFileLength = connection.getContentLength();
			inputStream = connection
					.getInputStream();
			if (inputStream != null) {
				File saveDir = new File(this.savePath);
				// mkdir creates only the last level; the parent check below uses mkdirs for the
				// full chain.
				if ((!saveDir.exists()) && (!saveDir.isDirectory())) {
					saveDir.mkdir();
				}
				file = new File(this.savePath + this.fileName);
				// Any earlier file with this name is removed, so the download starts from an empty
				// file.
				if (file.exists()) {
					file.delete();
				}
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
				BufferedInputStream bufferedInput = new BufferedInputStream(
						inputStream);
				fileOutput = new FileOutputStream(
						file);
				BufferedOutputStream bufferedOutput = new BufferedOutputStream(
						fileOutput);
				byte[] buffer = new byte[1024];
				long writedFileTemp = 0L;
				int progress = 0;
				int i;
				while (true) {
					if ((i = bufferedInput
							.read(buffer)) == -1) {
						break;
					}
					// Cancellation is checked after each read, so at most one more 1024-byte block
					// is read before the loop stops.
					if (owner.cancelled) {
						break;
					}
					bufferedOutput.write(buffer, 0, i);
					writedFileTemp += i;
					// For example, 51,200 of 102,400 bytes gives 50. taskProgress must already
					// hold an entry for downloadId, or the unboxing throws and the catch-all
					// reports -3.
					progress = (int) ((double) writedFileTemp / totalFileLength * 100.0D);
					if (progress
							- ((Integer) FileDownLoadBg.taskProgress
									.get(this.owner.downloadId)).intValue() >= 1) {
						FileDownLoadBg.taskProgress.put(this.owner.downloadId, progress);
						// obj carries the percent, but FileDownLoadMessageHandler reads it back
						// from taskProgress via arg1.
						Message message = this.handler.obtainMessage(3,
								Integer.valueOf(progress));
						message.arg1 = this.owner.downloadId;
						this.handler.sendMessage(message);
					}
				}
				bufferedOutput.flush();
				bufferedOutput.close();
				fileOutput.flush();
				fileOutput.close();
				inputStream.close();
				bufferedInput.close();
			}
			if (!this.owner.cancelled) {
				// The bundle repeats name and savepath because the receiver locates the file from
				// them, not from obj.
				Message message = this.handler.obtainMessage(1, "文件["
						+ this.fileName + "]下载成功！");
				Bundle bundle = new Bundle();
				bundle.putString("name", this.fileName);
				bundle.putString("savepath", this.savePath);
				message.setData(bundle);
				this.handler.sendMessage(message);
				this.owner.cancelled = true;
				this.owner.busy = false;
			} else if ((file != null) && (file.exists())) {
				file.delete();
			}
			return;
		} catch (ClientProtocolException e) {
			if ((file != null) && (file.exists())) {
				file.delete();
			}
			Message message = this.handler.obtainMessage(-1, "文件["
					+ this.fileName + "]下载失败：网络异常！");
			Bundle bundle = new Bundle();
			bundle.putString("name", this.fileName);
			bundle.putString("savepath", this.savePath);
			message.setData(bundle);
			this.handler.sendMessage(message);
			return;
		} catch (IOException e) {
			Message message = this.handler.obtainMessage(-2, "文件["
					+ this.fileName + "]下载失败：文件传输异常！");
			Bundle bundle = new Bundle();
			bundle.putString("name", this.fileName);
			bundle.putString("savepath", this.savePath);
			message.setData(bundle);
			this.handler.sendMessage(message);
			return;
		} catch (Exception e) {
			Message message = this.handler.obtainMessage(-3, "文件["
					+ this.fileName + "]下载失败：文件传输异常！");
			Bundle bundle = new Bundle();
			bundle.putString("name", this.fileName);
			bundle.putString("savepath", this.savePath);
			message.setData(bundle);
			this.handler.sendMessage(message);
		} finally {
			try {
				if (fileOutput != null)
					fileOutput.close();
			} catch (IOException e) {
			}
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
			}
			if (connection != null)
				connection.disconnect();
		}
	}
}

/*
 * Downloads an APK on a background thread into a fixed file on external storage and reports
 * progress to the owning DownloadAPKService. The URL is read from the ApkUpdate_Info store, and
 * HTTPS connections get a socket factory built on HTTPSTrustManager. After each read it updates
 * the service's progress fields. When progress has risen by a whole percent, it also posts what=1
 * to progressHandler and calls statusCallback. End of stream posts what=0, and URL or I/O errors
 * post what=2. The loop also ends once the service's downloading flag is true, which
 * DownloadBinder.stopDownload sets.
 */
package com.renvalin;

import android.os.Message;
import android.util.Log;

import com.android.volley.toolbox.HTTPSTrustManager;
import com.qcremote.DefaultApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

class ApkDownloadRunnable implements Runnable
{
	final DownloadAPKService service;

	ApkDownloadRunnable( DownloadAPKService service )
	{
		this.service = service;
	}

	@Override
	public void run()
	{
		SSLContext sslContext = null;
		String apkUrl = DefaultApplication.readString("ApkUpdate_Info", "apkUrl");
		try
		{
			URL url = new URL(apkUrl);
			if (url.toString().contains("https"))
			{
				HTTPSTrustManager.allowAllSSL();
			}
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Gives up if connecting takes over 15 s, but allows up to 600 s (10 minutes) for each
			// read to block.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(600000);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			if ("https".equals(url.getProtocol()))
			{
				TrustManager[] managers = null;
				if (managers == null)
				{
					managers = new TrustManager[] { new HTTPSTrustManager() };
				}
				try
				{
					SSLContext sc = SSLContext.getInstance("TLS");
					sc.init(null, managers, new SecureRandom());
					sslContext = sc;
				}
				catch (NoSuchAlgorithmException e)
				{
					e.printStackTrace();
				}
				catch (KeyManagementException e)
				{
					e.printStackTrace();
				}

				((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
			}
			// May be -1 when the server sends no length, and it is the divisor of the percent
			// computed below.
			int contentLength = connection.getContentLength();
			InputStream inputStream = connection.getInputStream();
			FileOutputStream outputStream = null;
			try
			{
			File file = new File("/sdcard/com.ralritor/updateFile/");
			if (!file.exists())
			{
				file.mkdirs();
			}
			// Any earlier dcxg.apk is deleted and recreated empty, so each run writes a fresh file
			// rather than appending.
			file = new File("/sdcard/com.ralritor/updateFile/dcxg.apk");
			if (file.exists())
			{
				file.delete();
			}
			if (!file.getParentFile().exists())
			{
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			outputStream = new FileOutputStream(file);
			int total = 0;
			byte[] buffer = new byte[1024];

			while (true)
			{
				int read = inputStream.read(buffer);
				total += read;
				// The percent is the share of contentLength read so far, for example 51200 of
				// 102400 bytes gives 0.5 * 100 = 50.
				this.service.progress = (int) ((float) total / (float) contentLength * 100.0F);
				Message message = this.service.progressHandler.obtainMessage();
				message.what = 1;
				message.arg1 = this.service.progress;
				// only report when progress has advanced by at least one percent
				if (this.service.progress >= this.service.lastProgress + 1)
				{
					this.service.progressHandler.sendMessage(message);
					this.service.lastProgress = this.service.progress;
					if (this.service.statusCallback != null)
					{
						this.service.statusCallback.onProgressChanged(this.service.progress);
					}
				}
				// The progress update above runs on every read, including the final one that
				// returns no data.
				if (read <= 0)
				{
					this.service.progressHandler.sendEmptyMessage(0);
					// Setting the flag at end of stream makes DownloadBinder.isStopRequested
					// report true once the file is complete.
					this.service.downloading = true;
					break;
				}
				outputStream.write(buffer, 0, read);
				// Checked after the write, so the chunk already read reaches the file before a
				// stop request ends the loop.
				if (this.service.downloading)
				{
					break;
				}
			}
			}
			finally
			{
				if (outputStream != null)
				{
					outputStream.close();
				}
				inputStream.close();
			}
		}
		catch (MalformedURLException e)
		{
			// Malformed URL and I/O failures both report what=2, the same code
			// DownloadBinder.notifyDownloadComplete sends.
			this.service.progressHandler.sendEmptyMessage(2);
			Log.d("下载报错", e.getMessage());
			e.printStackTrace();
		}
		catch (IOException e)
		{
			this.service.progressHandler.sendEmptyMessage(2);
			Log.d("下载报错", e.getMessage());
			e.printStackTrace();
		}
	}
}

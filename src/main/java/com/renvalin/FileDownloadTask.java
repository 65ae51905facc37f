/*
 * Downloads one file to savePath + fileName on a worker thread and reports through
 * DownloadService's static handlers. Progress goes to workerHandler as what=3, keyed by
 * threadIndex in activeDownloads. The outcome goes to callbackHandler as what=1 on success, or -1,
 * -2 or -3 for protocol, I/O or other failures, with name, savepath and needPassWord in the
 * bundle. DownloadService.running set to true stops the transfer and deletes the partial file.
 * Every path clears the stored download record through AppDataDao.
 */
package com.renvalin;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.toolbox.HTTPSTrustManager;
import com.ralritor.net.AppDataDao;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.client.ClientProtocolException;

class FileDownloadTask implements Runnable
{
	private final String               url;
	private final String               savePath;
	private final String               fileName;
	private final boolean              needPassword;
	/**
	 * Slot id used as the key into activeDownloads and as the notification id in DownloadHandler.
	 */
	private final int				   threadIndex;

	FileDownloadTask( String url, String savePath, String fileName, int threadIndex,boolean needPassword )
	{
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
		this.threadIndex = threadIndex;
		this.needPassword = needPassword;
	}

	@Override
	public void run()
	{
		SSLContext sslContext = null;
		File file = null;
		try
		{
			URL connectionUrl = new URL(this.url);
			if (this.url.contains("https"))
			{
				HTTPSTrustManager.allowAllSSL();
			}

			HttpURLConnection connection = (HttpURLConnection) connectionUrl.openConnection();
			// 15 s to connect, and up to 600 s for a single read to block.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(600000);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			if ("https".equals(connectionUrl.getProtocol()))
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
			// Read as an int and widened, so it is -1 when the server sends no length.
			long contentLength = connection.getContentLength();
			InputStream inputStream = connection.getInputStream();
			if (inputStream != null)
			{
				// mkdir creates only the last directory level, and the parent check further down
				// creates any deeper missing levels.
				File saveDir = new File(this.savePath);
				if (!saveDir.exists() && !saveDir.isDirectory())
				{
					saveDir.mkdir();
				}

				// An existing file of the same name is deleted and recreated empty before writing.
				file = new File(this.savePath + this.fileName);
				if (file.exists())
				{
					file.delete();
				}

				if (!file.getParentFile().exists())
				{
					file.getParentFile().mkdirs();
				}

				file.createNewFile();
				BufferedInputStream bufferedInput = new BufferedInputStream(inputStream);
				FileOutputStream fileOutput = null;
				BufferedOutputStream bufferedOutput = null;
				try
				{
				fileOutput = new FileOutputStream(file);
				bufferedOutput = new BufferedOutputStream(fileOutput);

				long downloaded = 0L;
				byte[] buffer = new byte[1024];

				while(true)
				{
					int read = bufferedInput.read(buffer);
					// stop at end of stream or when the service flags the downloads to stop
					if (read == -1 || DownloadService.running)
					{
						// Streams are flushed and closed here on both exits, and the finally block
						// below closes them again quietly.
						bufferedOutput.flush();
						bufferedOutput.close();
						fileOutput.flush();
						fileOutput.close();
						inputStream.close();
						bufferedInput.close();
						break;
					}

					bufferedOutput.write(buffer, 0, read);
					downloaded += (long)read;
					// For example, 3072 of 200000 bytes gives 1.536, truncated to 1 percent.
					int percent = (int)((double)downloaded / (double)contentLength * 100.0D);
					// The slot must already have an entry in activeDownloads, since its value is
					// unboxed here. A report is sent only when the percent has risen by at least 1
					// over the stored value: stored 0 and new 1 sends, while stored 1 and new 1
					// does not.
					if (percent - DownloadService.activeDownloads.get(this.threadIndex) >= 1)
					{
						DownloadService.activeDownloads.put(this.threadIndex, percent);
						// The percent also rides in obj, but DownloadHandler displays the stored
						// value in activeDownloads.
						Message message = DownloadService.workerHandler.obtainMessage(3, percent);
						Bundle bundle = new Bundle();
						bundle.putString("name", this.fileName);
						message.setData(bundle);
						message.arg1 = this.threadIndex;
						DownloadService.workerHandler.sendMessage(message);
					}
				}
				}
				finally
				{
					closeQuietly(bufferedOutput);
					closeQuietly(fileOutput);
					closeQuietly(bufferedInput);
				}
			}

			// The same flag decides the outcome. False means the loop reached end of stream, so
			// success is reported. True means a stop was requested, so the partial file is deleted
			// and nothing is reported.
			if (!DownloadService.running)
			{
				// what=2 makes DownloadHandler free this slot and clear its notification.
				Message doneMessage = DownloadService.workerHandler.obtainMessage(2, file);
				doneMessage.arg1 = this.threadIndex;
				Bundle bundle = new Bundle();
				bundle.putString("name", this.fileName);
				doneMessage.setData(bundle);
				DownloadService.workerHandler.sendMessage(doneMessage);
				Message resultMessage = DownloadService.workerHandler.obtainMessage(1, "文件[" + this.fileName + "]下载成功");
				// Reuses the bundle holding the name and adds savepath and needPassWord before
				// attaching it to the success result.
				bundle.putString("savepath", this.savePath);
				bundle.putBoolean("needPassWord", this.needPassword);
				resultMessage.setData(bundle);
				DownloadService.callbackHandler.sendMessage(resultMessage);
			}
			else
			{
				if ( file != null && file.exists() )
				{
					file.delete();
				}
			}

			// Clears the stored record after both success and stop, and each failure branch below
			// does the same.
			AppDataDao.deleteDownloadInfo( this.fileName, this.savePath, this.url );

		}
		catch (ClientProtocolException e)
		{
			// ClientProtocolException is a subclass of IOException, so this catch must come before
			// the IOException one to be reached.
			AppDataDao.deleteDownloadInfo( this.fileName, this.savePath, this.url );
			if ( file != null && file.exists() )
			{
				file.delete();
			}

			// what=4 shows the text as a toast and removes the slot's notification, and the
			// negative code below tells callbackHandler which failure occurred.
			Message failMessage = DownloadService.workerHandler.obtainMessage(4, this.fileName + "下载失败：网络异常！");
			failMessage.arg1 = this.threadIndex;
			DownloadService.workerHandler.sendMessage(failMessage);
			Message resultMessage = DownloadService.workerHandler.obtainMessage(-1, "文件[" + this.fileName + "]下载失败：网络异常！");
			Bundle bundle = new Bundle();
			bundle.putString("name", this.fileName);
			bundle.putString("savepath", this.savePath);
			bundle.putBoolean("needPassWord", this.needPassword);
			resultMessage.setData(bundle);
			DownloadService.callbackHandler.sendMessage(resultMessage);
		}
		catch (IOException e)
		{
			// Transfer or file errors also clean up the record and any partial file before
			// reporting what=4 and -2.
			AppDataDao.deleteDownloadInfo( this.fileName, this.savePath, this.url );
			if ( file != null && file.exists() )
			{
				file.delete();
			}

			Message failMessage = DownloadService.workerHandler.obtainMessage(4, this.fileName + "下载失败：文件传输异常");
			failMessage.arg1 = this.threadIndex;
			DownloadService.workerHandler.sendMessage(failMessage);
			Message resultMessage = DownloadService.workerHandler.obtainMessage(-2, "文件[" + this.fileName + "]下载失败：传输异常");
			Bundle bundle = new Bundle();
			bundle.putString("name", this.fileName);
			bundle.putString("savepath", this.savePath);
			bundle.putBoolean("needPassWord", this.needPassword);
			resultMessage.setData(bundle);
			DownloadService.callbackHandler.sendMessage(resultMessage);
		}
		catch (Exception e)
		{
			// Any other exception follows the same cleanup, adding e.getMessage() to the toast and
			// reporting -3.
			AppDataDao.deleteDownloadInfo( this.fileName, this.savePath, this.url );
			if ( file != null && file.exists() )
			{
				file.delete();
			}

			Message failMessage = DownloadService.workerHandler.obtainMessage(4, this.fileName + "下载失败,"+e.getMessage());
			failMessage.arg1 = this.threadIndex;
			DownloadService.workerHandler.sendMessage(failMessage);
			Message resultMessage = DownloadService.workerHandler.obtainMessage(-3, "文件[" + this.fileName + "]下载失败");
			Bundle bundle = new Bundle();
			bundle.putString("name", this.fileName);
			bundle.putString("savepath", this.savePath);
			bundle.putBoolean("needPassWord", this.needPassword);
			resultMessage.setData(bundle);
			DownloadService.callbackHandler.sendMessage(resultMessage);
		}
	}

	/**
	 * Swallows IOException on close, so one failing close in the finally block does not skip the
	 * others or replace an exception already thrown.
	 */
	private static void closeQuietly( Closeable closeable )
	{
		try
		{
			if (closeable != null)
			{
				closeable.close();
			}
		}
		catch (IOException ignored)
		{
		}
	}
}

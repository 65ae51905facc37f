package com.ralritor.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.db.RecordSet;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.widget.XListView.XListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

/**
 * The activity most screens extend: the stored login (token, user id), the Volley queue, the
 * delayed-send timer, messages, the progress dialog, the soft keyboard, list refresh state, and
 * opening and uploading attachments.
 */
public class BaseActivity extends Activity
{
	/** Login values stored by LoginResponseListener, read again when the screen is created */
	public String token = "";
	public String userId = "";
	/** The login account, sent as the "usercode" header */
	public String userCode = "";
	public RequestQueue requestQueue;
	/** Timer of the delayed send (or hide) task a screen schedules */
	public Timer timer;
	/** Milliseconds between a finished send and the task that closes the page */
	public long sendDelay = 1000;
	/** The view whose window the keyboard is hidden from; null means the screen's window */
	public View inputView;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		token = DefaultApplication.readString("User_Info", "token");
		userId = DefaultApplication.readString("User_Info", "userId");
		userCode = DefaultApplication.readString("User_Info", "userphone");
		requestQueue = Volley.newRequestQueue(this);
	}

	@Override
	protected void onDestroy() {
		dismissProgress();
		requestQueue.stop();
		super.onDestroy();
	}

	/** Binds the views of the layout; screens override it and call super first */
	public void initViews(){
	}

	/**
	 * Shows a message
	 * @param msg		the text
	 * @param duration	Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
	 */
	public void showToast( String msg, int duration ){
		Toast.makeText(this, msg, duration).show();
	}

	public void showToast( String msg ){
		showToast(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * Shows the progress dialog with the message, replacing the message of one already shown
	 * @param cancelable	whether back closes it
	 */
	public void showLoading( String msg, boolean cancelable ){
		if( progressDialog == null )
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(false);
		if( !progressDialog.isShowing() && !isFinishing() )
			progressDialog.show();
	}

	public void showLoading( String msg ){
		showLoading(msg, true);
	}

	public void showLoading(){
		showLoading(getResources().getString(R.string.loading_info), true);
	}

	/** Closes the progress dialog if it shows */
	public void dismissProgress(){
		if( progressDialog != null && progressDialog.isShowing() )
			progressDialog.dismiss();
	}

	/** Hides the soft keyboard shown for the window of the view */
	public void hideSoftInput( View view ){
		View target = view != null ? view : getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if( imm != null )
			imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
	}

	/** Whether a search keyword occurs in a text; a null text never matches */
	public boolean matchesKeyword( String text, String keyword ){
		return text != null && keyword != null && text.contains(keyword);
	}

	/** Ends the refresh and load-more states of a pull list once its reply has arrived */
	public void stopLoading( XListView listView ){
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** Told when a later page of a list comes back empty */
	public void showNoMoreData(){
		showToast(getResources().getString(R.string.pulldown_nodata_info), Toast.LENGTH_SHORT);
	}

	/** Called by RefreshHandler on what 1; screens that refresh on that message override it */
	public void handleRefresh(){
	}

	/**
	 * Opens an attachment: a web address is downloaded first (DownloadHandler opens it when the
	 * download ends), a local path is opened at once.
	 * @param url		web address or local path of the file
	 * @param savePath	folder to download into; "" for the download folder
	 * @param fileName	name of the file
	 */
	public void openFile( String url, String savePath, String fileName ){
		if( url != null && url.startsWith("http") )
			downloadFile(url, savePath, fileName);
		else
			openFile(url);
	}

	/** Downloads a file on a worker thread and reports the result to a DownloadHandler */
	protected void downloadFile( final String url, String savePath, final String fileName ){
		final String dir = ( savePath == null || savePath.equals("") )
				? DefaultApplication.getStoragePath("com.ralritor/filedownload") : savePath;
		final Handler handler = new DownloadHandler(this, getMainLooper(), this);
		new Thread(new Runnable(){
			public void run() {
				int what = 1;
				HttpURLConnection connection = null;
				InputStream input = null;
				FileOutputStream output = null;
				try {
					new File(dir).mkdirs();
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(15000);
					input = connection.getInputStream();
					output = new FileOutputStream(dir + fileName);
					byte[] buffer = new byte[4096];
					int read;
					try {
						while( (read = input.read(buffer)) != -1 )
							output.write(buffer, 0, read);
					} catch (IOException e) {
						what = -2;
					}
					output.close();
					input.close();
				} catch (IOException e) {
					what = -1;
				} catch (Exception e) {
					what = -3;
				} finally {
					try {
						if( output != null )
							output.close();
					} catch (IOException e) {
					}
					try {
						if( input != null )
							input.close();
					} catch (IOException e) {
					}
					if( connection != null )
						connection.disconnect();
				}
				Message msg = handler.obtainMessage(what);
				Bundle data = new Bundle();
				data.putString("savepath", dir);
				data.putString("name", fileName);
				data.putBoolean("needPassWord", false);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}).start();
	}

	/** Opens a local file with the application that views its type */
	public void openFile( String path ){
		dismissProgress();
		File file = new File(path == null ? "" : path);
		if( !file.exists() ){
			showToast("文件不存在", Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), mimeType(file.getName()));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast("没有可以打开该文件的程序", Toast.LENGTH_SHORT);
		}
	}

	private static String mimeType( String name ){
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if( ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("bmp") || ext.equals("gif") )
			return "image/*";
		if( ext.equals("mp3") || ext.equals("aac") || ext.equals("amr") || ext.equals("wav") )
			return "audio/*";
		if( ext.equals("mp4") || ext.equals("3gp") )
			return "video/*";
		if( ext.equals("pdf") )
			return "application/pdf";
		if( ext.equals("doc") || ext.equals("docx") )
			return "application/msword";
		if( ext.equals("xls") || ext.equals("xlsx") )
			return "application/vnd.ms-excel";
		if( ext.equals("ppt") || ext.equals("pptx") )
			return "application/vnd.ms-powerpoint";
		if( ext.equals("txt") )
			return "text/plain";
		if( ext.equals("apk") )
			return "application/vnd.android.package-archive";
		return "*/*";
	}

	/**
	 * Uploads the attachments stored under fileType for a record the server has saved. The
	 * handler gets 0 when there is nothing to upload, else 1 or -1 when the upload ends.
	 * @param dataId	id of the saved record
	 * @param dataType	kind of the record
	 * @param savePath	folder of the files on the server; "" for the default
	 */
	public void uploadFile( String dataId, int dataType, String savePath, int fileType, Handler handler ){
		RecordSet files = AppDataDao.queryFilePathByType(fileType);
		if( files.getCount() <= 0 ){
			handler.sendEmptyMessage(0);
			return;
		}
		uploadFile(files, dataId, fileType, savePath, dataType, handler);
	}

	/** Sends the files of the list (column "filepath") in one multipart post */
	public void uploadFile( RecordSet dataList, String dataId, int fileType, String savePath, int dataType, Handler handler ){
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("token", token);
		params.put("dataId", dataId);
		params.put("dataType", dataType);
		params.put("fileType", fileType);
		params.put("savePath", savePath);
		for( int i = 0 ; i < dataList.getCount() ; i ++ ){
			String path = dataList.getString(i, "filepath");
			File file = new File(path);
			if( file.exists() ){
				try {
					params.put("file" + i, file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		showLoading("附件上传中，请稍后...", false);
		new AsyncHttpClient().post(ApiUrls.appUploadUrl, params, new UploadResponseHandler(this, handler));
	}

	/** Deletes the voice and video recordings this screen made under the suffix */
	protected void clearTempFiles( String suffix ){
		removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + suffix);
		removeFile(DefaultApplication.getStoragePath("com.ralritor/qcvideo") + suffix);
	}

	/** Deletes a file if it is there */
	protected void removeFile( String path ){
		File file = new File(path);
		if( file.exists() )
			file.delete();
	}
}

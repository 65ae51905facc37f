/*
 * Views one attachment from a list passed in the intent, either as a zoomable image or by handing
 * a video to an external player. For each file it first updates the "n/total" counter, then checks
 * that the name stays inside the download folder, uses a non-empty cached copy if one exists, and
 * otherwise shows the thumbnail and downloads on a shared thread pool. fileName, thumbUrl, fileUrl
 * and fileType describe the current item and are replaced on each swipe. The busy and cancelled
 * flags control whether swipes and the back key act at once.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.BitmapUtils;
import com.ralritor.net.AppDataDao;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.qcremote.DefaultApplication;
import com.util.FileStorage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FileDownLoadBg extends BaseActivity {

	RelativeLayout photoLayout;
	ImageViewTouch photoView;
	TextView infoText;
	
	private TextView countText;
	private RelativeLayout mainLayout;
	private ImageView menuImage;
	
	private final int TYPE_IMAGE = 0, TYPE_VIDEO = 1;
	/**
	 * Any value other than TYPE_IMAGE is treated as video in showDownloadedFile.
	 */
	int fileType = TYPE_IMAGE;
	GestureDetector gestureDetector;

	@SuppressLint("UseSparseArrays")
	public static Map taskProgress = null;
	
	/* 用于记录当前下载的通知id */
	int downloadId;

	// 文件下载参数
	String fileName = "";// 文件名
	private String thumbUrl = "";
	private String fileUrl = "";
	private String downloadDir = "com.ralritor/filedownload/";
	
	boolean loaded = false, cancelled = false, busy = false;// 正在下载文件
	private JSONArray fileList = null;
	
	boolean ready = false;
	long lastDownTime = 0, lastUpTime = 0;

	private OnClickListener photoClickListener = new FileDownLoadClickListener( this);
	private OnTouchListener menuTouchListener = new FileDownLoadTouchListener( this);
	private OnLongClickListener photoLongClickListener = new FileDownLoadLongClickListener( this);
	Handler downloadHandler = new FileDownLoadSaveHandler( this);
	private OnTouchListener photoTouchListener = new FileDownLoadSwipeTouchListener( this);
	private GestureDetector.OnGestureListener gestureListener = new FileDownLoadFlingListener( this);
	Handler progressHandler = new FileDownLoadFinishHandler( this);
	
	
	/**
	 * 产生运行时唯一id
	 */
	private int randomDownloadId() {
		int downloadId = 0;
		// nextInt(999) yields 0 to 998, and 0 is rejected, so ids fall in 1 to 998. The loop keeps
		// drawing until isIdUsed finds no record with that id.
		while (downloadId == 0 || isIdUsed( downloadId) ) {
			downloadId = new Random().nextInt(999);
		}
		return downloadId;
	}


	/**
	 * 显示下载后的文件
	 * @param fileName
	 */
	void showDownloadedFile( String fileName ){
		FileStorage fileStorage = new FileStorage();
		String filePath = (new StringBuilder(String.valueOf(fileStorage.getRootPath()) ))
				.append( downloadDir).append(fileName).toString();
		// Hides the progress layout that beginDownload made visible.
		photoLayout.setVisibility( View.GONE );
		loaded = true;
		if ( fileType == TYPE_IMAGE ){
			photoView.setVisibility( View.VISIBLE );
			// 显示到手机上
            Bitmap resizeBmp = BitmapUtils.decodeFileSampled(filePath, 0);
            photoView.setImageBitmap(resizeBmp);
			
		} else {
			photoView.setVisibility( View.GONE );
			File videoFile = new File(filePath);
			Intent intent = new Intent( Intent.ACTION_VIEW );
			// A video opens in an outside player with request code 111, and onActivityResult
			// closes this screen when it returns.
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			intent.putExtra( "oneshot", 0);
			intent.putExtra( "configchange", 0);
			intent.setDataAndType( Uri.fromFile(videoFile) , "video/*");
			startActivityForResult( intent,111);
		}
	}
	
	
	/**
	 * Action 0 moves to the previous entry and action 1 to the next. Both do nothing while busy.
	 * With three files and the current one at index 0, action 0 does nothing and action 1 loads
	 * index 1. If the name is not found, position stays -1, so action 1 loads index 0.
	 */
	public void switchPhoto( int action ){
		if ( !busy ){
			int position = -1, size = fileList.length();
			
			// 确定位置
			try {
				for (int i = 0; i < size; i++) {
					if (fileList.getJSONObject(i).getString("filename")
							.equals(fileName)) {
						// No break here, so with duplicate names the last match wins.
						position = i;
					}
				}		
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			
			switch ( action ){
			case 0:// 右加载
				try {
					Log.d( "滑动", "向右" );
					if ( position > 0 ) {
						JSONObject data = fileList.getJSONObject( position - 1);
						fileName = data.getString( "filename" );
						thumbUrl = data.getString( "slt_url" );
				        fileUrl = data.getString( "filepath" );
				        fileType = data.getInt( "filetype");
				        
						showFile( fileUrl, downloadDir, fileName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:// 左加载
				try {
					Log.d( "滑动", "向左" );
					if ( position < size - 1) {
						JSONObject data = fileList.getJSONObject( position + 1);
						fileName = data.getString( "filename" );
						thumbUrl = data.getString( "slt_url" );
				        fileUrl = data.getString( "filepath" );
				        fileType = data.getInt( "filetype");
				        
						showFile( fileUrl, downloadDir, fileName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	

	/**
	 * 显示图片文件(会自动从服务器或者本地加载)
	 */
	private void showFile(String urlMsg, String urlPY, String filename) {
		Log.d( "文件阅览", filename);
		// The counter is updated before the path check, so it changes even for a name that is then
		// rejected.
		updateCounter( filename);
		if ( !isInsideDownloadDir( filename) ) {
			showToast("文件下载地址有误 ", Toast.LENGTH_SHORT);
			return;
		}
		// hasCachedFile displays a cached file itself, so a download only starts when no usable
		// copy exists.
		if ( !hasCachedFile( filename) ) {
			downloadFile(urlMsg, urlPY, filename);
		}
	}

	/**
	 * 判断文件名是否位于下载目录内
	 */
	private boolean isInsideDownloadDir(String filename) {
		if ( filename == null ) {
			return false;
		}
		FileStorage fileStorage = new FileStorage();
		File base = new File( (new StringBuilder(String.valueOf(fileStorage.getRootPath()) )).append( downloadDir).toString() );
		try {
			// Canonical paths resolve "..", so "a.jpg" passes but "../a.jpg" fails. A name that
			// resolves to the folder itself, such as ".", also fails, because the prefix demands a
			// trailing separator.
			String basePath = base.getCanonicalPath();
			String targetPath = new File( base, filename ).getCanonicalPath();
			return targetPath.startsWith( basePath + File.separator );
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 判断是否有该缓存文件
	 */
	private boolean hasCachedFile(String filename) {
		FileStorage fileStorage = new FileStorage();
		String filepath_download = (new StringBuilder(String.valueOf(fileStorage.getRootPath()) )).append( downloadDir).append( filename).toString();
		File file = new File( filepath_download );
		if ( null != file && file.exists() ) {
			long bytes = file.length();
			// A non-empty file counts as cached and is shown right away. A zero-length file is
			// deleted so that a fresh download replaces it.
			if ( bytes > 0 ) {
				showDownloadedFile( filename);
				return true;
			} else {
				file.delete();
			}
		}
		return false;
	}

	/**
	 * 初始化选中的图片的计数
	 * @param filename 文件名
	 */
	private void updateCounter( String filename ){
		if (fileList != null && fileList.length() > 0 ) {
			countText.setVisibility(View.VISIBLE);
			for (int i = 0; i < fileList.length(); i++) {
				try {
					if (fileList.getJSONObject(i).getString("filename")
							.equals(filename)) {
						// The position is 1-based. The third of five entries shows "3/5". If no
						// entry matches, the counter becomes visible but keeps its old text.
						countText.setText(String.valueOf(i + 1) + "/"
								+ fileList.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
	
	@Override
	protected void downloadFile(final String urlMsg, final String urlPY,
			final String filename) {
		FileStorage fileStorage = new FileStorage();
		String filepath_download = (new StringBuilder(String.valueOf( fileStorage.getRootPath()) )).append( downloadDir).toString();
		// The containment check is repeated here because this method can also be reached through
		// the inherited override, not only from showFile.
		if ( filename == null || !isInsideDownloadDir( filename) ) {
			showToast("文件下载地址有误 ", Toast.LENGTH_SHORT);
		} else {
			// The URL only has to contain "http" somewhere, not start with it.
			if (urlMsg != null && !urlMsg.equals("")
					&& urlMsg.indexOf("http") >= 0) {
				// The thumbnail fills the image view while the full file downloads.
				DefaultApplication.loadImage(photoView, thumbUrl);
				beginDownload(urlMsg, "", filename);
			} else {
				showToast("文件下载地址有误 ", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * 根据附件地址开始下载操作
	 * 
	 * @param downloadUrl
	 *            有效的下载地址
	 * @param downloadPath
	 *            未使用
	 * @param downloadFileName
	 *            文件名
	 */
	@SuppressLint("HandlerLeak")
	private void beginDownload(String downloadUrl, String downloadPath,
			String downloadFileName) {

		FileStorage fileStorage = new FileStorage();
		String filePath = (new StringBuilder(String.valueOf( fileStorage.getRootPath()) )).append( downloadDir).toString();

		// 1，目录创建
		File file = new File( filePath);
		if (!file.exists()) {
			// The folder has to exist before the download task writes into it.
			file.mkdirs();
		}

		photoLayout.setVisibility(View.VISIBLE);

		// 2，开启线程下载文件
		downloadId = randomDownloadId();
		// The handler is bound to the looper of the calling thread, so the task's messages are
		// handled on that thread.
		Handler messageHandler = new FileDownLoadMessageHandler(
				this, Looper.myLooper(), this);
		// A fresh download clears any cancellation left by the back key.
		cancelled = false;
		taskProgress = new HashMap();
		taskProgress.put(downloadId, 0);
		startDownload(downloadUrl, downloadFileName, filePath, messageHandler);// 本地存储

	}

	/**
	 * 启动下载线程
	 * 
	 * @param downloadUrl
	 * @param downloadFileName
	 * @param dir
	 * @param handler
	 */
	private void startDownload(String downloadUrl, String downloadFileName,
			String dir, Handler handler) {

		// The pool is shared, so downloads from all instances compete for its threads.
		executor.execute(new FileDownLoadTask( this,
				downloadUrl, dir, downloadFileName, handler));
	}

	// 产生一个线程池，用来控制线程的上限和执行顺序.每次最多允许执行5个线程
	private static ExecutorService executor = Executors.newFixedThreadPool(5);

	/**
	 * 返回id是否已经被使用
	 * 
	 * @param id
	 *            id
	 * @return 返回id是否已被使用
	 */
	private boolean isIdUsed(int id) {
		String condition = String.valueOf(id);
 
		// An id counts as used when a download record holds it.
		return AppDataDao.queryDownloadInfoByNotificationId(condition).getCount() > 0;
	}

	private void startAutoHideTimer() {
		FileDownLoadTimeoutTask hideTask = new FileDownLoadTimeoutTask(this);
		// Cancelling the old timer leaves at most one hide task pending. The delay comes from
		// sendDelay.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(hideTask, sendDelay);
	}

	/**
	 * 手机返回按钮监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While a download is running, back only flags it as cancelled and starts the timer
			// instead of closing at once.
			if (busy) {
				cancelled = true;
				startAutoHideTimer();
			} else {
				finish();
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	
	@Override
	public void initViews() {
		super.initViews();
		mainLayout = (RelativeLayout ) findViewById( R.id.rll_main);
		
		countText = (TextView) findViewById(R.id.txtv_scnums);
		countText.setVisibility( View.GONE );
		menuImage = (ImageView) findViewById( R.id.imgv_memu);
		menuImage.setOnTouchListener( menuTouchListener );
		
		photoView = (ImageViewTouch ) findViewById(R.id.imgv_photo);
		photoView.setOnTouchListener( photoTouchListener );
		photoView.setOnLongClickListener( photoLongClickListener );
		photoView.setDisplayType( DisplayType. FIT_TO_SCREEN );
		
		photoLayout = (RelativeLayout) findViewById(R.id.rll_photo);
		infoText = (TextView) findViewById(R.id.txtv_info);
		
		// The thumbnail is shown first, and the layout is hidden until a download starts.
		DefaultApplication.loadImage(photoView, thumbUrl );
		photoView.setVisibility( View.VISIBLE );
		photoLayout.setVisibility( View.GONE );
		photoView.setOnClickListener( photoClickListener );
		
		// This must come last, because showFile uses the counter, image view and progress layout
		// bound above.
		showFile(fileUrl, downloadDir, fileName);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("播放器返回", requestCode + "," + resultCode);
		// Code 111 is the video player launched in showDownloadedFile, so returning from it closes
		// this screen.
		if (requestCode == 111) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
		setContentView(R.layout.filedownloadbg);
		Bundle bundle = getIntent().getExtras();
		// Extras must be read before initViews, which shows the file they name.
		fileType = bundle.getInt( "type");
		fileName = bundle.getString( "fileName");
		thumbUrl = bundle.getString( "smallPath");
        fileUrl = bundle.getString( "fileUrl");
        
        try {
			// If this parse fails, fileList stays null. The counter then stays hidden, and swiping
			// is not prepared for that case.
			fileList = new JSONArray( bundle.getString( "destPhotoData" ) );
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        initViews();
		gestureDetector = new GestureDetector(this, gestureListener);
	}
}

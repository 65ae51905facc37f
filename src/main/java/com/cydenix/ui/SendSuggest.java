/*
 * Composes a suggestion from text, a receiver, standards, a notify list, a location, photos, a
 * voice recording and files. Attachment paths live in AppDataDao under attachmentIndex, which
 * onCreate clears after initViews sets it to 0. onActivityResult stores new paths by request code,
 * and refreshImageList, refreshFileCount and updateContentHeight then redraw the attachment areas
 * from that store. A non-empty draft id from the "drafId" extra makes initViews load the draft.
 * The back key runs confirmSaveBeforeExit, which either finishes through sendAndFinish or offers
 * to save a draft. submitSuggest posts the suggestion to addAdviceUrl.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.ImageGridAdapter2;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.CacheClearingActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 发建议
public class SendSuggest extends CacheClearingActivity {
	String content;
	String photoFileName;
	String sendStatus;
	String standId;
	private TextView receiverText;
	private TextView standardText;
	private ImageView openImage;
	private RelativeLayout topLayout;
	Button sendButton;
	TextView contentEdit;
	private TextView dividerLine;// 添加的分割线
	RelativeLayout voiceLayout2; // 语音的布局
	
	private ImageButton voiceButton;      // 添加声音按钮
	RelativeLayout mapLayout2;            // 地图的布局
	private TextView mapPositionText;     // 地理位置文字信息  
	private ImageButton mapButton;        // 添加地图按钮
	private GridView imageGrid2;          // 图片显示层
	private ImageButton cameraButton;     // 拍照按钮
	private ListView fileList;            // 文件显示层
	private TextView fileCountText;       // 显示文件个数
	private RelativeLayout filesLayout2;  // 文件层
	private ImageButton openFileButton;   // 打开文件按钮
	private ImageView deleteFileView;     // 删除语音
	private ImageView deleteMapView;      // 删除地图
	
	AlertDialog dialog2 = null;
	String contentTemp = "";
	private String draftId = "";
	private String sendType = "";
	// 语音文件名2
	String voiceFileName2 = DateUtils.formatNow("yyyyMMddHHmmss") + "发建议录音.mp3";
	// 经纬度信息
	String longitude2;
	/**
	 * Together with longitude2 and position2, this is set to empty by initViews, filled only by a
	 * request code 13 result and sent by submitSuggest.
	 */
	String latitude2;
	String position2;
	/**
	 * sendAndFinish returns this to the caller as the "SendState" extra.
	 */
	String sendState = "";
	/**
	 * confirmSaveBeforeExit compares this with the trimmed text to skip the save prompt when a
	 * loaded draft is unchanged.
	 */
	String originalContent = "";

	// 拍照文件名
	String imageFileName = "";
	/**
	 * This is the AppDataDao key for every attachment path on this screen; initViews sets it to 0.
	 */
	int attachmentIndex;

	private Listener responseListener = new ContentResponseListener(this);
	private ErrorListener errorListener = new EmptyErrorListener(this);
	private OnClickListener fileListClickListener = new FileListClickListener2(this);
	
	private OnClickListener deleteMapClickListener = new ClearFormClickListener2(this);
	
	private OnClickListener voiceClickListener = new PlayVoiceClickListener(this);
	private OnClickListener deleteVoiceClickListener = new DeleteVoiceClickListener(this);
	
	private OnClickListener scopeClickListener = new ScopeChooseClickListener2(this);
	private OnClickListener standardClickListener = new StandardChooseClickListener2(this);
	private OnClickListener receiverClickListener = new ReceiverChooseClickListener(this);

	private OnClickListener sendClickListener = new SendSuggestClickListener(this);	// 发送

	Handler finishHandler = new SendSuggestHandler(this);

	private OnClickListener addMenuListener = new AttachMenuClickListener(this);
	
	private Handler fileHandler = new FilePathHandler(this);

	private OnClickListener openFileListener = new OpenFileClickListener(this);	// 打开文件列表

	// 添加选地图的位置功能
	private OnClickListener mapListener = new PositionPickClickListener(this);
	
	// 语音
	private OnClickListener voiceListener = new VoiceRecordClickListener(this);

	private OnClickListener backListener = new ActionClickListener2(this);		// 添加返回监听

	
	/**
	 * acceptUserId is the receiver's user id. adviceState goes out as isDraft
	 * and is also passed to both listeners, so they can tell a draft save from a send. An empty
	 * draftId means a new suggestion.
	 */
	void submitSuggest(String acceptUserId, String standardJson, String notifyJson, String content,
			String adviceState) {
		if (!longitude2.equals("") && !latitude2.equals("")) {
			position2.equals("");
		}
		// Without a chosen location, longitude, latitude and position go out as empty strings.
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("acceptUserId", acceptUserId);
		params.put("standardJson", standardJson);
		params.put("notifyJson", notifyJson);
		params.put("content", content);
		params.put("from", "Android");
		params.put("longitude", longitude2);
		params.put("latitude", latitude2);
		params.put("position", position2);
		params.put("isDraft", adviceState);
		params.put("draftId", draftId);
		params.put("token", token);

		showLoading(getResources().getString(R.string.dealing_info), true);
		// New listeners are built on each call so that each one carries this call's adviceState.
		FormPostRequest request = new FormPostRequest(ApiUrls.addAdviceUrl,
				new SendResponseListener(this, adviceState), new SendErrorListener(this, adviceState), params);
		
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/**
	 * Each path is wrapped as {"fpath": path} for ImageGridAdapter2. The adapter is set before
	 * updateContentHeight runs, because that method counts the grid's items.
	 */
	private void showFileList(List filepathList) {
		imageGrid2.setAdapter(null);
		JSONArray jSONArray = new JSONArray();
		for (int i = 0; i < filepathList.size(); i++) {
			JSONObject jSONObject = new JSONObject();
			try {
				jSONObject.put("fpath", filepathList.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jSONArray.put(jSONObject);
		}
		ImageGridAdapter2 imageGridAdapter2 = new ImageGridAdapter2(this,
				jSONArray, fileHandler);

		imageGrid2.setAdapter(imageGridAdapter2);
		updateContentHeight();
	}

	/**
	 * No loading dialog is shown here; the draft details arrive at ContentResponseListener.
	 */
	private void requestDraft() {
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("type", sendType);
		params.put("draftId", draftId);
		params.put("token", token);

		FormPostRequest request = new FormPostRequest(ApiUrls.draftDetailsUrl,
				responseListener, errorListener, params);
		
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/**
	 * Any earlier timer is cancelled first, so at most one TimeoutTask from this method is
	 * pending.
	 */
	final void scheduleSend() {
		TimerTask timerTask = new TimeoutTask(this);
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(timerTask, sendDelay);
	}

	/**
	 *  调整表格内容的高度
	 */
	final void updateContentHeight() {
		// i counts the visible attachment areas. For example, a visible map area plus one image
		// gives i = 2, so the divider shows and the text box gets 210dp; with nothing attached it
		// gets 360dp.
		int i = 0;
		if (mapLayout2.getVisibility() == View.VISIBLE) { // 如果地图布局可见 加1
			i++;
		}
		if (voiceLayout2.getVisibility() == View.VISIBLE) {	// 如果语音布局可见加1
			i++;
		}
		if (filesLayout2.getVisibility() == View.VISIBLE) {	// 如果文件布局可见加1
			i++;
		}
		if(imageGrid2.getCount() > 0) {						// 如果有图片加1
			i++;
		}
		
		dividerLine.setVisibility(View.GONE);		// 默认没有分割线
		if (i > 0) dividerLine.setVisibility(View.VISIBLE);
		
		int intResult = 0;
		
		if (i == 0) {
			intResult = 360;					// 没有附件时360
		} else {
			intResult = 210;
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentEdit.getLayoutParams();
		layoutParams.height = DefaultApplication.dpToPx(this, (float) intResult);
		contentEdit.setLayoutParams(layoutParams);
	}

	/**
	 * 更新一下文件的个数
	 */
	private void refreshFileCount() {
		// Counts stored paths whose extension is not an image or audio type. For example, "a.png",
		// "b.mp3" and "c.pdf" give a count of 1. Paths with no dot, or a dot only at index 0, are
		// skipped, and the comparison is case-sensitive, so "x.JPG" counts as a file.
		RecordSet filepathSet = AppDataDao.queryFilePathByType(attachmentIndex);
		int fileCount = 0;
		for (int i = 0; i < filepathSet.getCount(); i++) {
			String filepath = filepathSet.getString(i, "filepath");
			int suffixLocation = filepath.lastIndexOf(".");
			if (suffixLocation <= 0) {
				continue;
			}
			String suff = filepath.substring(suffixLocation + 1);
			if (suff.equals("png") || suff.equals("jpg") || suff.equals("jpeg")
					|| suff.equals("bmp") || suff.equals("aac") || suff.equals("mp3")) {
				continue;
			}
			fileCount++;
		}
		// 更新一下文件的个数
		fileCountText.setText("文件个数(" + String.valueOf(fileCount) + "个)");
		// The area is shown first and hidden again when the count is 0, so it stays visible only
		// when there are files.
		filesLayout2.setVisibility(View.VISIBLE);
		if (fileCount <= 0) {// 没有文件时取消显示
			filesLayout2.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the image grid from the stored paths, keeping only png, jpg, jpeg and bmp
	 * extensions under the same dot rule as refreshFileCount.
	 */
	final void refreshImageList() {
		List filePathList = new ArrayList();
		RecordSet filePathSet = AppDataDao.queryFilePathByType(attachmentIndex);
		// 取出图片
		for (int i = 0; i < filePathSet.getCount(); i++) {
			String filePath = filePathSet.getString(i, "filepath").toString();
			int suffixLocation = filePath.lastIndexOf(".");
			
			if (suffixLocation <= 0) {
				continue;
			}
			String suff = filePath.substring(suffixLocation + 1);

			if (suff.equals("png") || suff.equals("jpg") || suff.equals("jpeg")
					|| suff.equals("bmp")) {
				filePathList.add(filePath);
			}
		}
		showFileList(filePathList);
	}

	/**
	 * Returns result code 299 with "SendState" to the caller. The stored paths for attachmentIndex
	 * and the voice file are removed first.
	 */
	/**
	 * Deletes this screen's voice recording of the name.
	 */
	void discardFile(String name) {
		// The storage path and the name are joined with no separator added. File.delete just
		// returns false when the file is not there.
		new File(DefaultApplication.getStoragePath("com.ralritor/voices") + name).delete();
	}

	@Override
	public void sendAndFinish() {	// 清理附件并把结果返回给上一个界面
		hideSoftInput(sendButton);	// 隐藏软键盘
		clearCachedData();
		discardFile(voiceFileName2);

		AppDataDao.clearFilePaths(attachmentIndex);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();
		// This must be set before onCreate clears the stored paths for it.
		attachmentIndex = 0;
		Bundle extras = getIntent().getExtras();	// 获取数据
		sendType = extras.getString("type");
		// The extra key is spelled "drafId". The caller must supply a value; an empty string means
		// a new suggestion.
		draftId = extras.getString("drafId");

		longitude2 = "";
		latitude2 = "";
		position2 = "";
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backListener);
		
		topLayout = (RelativeLayout) findViewById(R.id.rll_topa);
		// Both the top bar and openImage open the scope chooser.
		topLayout.setOnClickListener(scopeClickListener);
		
		contentEdit = (TextView) findViewById(R.id.edtv_sendinfo);// 发送的内容
		// 拍照
		cameraButton = (ImageButton) findViewById(R.id.imgbtn_camera);
		cameraButton.setOnClickListener(addMenuListener);
		// 发送
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		openFileButton = (ImageButton) findViewById(R.id.imgbtn_openfile);
		openFileButton.setOnClickListener(openFileListener);
		// 打开地图
		mapButton = (ImageButton) findViewById(R.id.imgbtn_map);
		mapButton.setOnClickListener(mapListener);
		
		voiceButton = (ImageButton) findViewById(R.id.imgbtn_voice);
		voiceButton.setOnClickListener(voiceListener);
		
		imageGrid2 = (GridView) findViewById(R.id.grv_images);
		fileList = (ListView) findViewById(R.id.listv_files);
		receiverText = (TextView) findViewById(R.id.txtv_zhihuifw);
		standardText = (TextView) findViewById(R.id.txtv_jieshour);
		receiverText.setOnClickListener(receiverClickListener);
		standardText.setOnClickListener(standardClickListener);
		openImage = (ImageView) findViewById(R.id.imgv_open);
		openImage.setOnClickListener(scopeClickListener);
		
		// 控件高度调整View
		dividerLine = (TextView) findViewById(R.id.txtv_divline);
		
		filesLayout2 = (RelativeLayout) findViewById(R.id.rll_files);
		filesLayout2.setOnClickListener(fileListClickListener);
		fileCountText = (TextView) findViewById(R.id.txtv_filenums);
		// 声音
		voiceLayout2 = (RelativeLayout) findViewById(R.id.rll_voice);
		voiceLayout2.setOnClickListener(voiceClickListener);
		// 地图
		mapPositionText = (TextView) findViewById(R.id.txtv_mapposition);
		mapLayout2 = (RelativeLayout) findViewById(R.id.rll_map);
		deleteFileView = (ImageView) findViewById(R.id.imgv_delete);
		deleteFileView.setOnClickListener(deleteVoiceClickListener);
		deleteMapView = (ImageView) findViewById(R.id.imgv_deletemap);	// 移除地图
		deleteMapView.setOnClickListener(deleteMapClickListener);
		
		// Every attachment area starts hidden; the text box height changes only when
		// updateContentHeight is called later.
		mapLayout2.setVisibility(View.GONE);
		voiceLayout2.setVisibility(View.GONE);
		filesLayout2.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
		
		if (!draftId.equals("")) {
			requestDraft(); // 获取草稿详情
		}
	}

	// 返回时询问是否保存草稿
	protected void confirmSaveBeforeExit() {
		// An unchanged loaded draft, or empty text, finishes at once without a prompt. Any other
		// text makes the method collect the stored standards, receiver and notify list and ask
		// whether to save a draft.
		String content = "";
		if (!draftId.equals("")
				&& contentEdit.getText().toString().trim().equals(originalContent)) {
			sendAndFinish();
		} else {
			content = contentEdit.getText().toString().trim();
			if (!content.equals("")) {
				RecordSet selectedStandSet = AppDataDao.queryRunStandards();
				selectedStandSet.getCount();
				JSONArray jSONArray = new JSONArray();
				// 处理已选标准转String
				for (int i = 0; i < selectedStandSet.getCount(); i++) {
					JSONObject jSONObject = new JSONObject();
					try {
						jSONObject.put("standId",
								selectedStandSet.getString(i, "stdid"));
						jSONArray.put(jSONObject);
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}
				// 转换成String
				String jsResp = jSONArray.toString();
				// 获取接收人
				RecordSet selectedPersonSet = AppDataDao.queryReceivePersons();
				selectedPersonSet.getCount();
				String addressId = "";
				// Only the first stored receiver is used; with none, an empty id is passed.
				if (selectedPersonSet.getCount() > 0) {
					addressId = selectedPersonSet.getString(0, "userid");
				}
				// 获取通知人
				RecordSet readerSet = AppDataDao.queryZhihuiPersons();
				readerSet.getCount();
				JSONArray jSONArray2 = new JSONArray();
				// 处理已选通知人转String
				for (int i = 0; i < readerSet.getCount(); i++) {
					JSONObject jSONObject = new JSONObject();
					try {
						jSONObject.put("userId", readerSet.getString(i, "userid"));
						jSONArray2.put(jSONObject);
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}
				
				// 转换成String
				String str = jSONArray2.toString();

				// 弹出对话框，询问是否保存
				final String addressId2 = addressId;
				// These final copies are what DraftConfirmListener receives.
				final String str2 = str;
				final String str3 = content;
				final String jsResp2 = jsResp;

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("是否保存草稿箱？");
				dialog.setTitle("提示");
				// "Yes" hands the receiver id, standards JSON, notify JSON and text to
				// DraftConfirmListener; "No" goes to ConfirmDismissListener.
				dialog.setPositiveButton("是",	new DraftConfirmListener(this, addressId2, jsResp2, str2, str3));
				dialog.setNegativeButton("否", new ConfirmDismissListener(this));
				dialog.create().show();
			} else {
				sendAndFinish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// Codes 12 and 22 only fall through to the shared height update and the super call at the
		// end.
		switch (requestCode) {
		case 22:
		case 12:
			break;
		case 13:
			// 获取地理位置数据
			Bundle extras = data.getExtras();

			String longitude = extras.getString("longitude");
			String latitude = extras.getString("latitude");
			String position = extras.getString("position");
			// The location is cleared first and then only non-empty values are copied back, so a
			// result with an empty position hides the map area.
			longitude2 = "";
			latitude2 = "";
			position2 = "";

			if (!longitude.equals("")) {
				longitude2 = longitude;
			}

			if (!latitude.equals("")) {
				latitude2 = latitude;
			}

			if (!position.equals("")) {
				position2 = position;
				mapLayout2.setVisibility(View.VISIBLE);
				mapPositionText.setText(position2);
			} else {
				mapLayout2.setVisibility(View.GONE);
			}


			break;
			
		// 发送照片
		case 1:	
			// A camera result is stored as the images folder path plus the current imageFileName.
			if (resultCode == Activity.RESULT_OK) {
				AppDataDao.saveFilePathOnly(DefaultApplication.getStoragePath("com.ralritor/images")
						+ imageFileName, attachmentIndex);
				refreshImageList();
				refreshFileCount();// 更新一下文件的个数
			}
			break;
		
		// 发送图片
		case 2:	
			if (resultCode == Activity.RESULT_OK) {
				Uri selectedImageFileUri = data.getData();
				
				try {
					String uriPath = selectedImageFileUri.getPath();
					
					// When the last path segment has no dot after its first character, such as
					// "42" in "/media/42", the real file path is read from the MediaStore DATA
					// column. Any exception is printed, and then nothing is stored.
					int suffixLocation = uriPath.lastIndexOf("/");
					String imagePath = uriPath.substring(suffixLocation + 1);
					if (imagePath.indexOf(".") <= 0) { // 判断文件路径是否有格式
						Log.i("no_path", imagePath);
						Cursor cursor = managedQuery(selectedImageFileUri, new String[] { MediaStore.Images.Media.DATA },null, null, null);
						
						int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						
						cursor.moveToFirst();
						uriPath = cursor.getString(columnIndex);
						Log.i("real_path", uriPath);
						
					} else {
						Log.i("path", uriPath);
					}
					
					AppDataDao.saveFilePathOnly(uriPath, attachmentIndex);
					refreshImageList();
					refreshFileCount();// 更新一下文件的个数
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
			break;
			
		// 获取语音
		case 3:	
			// An empty "vfilepath" hides the voice area and returns early, skipping
			// updateContentHeight and the super call. Otherwise the path is stored, and its aac or
			// mp3 extension keeps it out of both the image grid and the file count.
			Bundle mapExtras = data.getExtras();
			String fileName = mapExtras.getString("vfilepath");
			voiceLayout2.setVisibility(View.VISIBLE);
			if(fileName.equals("")) {
				voiceLayout2.setVisibility(View.GONE);
				return;
			}
			Log.i("vfilepath-2", fileName);
			AppDataDao.saveFilePathOnly(fileName, attachmentIndex);
			break;
		// Files are stored elsewhere; here only the count and the visibility of the files area are
		// refreshed.
		case 14:
			// 获取文件路径
			refreshFileCount();
			break;
		}
		// Runs after every case except the early voice return, so the text box height matches the
		// visible attachment areas.
		updateContentHeight();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendsuggest);
		clearCachedData();

		videoSuffix = "视频录制（发建议）.mp4";
		initViews();
		// This runs after initViews, which sets attachmentIndex.
		AppDataDao.clearFilePaths(attachmentIndex); // 初始化时清除已存的文件路径
	}


	// 按下按键的监听器
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听到点击了返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 相当于点击返回按钮
			// Returning true consumes the back key, so leaving the screen goes only through
			// confirmSaveBeforeExit.
			confirmSaveBeforeExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

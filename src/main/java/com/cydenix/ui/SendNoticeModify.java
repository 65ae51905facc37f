/*
 * Edits an existing notice. onCreate reads taskId, binds the views with fileType 33, empties the
 * stored paths for that type, and posts requestNotice, whose reply goes to responseListener or
 * errorListener. classifyAttachments sorts a server file array by extension into attachFiles,
 * imageFiles, voiceFiles and videoFiles. It then redraws the image grid and the file and video
 * counters from those arrays together with the local paths stored in AppDataDao. onActivityResult
 * adds captured or picked files to that store, or replaces an array with what a picker returns.
 * postNotice sends the attId of each server file still kept as attJson, together with the new
 * local files, and sets busBulletinId to taskId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.GridImageAdapter;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.CacheClearingActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

/**
 * Screen for editing an existing notice, identified by the "taskId" extra. Attachments loaded from
 * the server sit in the four JSON arrays with fileFrom 0. Files added here are stored in
 * AppDataDao under fileType 33.
 */
public class SendNoticeModify extends CacheClearingActivity {
	EditText contentEdit;
	String commentFlag = "";
	String topFlag = "";
	String onlineFlag = "";

	/**
	 * Id of the notice being edited, read from the launching intent in onCreate. requestNotice
	 * sends it as bulletinId and postNotice sends it as busBulletinId.
	 */
	private String taskId = "";
	
	String typeId = "";
	String typeName = "";
	
	private RelativeLayout recPersonLayout;
	private TextView recPersonText;
	private ImageView recPersonImage;
	private View recPersonCutline;
	
	EditText titleEdit;
	LinearLayout otherPowerLayout;
	
	private RelativeLayout addPowerLayout;
	ImageView addPowerImage;
	
	CheckBox commentCheck;
	CheckBox topCheck;
	
	private RelativeLayout noticeTypeLayout;
	TextView noticeTypeText;
	
	private RelativeLayout receivePersonLayout;
	
	/**
	 * Server attachments still kept. Each entry holds attId, fileName, filePath, endFileFlag and
	 * fileFrom 0. postNotice sends their attIds, and the counters add their lengths to the local
	 * counts. A null array counts as empty.
	 */
	JSONArray attachFiles = new JSONArray();
	JSONArray imageFiles = new JSONArray();
	JSONArray voiceFiles = new JSONArray();
	JSONArray videoFiles = new JSONArray();
	
	private View.OnClickListener videoClickListener2 = new SendNoticeModifyVideoClickListener(this);
	private View.OnClickListener voiceClickListener2 = new VoicePlayClickListener(this);
	private View.OnClickListener noticeTypeClickListener = new NoticeTypeClickListener(this);
	private View.OnClickListener addPowerClickListener = new AttachToggleClickListener(this);
	
	private View.OnClickListener fileClickListener2 = new FileSelectClickListener(this);
	private View.OnClickListener voiceClearClickListener = new VoiceAttachClearListener(this);
	
	/**
	 * These receive the reply from requestNotice. attachmentHandler is handed to the image grid
	 * adapter.
	 */
	private Response.Listener responseListener = new NoticeDetailResponseListener(this);
	private Handler attachmentHandler = new FileDeleteHandler2(this);
	private Response.ErrorListener errorListener = new NoticeDetailErrorListener(this);
	
	private View.OnTouchListener touchListener = new SendNoticeModifyTouchListener(this);
	private View.OnClickListener receivePersonClickListener = new SendNoticeModifyReceiverClickListener(this);
	private View.OnClickListener sendClickListener = new SendNoticeSubmitListener(this);
	private Handler handler = new SendNoticeHandler2(this);
	
	private View.OnClickListener backClickListener = new SendNoticeRefreshListener(this);
	
	/**
	 * Local paths come first with fileFrom 1, then server images with fileFrom 0 and their
	 * filePath, so each grid entry records where it came from.
	 */
	private void showFileList(List paths) {
		imageGrid.setAdapter(null); 
		
		JSONArray imageList = new JSONArray();
		for (int i = 0; i < paths.size(); i++) {
			JSONObject imageObj = new JSONObject();
			try {
				imageObj.put("fpath", paths.get(i));
				imageObj.put("fileFrom", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			imageList.put(imageObj);
		}
		
		if (imageFiles != null) {
			for (int j = 0; j < imageFiles.length(); j++) {
			
				JSONObject imageObj = new JSONObject();
				try {
					imageObj.put("fpath", imageFiles.getJSONObject(j).getString("filePath"));
					imageObj.put("fileFrom", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				imageList.put(imageObj);
				
			}
		}
		
		GridImageAdapter imageAdapter = new GridImageAdapter(this, imageList, attachmentHandler);
		imageGrid.setAdapter(imageAdapter);
		
		// The divider depends on the local paths alone: with 0 local and 3 server images it stays
		// hidden.
		if(paths.size() <= 0) {
			listDivider.setVisibility(View.GONE);
		} else {
			listDivider.setVisibility(View.VISIBLE);
		}
			
	}
	
	void classifyAttachments(JSONArray result) {
		
		// All four arrays are rebuilt, so whatever they held before this call is discarded.
		attachFiles = new JSONArray();
		imageFiles = new JSONArray();
		voiceFiles = new JSONArray();
		videoFiles = new JSONArray();
		
		for (int i = 0; i < result.length(); i++) {
			
			JSONObject item = new JSONObject();
			
			try {
				JSONObject fileObj = result.getJSONObject(i);
				String id = fileObj.getString("id");
				String name = fileObj.getString("name");
				String path = fileObj.getString("path");
				// The extension keeps its dot and is lower-cased, so Photo.JPG gives .jpg and goes
				// to imageFiles. A name without a dot gives an empty extension and goes to
				// attachFiles.
				int dotIndex = name.lastIndexOf(".");
				String ext = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";
	
				item.put("attId", id);
				item.put("fileName", name);
				item.put("filePath", path);
				item.put("endFileFlag", ext);
				item.put("fileFrom", 0);
				
				// 按扩展名将附件分为录音、视频、图片和其他文件
				if (!name.equals("")) {
					// The groups are tested in this order and the first match wins. A missing key
					// throws JSONException, which skips only that entry.
					if (ext.contains("mp3") || ext.contains("aac") || ext.contains("amr")) {
						voiceFiles.put(item);
					} else if (ext.contains("mp4") || ext.contains("mov")) {
						videoFiles.put(item);
					} else if (ext.contains("jpg") || ext.contains("png") || ext.contains("jpeg") || ext.contains("bmp")) {
						imageFiles.put(item);
					} else {
						attachFiles.put(item);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		// The voice row is shown only when the server returned at least one voice file.
		voiceLayout.setVisibility(View.GONE);
		if (voiceFiles != null && voiceFiles.length() > 0) {
			voiceLayout.setVisibility(View.VISIBLE);
		}
		
		// Each of these redraws from the new arrays plus the local paths stored under fileType.
		refreshImageList();
		showFileCount();
		updateVideoCount();
	}
	
	final void postNotice(String recPerId,String desc,String title){
		// Collects {"attId": id} for each kept server file, in the order files, images, voices,
		// videos, for example [{"attId":"12"},{"attId":"40"}]. A null array, such as voiceFiles
		// after request 3, adds nothing.
		JSONArray jsonArray = new JSONArray();
		try {
			if (attachFiles != null) {
				for (int i = 0; i < attachFiles.length(); i++) {
					
					JSONObject mediaItem = new JSONObject();
					JSONObject mediaObj = attachFiles.getJSONObject(i);
					
					String attId = mediaObj.getString("attId");
					
					mediaItem.put("attId", attId);
					jsonArray.put(mediaItem);
				}
			}
			
			if (imageFiles != null) {
				for (int i = 0; i < imageFiles.length(); i++) {
					
					JSONObject mediaItem = new JSONObject();
					JSONObject mediaObj = imageFiles.getJSONObject(i);
					
					String attId = mediaObj.getString("attId");
					
					mediaItem.put("attId", attId);
					jsonArray.put(mediaItem);
				}
			}
			
			if (voiceFiles != null) {
				for (int i = 0; i < voiceFiles.length(); i++) {
					
					JSONObject mediaItem = new JSONObject();
					JSONObject mediaObj = voiceFiles.getJSONObject(i);
					
					String attId = mediaObj.getString("attId");
					
					mediaItem.put("attId", attId);
					jsonArray.put(mediaItem);
				}
			}
			
			if (videoFiles != null) {
				for (int i = 0; i < videoFiles.length(); i++) {
					
					JSONObject mediaItem = new JSONObject();
					JSONObject mediaObj = videoFiles.getJSONObject(i);
					
					String attId = mediaObj.getString("attId");
					
					mediaItem.put("attId", attId);
					jsonArray.put(mediaItem);
				}
			}
			
		} catch (JSONException e) {
			// A JSONException ends the collection at that point, and the ids gathered before it
			// are still posted.
			e.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		params.put("userId", userId); 
        params.put("notifyJson", recPerId);
		params.put("bulletinTitle", title);
		params.put("bulletinContent", desc);
		// busBulletinId carries taskId, so the post names the notice being edited.
		params.put("busBulletinId", taskId);
		params.put("busBulletinTypeId", typeId);
		if (commentCheck.isChecked()) {
			params.put("allowComment", "true");
		} else {
			params.put("allowComment", "false");
		}
		
		if (topCheck.isChecked()) {
			params.put("allowTop", "true");
		} else {
			params.put("allowTop", "false");
		}
		
		params.put("comeFrom", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		// attJson lists the server files to keep. New files go as multipart parts below.
		params.put("attJson", jsonArray.toString());
		
		params.put("token", token);
		
		// Only stored paths that exist on disk become file parts, each named after the file after
		// the last slash. isFile is 1 when at least one was added.
		boolean hasFile = false;
		RecordSet itemInfo = AppDataDao.queryFilePathByType(fileType);
		for (int i = 0; i < itemInfo.getCount(); i++) {
			
			String filePath = itemInfo.getString(i, "filepath");
			File files = new File(filePath);
			if (files.exists()) {
				try {
					String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
					params.put(fileName, files);
					hasFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		if (hasFile) {
			params.put("isFile", 1);
		} else {
			params.put("isFile", 0);
		}
		
		showLoading(getResources().getString(R.string.dealing_info), false);
		
		// Ports 80 and 443 serve http and https. SendNoticeResponseHandler2 receives the reply.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		httpClient.post(ApiUrls.saveBulletinUrl, 
				params, new SendNoticeResponseHandler2(this));
	}
	
	// 刷新接收人显示
	final void showReceivePersons() {
		// Shows the usernames from AppDataDao.queryReceivePersons joined with commas. When there are
		// none, the row and its divider are hidden.
		RecordSet itemInfo = AppDataDao.queryReceivePersons();
		if (itemInfo.getCount() > 0) {
			JSONArray jsonArray = new JSONArray();
			String recPersonString = "";
				
			// Usernames a and b give "a,b".
			for (int i = 0; i < itemInfo.getCount(); i++) { 
				
				String username = itemInfo.getString(i, "username");
				
				if (i != 0) {
					recPersonString += "," + username;
				} else {
					recPersonString = username;
				}
			}
			
			recPersonLayout.setVisibility(View.VISIBLE);
			recPersonCutline.setVisibility(View.VISIBLE);
			recPersonText.setText(recPersonString);
		} else {
			recPersonLayout.setVisibility(View.GONE);
			recPersonCutline.setVisibility(View.GONE);
		}
	}
	
	private void requestNotice() {
		// Post params to be sent to the server
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId); 
		params.put("bulletinId", taskId);
		params.put("token", token);
		
		showLoading(getResources().getString(R.string.loading_info), false);
		
		// The request is queued on the inherited requestQueue with the application-wide retry
		// policy.
		FormPostRequest jsonReq = new FormPostRequest(ApiUrls.findBulletinByIdUrl, responseListener, errorListener, params);
		
		jsonReq.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(jsonReq);
	}
	
	private void updateVideoCount () {
		
		int count = 0;
		RecordSet itemInfo = AppDataDao.queryFilePathByType(fileType);
		for (int i = 0; i < itemInfo.getCount(); i++) {
			String imagePath = itemInfo.getString(i, "filepath");
			int lastIndex = imagePath.lastIndexOf(".");
			// Only an exact lowercase mp4 after the last dot counts. A path whose last dot is at
			// index 0 is skipped.
			if (lastIndex > 0) {
				String fileLabel = imagePath.substring(lastIndex+1);
				if (fileLabel.equals("mp4")) {
					count ++;
				}
			}
		}
		
		if (videoFiles != null) {
			// For example, 2 local mp4 paths and 1 server video give a total of 3.
			count += videoFiles.length();
		}
		
		videoCountView.setText("视频总数(" + String.valueOf(count) + "个)");
		// The row is shown first and hidden again when the total is 0 or less.
		videoLayout.setVisibility(View.VISIBLE);

		if (count <= 0) {
			videoLayout.setVisibility(View.GONE);
		}
	}
	
	private void showFileCount() {
	
		int docCount = 0;
		RecordSet itemInfo = AppDataDao.queryFilePathByType(fileType);
		for (int i = 0; i < itemInfo.getCount(); i++) {
			String imagePath = itemInfo.getString(i, "filepath");
			int lastIndex = imagePath.lastIndexOf(".");
			if (lastIndex > 0) {
				String fileLab = imagePath.substring(lastIndex+1);
				// A local file counts as a document unless its extension is exactly png, jpg,
				// jpeg, bmp, mp3 or mp4. So local .aac, .amr and .mov files count here, while
				// classifyAttachments puts those extensions under voice or video.
				if (!fileLab.equals("png") && !fileLab.equals("jpg") && !fileLab.equals("jpeg") && !fileLab.equals("bmp") && !fileLab.equals("mp3") && !fileLab.equals("mp4")) {
					docCount++;
				}
			}
		}
		
		if (attachFiles != null) {
			// For example, local a.pdf and b.jpg plus 2 server files give 3.
			docCount += attachFiles.length();
		}
		fileCountView.setText("文件个数(" + String.valueOf(docCount) + "个)");
		filesLayout.setVisibility(View.VISIBLE);

		if (docCount <= 0) {
			filesLayout.setVisibility(View.GONE);
		}
	}
	
	final void refreshImageList() {
		List imageList = new ArrayList();
		
		RecordSet itemInfo = AppDataDao.queryFilePathByType(fileType);
		
		Log.e("SendNoticeModify", new StringBuilder().append(itemInfo.getCount()).toString());
		
		for (int i = 0; i < itemInfo.getCount(); i++) {
			String imagePath = itemInfo.getString(i, "filepath").toString();
			int lastIndex = imagePath.lastIndexOf(".");
			if (lastIndex > 0) {
				String fileLabel = imagePath.substring(lastIndex+1);
				// Only lowercase image extensions pass, so b.JPG stays out of the grid.
				// showFileList adds the server images after these.
				if (fileLabel.equals("png") || fileLabel.equals("jpg") || fileLabel.equals("jpeg") || fileLabel.equals("bmp")) {
					imageList.add(imagePath);
				}
			}
		}
		
		showFileList(imageList);
	}
	
	/** 录音文件: this screen's recordings are named after the file at the path */
	void setVoicePath(String path) {
		// Keeps only the text after the last slash; a path with no slash is kept whole.
		fileSuffix = path.substring(path.lastIndexOf("/") + 1);
	}

	/** Deletes this screen's voice recording, given by its name or its path */
	void removeVoiceFile(String name) {
		// The bare name is resolved under the com.ralritor/voices storage path before removeFile
		// is called.
		removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + name.substring(name.lastIndexOf("/") + 1));
	}

	// 清理临时文件并返回结果
	@Override
	public void sendAndFinish(){
		// Clears the cache, the recording and the fileType paths before finishing, whether or not
		// anything was sent, and reuses the launching intent to return SendState.
		hideSoftInput(sendButton);
		clearCachedData();
		removeVoiceFile(voiceFileName);
		AppDataDao.clearFilePaths(fileType);
		Intent intent = getIntent();
		Bundle b = new Bundle();
		b.putString("SendState", sendState);
		intent.putExtras(b);
		SendNoticeModify.this.setResult(299, intent);
		SendNoticeModify.this.finish();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		// fileType must be set here, before onCreate clears the store and before any query or save
		// on this screen uses it.
		fileType = 33;
		setVoicePath(DefaultApplication.getStoragePath("dcxg/voices")+voiceFileName);
		
		ImageButton backBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		
		backBtn.setOnClickListener(backClickListener);
		
		titleEdit = (EditText) findViewById(R.id.edtv_sendtitle);
		contentEdit = (EditText) findViewById(R.id.edtv_sendinfo);
		
		addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerClickListener);
		
		titleEdit.setOnTouchListener(touchListener);
		contentEdit.setOnTouchListener(touchListener);
		
		otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
		otherPowerLayout.setVisibility(View.GONE);
		
		addPowerImage = (ImageView) findViewById(R.id.imgv_addpower);
		
		sendButton.setOnClickListener(sendClickListener);
		
		commentCheck = (CheckBox) findViewById(R.id.ckb_comment);
		topCheck = (CheckBox) findViewById(R.id.ckb_gotop);
		
		receivePersonLayout = (RelativeLayout) findViewById(R.id.rll_receiveperson);
		receivePersonLayout.setOnClickListener(receivePersonClickListener);
		
		noticeTypeText = (TextView) findViewById(R.id.txtv_noticetype);
		noticeTypeLayout = (RelativeLayout) findViewById(R.id.rll_noticetype);
		noticeTypeLayout.setOnClickListener(noticeTypeClickListener);
				
		// deleteButton, filesLayout, voiceLayout and videoLayout are not declared in this class.
		// They come from the base activity and receive this screen's listeners here.
		deleteButton.setOnClickListener(voiceClearClickListener);
		filesLayout.setOnClickListener(fileClickListener2);
		voiceLayout.setOnClickListener(voiceClickListener2);
		videoLayout.setOnClickListener(videoClickListener2);
	
		recPersonLayout = (RelativeLayout) findViewById(R.id.rll_rec_person);
		recPersonCutline = findViewById(R.id.rec_person_cutline);
		// The receiver row stays hidden until showReceivePersons finds stored receivers.
		recPersonLayout.setVisibility(View.GONE);
		recPersonCutline.setVisibility(View.GONE);
		recPersonText = (TextView) findViewById(R.id.txtv_rec_person);
		recPersonImage = (ImageView) findViewById(R.id.imgv_rec_person);
		recPersonLayout.setOnClickListener(receivePersonClickListener);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		Log.i("onActivityResult", "OK");
		
		// Every result first collapses the extra options panel and resets its icon.
		addPowerImage.setImageResource(R.drawable.process_add);
		otherPowerLayout.setVisibility(View.GONE);
		
		Log.i("onActivityResult", "OK");
		
		Log.e("SendNoticeModify", "requestCode : " + requestCode);
		// Only request 99 reaches super.onActivityResult; every other code is handled in this
		// method alone.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				
				// A camera result stores the storage path plus the inherited imagesDir as a local
				// file, then redraws the grid and the count.
				AppDataDao.saveFilePathOnly(new StringBuilder().append(DefaultApplication.getStoragePath("com.ralritor/images"))
						.append(imagesDir).toString(), fileType);
				
				refreshImageList();
				showFileCount();
			}	
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				Bundle b = intent.getExtras();
				// Each picked path in the "data" list is stored under fileType. A missing list
				// changes nothing.
				List paths = b.getStringArrayList("data");
				if(paths != null) {
					for(int i = 0; i < paths.size(); i++) {
						AppDataDao.saveFilePathOnly((String)paths.get(i), fileType);
					}
					refreshImageList();
					showFileCount();
				}
			}	
		} else if (requestCode == 3){		
			// Any result for request 3 drops every server voice file, so none is sent in attJson,
			// even when the returned path is empty and the row is hidden.
			voiceFiles = null;
			String filepath = intent.getExtras().getString("vfilepath");	
			voiceLayout.setVisibility(View.VISIBLE);
			if(filepath.equals("")){
				voiceLayout.setVisibility(View.GONE);
			}
			else{
				Log.i("vfilepath-2", filepath);
				AppDataDao.saveFilePathOnly(filepath, fileType);
			}
		} else if (requestCode == 13) {
			Bundle b = intent.getExtras();
			String longi = b.getString("longitude");
			String lati = b.getString("latitude");
			String addr = b.getString("position");
			
			// All three values are reset first, so an empty field clears the earlier value. The
			// map row shows only when there is a position.
			longitude = "";
			latitude = "";
			position = "";
			if (!longi.equals("")) {
				longitude = longi;
			}
			if (!lati.equals("")) {
				latitude = lati;
			}
			if (!addr.equals("")) {
				position = addr;
				mapLayout.setVisibility(View.VISIBLE);
				mapPositionView.setText(position);
			} else {
				mapLayout.setVisibility(View.GONE);
			}
		} else if (requestCode == 14) {
			Bundle b = intent.getExtras();
			String json = b.getString("files_arr");
			
			try {
				// The picker's list replaces attachFiles. If parsing fails, the old list is kept
				// and the count is still redrawn.
				attachFiles = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showFileCount();
		} else if (requestCode == 15) {
			String filepath = intent.getExtras().getString("videoPath");	
			// An empty videoPath stores nothing and leaves the count unchanged.
			if(!filepath.equals("")){
				Log.i("videoPath", filepath);
				AppDataDao.saveFilePathOnly(filepath, fileType);
				updateVideoCount();
			}
		} else if (requestCode == 16) {
			Bundle b = intent.getExtras();
			String json = b.getString("video_arr");
			try {
				// The returned list replaces videoFiles. On a parse failure the old list stays.
				videoFiles = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			updateVideoCount();
		} else if (requestCode == 101 && !"".equals(intent.getExtras().getString("TypeId"))) {
			Bundle b = intent.getExtras();
			typeId = b.getString("TypeId");
			typeName = b.getString("TypeName");
			
			noticeTypeText.setText(typeName);
		} else if (requestCode == 108) {
			showReceivePersons();
		} else if (requestCode == 99) {
			// the base keeps the chosen file; the kept pictures and files are counted here
			super.onActivityResult(requestCode, resultCode, intent);
			refreshImageList();
			showFileCount();
		}

		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sendnotice);
		
		// Both names are set before initViews, which builds the voice path from voiceFileName.
		voiceFileName = "发公告录音.mp3";
		videoSuffix = "视频录制（发公告）.mp4";
		
		clearCachedData();
		// The launching intent must carry extras holding taskId, because requestNotice sends it.
		taskId = getIntent().getExtras().getString("taskId");
		initViews();
		// This runs after initViews, which sets fileType, and before the detail request, so
		// server attachments are merged with an empty local list.
		AppDataDao.clearFilePaths(fileType);
		requestNotice();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through sendAndFinish so cleanup and the result always happen.
		// Returning true keeps the default back handling from running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendAndFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

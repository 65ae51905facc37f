/*
 * Builds and submits a new notice. onCreate names the recording and video files, clears cached
 * data, lets initViews bind the views and set fileType, and then empties the file paths stored
 * under that type. Pickers report back through onActivityResult: request 101 sets typeId and its
 * label, and request 108 fills the receiver row. postNotice sends the form fields, checkbox flags,
 * location and each stored file that still exists as one multipart post to saveBulletinUrl.
 * sendAndFinish, which the back key also uses, removes the temporary data and returns result 299
 * with SendState.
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

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;

import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.CacheClearingActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;

/**
 * Screen for composing a new notice. Local attachments are stored in AppDataDao under fileType,
 * which initViews sets to 30. They are cleared when the screen opens and again when it is left.
 */
public class SendNotice extends CacheClearingActivity {
	EditText contentEdit;
	String receiverName = "";
	String receiverId = "";
	String receiverNames = "";

	private RelativeLayout noticeTypeLayout;
	private TextView noticeTypeText;
	/**
	 * Stays empty until request 101 returns a type, and postNotice sends it as busBulletinTypeId,
	 * so if no type is picked an empty id is posted.
	 */
	String typeId = "";
	String typeName = "";
	
	EditText titleEdit;
	LinearLayout otherPowerLayout;
	private RelativeLayout addPowerLayout;
	ImageView addPowerImage;
	private CheckBox commentCheck;
	private CheckBox topCheck;
	private RelativeLayout recPersonLayout;
	private View recPersonCutline;
	private TextView recPersonText;
	private ImageView recPersonImage;
	
	private RelativeLayout receivePersonLayout;
	
	/**
	 * Each listener is built once, when the activity is constructed and given this activity, so it
	 * exists before initViews attaches it.
	 */
	private View.OnClickListener noticeTypeClickListener = new SendNoticeTypeClickListener(this);
	private View.OnClickListener addPowerClickListener = new SendNoticeToggleClickListener(this);
	private View.OnTouchListener touchListener = new SendNoticeTouchListener(this);
	
	private View.OnClickListener receivePersonClickListener = new SendNoticeReceiverClickListener(this);
	private View.OnClickListener sendClickListener = new SendNoticeSubmitClickListener(this);
	private Handler handler = new SendNoticeHandler(this);
	
	
	private View.OnClickListener backClickListener = new SendNoticeClickListener(this);
	/**
	 * busBulletinId stays empty here, while the edit screen puts its taskId in the same field.
	 */
	final void postNotice(String recPerId,String desc,String title){
		RequestParams params = new RequestParams();
		
        params.put("userId", userId); 
        params.put("notifyJson", recPerId);
		params.put("bulletinTitle", title);
		params.put("bulletinContent", desc);
		params.put("busBulletinId", "");
		params.put("busBulletinTypeId", typeId);
		// The checkbox states are sent as the strings "true" and "false".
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
		
		params.put("token", token);
		
		// hasFile turns true only after a stored path exists on disk and has been added. Paths
		// whose files are gone are skipped without notice.
		boolean hasFile = false;
		RecordSet itemInfo = AppDataDao.queryFilePathByType(fileType);
		for (int i = 0; i < itemInfo.getCount(); i++) {
			
			String filePath = itemInfo.getString(i, "filepath");
			File files = new File(filePath);
			if (files.exists()) {
				try {
					// The form field is named after the file: /sdcard/x/a.jpg is sent under the
					// key a.jpg, so two stored files with the same name share one key.
					String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
					params.put(fileName, files);
					hasFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		if (hasFile) {
			// isFile is 1 when at least one file part was added and 0 otherwise.
			params.put("isFile", 1);
		} else {
			params.put("isFile", 0);
		}
		
		showLoading(getResources().getString(R.string.dealing_info), false);
		
		// AsyncHttpClient(false, 80, 443) uses port 80 for http and 443 for https.
		// SendNoticeResponseHandler receives the reply.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		httpClient.post(ApiUrls.saveBulletinUrl, 
				params, new SendNoticeResponseHandler(this));
	}
	
	/** 录音文件: this screen's recordings are named after the file at the path */
	void setVoicePath(String path) {
		// Keeps only the text after the last slash, so …/voices/rec.mp3 gives rec.mp3. A path with
		// no slash is kept whole, because lastIndexOf returns -1 and the substring starts at 0.
		fileSuffix = path.substring(path.lastIndexOf("/") + 1);
	}

	/** Deletes this screen's voice recording, given by its name or its path */
	void removeVoiceFile(String name) {
		// Any directory part is stripped, and the bare name is resolved under the
		// com.ralritor/voices storage path before removeFile is called.
		removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + name.substring(name.lastIndexOf("/") + 1));
	}

	// 清理临时文件并返回结果
	@Override
	public void sendAndFinish(){
		// These steps run before finish, so the cache, the recording and the fileType paths are
		// cleared even when nothing was sent. The launching intent is reused to carry SendState
		// back.
		hideSoftInput(sendButton);
		clearCachedData();
		removeVoiceFile(voiceFileName);
		AppDataDao.clearFilePaths(fileType);
		Intent intent = getIntent();
		Bundle b = new Bundle();
		b.putString("SendState", sendState);
		intent.putExtras(b);
		SendNotice.this.setResult(299, intent);
		SendNotice.this.finish();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		fileType = 30;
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
		
		recPersonLayout = (RelativeLayout) findViewById(R.id.rll_rec_person);
		recPersonCutline = findViewById(R.id.rec_person_cutline);
		recPersonLayout.setVisibility(View.GONE);
		recPersonCutline.setVisibility(View.GONE);
		recPersonText = (TextView) findViewById(R.id.txtv_rec_person);
		recPersonImage = (ImageView) findViewById(R.id.imgv_rec_person);
		recPersonLayout.setOnClickListener(receivePersonClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every returning result collapses the extra options panel and resets its icon, whichever
		// request it answers.
		addPowerImage.setImageResource(R.drawable.process_add);
		otherPowerLayout.setVisibility(View.GONE);
		
		
		Log.i("onActivityResult", "OK");
		
		// The request code is tested first, so getExtras is read only for request 101. An empty
		// TypeId leaves the earlier type in place.
		if (requestCode == 101 && !"".equals(intent.getExtras().getString("TypeId"))) {
			Bundle b = intent.getExtras();
			typeId = b.getString("TypeId");
			typeName = b.getString("TypeName");
			
			noticeTypeText.setText(typeName);
		} else if (requestCode == 108){
		
			RecordSet itemInfo = AppDataDao.queryZhihuiPersons();
			
			RecordSet itemAllInfo = AppDataDao.queryAllTempDeptPersons();
			
			// Compares the chosen persons with all temporary department persons. With 5 of 5
			// chosen the row shows the fixed label, while 0 of 0 falls through to the else branch.
			int infoNum = itemInfo.getCount();
			int infoAllNum = itemAllInfo.getCount();
			// 选中全部人员时显示“全公司”
			if (infoNum == infoAllNum && infoNum > 0) {
				recPersonLayout.setVisibility(View.VISIBLE);
				recPersonCutline.setVisibility(View.VISIBLE);
				recPersonText.setText("全公司");
				
			} else {
			
				itemInfo = AppDataDao.queryZhihuiPersons();
				// With nothing chosen, the row and its divider are hidden and the method returns
				// before super.onActivityResult is reached.
				if (itemInfo.getCount() <= 0) {
					recPersonLayout.setVisibility(View.GONE);
					recPersonCutline.setVisibility(View.GONE);
					return;
				}
				
				JSONArray jsonArray = new JSONArray();
				String recPersonString = "";
				
				// Joins the usernames with commas, so a, b and c give "a,b,c".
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
			}
			
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sendnotice);
		
		// Both names are set before initViews, which builds the voice path from voiceFileName.
		voiceFileName = "发公告录音.mp3";
		videoSuffix = "视频录制（发公告）.mp4";
		
		clearCachedData();
		initViews();
		// This must come after initViews, because initViews is what assigns fileType.
		AppDataDao.clearFilePaths(fileType);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through sendAndFinish so that cleanup and the result always happen.
		// Returning true keeps the default back handling from running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendAndFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	

}

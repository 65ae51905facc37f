/*
 * Records a voice clip through NewRecordButton into the file at voiceDir plus voiceName, where the
 * name comes from the launching intent. The file's path goes back to the caller with result code
 * 3. Any old file at that path is deleted on create, so the existence check in onInput does not
 * pick up an earlier recording. The back key returns code 3 with an empty path.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.component.NewRecordButton;
import com.component.OnPickerEventListener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;

import java.io.File;

public class QCRecordVoice extends BaseActivity implements OnPickerEventListener{
	
	private Button sendButton;
	private NewRecordButton recordButton;
	private ImageView beforeRecordImage;

	// 文件相关
	String voiceDir = "";
	String voiceName = "";
	
	private View.OnClickListener sendClickListener = new QCRecordVoicePlayClickListener(this);
	private View.OnClickListener backClickListener = new QCRecordVoiceSaveClickListener(this);
	
	/**
	 * 返回录音内容
	 */
	final void returnVoicePath(String voicePath) {
		// Reuses the launching intent; the vfilepath extra is empty when the user backs out.
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("vfilepath", voicePath);
		intent.putExtras(bundle);
		this.setResult(3, intent);
		this.finish();
	}
	
	@Override
	public void onReset() {
		// Hides the image that onInput shows.
		beforeRecordImage.setVisibility(View.GONE);
	}
	
	@Override
	public void onInput(String filepath) {
		// Checks the path built from voiceDir and voiceName rather than filepath; when no file
		// exists there, the screen stays open.
		beforeRecordImage.setVisibility(View.VISIBLE);
		File file = new File(voiceDir + voiceName);

		if (file.exists()) {
			returnVoicePath(voiceDir + voiceName);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		
		ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backbtn.setOnClickListener(backClickListener);
		
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		// The send button starts hidden.
		sendButton.setVisibility(View.GONE);
		
		recordButton = (NewRecordButton) findViewById(R.id.rbtn_record);
		
		recordButton.setAudioRecord(new com.buihha.audiorecorder.Mp3Recorder(voiceDir, voiceName));
		recordButton.setRecordListener(this);
		
		beforeRecordImage = (ImageView) findViewById(R.id.imgv_beforeRedord);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qcrecordvoice);

		// voiceDir and voiceName must be set before initViews, which builds the recorder from them.
		// The path is their plain concatenation, with no separator added.
		voiceDir =DefaultApplication.getStoragePath("com.ralritor"+"/"+"voices");

		voiceName = this.getIntent().getExtras().getString("voiceName");
		
		File file = new File(voiceDir + voiceName);
		if (file.exists()) {
			file.delete();
		}		
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is reported as handled and closes with an empty path instead of the default back
		// action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnVoicePath("");
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}

/*
 * Remark screen that returns to its caller however it is left: by the send button, the on-screen
 * back button or the back key. Each path goes through finishWithRemark, which hands back the list
 * position it was opened with plus the rmkValue and atp fields under result code 1000.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ralritor.R;

public class Main_remarkon_detail extends com.ralritor.base.BaseActivity {
	String remarkContent;
	String unusedText;
	private Button sendbtn;
	EditText sendinfoEdit;
	String rmkValue = "";
	/**
	 * Read from the "myposition" extra and echoed back unchanged as rmkPosition.
	 */
	private int position;
	String atp = "";

	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = this.getIntent().getExtras();
		position = bundle.getInt("myposition");
	}

	// 点击发送按钮的监听器
	private View.OnClickListener sendClickListener = new com.cydenix.ui.RemarkSubmitClickListener(this);

	class RemarkSubmitClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finishWithRemark();
		}
	}

	// 返回捕获监听器
	private View.OnClickListener backClickListener = new com.cydenix.ui.RemarkCancelClickListener(this);

	class RemarkCancelClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finishWithRemark();
		}
	}

	/**
	 * Reuses the launching intent as result data and always sets code 1000, whichever way the
	 * screen is left.
	 */
	final void finishWithRemark() {
		Intent intent = getIntent();//得到Activity接收的Intent
		Bundle bundle = new Bundle();
		// RemarkState is "OK" once a comment was sent; RemarkCotent is that comment.
		bundle.putString("RemarkState", rmkValue);
		bundle.putString("RemarkCotent", atp);
		bundle.putInt("rmkPosition", position);
		intent.putExtras(bundle);
		setResult(1000, intent);
		finish();
	}

	/**
	 * initViews reads the extras first; the buttons are wired only after setContentView, since
	 * findViewById searches that layout.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_remarkon_detail);
		initViews();
		ImageButton backImageButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backImageButton.setOnClickListener(backClickListener);
		sendinfoEdit = (EditText) findViewById(R.id.edtv_sendinfo);
		sendbtn = (Button) findViewById(R.id.btn_send);
		sendbtn.setOnClickListener(sendClickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same exit as both buttons and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithRemark();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}

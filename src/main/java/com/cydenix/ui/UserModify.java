/*
 * Edits one value. The caller passes mdtype, mdtitle and contents as extras; initViews shows the
 * title, fills the field, and chooses numeric or text input. returnResult sends resultValue and
 * the same mdtype back with result code 300, and the back key also calls it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.component.ClearEditText;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

public class UserModify extends BaseActivity
{
	TextView titleText;
	/**
	 * Only a default: initViews replaces it with the mdtitle extra.
	 */
	private String title = "修改姓名";
	int modifyType = 0;
	String contents = "";
	private View.OnClickListener confirmListener = new SaveModifyClickListener(this);
	private View.OnClickListener backListener = new ModifyFinishClickListener(this);
	
	ClearEditText editText;
	Button confirmButton;
	
	/**
	 * Starts empty, and returnResult sends whatever it holds. If the user goes back before it is
	 * set, mdcontents comes back empty.
	 */
	String resultValue = "";
	
	final void returnResult()
	{
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("mdcontents", resultValue);
		bundle.putInt("mdtype", modifyType);
		intent.putExtras(bundle);
		this.setResult(300, intent);
		this.finish();
	}
	
	@Override
	public void initViews() 
	{
		super.initViews();
		
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backListener);
		
		Bundle bundle = getIntent().getExtras();
		// A missing mdtype reads as 0 and so gets plain text input.
		modifyType = bundle.getInt("mdtype");
		title = bundle.getString("mdtitle");
		contents = bundle.getString("contents");
		
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText(title);
		
		editText = (ClearEditText) findViewById(R.id.edtv_value);
		editText.setText(contents);
		//类型1只允许数字录入
		if(modifyType == 1)
		{		
			// Type 1 accepts digits only; every other type accepts ordinary text.
			editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		}
		else
		{
			editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
		}
				
		confirmButton = (Button) findViewById(R.id.btn_send);
		confirmButton.setOnClickListener(confirmListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermodify);
		
		initViews();
	}
	
	//返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Back is consumed here, so the caller always receives result code 300 rather than a
			// default result.
			returnResult();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}

package com.ralritor.base;

import android.os.Bundle;

import com.ralritor.R;

/**
 * Base of the composing screens (AttachmentActivity): the progress message their submit shows and
 * the file and flow-step values their submit listeners test.
 */
public class CommonActivity extends BaseActivity
{
	/** Message of the progress dialog shown while a reply is submitted */
	public String progressMessage = "";
	public String fileIds = "";
	public String fileNames = "";
	public String fileTypes = "";
	public String flowNodeId = "";
	public String flowNodeName = "";
	public String nextStepId = "";

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		progressMessage = getResources().getString(R.string.dealing_info);
	}
}

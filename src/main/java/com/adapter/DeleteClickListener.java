/*
 * Row click listener that passes the file path it was built with to FileListAdapter.deleteFile
 * when its view is clicked.
 */
package com.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final FileListAdapter adapter;
	private String filePath;

	public DeleteClickListener(FileListAdapter adapter, String filePath) {
		this.adapter = adapter;
		this.filePath = filePath;
	}

	@Override
	public void onClick(View v)
	{
		adapter.deleteFile(filePath);
	}
}

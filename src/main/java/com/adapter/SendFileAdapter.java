package com.adapter;

import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;

/**
 * The attachments of a form being sent again: the same rows and taps as the files of a dataset
 * (FileSectionAdapter).
 */
public class SendFileAdapter extends FileSectionAdapter {

	public SendFileAdapter(Context context, JSONArray data, Handler handler, boolean editMode) {
		super(context, data, handler, editMode);
	}
}

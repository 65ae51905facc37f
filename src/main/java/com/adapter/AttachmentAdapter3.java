package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The videos of a form (rows {fpath, fileName, ftype, fileFrom}; fileFrom 0 = already on the
 * server, 1 = on this device). A tap hands the row to the screen's handler (type 0: open it; in
 * edit mode type 1: remove it), except a local video out of edit mode, which opens at once.
 */
public class AttachmentAdapter3 extends BaseJsonAdapter {

	final Handler handler;
	private final boolean editMode;

	public AttachmentAdapter3(Context context, JSONArray data, Handler handler, boolean editMode) {
		super(context, data);
		this.handler = handler;
		this.editMode = editMode;
	}

	void openFile(String filePath) {
		FileListAdapter.openLocal(context, filePath);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileListHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adt_filelist, null);
			holder = new FileListHolder2(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rltv_file);
			holder.thumbImage = (ImageView) convertView.findViewById(R.id.imgv_fileicon);
			holder.titleText = (TextView) convertView.findViewById(R.id.txtv_filename);
			holder.actionContainer = (RelativeLayout) convertView.findViewById(R.id.rltv_fileaction);
			holder.actionText = (TextView) convertView.findViewById(R.id.txtv_fileaction);
			convertView.setTag(holder);
		} else {
			holder = (FileListHolder2) convertView.getTag();
		}
		JSONObject row = data.optJSONObject(position);
		String path = row == null ? "" : row.optString("fpath");
		String name = row == null ? "" : row.optString("fileName");
		int fileFrom = row == null ? 1 : row.optInt("fileFrom", 1);
		holder.titleText.setText(name.equals("") ? FileListAdapter.fileName(path) : name);
		holder.thumbImage.setImageResource(R.drawable.img_openfile_def);
		int type = editMode ? 1 : 0;
		holder.container.setOnClickListener(new FileItemClickListener(this, path, name, fileFrom, type));
		holder.actionText.setText("删除");
		holder.actionContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
		holder.actionContainer.setOnClickListener(new FileItemClickListener(this, path, name, fileFrom, 1));
		return convertView;
	}
}

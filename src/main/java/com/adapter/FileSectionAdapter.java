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
 * The files of a dataset (资料集) as shown again (rows {fpath, fileName, ftype, fileFrom};
 * fileFrom 0 = on the server, 1 = on this device). A tap hands the row to the screen's handler
 * (type 0: open it; in edit mode type 1: remove it), except a local file out of edit mode, which
 * opens at once.
 */
public class FileSectionAdapter extends BaseJsonAdapter {

	final Handler handler;
	private final boolean editMode;

	public FileSectionAdapter(Context context, JSONArray data, Handler handler, boolean editMode) {
		super(context, data);
		this.handler = handler;
		this.editMode = editMode;
	}

	void openFile(String filePath) {
		FileListAdapter.openLocal(context, filePath);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adt_filelist, null);
			holder = new FileItemHolder(this);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_file);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imgv_fileicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.txtv_filename);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txtv_filesub);
			holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_fileaction);
			convertView.setTag(holder);
		} else {
			holder = (FileItemHolder) convertView.getTag();
		}
		JSONObject row = data.optJSONObject(position);
		String path = row == null ? "" : row.optString("fpath");
		String name = row == null ? "" : row.optString("fileName");
		int fileFrom = row == null ? 1 : row.optInt("fileFrom", 1);
		String shown = name.equals("") ? FileListAdapter.fileName(path) : name;
		holder.titleView.setText(shown);
		holder.subtitleView.setText(fileFrom == 0 ? "已上传" : "本机文件");
		holder.iconView.setImageResource(FileListAdapter.iconOf(shown));
		int type = editMode ? 1 : 0;
		holder.contentLayout.setOnClickListener(new FileActionClickListener(this, path, name, fileFrom, type));
		holder.actionLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
		holder.actionLayout.setOnClickListener(new FileActionClickListener(this, path, name, fileFrom, 1));
		return convertView;
	}
}

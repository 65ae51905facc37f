package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotec.DataUtils;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The local attachments of a form (rows {fpath, ftype}): name and size of each file. In edit mode
 * each row shows "删除"; a tap on it, or on the row, hands the file's path to the screen's handler
 * (key "filepath"), which removes it. Out of edit mode a tap opens the file.
 */
public class FileListAdapter extends BaseJsonAdapter {

	/** The screen's handler; delete messages carry what 12 */
	final Handler handler;
	private final boolean editMode;

	public FileListAdapter(Context context, JSONArray data, Handler handler, boolean editMode) {
		super(context, data);
		this.handler = handler;
		this.editMode = editMode;
	}

	/** Asks the screen to remove the file (what 12, key "filepath"). */
	void deleteFile(String filePath) {
		Bundle bundle = new Bundle();
		bundle.putString("filepath", filePath);
		Message message = handler.obtainMessage(12);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileListHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adt_filelist, null);
			holder = new FileListHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rltv_file);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.imgv_fileicon);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtv_filename);
			holder.sizeLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_fileaction);
			holder.sizeText = (TextView) convertView.findViewById(R.id.txtv_fileaction);
			convertView.setTag(holder);
		} else {
			holder = (FileListHolder) convertView.getTag();
		}
		JSONObject row = data.optJSONObject(position);
		final String path = row == null ? "" : row.optString("fpath");
		String name = fileName(path);
		holder.nameText.setText(name);
		holder.iconImage.setImageResource(iconOf(name));
		holder.sizeLayout.setVisibility(View.VISIBLE);
		if (editMode) {
			holder.sizeText.setText("删除");
			holder.sizeLayout.setOnClickListener(new DeleteClickListener(this, path));
			holder.container.setOnClickListener(new FileOpenClickListener(this, path));
		} else {
			holder.sizeText.setText(DataUtils.formatFileSize(String.valueOf(new File(path).length())));
			holder.sizeLayout.setOnClickListener(null);
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLocal(context, path);
				}
			});
		}
		return convertView;
	}

	/** The last part of a path or address: "/sdcard/a/report.pdf" gives "report.pdf". */
	static String fileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The picture icon for image files, the file icon for everything else. */
	static int iconOf(String name) {
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("bmp") || ext.equals("gif"))
			return R.drawable.img_openphoto_def;
		return R.drawable.img_openfile_def;
	}

	/** Opens a file on this device with the application for its type. */
	static void openLocal(Context context, String path) {
		if (context instanceof BaseActivity)
			((BaseActivity) context).openFile(path);
	}
}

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
 * The attachments of a form field being filled again (rows {fpath, ftype}): a local path or the
 * address of an uploaded file. A tap opens it (an address through the screen's handler, what 1);
 * in delete mode the row's "删除" hands the path to the handler (what 0, key "filepath").
 */
public class AttachmentAdapter4 extends BaseJsonAdapter {

	final Handler handler;
	private final boolean showDelete;

	public AttachmentAdapter4(Context context, JSONArray data, Handler handler, boolean showDelete) {
		super(context, data);
		this.handler = handler;
		this.showDelete = showDelete;
	}

	static void openLocalFile(AttachmentAdapter4 adapter, String path) {
		FileListAdapter.openLocal(adapter.context, path);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachmentHolder4 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adt_filelist, null);
			holder = new AttachmentHolder4(this);
			holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_file);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgv_fileicon);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtv_filename);
			holder.attachLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_fileaction);
			holder.attachNameText = (TextView) convertView.findViewById(R.id.txtv_fileaction);
			convertView.setTag(holder);
		} else {
			holder = (AttachmentHolder4) convertView.getTag();
		}
		JSONObject row = data.optJSONObject(position);
		String path = row == null ? "" : row.optString("fpath");
		String name = FileListAdapter.fileName(path);
		holder.nameText.setText(name);
		holder.imageView.setImageResource(FileListAdapter.iconOf(name));
		holder.topLayout.setOnClickListener(new AttachmentUrlClickListener(this, path));
		holder.attachNameText.setText("删除");
		holder.attachLayout.setVisibility(showDelete ? View.VISIBLE : View.GONE);
		holder.attachLayout.setOnClickListener(new AttachmentFileClickListener(this, path));
		return convertView;
	}
}

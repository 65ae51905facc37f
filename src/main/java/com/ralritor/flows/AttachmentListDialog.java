/*
 * Shows a centred, cancellable dialog whose header gives the attachment count and whose list draws
 * each JSON array entry through AttachmentAdapter2, which also receives the caller's handler.
 * Nothing is built until show() is called, and each call creates a new AlertDialog.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AttachmentAdapter2;
import com.ralritor.R;

import org.json.JSONArray;

/**
 * A dialog which lists the attachments.
 */
public class AttachmentListDialog
{
	private Context context;
	private JSONArray attachments;
	private AlertDialog dialog=null;
	private Handler handler;

	public AttachmentListDialog(Context context, JSONArray attachments,
			Handler handler)
	{
		this.context = context;
		this.attachments = attachments;
		this.handler = handler;
	}

	public void show()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fujianlist, null);
		TextView resultsText=(TextView) view.findViewById(R.id.txtv_fujiannums);
		// The header is the array length followed by a fixed suffix, so three entries give "3" and
		// then the suffix. A null array fails here.
		resultsText.setText(new StringBuilder(String.valueOf(
				String.valueOf(attachments.length()))).append("个附件：")
				.toString());
		ListView fileList = (ListView) view.findViewById(R.id.listv_fujian);
		AttachmentAdapter2 mAdapter =
				new AttachmentAdapter2(context, attachments, handler);
		fileList.setAdapter(mAdapter);
		dialog = new AlertDialog.Builder(context).create();
		Window dialogWindow= dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		// The layout is set on the window after show(), once the dialog has built its own content,
		// so this view replaces that content.
		dialogWindow.setContentView(view);
	}

}

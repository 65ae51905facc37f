/*
 * Shows a bottom-aligned menu of folder targets, hides the entries for the folder the caller is
 * already in, and wires each entry to a listener. Each listener reads the package-visible dialog
 * and handler fields, so show() must have assigned the dialog before any click. The send, trash
 * and draft listeners dismiss the dialog and post a typed message to the shared handler.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralritor.R;

public class EmailMoreDialog
{
	private Context context;
	private String folder;
	AlertDialog dialog=null;
	Handler handler=null;

	public EmailMoreDialog(Context context,Handler handler,String folder)
	{
		this.context=context;
		this.folder=folder;
		this.handler=handler;
	}

	public void show()
	{
		LayoutInflater inflater=LayoutInflater.from(context);
		View view= inflater.inflate(R.layout.emailmorelg, null);
		dialog =new AlertDialog.Builder(context).create();
		Window window=dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		window.setContentView(view);
		TextView send=(TextView)window.findViewById(R.id.txtv_send);
		TextView trash=(TextView)window.findViewById(R.id.txtv_trash);
		TextView inbox=(TextView)window.findViewById(R.id.txtv_inbox);
		TextView draft=(TextView)window.findViewById(R.id.txtv_draft);
		// folder must be non-null, because equals is called on it. "inbox" hides both the inbox
		// and draft entries, and an unrecognised value hides nothing.
		if(folder.equals("inbox"))
		{
			//收件箱
			inbox.setVisibility(View.GONE);
			draft.setVisibility(View.GONE);
		}
		else if(folder.equals("send"))
		{
			//已发送
			send.setVisibility(View.GONE);
		}
		else if(folder.equals("draft"))
		{
			//草稿箱
			draft.setVisibility(View.GONE);
		}
		else if(folder.equals("trash"))
		{
			//已删除
			trash.setVisibility(View.GONE);
		}

		send.setOnClickListener(
				new SendClickListener(this)
				);
		trash.setOnClickListener(
				new TrashClickListener(this)
				);
		inbox.setOnClickListener( 
				new InboxClickListener(this)
				);
		draft.setOnClickListener(
				new DraftClickListener(this)
				);

		// Lookups go through the window, so they only work after setContentView above.
		window.findViewById(R.id.txtv_cancel).setOnClickListener(
				new CancelMoreListener(this));
	}
}

/*
 * Shows a bottom-aligned menu with two actions. Its labels depend on type and, for type 0, on the
 * starred and unread flags. Whatever the labels say, the top entry always posts type 0 and the
 * bottom entry type 1 to the handler. The receiver must therefore read them according to the
 * dialog type it opened.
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

public class MessageOptionDialog
{
	private Context context;
	private int type;
	private int starred;
	private int unread;
	AlertDialog dialog=null;
	Handler handler=null;
	/*
	 type的类型：
	  0：消息
	  1：邮件
	  2：邮件移动
	 * */
	public MessageOptionDialog(Context context,Handler handler,int type,int starred,int unread)
	{
		this.type=type;
		this.context=context;
		this.starred=starred;
		this.unread=unread;
		this.handler=handler;
	}
	
	public void show()
	{
		LayoutInflater inflater=LayoutInflater.from(context);
		View view= inflater.inflate(R.layout.stardlg, null);
		dialog =new AlertDialog.Builder(context).create();
		Window window=dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		window.setContentView(view);
		
		TextView txt_read=(TextView)window.findViewById(R.id.txtv_read);
		TextView txtv_unread=(TextView)window.findViewById(R.id.txtv_unread);
		// A starred value of 0 and an unread value of 1 each pick the first label of their pair,
		// and any other value picks the second. A type outside 0 to 2 keeps the layout's own text.
		if(type==0)
		{
			//消息
			if(starred==0)
				txt_read.setText("标记为星际");
			else
				txt_read.setText("取消星际标记");
			
			if(unread==1)
				txtv_unread.setText("标记为未读");
			else
				txtv_unread.setText("标记为已读");
		}
		else if(type==1)
		{
			//邮件
			txt_read.setText("回复");
			txtv_unread.setText("转发");
		}
		else if(type==2)
		{
			//移动
			txt_read.setText("移动到发件箱");
			txtv_unread.setText("移动到回收站");
		}
		// Both entries are wired here for every type, because only the labels vary.
		txt_read.setOnClickListener(
				new StarToggleListener(this)
				);
		txtv_unread.setOnClickListener(
				new ReadToggleListener(this)
				);
		
		window.findViewById(R.id.txtv_cancel).setOnClickListener(
				new CancelOptionListener(this));
	}
}

/*
 * Posts the clicked entry's id, display name and file path, plus the adapter's current fileType,
 * to the adapter's handler under the keys standid, standname, fileUrl and type, then redraws the
 * list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class StandClickListener implements OnClickListener {
	final StandListAdapter adapter;
	private String fileUrl="";
	private String standId="";
	private String standName="";
	private int position=0; //表示行的序号
	
	public StandClickListener(StandListAdapter owner,String path,String fileid,String filename,int index){
		adapter=owner;
		fileUrl=path;
		position=index;
		standId=fileid;
		standName=filename;
	}
	
	@Override
	public void onClick(View v) {
 		Message msg=new Message();
 		Bundle bun = new Bundle();
 		bun.putString("standid",standId);
 		bun.putString("standname",standName);
 		bun.putString("fileUrl",fileUrl);
        bun.putInt("type",adapter.fileType);
        msg.setData(bun);
		adapter.handler.sendMessage(msg);		
		adapter.notifyDataSetChanged();
	}
}

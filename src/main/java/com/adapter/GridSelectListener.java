/*
 * Sends the clicked grid cell's file path, source flag and list position to the GridImageAdapter's
 * handler, in a Message bundle under the keys filepath, fileFrom and position. All three are fixed
 * when the cell is bound.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class GridSelectListener implements OnClickListener{

	final GridImageAdapter adapter;
	String filePath;
	int fileFrom;
	int position;
	
	public GridSelectListener(GridImageAdapter ticketsadapter,String filePath,int fileFrom,int position) {
		this.adapter=ticketsadapter;
		this.filePath=filePath;
		this.fileFrom=fileFrom;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		bundle.putString("filepath", filePath);	
		bundle.putInt("fileFrom",fileFrom);	
		bundle.putInt("position",position);
		
		Message message=new Message();
  		message.setData(bundle);
		adapter.handler.sendMessage(message);
	}
}

package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View references for one AttachmentAdapter3 row, bound at construction.
 */
final class FileListHolder2 {

	final AttachmentAdapter3 adapter;
	
	RelativeLayout container;
	
	ImageView thumbImage;
	
	TextView titleText;
	
	RelativeLayout actionContainer;
	
	TextView actionText;
	
	FileListHolder2(AttachmentAdapter3 rowsadapter){
		this.adapter=rowsadapter;
	}

}

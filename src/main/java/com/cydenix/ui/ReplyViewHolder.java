/*
 * Caches the widgets of one adtsuggest_reply row so SuggestReplyAdapter looks them up once per
 * inflated view; the row view stores it as its tag.
 */
package com.cydenix.ui;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

final class ReplyViewHolder {
	ImageView personImage;
	TextView personName;
	
	ImageView taskIcon;
	TextView taskLabel;
	
	TextView taskTitle;
	TextView taskContent;
	
	TextView recvTime;
	TextView comeFrom;
	
	ListView attachments;
	final SuggestReplyAdapter adapter;
	
	ReplyViewHolder(SuggestReplyAdapter adapter) {
		this.adapter = adapter;
	}
	
}

/*
 * Holds the views of one sent-task card, so SendTaskAdapter looks them up once per inflated row
 * and reads them back from the view tag.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SendTaskHolder{
	ImageView icon;
    TextView title;
    TextView state;
	TextView secondTitle;
	TextView contents;
	ListView standList;
	RelativeLayout fujianLayout;
	TextView fujianNums;
	TextView processDetail;
	TextView line;
}

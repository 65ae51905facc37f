/*
 * Shows file attachments from a JSON array, one adt_fileadapter row per object, with the file name
 * and a formatted size. Rows with a file path get a FileClickListener2 that reports the path and
 * name to the handler given to the constructor; rows without one are blanked and lose any click
 * listener. Views are cached in a FileHolder in the row's tag.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileAdapter extends BaseJsonAdapter {
	
	Handler handler;

	public FileAdapter(Context context, JSONArray jsonArray, Handler handler) {
		super(context, jsonArray);
		this.handler = handler;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject jsonObject ;
		try {
			jsonObject = (JSONObject)data.get(position);
			
			FileHolder holder;
			
			String filePath;
			String fileName;
			
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_fileadapter,null);
				
				holder = new FileHolder(this);
				/** 实例化组件 */
				holder.container = (LinearLayout)convertView.findViewById(R.id.ll_file);
				holder.fileNameText = (TextView)convertView.findViewById(R.id.txtv_fileName);
				holder.fileSizeText = (TextView)convertView.findViewById(R.id.txtv_filesize);
				convertView.setTag(holder);
			}
			else
			{
				holder = (FileHolder)convertView.getTag();
			}
			
			filePath = jsonObject.getString("filepath");
        	fileName = jsonObject.getString("filename");
        	// An empty filepath makes the row inert, so it shows no name or size and does nothing
        	// on click.
        	if(filePath != null && !filePath.equals(""))
        	{
        		holder.fileNameText.setText(fileName);
        		
        		// fileSize is read as a string and formatted by DataUtils.formatFileSize before it
        		// is displayed.
        		String sizeString =  DataUtils.formatFileSize(jsonObject.getString("fileSize"));
        		
        		holder.fileSizeText.setText(sizeString);
        		
        		holder.container.setOnClickListener(new FileClickListener2(this, filePath, fileName) );
        	}
        	else
        	{
        		// Clearing the text and setting a null listener keeps a recycled row from showing
        		// or opening the previous row's file.
        		holder.fileNameText.setText("");
        		holder.fileSizeText.setText("");
        		holder.container.setOnClickListener(null);
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}

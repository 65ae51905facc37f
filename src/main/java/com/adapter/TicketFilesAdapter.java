/*
 * Shows ticket attachments as thumbnails from a JSONArray of objects with filepath, filename,
 * slt_url and filetype keys. Each thumbnail is loaded from slt_url at the photo80 size, and a
 * filetype other than 0 also shows a play icon. Tapping a cell that has a file creates a
 * FileClickListener3, which sends the file details to the handler given to the constructor.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFilesAdapter extends BaseJsonAdapter{

	Handler handler;
	public TicketFilesAdapter(Context context, JSONArray data,Handler handler) {
		super(context, data);
		this.handler=handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			JSONObject data=(JSONObject) this.data.get(position);

			TicketFilesHolder holder;
			if(convertView!=null){
				holder=(TicketFilesHolder) convertView.getTag();
			}
			else{
				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_tickets,null);
				holder=new TicketFilesHolder(this);
	
				holder.container=(RelativeLayout)convertView.findViewById(R.id.rll_photo);
				holder.thumbImage=(ImageView) convertView.findViewById(R.id.imgv_photo);
				holder.playIcon=(ImageView)convertView.findViewById(R.id.imgv_play);
				
				convertView.setTag(holder);
			}
			// The play icon is hidden first so that a reused row shows it only when the current
			// entry's filetype calls for it.
			holder.playIcon.setVisibility(View.GONE);
			
			String filepath=data.getString("filepath");
			String filename=data.getString("filename");
			String sltUrl=data.getString("slt_url");
			int filetype=data.getInt("filetype");
			
			if((filepath!=null)&&(!filepath.equals(""))){
				if(filetype==0){
					// Both branches load the same slt_url at the same size; they differ only in
					// the play icon.
					DefaultApplication.loadImageSized(holder.thumbImage,data.getString("slt_url"), R.dimen.photo80, R.dimen.photo80);
				} else {
					holder.playIcon.setVisibility(View.VISIBLE);
					DefaultApplication.loadImageSized(holder.thumbImage,data.getString("slt_url"), R.dimen.photo80, R.dimen.photo80);
				}
				// The listener is rebuilt on each bind with this row's path, name, thumbnail URL
				// and type.
				holder.container.setOnClickListener(new FileClickListener3(this,filepath,filename,sltUrl,filetype));
			} else {
				// An empty filepath removes the click listener and the image so that a recycled
				// row keeps nothing from its previous entry.
				holder.container.setOnClickListener(null);
				holder.thumbImage.setImageDrawable(null);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
}

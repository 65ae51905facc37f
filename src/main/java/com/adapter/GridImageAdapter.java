/*
 * Binds grid cells of image thumbnails from a JSONArray of objects with fpath and fileFrom keys.
 * An entry with fileFrom 0 is loaded through DefaultApplication.loadImage, and any other is
 * decoded from a local file, downsampled and cropped to a 100 by 100 thumbnail. Each cell with a
 * path gets a GridSelectListener on its select button, which sends the path, source and position
 * to the handler passed to the constructor.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridImageAdapter extends BaseJsonAdapter{

	Handler handler;
	public GridImageAdapter(Context context, JSONArray data,Handler handler) {
		super(context, data);
		this.handler=handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try {

			JSONObject data=(JSONObject) this.data.get(position);
			GridItemHolder holder;
			if(convertView== null){
				convertView= LayoutInflater.from(context).inflate(R.layout.grid_item, null);
				holder=new GridItemHolder(this);

				holder.thumbImage=(ImageView) convertView.findViewById(R.id.id_item_image);
				holder.selectButton=(ImageButton) convertView.findViewById(R.id.id_item_select);
				
				convertView.setTag(holder);
			} else {
				holder=(GridItemHolder) convertView.getTag();
			}
			
			String filepath=data.getString("fpath");
			int fileFrom=data.getInt("fileFrom");
			
			if((filepath!=null)&&(!filepath.equals(""))){
				// fileFrom 0 passes the path to the shared image loader; any other value treats it
				// as a local file path.
				if(fileFrom==0){
					DefaultApplication.loadImage(holder.thumbImage,filepath);
				} else {
					File file=new File(filepath);   
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();       
						options.inDither = false;
						options.inPreferredConfig = null;
						// The decoder rounds inSampleSize down to a power of two, so 5 acts as 4:
						// a 4000 by 3000 photo decodes at about 1000 by 750.
						options.inSampleSize = 5;
				    
						FileInputStream fs=new FileInputStream(file);
						BufferedInputStream bs=new BufferedInputStream(fs);
						Bitmap bitmap=BitmapFactory.decodeStream(bs,null, options);
					
						// extractThumbnail scales and centre-crops the decoded image to 100 by 100
						// pixels, and only this new bitmap is placed in the view.
						Bitmap newbitmap=ThumbnailUtils.extractThumbnail(bitmap, 100, 100); 
						holder.thumbImage.setImageBitmap(newbitmap);
						bs.close();
						// The larger decoded bitmap is recycled once the thumbnail is set, since
						// the view holds only the thumbnail.
						if(bitmap!=null && !bitmap.isRecycled()){
							bitmap.recycle();//回收图片所占的内存
							System.gc();//提醒系统及时回收
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} 
					catch (IOException e) {
						e.printStackTrace();
					}
				}
				// position is the index at bind time, which the listener sends along with the
				// path.
				holder.selectButton.setOnClickListener(new GridSelectListener(this,filepath,fileFrom,position));
			} else {
				// An empty path clears both the image and the listener, so a recycled cell shows
				// no image and sends nothing from an earlier entry.
				holder.thumbImage.setImageBitmap(null);
				holder.selectButton.setOnClickListener(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

}

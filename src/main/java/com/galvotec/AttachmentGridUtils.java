/*
 * Turns attachment JSON into grid content. The split methods sort raw attachment entries by file
 * extension into image, video, audio and other arrays, copying attId, name, path and smallPicPath
 * into each. setupGrid then maps the image and other arrays into rows for PhotoVideoAdapter. It
 * also wires in a DownloadHandler that shares the same row array.
 */
package com.galvotec;

import android.content.Context;

import com.adapter.PhotoVideoAdapter;
import com.component.QCGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentGridUtils {
	
	/**
	 * Entries need path, name and smallPicPath keys. Image rows come first with filetype 0, then
	 * other rows with filetype 1, so two images and one document give three rows typed 0, 0, 1.
	 */
	public static void setupGrid(Context context, QCGridView gridView, 
			JSONArray imagePath, JSONArray otherPath) {
		// With nothing to show, the grid keeps whatever adapter it already had.
		if((imagePath == null || imagePath.length() <= 0)
				&& (otherPath == null || otherPath.length() <= 0)) {
			return;
		}
		
		JSONArray photoData = new JSONArray();
		// A missing key throws out of both loops at once. Rows added before it are kept, and the
		// adapter is still set with that partial list.
		try {
			for(int i = 0; imagePath != null && i < imagePath.length(); i++){
	        	JSONObject b = new JSONObject();
	        	
	        	JSONObject a = imagePath.getJSONObject(i);
	        	b.put("filepath", a.getString("path"));
	        	b.put("filename", a.getString("name"));
	        	b.put("slt_url", a.getString("smallPicPath"));
	        	b.put("filetype", 0);
	        	photoData.put(b);
	        }
			for(int i = 0; otherPath != null && i < otherPath.length(); i++){
	        	JSONObject b = new JSONObject();
	        	JSONObject a = otherPath.getJSONObject(i);
	        	b.put("filepath", a.getString("path"));
	        	b.put("filename", a.getString("name"));
	        	b.put("slt_url", a.getString("smallPicPath"));
	        	b.put("filetype", 1);
	        	photoData.put(b);
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The adapter and the DownloadHandler get the same photoData instance, so the handler
		// serializes exactly the rows the grid shows.
		PhotoVideoAdapter adapter = new PhotoVideoAdapter(context, photoData,new DownloadHandler(context,photoData));
		gridView.setAdapter(adapter);
	}
	
	
	/**
	 * 对各类附件分类
	 */
	public static JSONArray[] splitAttachments(JSONArray att) {
		// Slot 0 holds images, slot 1 videos, and slot 2 other files with audio merged in.
		JSONArray[] fileArray = new JSONArray[3];
		JSONArray imagePath = new JSONArray();
		JSONArray videoPath = new JSONArray();
		JSONArray otherPath = new JSONArray();

		JSONArray audioPath = new JSONArray();

		for (int i = 0; i < att.length(); i++) {
			JSONObject b = new JSONObject();
			try {
				JSONObject a = att.getJSONObject(i);
				String attId = a.getString("attId");
				String name = a.getString("name");
				String path = a.getString("path");
				// The extension is taken from the last dot, lowercased, with the dot kept:
				// "Scan.Final.JPG" gives ".jpg". A name without a dot gives an empty extension and
				// goes to other files.
				int dotIndex = name.lastIndexOf(".");
				String endFileFlag = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";

				b.put("attId", attId);
				b.put("name", name);
				b.put("path", path);
				b.put("endFileFlag", endFileFlag);
				b.put("fileFrom", 0);
				b.put("smallPicPath", a.getString("smallPicPath"));
				// Entries with an empty name are dropped. The tests use contains and run audio
				// first, then video, then image, so an extension matching several lists goes to
				// the first match. A JSONException skips only that entry.
				if (!name.equals("")) {
					// 音频
					if (endFileFlag.contains("mp3") || endFileFlag.contains("aac") || endFileFlag.contains("amr")) {
						audioPath.put(b);
					} else if (endFileFlag.contains("mp4") || endFileFlag.contains("mov")) {
						videoPath.put(b);// 视频
					} else if (endFileFlag.contains("jpg") || endFileFlag.contains("png")
							|| endFileFlag.contains("jpeg") || endFileFlag.contains("bmp")) {
						imagePath.put(b);// 照片
					} else {
						otherPath.put(b);// 其他文件
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 合并音频到其他一块
		otherPath = JsonUtils.mergeArrays(otherPath, audioPath);
		fileArray[0] = imagePath;
		fileArray[1] = videoPath;
		fileArray[2] = otherPath;
		return fileArray;
	}
	
	/**
	 * Sorts exactly as splitAttachments does, but returns four arrays with audio kept separate: 0
	 * images, 1 videos, 2 audio, 3 other.
	 */
	public static JSONArray[] splitAttachmentsWithOther(JSONArray att) {
		JSONArray[] fileArray = new JSONArray[4];
		JSONArray imagePath = new JSONArray();
		JSONArray videoPath = new JSONArray();
		JSONArray otherPath = new JSONArray();

		JSONArray audioPath = new JSONArray();

		for (int i = 0; i < att.length(); i++) {
			JSONObject b = new JSONObject();
			try {
				JSONObject a = att.getJSONObject(i);
				String attId = a.getString("attId");
				String name = a.getString("name");
				String path = a.getString("path");
				int dotIndex = name.lastIndexOf(".");
				String endFileFlag = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";

				b.put("attId", attId);
				b.put("name", name);
				b.put("path", path);
				b.put("endFileFlag", endFileFlag);
				b.put("fileFrom", 0);
				b.put("smallPicPath", a.getString("smallPicPath"));
				if (!name.equals("")) {
					// 音频
					if (endFileFlag.contains("mp3") || endFileFlag.contains("aac") || endFileFlag.contains("amr")) {
						audioPath.put(b);
					} else if (endFileFlag.contains("mp4") || endFileFlag.contains("mov")) {
						videoPath.put(b);// 视频
					} else if (endFileFlag.contains("jpg") || endFileFlag.contains("png")
							|| endFileFlag.contains("jpeg") || endFileFlag.contains("bmp")) {
						imagePath.put(b);// 照片
					} else {
						otherPath.put(b);// 其他文件
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		fileArray[0] = imagePath;
		fileArray[1] = videoPath;
		fileArray[2] = audioPath;
		fileArray[3] = otherPath;
		return fileArray;
	}
}

/*
 * Binds each JSON dataset entry to an adt_datasets row that shows its title, a grid of image
 * paths, a video count, a count of other files and a voice-recording block. On every bind, getView
 * makes the row visible, hides each section and attaches click listeners that send the dataset id
 * and a numeric code to listenerHandler. It then runs helpers that each query AppDataDao for the
 * dataset's paths and open the sections that apply. The separator lines come last because they
 * read the visibility the helpers set, including voiceLayout's. Path deletions arrive through the
 * private handler, which removes the record and calls refresh so rows rebind from new queries.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.db.RecordSet;
import com.component.QCGridView;
import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.galvotec.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatasetAdapterAlt extends BaseJsonAdapter
{
	/**
	 * Target for the messages DatasetItemClickListenerAlt builds; the constructor caller supplies
	 * it.
	 */
	Handler listenerHandler;
	/**
	 * Passed as the first argument to every AppDataDao path query here and in
	 * VoiceDeleteListenerAlt.
	 */
	int sourceType = 666;

	public DatasetAdapterAlt(Context context, JSONArray data,
			Handler listenerHandler)
	{
		super(context, data);
		this.listenerHandler = listenerHandler;
	}

	/**
	 * Set in a field initializer, so it exists before the constructor body; the no-argument
	 * Handler constructor ties it to the constructing thread's looper.
	 */
	private Handler handler=new DatasetAdapterAltHandler(this);
	
	/**功能：刷新 */
	public void refresh() {
		// DatasetAdapterAltHandler calls this after deleting a path so rows rebind against the new
		// data.
		notifyDataSetChanged();
	}
	
	/**
	 * If data.get is out of range, or the item lacks datasetName or datasetId, the JSONException
	 * stops binding and the view, if any, is returned hidden.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		JSONObject item = null;
		DatasetViewHolderAlt holder = null;
		try
		{
			item = (JSONObject) data.get(position);
			// Only a fresh row is inflated and searched for child views; a reused row gives back
			// its holder from the tag.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_datasets, null);
				holder = new DatasetViewHolderAlt(this);
				holder.title = (TextView) convertView
						.findViewById(R.id.txtv_title);

				holder.photoLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_photo);
				holder.photoGrid = (QCGridView) convertView
						.findViewById(R.id.grdv_photo);
				holder.fileCount = (TextView) convertView
						.findViewById(R.id.txtv_filenums);
				holder.videoCount = (TextView) convertView
						.findViewById(R.id.txtv_videonums);
				holder.openPhotoButton = (RelativeLayout) convertView
						.findViewById(R.id.rll_openphoto);
				holder.openFileButton = (RelativeLayout) convertView
						.findViewById(R.id.rll_openfile);
				holder.openVoiceButton = (RelativeLayout) convertView
						.findViewById(R.id.rll_openvoice);
				holder.openVideoButton = (RelativeLayout) convertView
						.findViewById(R.id.rll_openvideo);
				
				holder.videoLine = (TextView) convertView
						.findViewById(R.id.txtv_linevideo);
				holder.filesLayout = (RelativeLayout) convertView.findViewById(R.id.rll_files);
				holder.fileLine = (TextView) convertView.findViewById(R.id.txtv_linefile);
				holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.rll_voice);
				holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.rll_video);
				holder.deleteVoiceLayout = (RelativeLayout) convertView.findViewById(R.id.rll_deletevoice);
				
				holder.bottomLine = (TextView) convertView
										.findViewById(R.id.txtv_linebtm);
				holder.photoLine = (TextView) convertView.findViewById(R.id.txtv_linephoto);
				holder.memuLine = (TextView) convertView.findViewById(R.id.txtv_linememu);
				
				holder.mainItems = (LinearLayout) convertView
										.findViewById(R.id.ll_mainitems);
				holder.memuLayout = (LinearLayout) convertView
										.findViewById(R.id.ll_memu);
				
				
				// Storing the holder as the tag is what makes the else branch below work.
				convertView.setTag(holder);
			}
			else
			{
				holder = (DatasetViewHolderAlt) convertView.getTag();
			}
			// A recycled row may have been hidden by an earlier failed bind, so it is shown again
			// before binding.
			convertView.setVisibility(View.VISIBLE);
			holder.title.setText(item.getString("datasetName"));

			// Every section is hidden first because a reused row keeps the previous dataset's
			// visibility; the helpers reopen only what applies.
			holder.photoLayout.setVisibility(View.GONE);
			holder.voiceLayout.setVisibility(View.GONE);
			holder.filesLayout.setVisibility(View.GONE);
			holder.videoLayout.setVisibility(View.GONE);
			
			String datasetId = item.getString("datasetId");
			// The seven codes, 0 to 3 and 10 to 12, identify which area was clicked; each listener
			// holds this row's datasetId and replaces the previous bind's listener.
			holder.openPhotoButton.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 0));
			holder.openVideoButton.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 1));
			holder.openVoiceButton.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 2));
			holder.openFileButton.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 3));
			
			holder.videoLayout.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 10));
			holder.voiceLayout.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 11));
			holder.filesLayout.setOnClickListener(new DatasetItemClickListenerAlt(this,datasetId, 12));

			// Order matters: the separator logic below reads the visibility of voiceLayout,
			// videoLayout and filesLayout as these calls leave it.
			showPhotoGrid(datasetId, holder.photoGrid, holder.photoLayout);
			showVideoCount(datasetId,holder.videoCount, holder.videoLayout);
			updateVoiceVisibility(datasetId, holder.voiceLayout);
			showFileCount(datasetId,holder.fileCount, holder.filesLayout);

			holder.deleteVoiceLayout.setOnClickListener(new VoiceDeleteListenerAlt(this,datasetId, holder.voiceLayout));
			
			// A separate query for the same paths, used only to decide whether the menu area and
			// its lines are shown.
			RecordSet recordSet = AppDataDao.queryFilePathByTypeAndObject(sourceType, datasetId);
			holder.mainItems.setVisibility(View.GONE);
			holder.memuLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
			holder.memuLayout.setBackgroundResource(R.drawable.dataset_foot);
			
			// One or more stored paths show the main items and both lines and switch the menu to
			// the middle background; zero paths keep the foot background with the rest hidden.
			if (recordSet.getCount()>0) {
				holder.memuLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.mainItems.setVisibility(View.VISIBLE);
				holder.memuLayout.setBackgroundResource(R.drawable.dataset_middle);
			}
			
			holder.fileLine.setVisibility(View.GONE);
			holder.videoLine.setVisibility(View.GONE);
			holder.photoLine.setVisibility(View.GONE);
			// A visible voice section shows all three separators. Otherwise, with videos and no
			// other files, photoLine and fileLine show; with only other files, only photoLine
			// shows.
			if (holder.voiceLayout.getVisibility() == View.VISIBLE) {
				holder.fileLine.setVisibility(View.VISIBLE);
				holder.videoLine.setVisibility(View.VISIBLE);
				holder.photoLine.setVisibility(View.VISIBLE);
			}else{
				int videoVisibility = holder.videoLayout.getVisibility();
				int fileVisibility = holder.filesLayout.getVisibility();
				
				if (videoVisibility != View.GONE || fileVisibility != View.GONE) {
					holder.photoLine.setVisibility(View.VISIBLE);
				}
				
				if (videoVisibility != View.GONE) {
					holder.fileLine.setVisibility(View.VISIBLE);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			if (convertView != null)
			{
				convertView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	// 更改是否有录音文件
	private void updateVoiceVisibility(String datasetId, RelativeLayout voiceLayout)
	{
		// Shows voiceLayout when some path's lower-cased extension is exactly "mp3", stopping at
		// the first one; with no match the layout stays hidden as getView left it.
		RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(sourceType, datasetId);
		String filePath = "";
		for(int i = 0; i < rs.getCount(); i++)
		{
			filePath = rs.getString(i, "filepath");// 取得文件路径
			// Takes the text after the last dot in lower case; a path with no dot gives
			// lastIndexOf -1, so the whole path is compared. "Rec.MP3" matches, while
			// "rec.mp3.bak" gives "bak" and does not.
			String ext = filePath.substring(filePath.lastIndexOf(".") + 1,filePath.length()).toLowerCase();
			Log.e("DataSetsAdapter",  "后缀： " + ext);
			if (ext.equals("mp3"))
			{
				voiceLayout.setVisibility(View.GONE);
				// An empty matching path keeps the layout hidden.
				if (!filePath.equals(""))
				{
					voiceLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
		// Logs the matched path, the last path scanned, or the empty string when there are no
		// rows.
		Log.e("录音文件", filePath);
	}

	private void showVideoCount(String datasetId, TextView videoCount,RelativeLayout videoLayout)
	{
		// Counts paths whose suffix after the last dot is exactly "mp4"; "a.MP4" is not counted,
		// and ".mp4" is skipped because index 0 fails the index > 0 test.
		RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(sourceType, datasetId);
		int num = 0;
		for (int i = 0; i < rs.getCount(); i++)
		{
			String filePath = rs.getString(i,"filepath");
			// 视频
			int index = filePath.lastIndexOf(".");
			if (index > 0 &&filePath.substring(index + 1).equals("mp4"))
			{
				num ++;
			}
		}
		
		// The label is written even for zero, but the section is then hidden.
		videoCount.setText("视频总数(" + String.valueOf(num) + "个)");
		videoLayout.setVisibility(View.VISIBLE);
		if (num <= 0) {
			videoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts paths with a suffix outside png, jpg, jpeg, bmp, mp3, aac and mp4. For example,
	 * "x/a.pdf" counts, "x/a.aac" does not, "x/readme" has no dot and is skipped, and "x/a.JPG"
	 * counts because the match is case-sensitive.
	 */
	private void showFileCount(String datasetId, TextView fileCount,RelativeLayout voiceLayout)
	{
		RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(sourceType, datasetId);
		int num = 0;
		for (int i = 0; i < rs.getCount(); i++) {
			String filePath = rs.getString(i,"filepath");
			// 只统计有后缀且不是图片、录音、视频的文件
			int index = filePath.lastIndexOf(".");
			if (index > 0) {
				String suffix = filePath.substring(index + 1);
				if (!suffix.equals("png") && !suffix.equals("jpg") && !suffix.equals("jpeg") && !suffix.equals("bmp") && !suffix.equals("mp3")
						&& !suffix.equals("aac") && !suffix.equals("mp4")){
					num ++;
				}
			}
		}
		
		fileCount.setText("文件个数(" + String.valueOf(num) + "个)");
		voiceLayout.setVisibility(View.VISIBLE);
		if (num <= 0) {
			voiceLayout.setVisibility(View.GONE);
		}
	}

	// 更改照片网格
	private void showPhotoGrid(String datasetId, QCGridView photoGrid,LinearLayout photoLayout)
	{
		// Keeps paths ending in png, jpg, jpeg or bmp in exact case, then wraps each one under the
		// key "fpath" for the grid.
		List<String> photoList = new ArrayList<String>();
		RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(sourceType, datasetId);
		for (int i = 0; i < rs.getCount(); i++)
		{
			String filePath =rs.getString(i, "filepath").toString();
			// 图片
			int index = filePath.lastIndexOf(".");
			if (index > 0)
			{
				String suffix = filePath.substring(index + 1);
				if (suffix.equals("png") || suffix.equals("jpg")
						|| suffix.equals("jpeg") || suffix.equals("bmp"))
				{
					photoList.add(filePath);
				}
			}
		}
		JSONArray photoArray = new JSONArray();
		for (int i = 0; i < photoList.size(); i++)
		{
			JSONObject item = new JSONObject();
			try
			{
				item.put("fpath", photoList.get(i));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			photoArray.put(item);
		}
		// A new MixedGridAdapter is set on every bind and receives handler, whose messages delete
		// a path and refresh this adapter.
		photoGrid.setAdapter(new MixedGridAdapter(context, photoArray, handler));
		// The photo section shows only when at least one image path was found.
		if(photoList.size() <= 0){
			photoLayout.setVisibility(View.GONE);
		}else{
			photoLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}
	
	/**功能：是否包含录音文件 */
	private boolean containsVoice(RecordSet rs){
		boolean isContain = false;
		for(int i = 0; i < rs.getCount(); i++)
		{
			String filePath = rs.getString(i, "filepath");// 取得文件路径
			if (DataUtils.getFileName(filePath).contains("mp3"))
			{
				isContain = true;
				break;
			}
		}
		return isContain;
	}
}

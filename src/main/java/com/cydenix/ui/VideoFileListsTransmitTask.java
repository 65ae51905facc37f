/*
 * Shows a list of video files merged from two sources: locally recorded files of the requested
 * filetype whose paths end in mp4 or mov, and the video_arr JSON passed in the launching intent.
 * onCreate reads those extras, builds the views, then calls loadVideoList, which turns both
 * sources into one JSONArray for AttachmentAdapter3. The handler, the edit-toggle listener and the
 * back listener are each built with this activity. When the merged list is empty, or the back key
 * is pressed, returnResult hands video_arr back and finishes.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AttachmentAdapter3;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.AppDataDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFileListsTransmitTask extends BaseActivity {
	TextView titleView;

	private int fileType = 0;
	private ListView listFiles;
	Button btnModify;
	
	// 视频列表
	JSONArray videoArray = null;
	
	/**
	 * Puts the bundle on the activity's own intent and returns it with result code 16. If
	 * videoArray is null, no video_arr key is set.
	 */
	final void returnResult(){
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		if (videoArray != null){
			bundle.putString("video_arr", videoArray.toString());
		}
		intent.putExtras(bundle);
		setResult(16, getIntent());
		finish();
	}
	
	// 供监听器和处理器重新加载列表
	static void reloadVideoList(VideoFileListsTransmitTask task, boolean delMode){
		task.loadVideoList(delMode);
	}
	
	/**
	 * Each call clears the adapter and builds a new one from scratch. delMode is only passed on to
	 * AttachmentAdapter3.
	 */
	void loadVideoList(boolean delMode){
		
		// 先取出本地 mp4/mov 文件，再与传入的视频一起合并到jsonarray里

		listFiles.setAdapter(null);
		// 按文件类型获取本地文件记录
		List<String> pathList = new ArrayList<String>();
		List<String> typeList = new ArrayList<String>();
		RecordSet rs = AppDataDao.queryFilePathByType(fileType);
		int dataCourt = rs.getCount();
		String fpath = "";
		int dotIndex = 0;
		String suffix = "";
		for (int i=0; i<dataCourt; i++)
		{
			fpath = rs.getString(i, "filepath");
			dotIndex = fpath.lastIndexOf(".");
			// A path with no dot (-1) or one starting with a dot (0) is skipped. The suffix test
			// is case-sensitive, so "clip.MP4" is left out.
			if (dotIndex > 0){
				suffix = fpath.substring(dotIndex + 1);
				if (suffix.equals("mp4") || suffix.equals("mov")){
					pathList.add(fpath);
					typeList.add(rs.getString(i, "filetype"));
				}
			}
		}
		
		// The total of both sources is only used to choose between showing the list and closing.
		// For example, 0 local files and an empty videoArray gives 0, which returns at once.
		int vLen = pathList.size();
		if (videoArray != null){
			vLen = vLen + videoArray.length();;
		}
		
		if (vLen > 0)
		{
			JSONArray videoArr = new JSONArray();
			for (int i=0; i<pathList.size(); i++)
			{
				JSONObject videoObj = new JSONObject();
				try {
					videoObj.put("fpath", pathList.get(i));
					videoObj.put("fileName", "");
					videoObj.put("ftype", typeList.get(i));
					// Local entries come first, carry their record's filetype, and get fileFrom 1.
					videoObj.put("fileFrom", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				videoArr.put(videoObj);
			}
			
			if (videoArray != null){
				for (int i=0; i<videoArray.length(); i++)
				{
					JSONObject videoObj = new JSONObject();
					try {
						JSONObject tmpObj = videoArray.getJSONObject(i);
						// Passed-in entries read filePath but are stored as fpath, keep their
						// fileName, get an empty ftype, and get fileFrom 0.
						videoObj.put("fpath", tmpObj.getString("filePath"));
						videoObj.put("fileName", tmpObj.getString("fileName"));
						videoObj.put("ftype", "");
						videoObj.put("fileFrom", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					videoArr.put(videoObj);
				}
			}
			
			AttachmentAdapter3 adapter = new AttachmentAdapter3(this, videoArr, handler, delMode);
			listFiles.setAdapter(adapter);
		}
		else
		{
			// With nothing to show, the screen closes immediately instead of showing an empty
			// list.
			returnResult();
		}
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		ImageButton imgbtnMainBack = (ImageButton)this
				.findViewById(R.id.imgbtn_mainback);
		imgbtnMainBack.setOnClickListener(backClickListener);
		titleView = (TextView) this.findViewById(R.id.txtv_maintitle);
		titleView.setText("视频列表");
		
		listFiles = (ListView)this.findViewById(R.id.listv_files);
		
		btnModify = (Button)findViewById(R.id.btn_modify);
		btnModify.setOnClickListener(modifyClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelists);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Bundle.getInt returns 0 when filetype is absent, so the query then uses type 0.
		fileType = bundle.getInt("filetype");
		try {
			videoArray = new JSONArray(bundle.getString("video_arr"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		initViews();
		// initViews must run first so listFiles exists, and fileType and videoArray must be read
		// before the list loads.
		loadVideoList(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the current videoArray as the result instead of using the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			returnResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private Handler handler = new VideoFileDeleteHandler(this);
	
	private View.OnClickListener modifyClickListener = new EditToggleListener(this);
	private View.OnClickListener backClickListener = new TransmitTaskRefreshListener(this);
}

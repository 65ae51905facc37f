/*
 * Lists stored videos of the file type passed in the filetype extra. loadFiles reads the paths
 * from AppDataDao, keeps those ending in mp4 or mov, wraps each one with its filetype as a JSON
 * object, and gives the array to FileListAdapter along with the handler and the edit flag. When
 * nothing matches, the screen finishes with result code 16, the same code the back key returns.
 * The edit-toggle and back listeners and the handler each receive this activity.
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

import com.adapter.FileListAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFileLists extends BaseActivity
{
	private int fileType = 0;
	
	Button modifyButton;
	private ListView fileListView;
	
	private Handler handler = new VideoFileListHandler(this);
	
	final void finishWithResult()
	{
		Intent intent = getIntent();
		setResult(16, intent);
		this.finish();
	}
	
	void loadFiles(boolean editMode)
	{
		// Clears the list first, so a reload in either mode rebuilds the adapter from the current
		// database rows.
		fileListView.setAdapter(null);
		
		List<String> filePaths = new ArrayList<String>();
		List<String> fileTypes = new ArrayList<String>();
		
		RecordSet recordSet = AppDataDao.queryFilePathByType(fileType);
		for(int i = 0; i < recordSet.getCount(); i++)
		{
			String filePath = recordSet.getString(i, "filepath");
			
			int index = filePath.lastIndexOf(".");
			String extName = "";
			// index > 0 leaves a path such as ".mp4" without an extension. The match is
			// case-sensitive, so "clip.MP4" is left out.
			if(index > 0)
			{
				extName = filePath.substring(index + 1);
			}
			
			if(extName.equals("mp4") || extName.equals("mov"))
			{
				// Paths and types are added together, so index i of both lists describes the same
				// file.
				filePaths.add(filePath);
				fileTypes.add(recordSet.getString(i, "filetype"));
			}
		}
		
		if(filePaths.size() > 0)
		{
			JSONArray jsonArray = new JSONArray();
			for(int i = 0; i < filePaths.size(); i++)
			{
				JSONObject json = new JSONObject();
				try 
				{
					json.put("fpath", filePaths.get(i));
					json.put("ftype", fileTypes.get(i));
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				jsonArray.put(json);
			}
			
			FileListAdapter adapter = new FileListAdapter(this, jsonArray, handler, editMode);
			fileListView.setAdapter(adapter);
		}
		else
		{
			// An empty result closes the screen at once with code 16 instead of showing an empty
			// list.
			this.finishWithResult();
		}
	}
	
	private View.OnClickListener modifyListener = new VideoEditToggleClickListener(this);
	
	private View.OnClickListener backListener = new VideoBackClickListener(this);
	
	@Override
	public void initViews() 
	{
		super.initViews();
		
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backListener);
		
		fileListView = (ListView) findViewById(R.id.listv_files);
				
		modifyButton = (Button) findViewById(R.id.btn_modify);
		modifyButton.setOnClickListener(modifyListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelists);
		
		// fileType must be set before loadFiles, which queries with it.
		fileType = getIntent().getExtras().getInt("filetype");
		
		initViews();
		// The list opens in view mode; the modify button's listener receives this activity and can
		// reload it in another mode.
		loadFiles(false);
	}

	//返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			finishWithResult();
			return true;
		}
			
		return super.onKeyDown(keyCode, event);
	}
}

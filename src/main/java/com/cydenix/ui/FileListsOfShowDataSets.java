/*
 * Shows attachments passed in as a JSON array in the "zljdata" extra, without reading the local
 * database. onCreate parses the extra into dataArray, then builds the views and the list. Each
 * entry's "path" and "name" become "fpath" and "fileName" in a FileSectionAdapter row, with ftype
 * 0 and fileFrom 0. An empty array closes the activity at once. On closing, finishWithResult sends
 * the original array back as "files_arr" with code 14.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.adapter.FileSectionAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileListsOfShowDataSets extends BaseActivity {

	private ListView fileListView;
	/**
	 * After onCreate this is never null, because both the parse branch and the catch branch assign
	 * it.
	 */
	JSONArray dataArray = null;
	Button modifyButton;

	final void finishWithResult()
	{
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("fileName", "");
		// The original input array is returned, not the converted rows, so the caller gets back
		// the "path"/"name" objects it sent.
		bundle.putString("files_arr", dataArray.toString());
		bundle.putInt("fileFrom", 1);
		intent.putExtras(bundle);
		setResult(14, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.filelists);
		Log.e("FileListsOfTransmitTask", "onCreat");

		Bundle bundle = this.getIntent().getExtras();

		// The fallback to "[]" handles a null bundle or a missing key without throwing, so only
		// malformed text reaches the catch.
		try {
			// On missing or invalid JSON the error is only printed and dataArray is left empty.
			dataArray = new JSONArray((bundle != null && bundle.getString("zljdata") != null ? bundle.getString("zljdata") : "[]"));
		} catch (JSONException e) {
			e.printStackTrace();
			dataArray = new JSONArray();
		}

		initViews();
		loadFiles(false);
	}

	@Override
	public void initViews() {
		super.initViews();

		ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backbtn.setOnClickListener(backListener);

		fileListView = (ListView) findViewById(R.id.listv_files);
		modifyButton = (Button) findViewById(R.id.btn_modify);
		modifyButton.setOnClickListener(modifyListener);
	}

	/** 供同包中的类调用，重新加载附件列表 */
	static void reloadFiles(FileListsOfShowDataSets sets, boolean clearCache)
	{
		// Same-package classes call this to rebuild the rows from dataArray, which is not reread
		// from the intent.
		sets.loadFiles(clearCache);
	}

	/**
	 * 加载传入的附件列表
	 */
	private void loadFiles(boolean clearCache)
	{

		// An empty array, for example when "zljdata" was absent, makes the activity finish
		// immediately with code 14.
		if(dataArray.length()>0)
		{
			JSONArray addDataArray = new JSONArray();
			if(dataArray!=null){
				for(int i=0;i<dataArray.length();i++)
				{
					JSONObject  itemJSON = new JSONObject();
					try {
						JSONObject item = dataArray.getJSONObject(i) ;
						// Entries here use the keys "path" and "name", not the
						// "filePath"/"fileName" keys read by the other file lists. A missing key
						// is printed, and a partial row is still added.
						String filePath = item.getString("path");
						itemJSON.put("fpath", filePath);
						//附件名称
						String fileName = item.getString("name");
						itemJSON.put("fileName", fileName);
						// Every row gets ftype 0 and fileFrom 0, as for passed-in files in the
						// other lists.
						itemJSON.put("ftype", 0);
						itemJSON.put("fileFrom", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					addDataArray.put(itemJSON);
				}
			}

			// Unlike the other lists, the previous adapter is not cleared first; setAdapter
			// replaces it directly.
			FileSectionAdapter adapter = new FileSectionAdapter(this,addDataArray,handler,clearCache);
			fileListView.setAdapter(adapter);

		}
		else
		{
			finishWithResult();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Consuming the back key makes sure the caller receives files_arr and result code 14.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	private Handler handler = new FileListsOfShowDataSetsHandler(this) ;

	private  View.OnClickListener modifyListener = new FileListsOfShowDataSetsEditListener(this);

	private View.OnClickListener backListener = new FileListsOfShowDataSetsBackListener(this);

}

/*
 * Lists the locally stored attachments that match both a file type and a data-set id, and leaves
 * out images, audio and mp4 video by their lowercased extension. Both values come from intent
 * extras, which are read in initViews. loadFiles queries AppDataDao with them and hands the
 * filtered paths to FileListAdapter. With no matching files, the activity finishes at once with
 * code 14. The package's handler and listeners hold this activity and can rebuild the list through
 * reloadFiles.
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

import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.adapter.FileListAdapter;
import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileListsOfDataSets extends BaseActivity {

	private ListView fileListView;
	private int fileType = 0;//文件类型
	/**
	 * Set from the "zljId" extra; Bundle.getString gives null if the key is absent, and that value
	 * is passed straight to the query.
	 */
	String dataSetId = "";
	Button modifyButton;

	/**
	 * Returns the launching intent unchanged with result code 14, then closes.
	 */
	final void finishWithResult()
	{
		Intent intent = getIntent();
		setResult(14, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.filelists);

		// initViews reads the extras and binds fileListView, so it must come before loadFiles.
		initViews();
		loadFiles(false);
	}

	@Override
	public void initViews() {
		super.initViews();

		// Unlike the sibling lists, the extras are read here, so any later call to initViews would
		// reread fileType and dataSetId.
		Bundle bundle = this.getIntent().getExtras();
		fileType = bundle.getInt("filetype");
		dataSetId = bundle.getString("zljId");

		ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backbtn.setOnClickListener(backListener);

		fileListView = (ListView) findViewById(R.id.listv_files);
		modifyButton = (Button) findViewById(R.id.btn_modify);
		modifyButton.setOnClickListener(modifyListener);
	}

	/** 供同包中的类调用，重新加载附件列表 */
	static void reloadFiles(FileListsOfDataSets sets, boolean clearCache)
	{
		// Lets same-package listeners and the handler rebuild the list, with clearCache passed
		// through to the adapter.
		sets.loadFiles(clearCache);
	}

	/**
	 * 加载指定数据的附件列表（除图片和音视频）
	 */
	void loadFiles(boolean clearCache)
	{
		// Clearing the adapter first means a reload that finds no files leaves no old rows behind
		// before finishing.
		fileListView.setAdapter(null);

		List<String> photsArr = new ArrayList<String>();
		List<Object> ftypes = new ArrayList<Object>();

		// The query is filtered by both fileType and dataSetId, unlike the type-only query used by
		// FileLists.
		RecordSet files = AppDataDao.queryFilePathByTypeAndObject(fileType,dataSetId);
		for(int i=0;i<files.getCount();i++)
		{
			String fpath = files.getString(i, "filepath");
			int lastPointPosition = fpath.lastIndexOf(".");
			// A path needs a dot after its first character; "/data/file" has no dot and is
			// dropped.
			if(lastPointPosition > 0)
			{
				// Lowercasing makes the filter case-insensitive: "Clip.MP4" becomes "mp4" and is
				// excluded.
				String ftype = fpath.substring(lastPointPosition+1).toLowerCase();

				if(!ftype.equals("png")&&!ftype.equals("jpg")&&!ftype.equals("jpeg")
						&&!ftype.equals("bmp")&&!ftype.equals("mp3")&&!ftype.equals("aac")
						&&!ftype.equals("amr")&&!ftype.equals("mp4"))
				{
					photsArr.add(fpath);
					// The file type string is stored at the same index as its path, so the two
					// lists stay paired.
					ftypes.add(files.getString(i, "filetype"));
				}
			}
		}

		// An empty result closes the screen rather than showing an empty list.
		if(photsArr.size() > 0)
		{
			JSONArray dataArr = new JSONArray();
			for(int i=0;i<photsArr.size();i++)
			{
				JSONObject item = new JSONObject();
				try {
					item.put("fpath", photsArr.get(i));
					item.put("ftype", ftypes.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dataArr.put(item);
			}

			// Each row holds "fpath" and "ftype" only; the handler is given so the adapter can
			// signal the activity.
			FileListAdapter adapter = new FileListAdapter(this,dataArr,handler,clearCache);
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
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	private Handler handler = new FileListsOfDataSetsHandler(this) ;

	private  View.OnClickListener modifyListener = new FileListsOfDataSetsEditListener(this);

	private View.OnClickListener backListener = new FileListsOfDataSetsSubmitListener(this);

}

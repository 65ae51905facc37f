/*
 * Shows one list that merges locally stored attachments of one file type with attachments passed
 * in as JSON in the "files_arr" extra. Local paths come from AppDataDao, and images and audio are
 * excluded by a case-sensitive extension check. Local entries are marked fileFrom 1, and passed-in
 * entries are marked fileFrom 0 with ftype 0. The merged list goes to SendFileAdapter. When both
 * sources are empty, the activity finishes at once. finishWithResult hands filesArr and attJson
 * back to the caller with result code 14.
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
import com.adapter.SendFileAdapter;
import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileListsOfApproveRecomit extends BaseActivity {

	private ListView fileListView;

	private int fileType = 0;//文件类型
	/**
	 * Parsed from the "files_arr" extra in onCreate; it stays null if parsing throws.
	 */
	JSONArray filesArr = null;
	/**
	 * Starts as an empty array and is returned under "attJson" by finishWithResult.
	 */
	JSONArray attJson = new JSONArray();

	Button modifyButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.filelists);
		Log.e("FileListsOfTransmitTask", "onCreat");

		Bundle bundle = this.getIntent().getExtras();
		fileType = bundle.getInt("filetype");
		Log.e("FileListsOfTransmitTask", fileType+"");

		//所有附件的JSON
		try {
			// The extra is expected to hold a JSON array of objects, each with "filePath" and
			// "fileName" keys, which loadFiles reads.
			filesArr = new JSONArray(bundle.getString("files_arr"));
		} catch (JSONException e) {
			e.printStackTrace();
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
	static void reloadFiles(FileListsOfApproveRecomit recomit, boolean clearCache)
	{
		recomit.loadFiles(clearCache);
	}

	/**
	 * 加载指定数据的附件列表（除图片和音频）
	 */
	void loadFiles(boolean clearCache)
	{
		fileListView.setAdapter(null);

		List<String> photsArr = new ArrayList<String>();
		List<Object> ftypes = new ArrayList<Object>();

		RecordSet files = AppDataDao.queryFilePathByType(fileType);
		for(int i=0;i<files.getCount();i++)
		{
			String fpath = files.getString(i, "filepath");
			int lastPointPosition = fpath.lastIndexOf(".");
			if(lastPointPosition > 0)
			{
				// The extension is not lowercased, so the check is case-sensitive: "scan.JPG"
				// passes the filter and is listed, while "scan.jpg" is excluded.
				String ftype = fpath.substring(lastPointPosition+1);

				// This list excludes "3gp" rather than "mp4", so mp4 files are shown here.
				if(!ftype.equals("png")&&!ftype.equals("jpg")&&!ftype.equals("jpeg")
						&&!ftype.equals("bmp")&&!ftype.equals("mp3")&&!ftype.equals("aac")
						&&!ftype.equals("amr")&&!ftype.equals("3gp"))
				{
					photsArr.add(fpath);
					ftypes.add(files.getString(i, "filetype"));
				}
			}
		}

		// The list is shown if either source has entries; for example, no local files and two
		// passed-in files still give two rows.
		if(photsArr.size() > 0 || filesArr.length()>0 )
		{

			JSONArray dataArr = new JSONArray();
			for(int i=0;i<photsArr.size();i++)
			{
				JSONObject item = new JSONObject();
				try {
					item.put("fpath", photsArr.get(i));
					// Local files get an empty fileName and fileFrom 1, which marks their origin
					// for the adapter.
					item.put("fileName", "");
					item.put("ftype", ftypes.get(i));
					item.put("fileFrom", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dataArr.put(item);
			}

			// Local entries are added first and passed-in entries after them, so local rows come
			// first in the list.
			if(filesArr!=null){
				for(int i=0;i<filesArr.length();i++)
				{
					JSONObject  itemJSON = new JSONObject();
					try {
						JSONObject item = filesArr.getJSONObject(i) ;
						// A missing "filePath" or "fileName" key throws; the error is printed, and
						// the partly filled itemJSON is still appended.
						String filePath = item.getString("filePath");
						itemJSON.put("fpath", filePath);
						//附件名称
						String fileName = item.getString("fileName");
						itemJSON.put("fileName", fileName);
						// Passed-in files always get ftype 0, whatever their extension.
						itemJSON.put("ftype", 0);
						itemJSON.put("fileFrom", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dataArr.put(itemJSON);
				}
			}

			SendFileAdapter adapter = new SendFileAdapter(this,dataArr,handler,clearCache);
			fileListView.setAdapter(adapter);


		} else {
			finishWithResult();
		}

	}

	final void finishWithResult()
	{
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("fileName", "");
		// filesArr is returned as a string, in the same shape the caller passed in, so the caller
		// receives the passed list back.
		bundle.putString("files_arr", filesArr.toString());
		bundle.putString("attJson", attJson.toString());
		bundle.putInt("fileFrom", 1);
		intent.putExtras(bundle);
		// Result code 14 is also used by the back key and by the empty-list case.
		setResult(14, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Consuming the back key routes it through finishWithResult, so the caller always
			// receives the extras.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	private Handler handler = new FileListsOfApproveRecomitHandler(this) ;

	private  View.OnClickListener modifyListener = new FileListsOfApproveRecomitEditListener(this);

	private View.OnClickListener backListener = new FileListsOfApproveRecomitSubmitListener(this);

}

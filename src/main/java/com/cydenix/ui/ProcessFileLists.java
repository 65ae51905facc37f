/*
 * Lists the files ProcessDao holds for one selectIndex and reports back to the caller when the
 * screen closes. onCreate reads selectIndex, binds the list and buttons, and calls loadFiles.
 * loadFiles builds a JSON array of stored paths and view indexes and gives it to FileListAdapter
 * along with a handler and a remove flag. When no files remain, loadFiles calls returnResult
 * itself, ending the screen with result code 100.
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
import com.ralritor.net.ProcessDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessFileLists extends BaseActivity {
	int selectIndex = 0;
	private ListView fileListView;
	Button modifyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelists);

		Bundle bundle = getIntent().getExtras();
		selectIndex = bundle.getInt("selectIndex");

		initViews();
		loadFiles(false);
	}
	
	private Handler handler = new FileDeleteHandler(this);
	
	private View.OnClickListener modifyClickListener = new FileEditToggleListener(this);
	
	private View.OnClickListener backClickListener = new FileListsBackListener(this);

	final void returnResult() {
		Intent intent = getIntent();
		setResult(100, intent);
		this.finish();
	}

	void loadFiles(boolean isRm) {
		// 清理数据
		fileListView.setAdapter(null);

		List files = new ArrayList();
		List indexs = new ArrayList();

		RecordSet mPFiles = ProcessDao
				.findProcessFiles(selectIndex);
		// files and indexs are filled in step, so position i in both lists refers to the same
		// stored row.
		for (int fi = 0; fi < mPFiles.getCount(); fi++) {
			files.add(mPFiles.getString(fi, "filepath"));
			indexs.add(mPFiles.getString(fi, "viewindex"));
		}
		// 处理文件
		if (files.size() > 0) {
			JSONArray jat = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("fpath", files.get(i));
					// ftype carries the stored viewindex string, not a type derived from the path.
					jo.put("ftype", indexs.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jat.put(jo);
			}

			// 列表视图
			FileListAdapter adapter = new FileListAdapter(this, jat,
					handler, isRm);
			fileListView.setAdapter(adapter);
		} else {
			// With no stored files the screen closes at once, so removing the last file also
			// returns to the caller.
			returnResult();
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		fileListView = (ListView) findViewById(R.id.listv_files);
		modifyButton = (Button) findViewById(R.id.btn_modify);
		modifyButton.setOnClickListener(modifyClickListener);
	}

	/**
	 * 监听返回按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also ends with result code 100 through returnResult instead of a cancelled
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

/*
 * Shows the file attachments that ProcessDao holds for the index passed in the "selectIndex"
 * extra, and returns RESULT_OK to the caller on leaving. onCreate reads the index, wires the
 * views, then calls loadFiles(false). loadFiles turns each row into a JSON object with "fpath" and
 * "ftype" and hands the array, the handler and the delete flag to AttachmentAdapter4. Other
 * classes in the package reload the list through access$600, and if no rows are left the screen
 * closes at once.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.AttachmentAdapter4;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ProcessDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovedRecommitFileList extends BaseActivity {
	ArrayList deletedUrls;

	private ListView fileList;
	Button modifyButton;
	List files = null;
	int selectIndex = 0;

	/**
	 * Hands back the launching intent unchanged with RESULT_OK, both from the back key and when no
	 * files remain.
	 */
	final void finishWithResult() {
		getIntent();
		setResult(RESULT_OK, getIntent());
		finish();
	}

	static void access$600(ApprovedRecommitFileList activity, boolean showDel) {
		activity.loadFiles(showDel);
	}

	private void loadFiles(boolean showDel) {
		// The old adapter is dropped before querying, so a reload never shows stale rows while it
		// runs.
		this.fileList.setAdapter(null);
		List filepathlist = new ArrayList();
		List fileTypelist = new ArrayList();
		RecordSet processFiles = ProcessDao.findProcessFiles(this.selectIndex);
		for (int i = 0; i < processFiles.getCount(); i++) {
			filepathlist.add(processFiles.getString(i, "filepath"));
			fileTypelist.add(processFiles.getString(i, "viewindex"));
		}
		if (filepathlist.size() <= 0) {
			finishWithResult();
			return;
		}
		JSONArray fApprovedFileJson = new JSONArray();
		// Index i pairs a path with the viewindex value read from the same row; an object whose
		// put fails is still appended.
		for (int i = 0; i < filepathlist.size(); i++) {
			JSONObject fapFileJson = new JSONObject();
			try {
				fapFileJson.put("fpath", filepathlist.get(i));
				fapFileJson.put("ftype", fileTypelist.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fApprovedFileJson.put(fapFileJson);
		}

		AttachmentAdapter4 adapter = new AttachmentAdapter4(this, fApprovedFileJson, handler, showDel);
		this.fileList.setAdapter(adapter);
	}

	private Handler handler = new FilePathHandler2(this);
	private View.OnClickListener modifyClickListener = new EditToggleListener2(this);

	@Override
	public void initViews() {
		super.initViews();
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backClickListener);
		this.fileList = ((ListView) findViewById(R.id.listv_files));
		this.modifyButton = ((Button) findViewById(R.id.btn_modify));
		this.modifyButton.setOnClickListener(this.modifyClickListener);
	}

	private View.OnClickListener backClickListener = new RefreshClickListener11(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelists);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; a missing "selectIndex" key reads as 0.
		this.selectIndex = extras.getInt("selectIndex");

		initViews();
		loadFiles(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finishWithResult();
		else
			status = super.onKeyDown(keyCode, event);
		return status;
	}
}

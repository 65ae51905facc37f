/*
 * Fills a screen of departments and people from the local database through AppDataDao. Each record
 * set becomes a JSONArray for DeptListAdapter or OkPersonAdapter, with deptHandler or
 * personHandler passed to the adapter. The load methods are package-private so the handler and
 * listener classes built with this activity can call them to reload a list.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.DeptListAdapter;
import com.adapter.OkPersonAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Zhihui_Detail_ChooseOk extends BaseActivity {
	private TextView lineDeptText;
	private ListView deptList;
	private ListView personList;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.detail_chooseok);
		initViews();
		loadAll();
	}

	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(this.backClickListener);
		this.lineDeptText = ((TextView) findViewById(R.id.txtv_linedept));
		this.sendButton = ((Button) findViewById(R.id.btn_send));
		this.sendButton.setOnClickListener(this.sendClickListener);
		this.deptList = ((ListView) findViewById(R.id.listv_choosedept));
		this.personList = ((ListView) findViewById(R.id.listv_chooseperson));
	}

	private void loadAll() {
		loadDepts();
		loadPersons();
	}

	final void loadDepts() {
		// Clearing the adapter first means a reload that finds no rows leaves an empty list, not
		// the previous departments.
		deptList.setAdapter(null);
		RecordSet dt = AppDataDao.queryDistinctZhihuiDeptNames();
		// The department heading shows only when at least one department exists.
		if (dt.getCount() > 0) {
			this.lineDeptText.setVisibility(View.VISIBLE);
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < dt.getCount(); i++) {
				JSONObject object = new JSONObject();
				try {
					// Each row becomes a deptname object, and a JSONException skips only that row.
					object.put("deptname", dt.getString(i, "deptName"));
					jsonArray.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			DeptListAdapter adapter = new DeptListAdapter(this, jsonArray, this.deptHandler);
			this.deptList.setAdapter(adapter);
		} else
			this.lineDeptText.setVisibility(View.GONE);
	}

	final void loadPersons() {
		// People reload the same way, each row carrying userid and username, but there is no
		// heading to hide when none are found.
		personList.setAdapter(null);
		RecordSet dt = AppDataDao.queryZhihuiPersons();
		if (dt.getCount() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < dt.getCount(); i++) {
				JSONObject object = new JSONObject();
				try {
					object.put("userid", dt.getString(i, "userid"));
					object.put("username", dt.getString(i, "username"));
					jsonArray.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			OkPersonAdapter adapter = new OkPersonAdapter(this, jsonArray, this.personHandler);
			this.personList.setAdapter(adapter);
		}
	}

	/**
	 * Handler fields are created at construction, so they exist when the load methods run in
	 * onCreate.
	 */
	private Handler deptHandler = new DeptChooseHandler(this);

	private Handler personHandler = new UserChooseHandler2(this);

	private View.OnClickListener backClickListener = new ChooseOkCloseListener(this);

	private View.OnClickListener sendClickListener = new ChooseOkBackListener(this);
}

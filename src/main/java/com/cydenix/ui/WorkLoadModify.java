/*
 * A smaller workload editor: it parses old_gzl into workloads and binds WorkloadModifyAdapter with
 * the handler. It uses no unit data and adds no blank entry. The back key returns the workloads
 * JSON under "workload" with result code 501.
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

import com.adapter.WorkloadModifyAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkLoadModify extends BaseActivity {

	private ListView listDatasets;
	private Button okButton;

	private String oldGzl = "";
	
	JSONArray workloads = new JSONArray();
	

	private void bindAdapter(){
		WorkloadModifyAdapter adapter = new WorkloadModifyAdapter(this, workloads,
				handler);
		listDatasets.setAdapter(adapter);
	}

	final void saveAndFinish(){
		hideSoftInput(okButton);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("workload", workloads.toString());
		intent.putExtras(bundle);
		setResult(501, intent);
		finish();
	}


	@Override
	public void initViews() {
		super.initViews();

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		oldGzl = bundle.getString("old_gzl");
		Log.d("传入的工作量", oldGzl);

		try
		{
			// On a parse failure workloads stays the empty field array, so the adapter shows
			// nothing and back returns "[]".
			workloads = new JSONArray(oldGzl);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		ImageButton imgbtnMainBack = (ImageButton) this
				.findViewById(R.id.imgbtn_mainback);
		imgbtnMainBack.setOnClickListener(backListener);

		listDatasets = (ListView) this.findViewById(R.id.listv_datasets);

		okButton = (Button) this.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okListener);

		// Must run after listDatasets is looked up, or setAdapter would be called on null.
		bindAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workloadmodify);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private View.OnClickListener okListener = new WorkLoadModifyRefreshListener(this);
	private Handler handler = new WorkLoadModifyHandler(this);

	// 按返回键
	private View.OnClickListener backListener = new WorkLoadModifySaveListener(this);

}

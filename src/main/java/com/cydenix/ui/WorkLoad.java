/*
 * Edits a list of workload entries, each with workloadId, title, workload and unit. initViews
 * reads unit_data, old_gzl and cleanUnitdata from the intent, parses them into unitData and
 * workloads, adds a blank entry when the list is empty, can blank every unit, and binds
 * WorkloadAdapter2 with both arrays and the handler. findWorkloadId maps a unit string to its
 * workloadId in unitData. The back key calls saveAndFinish, which returns the workloads JSON under
 * "workload" with result code 501.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.adapter.WorkloadAdapter2;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkLoad extends BaseActivity {

	private QCListView listDatasets;
	private TextView addMoreText;
	private Button okButton;

	private String oldGzl = "";
	
	JSONArray workloads = new JSONArray();
	
	ScrollView scrollView;
	
	private JSONArray unitData = null;

	// 为1时清空各条工作量的单位
	private int cleanFlag = 0;

	// 供处理器按单位查找工作量id
	static String lookupWorkloadId(WorkLoad load, String unit){
		return load.findWorkloadId(unit);
	}

	/**
	 * Does a linear scan in which the first entry whose workloadUnits equals unit wins. It returns
	 * "" when nothing matches or unitData is empty. An entry missing either key is skipped, and
	 * the scan goes on.
	 */
	String findWorkloadId(String unit){
		String workloadId = "";
		for (int i=0; i<unitData.length(); i++)
		{
			try
			{
				JSONObject wObj = unitData.getJSONObject(i);
				if (wObj.getString("workloadUnits").equals(unit))
				{
					workloadId = wObj.getString("workloadId");
					break;
				}
				
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		return workloadId;
	}
	
	/**
	 * Writes an empty unit into each index through JsonUtils.setField.
	 */
	private void fillUnitNames()
	{
		// Each pass reassigns workloads with what setField returns, so later indexes work on the
		// latest array.
		for (int i=0; i<workloads.length(); i++)
		{
			workloads = JsonUtils.setField(workloads, "unit", "", i);
		}
	}

	/**
	 * Appends an entry with all four keys set to "" at the end of workloads.
	 */
	final void addEmptyWorkload()
	{
		JSONObject workloadObject = new JSONObject();
		try
		{
			workloadObject.put("workloadId", "");
			workloadObject.put("title", "");
			workloadObject.put("workload", "");
			workloadObject.put("unit", "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		workloads.put(workloadObject);
	}
	
	/**
	 * Builds a new adapter each time, so it reflects the current workloads and unitData arrays.
	 */
	final void bindAdapter(){
		WorkloadAdapter2 adapter = new WorkloadAdapter2(this, workloads,
				unitData, handler);
		listDatasets.setAdapter(adapter);
	}

	/**
	 * Hides the keyboard before finishing, then returns the edited list with result code 501.
	 */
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
		String unitDataStr = bundle.getString("unit_data");
		oldGzl = bundle.getString("old_gzl");
		Log.d("传入的工作量", oldGzl);

		// getInt returns 0 when the key is absent, so units are only cleared when the value is
		// exactly 1.
		cleanFlag = bundle.getInt("cleanUnitdata");

		try
		{
			// unitData is parsed on its own. If that fails, it becomes an empty array and
			// workloads is still parsed.
			unitData = new JSONArray(unitDataStr);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			unitData = new JSONArray();
		}

		try
		{
			// If old_gzl is not valid JSON, workloads keeps the empty array from its field
			// initializer and no blank entry is added. The list then starts empty. If old_gzl is
			// "[]", one blank entry is added.
			workloads = new JSONArray(oldGzl);
			
			if (workloads.length() <= 0)
			{
				addEmptyWorkload();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		ImageButton imgbtnMainBack = (ImageButton) this
				.findViewById(R.id.imgbtn_mainback);
		imgbtnMainBack.setOnClickListener(backListener);

		addMoreText = (TextView) this.findViewById(R.id.txtv_addmore);
		addMoreText.setOnClickListener(addMoreListener);

		listDatasets = (QCListView) this.findViewById(R.id.listv_datasets);
		scrollView = (ScrollView)findViewById(R.id.scv_mainitem);

		okButton = (Button) this.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okListener);
		
		// Runs after parsing, so it acts on the loaded entries, and before bindAdapter, so the
		// adapter sees the cleared units.
		if (cleanFlag == 1)
		{
			fillUnitNames();
		}
		
		bindAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workload);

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

	private View.OnClickListener addMoreListener = new WorkLoadSaveListener(this);
	
	private View.OnClickListener okListener = new WorkLoadAddListener(this);

	private Handler handler = new WorkLoadChangeHandler(this);
	

	// 按返回键
	private View.OnClickListener backListener = new WorkLoadCancelListener(this);

}

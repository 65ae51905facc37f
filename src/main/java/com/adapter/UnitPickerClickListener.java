/*
 * Opens a picker of unit names when a row's unit field is tapped, listing the "workloadUnits"
 * value of each object in the adapter's unitList. A UnitSelectHandler built for the same EditText
 * goes to the dialog, so the chosen value is written into the field that was tapped.
 */
package com.adapter;

import android.view.View;
import android.widget.EditText;

import com.ralritor.flows.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class UnitPickerClickListener implements View.OnClickListener {
     private EditText unitView;
	 final WorkloadAdapter2 adapter;
	
    public UnitPickerClickListener(WorkloadAdapter2 adapter,final EditText unitView) {
		this.adapter = adapter;
        this.unitView=unitView;
	}

	@Override
	public void onClick(View view) {
        List<String> unitNames=new ArrayList<String>();
        // An entry that is not an object or lacks "workloadUnits" is skipped with a stack trace,
        // so the picker can list fewer names than unitList holds.
        for(int i=0;i<adapter.unitList.length();i++){
            try {
                unitNames.add(adapter.unitList.getJSONObject(i).getString("workloadUnits"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new PickerDialog(adapter.context, unitNames, new UnitSelectHandler(adapter, unitView)).show();
	}
}

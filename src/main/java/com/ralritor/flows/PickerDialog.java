/*
 * Bottom dialog around a PickerView. Scrolling updates selected through PickerSelectListener. The
 * confirm button sends that value to the handler, while the cancel button sends nothing.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.component.PickerView;
import com.ralritor.R;

import java.util.List;

public class PickerDialog {

	private Context context = null;

	AlertDialog dialog = null;
	
	private List items = null ;
	
	Handler handler ;
	
	/**
	 * Holds the latest picked text. Confirming before any pick sends this initial value unchanged.
	 */
	String selected = "";
	
	public PickerDialog( Context context , List items , Handler handler) {
		this.context = context;
		this.items = items ;
		this.handler = handler ;
	}

	public void show() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dlg_pickerview, null);

		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		// Set after show() so that the AlertDialog's own content does not replace it. pckv_item
		// and both buttons are looked up from this layout.
		dialog.getWindow().setContentView(layout);
		PickerView picker = (PickerView)dialog.getWindow().findViewById(R.id.pckv_item);
		picker.setData(items);
		picker.setOnSelectListener(new PickerSelectListener(this) );
		
		dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new PickerConfirmListener(this));
		dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new PickerCancelListener(this));

	}

}

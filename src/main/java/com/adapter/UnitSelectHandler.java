/*
 * Writes the "selectValue" string from each message it gets into the EditText it was built for,
 * which is how a picked unit reaches its row.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

class UnitSelectHandler extends Handler {
	final WorkloadAdapter2 adapter;
	private EditText unitView;

    public UnitSelectHandler(WorkloadAdapter2 adapter,final EditText unitView){
        // The no-argument Handler constructor binds to the Looper of the calling thread, so this
        // must be built on a thread that has one, such as the UI thread running onClick.
        super();
        this.adapter=adapter;
        this.unitView=unitView;
    }

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		Bundle b = paramMessage.getData();
        unitView.setText(b.getString("selectValue"));
	}
	
}

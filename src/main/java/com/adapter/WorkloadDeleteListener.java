/*
 * Posts a delete request for one workload row to the adapter's handler, as clickType 0 with the
 * row position fixed when the listener was made.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class WorkloadDeleteListener implements View.OnClickListener {
    /**
     * The row index when the row was bound, which goes stale if rows are removed before the list
     * is rebound.
     */
    private int position;
	
	final WorkloadAdapter2 adapter;
	
    public WorkloadDeleteListener(WorkloadAdapter2 WorkloadAdapter2, int position) {
		adapter = WorkloadAdapter2;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
        bundle.putInt("clickType", 0);
        bundle.putInt("position", position);
        Message msg = new Message();
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
	}
}

/*
 * On a click, packs the captured dataset id under "zljId" and the area's click code into a message
 * for the owning adapter's listenerHandler, then triggers a redraw of the adapter.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DatasetItemClickListenerAlt implements View.OnClickListener {

	final DatasetAdapterAlt owner;
	private String datasetId;
	private int clickType;

	public DatasetItemClickListenerAlt(DatasetAdapterAlt owner, String datasetId, int clickType) {
		this.owner = owner;
		this.datasetId = datasetId;
		this.clickType = clickType;
	}

	@Override
	public void onClick(View v) {

		Bundle bund = new Bundle();
		bund.putString("zljId", datasetId);
		bund.putInt("clickType", this.clickType);
		Message msg = new Message();
		msg.setData(bund);
		// The message is queued on listenerHandler's looper, not handled during onClick.
		owner.listenerHandler.sendMessage(msg);

		owner.notifyDataSetChanged();
	}

}

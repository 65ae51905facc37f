package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvotec.LogUtil;

import org.json.JSONException;

/**
 * Opens the child detail for the tapped row.
 */
class RageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ImptRage owner;
	RageItemClickListener(ImptRage _owner){
		owner = _owner;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String sectionId = null;
		try {
			// The row position is one ahead of the array index. An out-of-range index throws
			// JSONException, and then no child screen is opened.
			sectionId = owner.rages.getJSONObject(arg2-1).getString("nodeId");
		} catch (JSONException e) {
			LogUtil.debug(owner.tag, e.getMessage());
			e.printStackTrace();
			return;
		}
		
        Bundle bundle = new Bundle();
        bundle.putString("sectionId", sectionId);
		Intent intent = new Intent(owner, ImptRageDetail_child.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}

package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvotec.LogUtil;

import org.json.JSONException;

/**
 * Opens the child detail for a tapped row of childrenArray.
 */
class RageDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ImptRageDetail owner;
	RageDetailItemClickListener(ImptRageDetail _owner){
		owner = _owner;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String sectionId = null;
		try {
			// The position is offset by one from the array index. A JSONException leaves sectionId
			// null, and the detail is then not opened.
			sectionId = owner.childrenArray.getJSONObject(arg2-1).getString("nodeId");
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

/*
 * Drills into a tapped row: its id becomes rootParentId, and when the row reports children the
 * page counter advances before that row's children load under currentParentId.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ImportControlDetailItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseImportControlDetail owner;
	
	ImportControlDetailItemClickListener(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (owner.listView.getCount() > 0) {
			try {
				// Position 1 reads items index 0; an out-of-range index throws JSONException,
				// caught below.
				JSONObject object = owner.items.getJSONObject(position - 1);
				String havechild = object.getString("haveChildren");// 判断有无下级标志
				String parentId = object.getString("id");
				owner.rootParentId = parentId;
				Log.i("parentId", parentId + "," + String.valueOf(position));
				if (!parentId.equals("") && havechild.equals("true")) {
					// Example: from the first level page 1 becomes 2; a pull refresh sets it back
					// to 1.
					owner.page++;
					owner.loadChildren(owner.currentParentId, parentId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}

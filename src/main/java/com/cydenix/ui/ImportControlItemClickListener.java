/*
 * Opens ChooseImportControlDetail for a tapped top-level row that has children, passing its id as
 * "parentId" and using request code 11 for the result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ImportControlItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseImportControl owner;

	ImportControlItemClickListener(ChooseImportControl owner) {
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
				// markId takes the tapped id even when the row has no children, so tapping a leaf
				// row still records it.
				owner.markId = parentId;
				Log.i("parentId", parentId + "," + String.valueOf(position));
				if (!parentId.equals("") && havechild.equals("true")) {
					Bundle bundle = new Bundle();// 封装数据
					bundle.putString("parentId", parentId);
					Intent intent = new Intent(owner,
							ChooseImportControlDetail.class);
					intent.putExtras(bundle);
					owner.startActivityForResult(intent, 11);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}

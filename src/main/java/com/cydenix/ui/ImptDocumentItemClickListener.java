/*
 * Opens ImptDocumentDetail for the tapped row, passing that row's docId from ImptDocument's
 * documents array as an extra.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class ImptDocumentItemClickListener implements AdapterView.OnItemClickListener {

	final ImptDocument document;

	ImptDocumentItemClickListener(ImptDocument document) {
		this.document = document;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String docId = null;
		try {
			// Positions are one ahead of the array, so position 1 reads element 0; a bad index or
			// missing docId returns without opening anything.
			docId = document. documents.getJSONObject(position - 1).getString(
					"docId");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("docId", docId);
		Intent intent = new Intent(document, ImptDocumentDetail.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(extras);
		document. startActivity(intent);

	}

}

/*
 * Passes a tapped row to the popup's OnFolderSelectListener as the PicFolder at that position in
 * the popup's items. While no listener is set, taps are ignored.
 */
package com.ralritor.flows;

import android.view.View;
import android.widget.AdapterView;

import com.cydenix.ui.PicFolder;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final FolderPopup owner ;

	FolderItemClickListener( FolderPopup owner ){
		this.owner = owner ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onFolderSelected((PicFolder)owner.items.get(position));
		}
	}
}

/*
 * Album folder popup. initViews finds the list and attaches a FolderAdapter over the items list,
 * and initData adds the row click handler, which relies on the folderList set in initViews. The
 * user's choice reaches the caller through OnFolderSelectListener, and selectedFolder marks the
 * checked row during binding.
 */
package com.ralritor.flows;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralritor.R;

import java.util.List;

/**
 * 相册分类弹出框
 * 
 */
public class FolderPopup extends BasePopupWindow {
	
	private ListView folderList ;
	
	String selectedFolder ;
	
	ImageView checkIcon ;
	
	OnFolderSelectListener listener ;

	public FolderPopup(int width, int height, List list ,View contentView,String selectedFolder) {
		super(contentView, width, height, true, list);
		this.selectedFolder = selectedFolder ;
	}
	
	@Override
	protected void setArguments(Object... args) {}

	@Override
	public void initViews() {
		folderList = (ListView) getViewById(R.id.lv_select_floder);
		folderList.setAdapter(new FolderAdapter(this, context, items,
				R.layout.pic_select_pop_item));
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initData() {
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
	}
	
	public void setFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

	/**
	 * Only stores the path. Rows already on screen keep their check marks until the adapter binds
	 * them again.
	 */
	public void setSelectedFolder(String selectedFolder) {
		this.selectedFolder = selectedFolder;
	}
}

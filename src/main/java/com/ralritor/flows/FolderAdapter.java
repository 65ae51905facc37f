/*
 * Binds PicFolder entries into rows of the album popup list, showing each folder's name, cover
 * image and photo count. It shows the check mark only on the row whose path equals the popup's
 * selectedFolder.
 */
package com.ralritor.flows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseListAdapter;
import com.adapter.CommonViewHolder;
import com.ralritor.R;
import com.cydenix.ui.PicFolder;

import java.util.List;

class FolderAdapter extends BaseListAdapter {
	final FolderPopup owner ;
	
	FolderAdapter( FolderPopup owner ,Context mContext, List mDatas, int mLayoutId){
		super(mContext, mDatas, mLayoutId);
		this.owner = owner ;
	}

	@Override
	public void bindItem(CommonViewHolder holder, Object data) {
		bindFolder(holder, (PicFolder)data) ;
	}

	public void bindFolder(CommonViewHolder holder, PicFolder folder) {
		// 文件夹名称
		holder.setText2(R.id.id_dir_item_name, folder.name);
		holder.loadImage(R.id.id_dir_item_image, folder.coverPath);
		holder.setText2(R.id.id_dir_item_count, folder.count + "张");
		
		// Each bind stores this row's icon in the popup's shared checkIcon field. After binding,
		// that field holds the icon of the row bound most recently.
		owner.checkIcon = (ImageView)holder.getRootView().findViewById(R.id.iv_floder_select) ;
		if(owner.selectedFolder.equals(folder.path) ){
			owner.checkIcon.setVisibility(View.VISIBLE);
		}else{
			owner.checkIcon.setVisibility(View.GONE);
		}
	}

}

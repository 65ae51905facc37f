/*
 * Callback through which FolderPopup reports the PicFolder that the user tapped.
 */
package com.ralritor.flows;

import com.cydenix.ui.PicFolder;

/**
 * 相册分类弹出框选中后 
 * 回调接口
 * 
 */
public interface OnFolderSelectListener {
    void onFolderSelected(PicFolder folder);
}

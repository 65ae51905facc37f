/*
 * Single-method callback that receives a chosen file's path, name, id and flags.
 */
package com.ralritor.base;

/**
 * 文件选择回调接口
 */
public interface SelectCallback
{
	public void onSelected(String savePath, int showType, String fileName, String id, boolean needPassWord, int isdel, int position);
}

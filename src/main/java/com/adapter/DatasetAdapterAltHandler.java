/*
 * Deletes the stored path named in an incoming message, then rebinds the DatasetAdapterAlt that
 * owns this handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DatasetAdapterAltHandler extends Handler{

	final DatasetAdapterAlt owner;

	DatasetAdapterAltHandler(final DatasetAdapterAlt owner)
	{
		super();
		this.owner = owner;
	}

	/**功能：删除图片文件后刷新 */
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		Bundle bunlde = msg.getData();
		// Bundle.getString gives null when a message has no "filepath" entry.
		String filepath = bunlde.getString("filepath");
		AppDataDao.deleteFilePathIfExists(filepath);
		// The refresh follows the delete so getView's queries no longer return the path.
		owner.refresh();
	}

}

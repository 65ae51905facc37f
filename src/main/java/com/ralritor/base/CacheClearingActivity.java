/*
 * Extends the attachment screen so that sending and finishing first wipes several AppDataDao
 * caches: stored file paths, chosen people and pending report data.
 */
package com.ralritor.base;

import android.os.Bundle;

import com.ralritor.net.AppDataDao;

/**
 * 操作缓存清除
 *
 */
public class CacheClearingActivity extends AttachmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void sendAndFinish(){
		// Clearing runs before the inherited send-and-finish step, so the caches are already empty
		// when that step begins.
		clearCachedData();
		super.sendAndFinish();
	}
	
	/** 清除缓存数据 */
	public void clearCachedData()
	{
		AppDataDao.clearFilePaths( 666 );
		// 接收附近人
		AppDataDao.clearNearChoose();
		// 接收人员
		AppDataDao.clearReceivePerson();
		// 经办人提交任务审批发送
		AppDataDao.clearRunStandard();
		// 知会人员
		AppDataDao.clearZhihuiPerson();
		// 任务模块缓存
		AppDataDao.clearSendReports();
	}
}

/*
 * On a click, removes a dataset's voice recording: it queries the dataset's paths with the owning
 * adapter's sourceType, deletes the first path whose DataUtils.getFileName result contains "mp3",
 * and hides the row's voice section.
 */
package com.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;
import com.galvotec.DataUtils;

class VoiceDeleteListener implements View.OnClickListener
{
	private String datasetId;
	private RelativeLayout voiceLayout;
	final DatasetAdapter owner;

	public VoiceDeleteListener(final DatasetAdapter owner, String datasetId,
			RelativeLayout voiceLayout)
	{
		super();
		this.owner = owner;
		this.datasetId = datasetId;
		this.voiceLayout = voiceLayout;
	}

	/**点击：删除录音文件 */
	@Override
	public void onClick(View v)
	{
		RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(owner.sourceType,datasetId);
		for (int i = 0; i < rs.getCount(); i++)
		{
			String filePath = rs.getString(i,"filepath");// 取得文件路径
			if (DataUtils.getFileName(filePath).contains("mp3"))
			{
				// Only the first match is deleted; if a dataset holds two such paths, the next
				// bind finds the second and shows the section again.
				AppDataDao.deleteFilePathByObject(filePath,datasetId);
				voiceLayout.setVisibility(View.GONE);
				break;
			}
		}
	}

}

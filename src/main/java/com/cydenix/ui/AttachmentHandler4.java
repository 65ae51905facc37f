/*
 * Handles a message that carries a file path and a fileFrom flag. For fileFrom 0 it drops the
 * path's entry from the activity's image list and queues that file's attachment id in attArray.
 * For any other value it deletes the stored path through AppDataDao. In both cases the image list
 * is redrawn afterwards.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttachmentHandler4 extends Handler {
    final ApprovedReCommitActivity activity;

    AttachmentHandler4( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg)  {
		super.handleMessage(msg);
		int fileFrom = 0;
        Bundle data = msg.getData();
		String filepath = data.getString("filepath");
		// Bundle.getInt returns 0 for a missing key, so a message without fileFrom takes the
		// first branch.
		fileFrom = data.getInt("fileFrom");
		if(fileFrom==0){


            try {
                // The entry is removed from imageArray first. Its attachment id, looked up by path
                // in attIdByPathAll, is then appended to attArray, which is created on first use.
                activity.imageArray = JsonUtils.removeMatching(activity.imageArray, "filePath", filepath);
                if(activity.attArray==null){
                    activity.attArray = new JSONArray();
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("attId",activity.attIdByPathAll.get(filepath));
                activity.attArray.put(jsonObject);
                Log.e(ApprovedReCommitActivity.TAG, "attJson2: "+ activity.attArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
			
		}else{
			AppDataDao.deleteFilePathIfExists(filepath);
		}
		
		// This runs after either branch, so the list shown always reflects the change just made.
		activity.showImageList();
		 
	}
}

/*
 * Handles messages posted for rows of AttachmentVideoListActivity: type 0 opens the file, and any
 * other type deletes the row and reloads the list. A row from the passed-in videoArray (fileFrom
 * 0) is removed from that array and its attId is added to attachmentJson, which finishWithResult
 * returns to the caller. Any other fileFrom is deleted through AppDataDao.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentListHandler  extends Handler
        {
            @Override
            public void handleMessage(Message message)
            {
                super.handleMessage(message);
                Bundle bundle = message.getData();
                String filepath = bundle.getString("filePath");
                int fileFrom = bundle.getInt("fileFrom");
                String fileName = bundle.getString("fileName");
                if(bundle.getInt("type") == 0)
                    activity.openFile(filepath, "", fileName);
                else {
                    if(fileFrom == 0)
                    {
                        // Every entry whose fileName matches is removed. After each removal i is
                        // stepped back so the element that shifted into slot i is tested too.
                        // Example: removing index 2 of 5 leaves 4 entries, and the next pass tests
                        // the new index 2.
                        for(int i = 0; i < activity.videoArray.length(); i++)
                        {
                            try {
                                if(fileName.equals(activity.videoArray.getJSONObject(i).getString("fileName")))
                                {
                                    JSONObject jobj = new JSONObject();
                                    jobj.put("attId",activity.videoArray.getJSONObject(i).getString("attId"));
                                    activity.attachmentJson.put(jobj);
                                    activity.videoArray = JsonUtils.removeAt(activity.videoArray, i);
                                    i--;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else
                        AppDataDao.deleteFilePathIfExists(filepath);
                    // Reloads with flag true so the list stays in edit mode after a delete.
                    activity.loadFiles(true);
                }
            }

            AttachmentListHandler(AttachmentVideoListActivity activity)
            {
                this.activity = activity;
            }

            final AttachmentVideoListActivity activity;
        }

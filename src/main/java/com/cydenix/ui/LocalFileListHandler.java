/*
 * Dispatches messages by what. 13 opens the file, taking its display name from
 * SendReportActivity.pathToFileName. 12 deletes the file's record within the activity's projectId
 * and reloads in edit mode. Other what values are ignored.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class LocalFileListHandler  extends Handler
        {
            @Override
            public void handleMessage(Message message)
            {
                super.handleMessage(message);
                Bundle bundle = message.getData();
                String filepath = bundle.getString("filepath");
                switch(message.what)
                {
                case 13:
                    activity.openFile(filepath, "", (String)SendReportActivity.pathToFileName.get(filepath));
                    break;

                case 12:
                    AppDataDao.deleteFilePath(filepath,activity.projectId);
                    activity.loadFiles(true);
                    break;
                }
            }

            LocalFileListHandler(LocalFileListActivity localfilelistactivity)
            {
                activity = localfilelistactivity;
            }

            final LocalFileListActivity activity;
        }

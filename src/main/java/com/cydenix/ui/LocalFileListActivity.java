/*
 * Lists local video files, paths ending in mp4 or mov, for one filetype and one project id, both
 * read from the launching intent. Rows go to FileListAdapter together with LocalFileListHandler,
 * which opens a file or deletes its record and then reloads. The edit toggle reloads the list with
 * deletion enabled. The screen closes with result code 16 on back, or as soon as no matching file
 * remains.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.FileListAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalFileListActivity extends BaseActivity
        {

                private ListView fileList;
                Button editButton;
                private int fileType = 0;

        private View.OnClickListener editClickListener = new LocalEditToggleClickListener(this);
        private View.OnClickListener backClickListener = new LocalBackClickListener(this);

    void loadFiles(boolean flag)
        {
                fileList.setAdapter(null);

                List filePaths = new ArrayList();
                List fileTypes = new ArrayList();

                // Records are filtered by both fileType and projectId. projectId is set from zljId
                // in initViews, so initViews must run before the first load.
                RecordSet forms = AppDataDao.queryFilePathByTypeAndObject(fileType, projectId);
                for(int i = 0; i < forms.getCount(); i++)
                {
                    String path = forms.getString(i, "filepath");
                    int j = path.lastIndexOf(".");
                    // Needs a dot after index 0 and an exact lowercase suffix: clip.mov is kept,
                    // while clip.MOV and a name with no dot are skipped.
                    if(j > 0)
                    {
                        String postfix = path.substring(j + 1);
                        if(postfix.equals("mp4") || postfix.equals("mov"))
                        {
                            filePaths.add(path);
                            fileTypes.add(forms.getString(i, "filetype"));
                        }
                    }
                }

            // The handler reloads after each delete, so removing the last file in edit mode also
            // closes the screen here.
            if(filePaths.size() > 0)
                    {
                            JSONArray jsonarray = new JSONArray();
                            for(int i = 0; i < filePaths.size(); i++)
                            {
                                    JSONObject jsonobj = new JSONObject();
                                    try
                                    {
                                            // Each row holds only fpath and ftype; ftype comes
                                            // from the same record's filetype column.
                                            jsonobj.put("fpath", filePaths.get(i) );
                                            jsonobj.put("ftype", fileTypes.get(i) );
                                    } catch(JSONException e)
                                    {
                                            e.printStackTrace();
                                    }
                                    jsonarray.put(jsonobj);
                            }
                            // flag is handed to the adapter as the edit-mode switch.
                            FileListAdapter adapter = new FileListAdapter(this, jsonarray, handler, flag);
                            fileList.setAdapter(adapter);
                    } else
                    {
                            finishWithResult();
                    }
        }

            private Handler handler = new LocalFileListHandler(this);

            /**
             * Empty until initViews reads zljId; Bundle.getString gives null if that extra is
             * absent.
             */
            String projectId="";

                final void finishWithResult()
                {
                        // Returns the launching intent as it came in, with result code 16 and no
                        // added data.
                        setResult(16, getIntent());
                        finish();
                }

                @Override
                public void initViews()
                {
                        super.initViews();

                        // The intent must carry extras: filetype and zljId decide which records
                        // loadFiles lists.
                        Bundle bundle = getIntent().getExtras();
                        fileType = bundle.getInt("filetype");
                        projectId=bundle.getString("zljId");

                        ImageButton imgbtn_back = (ImageButton)findViewById(R.id.imgbtn_mainback);
                        imgbtn_back.setOnClickListener(backClickListener);

                        fileList = (ListView)findViewById(R.id.listv_files);

                        editButton = (Button)findViewById(R.id.btn_modify);
                        editButton.setOnClickListener(editClickListener);
                }

                @Override
                protected void onCreate(Bundle savedInstanceState)
                {
                        super.onCreate(savedInstanceState);
                        setContentView(R.layout.filelists);
                        initViews();
                        loadFiles(false);
                }

                @Override
                public boolean onKeyDown(int i, KeyEvent keyevent)
                {
                        boolean true_or_false;
                        // The back key returns the result and reports the key as handled; any
                        // other key goes to the superclass.
                        if( true_or_false = i == KeyEvent.KEYCODE_BACK )
                            finishWithResult();
                        else {
                            true_or_false = super.onKeyDown(i, keyevent);
                        }

                        return true_or_false;
                }
        }

/*
 * Shows video attachments from two sources: local records of the given filetype whose paths end in
 * mp4 or mov, and the entries of a JSON array passed in the video_arr extra. Local rows carry
 * fileFrom 1 and passed-in rows carry fileFrom 0, and AttachmentListHandler uses that value to
 * choose how a row is deleted. The edit toggle reloads the list with deletion enabled, and
 * removals from videoArray are noted in attachmentJson. The back button, the back key and an empty
 * list all close the screen and return both arrays with result code 16.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AttachmentAdapter3;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentVideoListActivity extends BaseActivity
        {
                TextView titleView;

                private ListView fileList;
                Button editButton;
                private int fileType = 0;
                /**
                 * Stays null if video_arr fails to parse; loadFiles and finishWithResult test for
                 * null before using it.
                 */
                JSONArray videoArray = null;
                /**
                 * Collects one {attId} object for each passed-in video the user deletes; returned
                 * to the caller under attJson.
                 */
                JSONArray attachmentJson = new JSONArray();

        private View.OnClickListener editClickListener = new AttachmentEditToggleClickListener(this);
        private View.OnClickListener backClickListener = new AttachmentBackClickListener(this);

                /**
                 * Adds the current arrays to the intent that started this activity and returns it.
                 * putExtras merges them into the intent's existing extras, so the original extras
                 * travel back as well.
                 */
                final void finishWithResult()
                {
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        if(videoArray != null)
                            bundle.putString("video_arr",videoArray.toString());
                        bundle.putString("attJson",attachmentJson.toString());
                        intent.putExtras(bundle);
                        setResult(16, intent);
                        finish();
                }

    void loadFiles(boolean flag)
        {
                // Detaches the current adapter before the rows are rebuilt.
                fileList.setAdapter(null);
                List filePaths = new ArrayList();
                List fileTypes = new ArrayList();
                RecordSet forms = AppDataDao.queryFilePathByType(fileType);
                for(int i = 0; i < forms.getCount(); i++)
                {
                    String path = forms.getString(i, "filepath");
                    int j = path.lastIndexOf(".");
                    // j > 0 skips paths that have no dot or a dot only at index 0. The suffix
                    // match is case-sensitive, so clip.MOV is skipped while clip.mov is kept.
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
                // Counts rows from both sources; a total of zero closes the screen instead of
                // showing an empty list. Example: 0 local videos and a videoArray of length 2 give
                // a total of 2, so the list is shown.
                int total = filePaths.size();
                if(videoArray != null)
                    total += videoArray.length();
                if(total > 0)
                {
                            JSONArray jsonarray = new JSONArray();
                            for(int i = 0; i < filePaths.size(); i++)
                            {
                                    JSONObject jsonobj = new JSONObject();
                                    try
                                    {
                                            jsonobj.put("fpath", filePaths.get(i) );
                                        jsonobj.put("fileName", "");
                                            jsonobj.put("ftype", fileTypes.get(i) );
                                            // fileFrom 1 marks a local row, so
                                            // AttachmentListHandler deletes it through AppDataDao
                                            // rather than from videoArray.
                                            jsonobj.put("fileFrom", 1);
                                    } catch(JSONException e)
                                    {
                                            e.printStackTrace();
                                    }
                                    jsonarray.put(jsonobj);
                            }
                        if(videoArray != null)
                        {
                            for(int i = 0; i < videoArray.length(); i++)
                            {
                                JSONObject jsonobj = new JSONObject();
                                try
                                {
                                    JSONObject iobj = videoArray.getJSONObject(i);
                                    // Copies filePath into fpath and keeps fileName, which the
                                    // handler matches on when deleting. If a key is missing, the
                                    // exception is logged and the partly filled object is still
                                    // added.
                                    jsonobj.put("fpath", iobj.getString("filePath") );
                                    jsonobj.put("fileName", iobj.getString("fileName"));
                                    jsonobj.put("ftype", "");
                                    jsonobj.put("fileFrom", 0);
                                } catch(JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                jsonarray.put(jsonobj);
                            }
                        }
                            // flag is handed to the adapter as the edit-mode switch, along with
                            // handler, whose messages go to AttachmentListHandler.
                            AttachmentAdapter3 adapter = new AttachmentAdapter3(this, jsonarray, handler, flag);
                            fileList.setAdapter(adapter);
                    } else
                    {
                            // With nothing to show, the screen closes and returns the current
                            // arrays.
                            finishWithResult();
                    }
        }

            private Handler handler = new AttachmentListHandler(this);

                @Override
                public void initViews()
                {
                        super.initViews();

                        ImageButton imgbtn_back = (ImageButton)findViewById(R.id.imgbtn_mainback);
                        imgbtn_back.setOnClickListener(backClickListener);

                        titleView = (TextView)findViewById(R.id.txtv_maintitle);
                        titleView.setText("视频列表");

                        fileList = (ListView)findViewById(R.id.listv_files);

                        editButton = (Button)findViewById(R.id.btn_modify);
                        editButton.setOnClickListener(editClickListener);
                }

                @Override
                protected void onCreate(Bundle savedInstanceState)
                {
                        super.onCreate(savedInstanceState);
                        setContentView(R.layout.filelists);

                        // The extras must be present: filetype selects the local records and
                        // video_arr supplies the passed-in list.
                        Bundle bundle = getIntent().getExtras();
                        fileType = bundle.getInt("filetype");
                        try {
                            videoArray = new JSONArray(bundle.getString("video_arr"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // initViews must run before loadFiles, because loadFiles uses fileList.
                        initViews();
                        loadFiles(false);
                }

                @Override
                public boolean onKeyDown(int i, KeyEvent keyevent)
                {
                        boolean true_or_false;
                        // Assigns and tests in one step. The back key returns the result and
                        // reports the key as handled; any other key goes to the superclass.
                        if( true_or_false = i == KeyEvent.KEYCODE_BACK )
                            finishWithResult();
                        else {
                            true_or_false = super.onKeyDown(i, keyevent);
                        }

                        return true_or_false;
                }
        }

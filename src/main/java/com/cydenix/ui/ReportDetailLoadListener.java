/*
 * Fills the report send screen from a Volley JSON response, taking body text, marked control,
 * dataset (zlj) files and attachments from the first element of data. Dataset files are stored
 * through AppDataDao under type 666. Their attachment ids and names go into static path-keyed maps
 * on SendReportActivity, and all ids collect in the owner's selectedFiles. A missing key throws
 * JSONException, which skips the remaining steps but keeps the ones already applied.
 */
package com.cydenix.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;
import com.app.model.TaskIdSets;

class ReportDetailLoadListener implements Response.Listener<JSONObject> {
    final SendTempReportActivity owner;

    ReportDetailLoadListener(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e(SendTempReportActivity.TAG, response.toString());
        try {
            // success is read as a string, so only a value reading exactly "true" continues;
            // anything else returns before the screen is touched.
            String success = response.getString("success");
            if (!success.equals("true")) {
                return;
            }

            JSONArray dataArr = response.getJSONArray("data");
            if (dataArr.length() <= 0) {
                return;
            }

            JSONObject dataObj = dataArr.getJSONObject(0);
            owner.originalContent = dataObj.getString("thisContent");
            owner.reportContentEdit.setText(owner.originalContent);

            if (dataObj.has("mar")) {
                JSONObject marObj = dataObj.getJSONObject("mar");
                owner.markId = marObj.getString("majorctlId");
                owner.markName = marObj.getString("majorctlName");
                owner.lastMarkId = marObj.getString("sectionId");
                owner.controlNameText.setText(owner.markName);
                // The panel is shown only for a non-empty majorctlId, so a mar with an empty id
                // still sets the ids and name but stays hidden.
                if (TextUtils.isEmpty(marObj.getString("majorctlId"))) {
                    owner.controlLayout.setVisibility(View.GONE);
                } else {
                    owner.controlLayout.setVisibility(View.VISIBLE);
                }
                // selectedFiles is created lazily here and again in the zlj branch, because either
                // branch can run without the other.
                if (owner.selectedFiles == null) {
                    owner.selectedFiles = new TaskIdSets();
                }
                owner.selectedFiles.addMajorctlId(owner.markId);
                owner.selectedFiles.addSectionId(owner.lastMarkId);
            }

            // An empty zlj array skips the branch, leaving datasetJson and the dataset panel as
            // they were.
            if (dataObj.has("zlj") && dataObj.getJSONArray("zlj").length() > 0) {
                JSONArray zljArr = dataObj.getJSONArray("zlj");
                owner.datasetJson = owner.buildDatasetJson(zljArr);
                if (TextUtils.isEmpty(owner.datasetJson)) {
                    owner.datasetLayout.setVisibility(View.GONE);
                } else {
                    owner.datasetLayout.setVisibility(View.VISIBLE);
                }
                // These maps are static on SendReportActivity, so their entries outlive this
                // screen; a path seen twice keeps its last attId and name.
                if (SendReportActivity.pathToAttId == null) {
                    SendReportActivity.pathToAttId = new HashMap<>();
                }
                if (SendReportActivity.pathToFileName == null) {
                    SendReportActivity.pathToFileName = new HashMap<>();
                }
                if (owner.selectedFiles == null) {
                    owner.selectedFiles = new TaskIdSets();
                }
                for (int i = 0; i < zljArr.length(); i++) {
                    JSONObject zljObj = zljArr.getJSONObject(i);
                    String zljId = zljObj.getString("id");
                    owner.selectedFiles.addZljId(zljId);
                    JSONArray fileArr = zljObj.getJSONArray("files");
                    for (int j = 0; j < fileArr.length(); j++) {
                        JSONObject fileObj = fileArr.getJSONObject(j);
                        String filePath = fileObj.getString("path");
                        // Example: a zlj item with id z1 and files a and b saves two type-666 rows
                        // tagged z1 and adds both attIds to selectedFiles.
                        AppDataDao.saveFileRecordLenient(filePath, 666, zljId);
                        SendReportActivity.pathToAttId.put(filePath, fileObj.getString("attId"));
                        SendReportActivity.pathToFileName.put(filePath, fileObj.getString("name"));
                        owner.selectedFiles.addFileId(fileObj.getString("attId"));
                    }
                }
            }

            // The title follows AppDataDao's count for type 666 rather than this response alone;
            // it is read after the saves above, so their paths are included.
            int fileCount = AppDataDao.queryFilePathByType(666).getCount();
            if (fileCount > 0) {
                owner.datasetTitleText.setText("已填写 ");
            } else {
                owner.datasetTitleText.setText("未填写");
            }

            // file is required, so a response without it throws only after every earlier step has
            // been applied.
            owner.parseAttachments(dataObj.getJSONArray("file"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

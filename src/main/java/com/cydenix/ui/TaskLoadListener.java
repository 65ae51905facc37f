package com.cydenix.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.app.model.TaskIdSets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the form from a loaded task response. Only the first element of "data" is used.
 */
class TaskLoadListener implements Response.Listener {
    final SendTaskActivity owner;

    TaskLoadListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    /**
     * A missing required key throws JSONException, which is only printed. Fields set before it
     * keep their new values.
     */
    public void onTaskLoaded(JSONObject jsonobject) {
        Log.e(SendTaskActivity.TAG, jsonobject.toString());
        try {
            // The form changes only when "success" reads as "true". Any other value leaves it
            // unchanged.
            if (jsonobject.getString("success").equals("true")) {
                JSONArray workloadarray = jsonobject.getJSONArray("data");
                if (workloadarray.length() > 0) {
                    JSONObject workload = workloadarray.getJSONObject(0);
                    owner.savedTitle2 = workload.getString("taskName");
                    owner.savedContent = workload.getString("taskDetail");
                    owner.titleEdit2.setText(owner.savedTitle2);
                    owner.contentEdit.setText(owner.savedContent);
                    JSONArray jsonarray = new JSONArray();
                    // workloadText is reset to "" when "ggl" is absent, so stale unit data does
                    // not carry over.
                    owner.workloadText = "";
                    if (workload.has("ggl")) {
                        owner.workloadText = workload.getJSONArray("ggl").toString();
                    }
                    // workloadJson2 stays "" when "workload" is absent.
                    owner.workloadJson2 = "";
                    JSONArray gglarray = new JSONArray();
                    if (workload.has("workload")) {
                        gglarray = workload.getJSONArray("workload");
                        // Keys are renamed, for example
                        // {"workloadName":"A","workload":"3","workloadUnits":"m","workloadId":"7"}
                        // becomes {"title":"A","workload":"3","unit":"m","workloadId":"7"}.
                        for (int i = 0; i < gglarray.length(); i++) {
                            JSONObject workloadobj = gglarray.getJSONObject(i);
                            JSONObject newobj = new JSONObject();
                            newobj.put("title", workloadobj.getString("workloadName"));
                            newobj.put("workload", workloadobj.getString("workload"));
                            newobj.put("unit", workloadobj.getString("workloadUnits"));
                            newobj.put("workloadId", workloadobj.getString("workloadId"));
                            jsonarray.put(newobj);
                        }
                        owner.workloadJson2 = jsonarray.toString();
                    }

                    // The label depends on the server's workload array, not on the converted copy.
                    if (gglarray.length() > 0) {
                        owner.workloadTitleText2.setText("已填写");
                    } else {
                        owner.workloadTitleText2.setText("未填写");
                    }
                    // taskIds is created lazily so ids from this load can be added to it.
                    if (owner.taskIds == null) {
                        owner.taskIds = new TaskIdSets();
                    }
                    if (jsonarray != null) {
                        // Each converted entry's workloadId is passed to addWorkloadId, one call
                        // per element.
                        for (int j = 0; j < jsonarray.length(); j++) {
                            JSONObject workloadobj = jsonarray.getJSONObject(j);
                            owner.taskIds.addGglId(workloadobj.getString("workloadId"));
                        }
                    }

                    if (workload.has("mar")) {
                        JSONObject majorobj = workload.getJSONObject("mar");
                        // majorctlId, majorctlName and sectionId are all required once "mar" is
                        // present.
                        owner.majorControlId = majorobj.getString("majorctlId");
                        owner.majorControlName = majorobj.getString("majorctlName");
                        owner.majorControlStepId = majorobj.getString("sectionId");
                        owner.controlName2.setText(owner.majorControlName);

                        // The row is shown only for a non-empty majorctlId. An empty id keeps it
                        // hidden, though the name is still set.
                        if (TextUtils.isEmpty(majorobj.getString("majorctlId"))) {
                            owner.controlLayout2.setVisibility(View.GONE);
                        } else {
                            owner.controlLayout2.setVisibility(View.VISIBLE);
                        }
                        if (owner.taskIds == null) {
                            owner.taskIds = new TaskIdSets();
                        }
                        owner.taskIds.addMajorctlId(owner.majorControlId);
                        owner.taskIds.addSectionId(owner.majorControlStepId);
                    }
                    // "file" is required, so if it is missing loadAttachments is never called.
                    JSONArray fileArray = workload.getJSONArray("file");
                    owner.loadAttachments(fileArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object jsonObject) {
        // Volley hands over an Object. It must be a JSONObject or the cast throws.
        onTaskLoaded((JSONObject) jsonObject);
    }
}

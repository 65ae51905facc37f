/*
 * Fills a TaskDetailMain screen from the Volley JSON response for one task. When success is the
 * string true and the data array is non-empty, the first record fills every section: workload, an
 * action label chosen by operate, the title line, content, notify and executor lists, standards,
 * attachments, process, replies, deadline, position and related control. Parsed arrays and ids are
 * kept on taskDetail for other listeners. It then sets isLoading and isRefreshing, which
 * TaskDetailTabClickListener reads to pick the empty view, and finally shows the scroll view.
 * Every failure shows a toast instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailLoadListener implements Response.Listener<JSONObject> {

    private final TaskDetailMain taskDetail;

    TaskDetailLoadListener(TaskDetailMain taskDetail) {
        this.taskDetail = taskDetail;
    }

    private void handleDetailResponse(JSONObject json) {
        // Cleared when longitude, latitude or position is empty; it feeds the isRefreshing
        // decision near the end.
        boolean hasPosition = true;
        Log.d("任务明细数据", json.toString());
        // Dismissed before parsing, so every path below, including a JSONException, leaves the
        // progress hidden.
        taskDetail.dismissProgress();

        JSONObject jsonObj;
        try {
            if (json.getString("success").equals("true")) {
                JSONArray jsonArray = json.getJSONArray("data");

                // An empty data array counts as a failed load: loadStatus becomes 1, resultFlag is
                // left alone and no section is filled.
                if (jsonArray.length() <= 0) {
                    taskDetail.loadStatus = 1;
                    taskDetail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
                } else {
                    // Set before any field is read, so it stays 1 even when a later key is missing
                    // and the catch below runs.
                    taskDetail.resultFlag = 1;

                    // Only the first record is used; further elements of data are ignored.
                    jsonObj = jsonArray.getJSONObject(0);

                    //工作量信息处理
                    taskDetail.askArray = jsonObj.getJSONArray("workload");
                    // workloadLayout is only ever made visible here, so with an empty workload
                    // array it keeps its earlier visibility.
                    if (taskDetail.askArray.length() > 0) {
                        taskDetail.workloadLayout.setVisibility(View.VISIBLE);
                        taskDetail.showWorkload(taskDetail.askArray);
                    }

                    //临时保存发布人的ID和用户名
                    taskDetail.extraE = jsonObj.getString("sendUserId");
                    taskDetail.extraF = jsonObj.getString("sendUser");

                    // Values other than these four leave leftImage and sendReportText as they
                    // were, and 待审阅 changes only the text, not the image.
                    if (taskDetail.operate.equals("待执行") || taskDetail.operate.equals("执行中")) {
                        taskDetail.leftImage.setImageResource(R.drawable.zhixing);
                        taskDetail.sendReportText.setText("汇报结果");
                    } else if (taskDetail.operate.equals("待确认")) {
                        taskDetail.leftImage.setImageResource(R.drawable.queren);
                        taskDetail.sendReportText.setText("确认");
                    } else if (taskDetail.operate.equals("待审阅")) {
                        taskDetail.sendReportText.setText("审阅");
                    }

                    taskDetail.stateText.setText(taskDetail.operate);

                    //设置标题文字
                    taskDetail.titleText.setText(jsonObj.getString("title"));

                    //设置二级标题文字
                    taskDetail.secondTitleText.setText(jsonObj.getString("sendUser") + "," + jsonObj.getString("sendTime") + "," + jsonObj.getString("from"));

                    //设置任务内容
                    taskDetail.contentsText.setText(jsonObj.getString("content"));

                    //设置任务通知人员
                    taskDetail.noticeArray = jsonObj.getJSONArray("notify");
                    taskDetail.showNotify(taskDetail.noticeArray);

                    //设置任务执行人员
                    taskDetail.standardArray = jsonObj.getJSONArray("excute");
                    // The executor list is stored in standardArray; the standards themselves go to
                    // the local standardArray2 below.
                    taskDetail.showRunPerson(taskDetail.standardArray);

                    //设置执行标准
                    JSONArray standardArray2 = jsonObj.getJSONArray("stand");
                    taskDetail.showStandards(standardArray2);

                    //设置附件信息
                    JSONArray attachArray = jsonObj.getJSONArray("file");
                    taskDetail.parseAttachments(attachArray);

                    //设置任务处理过程信息
                    JSONArray henjiArray = jsonObj.getJSONArray("process");
                    taskDetail.showHenji(henjiArray);

                    //设置回复信息
                    taskDetail.workloadArray = jsonObj.getJSONArray("reply");
                    // Replies are kept in workloadArray, which the isLoading check below reads.
                    taskDetail.showReplies(taskDetail.workloadArray);

                    //设置任务完成时限
                    taskDetail.planDateText.setText("要求完成时间：" + jsonObj.getString("planDate"));

                    // replyArray receives the zlj list and is not displayed by this method.
                    taskDetail.replyArray = jsonObj.getJSONArray("zlj");

                    //定位信息
                    taskDetail.extraA = jsonObj.getString("longitude");
                    taskDetail.extraB = jsonObj.getString("latitude");
                    taskDetail.extraC = jsonObj.getString("position");
                    // The position shows only when all three values are non-empty; for example,
                    // valid coordinates with a blank position hide it and clear hasPosition.
                    if (!taskDetail.extraA.equals("") && !taskDetail.extraB.equals("") && !taskDetail.extraC.equals("")) {
                        taskDetail.positionLayout.setVisibility(View.VISIBLE);
                        taskDetail.positionText.setText("位置：" + taskDetail.extraC);
                    } else {
                        hasPosition = false;
                    }


                    //重要关联信息
                    JSONObject mcjObj = jsonObj.getJSONObject("mar");
                    // Hidden first, so a reload without a related control hides one that was shown
                    // earlier.
                    taskDetail.imptControlLayout.setVisibility(View.GONE);

                    String imptControlName = mcjObj.getString("majorctlName");
                    // extraD is set only when the name is non-empty; otherwise it keeps its
                    // previous value.
                    if (!imptControlName.equals("")) {
                        taskDetail.extraD = mcjObj.getString("majorctlId");
                        taskDetail.imptControlLayout.setVisibility(View.VISIBLE);
                        taskDetail.imptControlNameText.setText("关联管控：" + mcjObj.getString("majorctlName"));
                    }

                    // isLoading becomes true when there are no replies and is never set back to
                    // false in this method.
                    if (taskDetail.workloadArray.length() <= 0) {
                        taskDetail.isLoading = true;
                    }

                    // isRefreshing is set only with no position, no related control, no standards,
                    // no attachments and no photos or videos. attachmentsArray is read after
                    // parseAttachments and may still be null.
                    if (!hasPosition && imptControlName.equals("") && standardArray2.length() <= 0 && (taskDetail.attachmentsArray == null || taskDetail.attachmentsArray.length() <= 0) && taskDetail.mediaList.length() <= 0) {
                        taskDetail.isRefreshing = true;
                    }

                    // Reached only after every key has parsed; a JSONException above leaves the
                    // scroll view's visibility as it was.
                    taskDetail.scrollView.setVisibility(View.VISIBLE);

                }
            } else {
                taskDetail.showToast(json.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // Any missing key or wrong type lands here; views filled before the failing key keep
            // their new values.
            e.printStackTrace();
            taskDetail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // With Volley's default delivery this runs on the main thread, which the view updates
        // above rely on.
        handleDetailResponse(response);
    }
}

/*
 * Volley success callback that fills the work report screen from the server's JSON. When success
 * reads as true and data has entries, it reads the first entry. That covers the preview image,
 * sender, titles, a content block with coloured section headings, notify scope, comment user,
 * attachments, the process and reply lists, position and the linked control. Along the way it sets
 * isLoading and isEmpty, which WorkReportTab1Listener and WorkReportTab2Listener read to choose
 * the no-data panel. It also sets majorctlId for the control click. An empty data array sets
 * loadStatus to 1, and a missing key stops the fill with a toast.
 */
package com.gallemex;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkReportResponseListener implements Response.Listener {
    final WorkReport_Jpush workReport;

    WorkReportResponseListener(WorkReport_Jpush workReport) {
        this.workReport = workReport;
    }

    public void handleResponse(JSONObject response) {
        Log.d("汇报明细数据", response.toString());
        // The progress indicator is dismissed first, so every outcome clears it.
        this.workReport.dismissProgress();

        try {
            if(response.getString("success").equals("true")) {
                JSONArray contentsArray = response.getJSONArray("data");
                if(contentsArray.length() <= 0) {
                    // loadStatus becomes 1 only for an empty data array, not for a server failure
                    // or a parse error.
                    this.workReport.loadStatus = 1;
                    this.workReport.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
                } else {
                    // processedFlag is set before any key is read, so it stays 1 even if a later
                    // key is missing.
                    this.workReport.processedFlag = 1;
                    JSONObject formObj = contentsArray.getJSONObject(0);
                    this.workReport.photoData = formObj.getJSONArray("zlj");
                    // findPreviewImage runs on zlj, and hasImage and previewImagePath are read
                    // right after it. The image layout is shown only when hasImage is true.
                    this.workReport.findPreviewImage(this.workReport.photoData);
                    if(this.workReport.hasImage) {
                        this.workReport.datasetLayout.setVisibility(View.VISIBLE);
                        DefaultApplication.loadImage(this.workReport.datasetLogo, this.workReport.previewImagePath);
                    }

                    this.workReport.sendUserId = formObj.getString("sendUserId");
                    this.workReport.sendUser = formObj.getString("sendUser");
                    // reportType chooses the headings. Type 1 gives day headings, and type 6 gives
                    // a temporary-report heading with no experience heading. Every other value
                    // gives week headings.
                    int reportType = formObj.getInt("reportType");
                    this.workReport.stateText.setText(formObj.getString("operate"));
                    this.workReport.titleText.setText(this.workReport.reportTypeName(reportType));
                    this.workReport.secondTitleText.setText(formObj.getString("sendUser") + "," + formObj.getString("sendTime") + "," + formObj.getString("from"));
                    String content = formObj.getString("content");
                    String experienceTitle;
                    String summaryTitle;
                    String planTitle;
                    if(reportType == 1) {
                        experienceTitle = "本日心得体会与建议\n";
                        summaryTitle = "本日工作总结\n";
                        planTitle = "下日工作打算\n";
                    } else if(reportType == 6) {
                        experienceTitle = "";
                        summaryTitle = "临时汇报内容\n";
                        planTitle = "工作打算\n";
                    } else {
                        experienceTitle = "本周心得体会与建议\n";
                        summaryTitle = "本周工作总结\n";
                        planTitle = "下周工作打算\n";
                    }

                    // An empty content, experience or plan is replaced with a placeholder, so each
                    // heading is followed by some text.
                    if(content.equals("")) {
                        content = "无";
                    }

                    String experience = formObj.getString("experience");
                    if(experience.equals("")) {
                        experience = "无";
                    }

                    String plan = formObj.getString("plan");
                    if(plan.equals("")) {
                        plan = "无";
                    }

                    String summaryText = summaryTitle + content;
                    // The section headings are coloured; the ranges are the ends of the partial texts.
                    if(reportType != 6) {
                        // The full text runs summaryTitle, content, newline, experienceTitle,
                        // experience, newline, planTitle, plan. Each heading already ends in its
                        // own newline.
                        String summaryLine = summaryText + "\n";
                        String withExperienceTitle = summaryLine + experienceTitle;
                        String withExperience = withExperienceTitle + experience;
                        String experienceLine = withExperience + "\n";
                        String experienceTitleText = summaryLine + experienceTitle;
                        String withPlanTitle = experienceLine + planTitle;
                        String withPlan = withPlanTitle + plan;
                        String fullText = withPlan + "";
                        String planTitleText = experienceLine + planTitle;
                        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
                        ForegroundColorSpan summarySpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
                        ForegroundColorSpan experienceSpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
                        ForegroundColorSpan planSpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
                        // Worked example for reportType 1 with one-character bodies. The summary
                        // heading is 6 characters plus a newline, so its span is 0 to 7.
                        // summaryLine is 9 long, so the experience heading spans 9 to 19.
                        // experienceLine is 21 long, so the plan heading spans 21 to 28.
                        int summaryTitleEnd = summaryTitle.length();
                        int experienceTitleStart = summaryLine.length();
                        int experienceTitleEnd = experienceTitleText.length();
                        int planTitleStart = experienceLine.length();
                        int planTitleEnd = planTitleText.length();
                        // The guards skip zero-length ranges. The two later start values are at
                        // least 1, because summaryLine always includes a newline.
                        if(summaryTitleEnd != 0) {
                            builder.setSpan(summarySpan, 0, summaryTitleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if(experienceTitleStart != 0 && experienceTitleEnd != 0) {
                            builder.setSpan(experienceSpan, experienceTitleStart, experienceTitleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if(planTitleStart != 0 && planTitleEnd != 0) {
                            builder.setSpan(planSpan, planTitleStart, planTitleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        this.workReport.contentsText.setText(builder);
                    } else {
                        // Type 6 shows only the summary heading and content, with just the heading
                        // coloured.
                        String fullText = summaryText + "";
                        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
                        ForegroundColorSpan summarySpan = new ForegroundColorSpan(Color.parseColor("#2b5b87"));
                        int summaryTitleEnd = summaryTitle.length();
                        if(summaryTitleEnd != 0) {
                            builder.setSpan(summarySpan, 0, summaryTitleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        this.workReport.contentsText.setText(builder);
                    }

                    this.workReport.henjiData = formObj.getJSONArray("notify");
                    this.workReport.showNotifyScope(this.workReport.henjiData);
                    // askData is rebuilt as a one-element array holding the comment user's
                    // deptName, userName and portrait, replacing any earlier value.
                    JSONObject commentUser = new JSONObject();
                    commentUser.put("deptName", formObj.getString("deptName"));
                    commentUser.put("userName", formObj.getString("commentUser"));
                    commentUser.put("portrait", formObj.getString("portrait"));
                    this.workReport.askData = new JSONArray();
                    this.workReport.askData.put(commentUser);
                    this.workReport.runPersonText.setText(formObj.getString("commentUser"));
                    JSONArray files = formObj.getJSONArray("file");
                    this.workReport.splitAttachments(files);
                    this.workReport.showHenjiList(formObj.getJSONArray("process"));
                    this.workReport.recordList = formObj.getJSONArray("reply");
                    this.workReport.showReplyList(this.workReport.recordList);
                    // The position row is shown only when longitude, latitude and the position
                    // text are all non-empty. Otherwise positionMissing stays true for the isEmpty
                    // check below.
                    this.workReport.longitude = formObj.getString("longitude");
                    this.workReport.latitude = formObj.getString("latitude");
                    this.workReport.position = formObj.getString("position");
                    boolean positionMissing = false;
                    if(this.workReport.longitude.equals("") || this.workReport.latitude.equals("") || this.workReport.position.equals("")) {
                        positionMissing = true;
                    }

                    if(!positionMissing) {
                        this.workReport.showPositionLayout.setVisibility(View.VISIBLE);
                        this.workReport.showPositionText.setText("位置：" + this.workReport.position);
                    }

                    JSONObject mar = formObj.getJSONObject("mar");
                    // The control layout is hidden first and shown only when majorctlName is
                    // non-empty. That is also the only case that sets majorctlId.
                    this.workReport.imptControlLayout.setVisibility(View.GONE);
                    String majorctlName = mar.getString("majorctlName");
                    if(!majorctlName.equals("")) {
                        this.workReport.majorctlId = mar.getString("majorctlId");
                        this.workReport.imptControlLayout.setVisibility(View.VISIBLE);
                        this.workReport.imptControlNameText.setText("关联管控：" + mar.getString("majorctlName"));
                    }

                    // isLoading is only ever set to true here, never cleared. It marks an empty
                    // reply list, so WorkReportTab1Listener swaps the reply layout for the no-data
                    // panel.
                    if(this.workReport.recordList.length() <= 0) {
                        this.workReport.isLoading = true;
                    }

                    // isEmpty requires all three related parts to be missing: no position, no
                    // linked control, and no attachments once splitAttachments has run.
                    // WorkReportTab2Listener reads it.
                    if(positionMissing && majorctlName.equals("")) {
                        if(this.workReport.attachments == null || this.workReport.attachments.length() <= 0) {
                            this.workReport.isEmpty = true;
                        }
                    }

                    // The scroll view is made visible only after the whole fill has succeeded.
                    this.workReport.scrollView.setVisibility(View.VISIBLE);
                }
            } else {
                // When the server reports failure, its own message text becomes the toast.
                this.workReport.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // Fields filled before the missing key keep their values, and the flags set later in
            // the fill are left unchanged.
            e.printStackTrace();
            this.workReport.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
            Log.d("汇报填充错误", e.getMessage());
        }

    }

    @Override
    public void onResponse(Object response) {
        // Volley passes an untyped object, and the cast assumes the request delivers a JSONObject.
        handleResponse((JSONObject) response);
    }
}

/*
 * Fills the work report screen from a JSON response. bindReportData checks success and reads the
 * first data element. It stores values in report fields that the click and tab listeners read
 * later: sender, location and control in extraText1 to 6, notify scope, executor and zlj data in
 * extraArray1 to 3, and replies in pendingArray. It also sets resendCount and the noReplies and
 * noRelatedInfo flags. A missing key raises JSONException, which stops filling midway and shows a
 * failure toast.
 */
package com.cydenix.ui;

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
	final WorkReport report;

	WorkReportResponseListener(WorkReport report) {
		this.report = report;
	}
	public void bindReportData(JSONObject response) {
		Log.d("汇报明细数据", response.toString());
		// Progress is dismissed before any parsing, so every outcome below, including exceptions,
		// leaves it closed.
		report.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				JSONArray dataArray = response.getJSONArray("data");
				if (dataArray.length() > 0) {
					// A resendCount of 1 marks the report as loaded; the reply and remark
					// listeners act only when it is non-zero.
					report.resendCount = 1;
					JSONObject dataObj = dataArray.getJSONObject(0);
					report.extraArray3 = dataObj.getJSONArray("zlj");
					// 判断附件是否需要展示
					report.findFirstImagePath(report.extraArray3);
					if (report.hasFirstImage) {
						report.dataSetLayout.setVisibility(View.VISIBLE);
						DefaultApplication.loadImage(report.dataSetLogImage, report.firstImagePath);
					}
					report.extraText1 = dataObj.getString("sendUserId");
					report.extraText2 = dataObj.getString("sendUser");
					int reportType = dataObj.getInt("reportType");
					// 填充数据
					report.stateText.setText(dataObj.getString("operate"));
					report.titleText.setText(report.getReportTypeName(reportType));
					report.secondTitleText.setText(dataObj
							.getString("sendUser")
							+ ","
							+ dataObj.getString("sendTime")
							+ ","
							+ dataObj.getString("from"));
					// 汇报内容
					String contentsTitle;
					String experienceTitle;
					String planTitle;
					// Type 1 uses daily headings, type 6 uses a temporary-report heading, and
					// every other type uses weekly headings.
					if (reportType == 1) {
						contentsTitle = "本日工作总结\n";
						experienceTitle = "本日心得体会与建议\n";
						planTitle = "下日工作打算\n";
					} else if (reportType == 6) {
						contentsTitle = "临时汇报内容\n";
						experienceTitle = "";
						planTitle = "工作打算\n";
					} else {
						contentsTitle = "本周工作总结\n";
						experienceTitle = "本周心得体会与建议\n";
						planTitle = "下周工作打算\n";
					}
					String contentStr = dataObj.getString("content").equals("") ? "无"
							: dataObj.getString("content");
					String experienceStr = dataObj.getString("experience")
							.equals("") ? "无" : dataObj.getString("experience");
					String planStr = dataObj.getString("plan").equals("") ? "无"
							: dataObj.getString("plan");
					String contentsReport = contentsTitle
							+ contentStr;
					// For type 6 the text ends after the content section.
					if (reportType != 6) {
						contentsReport += '\n';
						contentsReport +=  experienceTitle
								+ experienceStr + '\n';
						contentsReport += planTitle
								+ planStr;
					}
					SpannableStringBuilder highlightSpan = null;

					highlightSpan = new SpannableStringBuilder(contentsReport);

					ForegroundColorSpan highlight1 = new ForegroundColorSpan(
							Color.parseColor("#2b5b87"));
					ForegroundColorSpan highlight2 = new ForegroundColorSpan(
							Color.parseColor("#2b5b87"));
					ForegroundColorSpan highlight3 = new ForegroundColorSpan(
							Color.parseColor("#2b5b87"));
					// 各小标题的起止位置
					int index1 = contentsTitle.length();
					String top2 =  contentsTitle+ contentStr + '\n';
					int index2 = top2.length();
					int index21 = (top2 + experienceTitle).length();
					String top3 = top2 + experienceTitle
							+ experienceStr + '\n';
					int index3 = top3.length();
					int index31 = (top3 + planTitle).length();
					// 加标注颜色
					if (index1 != 0)
						highlightSpan.setSpan(highlight1, 0, index1,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// For type 6 the text stops after the content section, so index2 and index3
					// would point past its end; these spans apply only to the other types.
					if (reportType != 6) {
						if (index2 != 0 && index21 != 0)
							highlightSpan.setSpan(highlight2, index2, index21,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (index3 != 0 && index31 != 0)
							highlightSpan.setSpan(highlight3, index3, index31,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					report.contentsText.setText(highlightSpan);
					// 知会范围
					report.extraArray1 = dataObj.getJSONArray("notify");
					report.showNotifyScope(report.extraArray1);
					// 构建执行人json
					JSONObject userObj = new JSONObject();
					// The executor is stored as a one-element array, in the shape the executor
					// listener passes to the person list.
					userObj.put("deptName", dataObj.getString("deptName"));
					userObj.put("userName", dataObj.getString("commentUser"));
					userObj.put("portrait", dataObj.getString("portrait"));
					report.extraArray2 = new JSONArray();
					report.extraArray2.put(userObj);
					report.runPersonText.setText(dataObj
							.getString("commentUser"));
					// 附件显示
					JSONArray fileArray = dataObj.getJSONArray("file");
					report.splitAttachments(fileArray);
					report.showHenjiList(dataObj.getJSONArray("process"));
					// 回复列表
					report.pendingArray = dataObj.getJSONArray("reply");
					report.showReplyList(report.pendingArray);
					report.extraText3 = dataObj.getString("longitude");
					report.extraText4 = dataObj.getString("latitude");
					report.extraText5 = dataObj.getString("position");
					// positionShow is false if longitude, latitude or position is empty, the same
					// test the position click listener applies.
					boolean positionShow = true;
					if (report.extraText3.equals("")
							|| report.extraText4.equals("")
							|| report.extraText5.equals("")) {
						positionShow = false;
					} else {
						report.showPositionLayout.setVisibility(View.VISIBLE);
						report.showPositionText.setText("位置："
								+ report.extraText5);

					}
					// 显示关联管控
					JSONObject mar = dataObj.getJSONObject("mar");
					boolean controlShow = false;
					// The control row is hidden first and shown only for a non-empty majorctlName.
					// extraText6 is set only in that case.
					report.imptControlLayout.setVisibility(View.GONE);
					if (!mar.getString("majorctlName").equals("")) {
						controlShow = true;
						report.extraText6 = mar.getString("majorctlId");
						report.imptControlLayout.setVisibility(View.VISIBLE);
						report.imptControlNameText.setText("关联管控：" + mar.getString("majorctlName"));
					}
					// 标识回复中无数据
					if (report.pendingArray.length() <= 0) {
						report.noReplies = true;
					}
					// 标识关联信息中是否存在数据
					if (positionShow == false && controlShow == false
							&& (report.attachments == null || report.attachments.length() <= 0)) {
						// Related info counts as empty only when position, control and attachments
						// are all absent.
						report.noRelatedInfo = true;
					}
					report.mainScroll.setVisibility(View.VISIBLE);
				} else {
					report.dataEmpty = 1;
					report.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
				}
			} else {
				report.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing or mistyped key lands here, possibly after part of the screen was already
			// filled.
			e.printStackTrace();
			report.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
			Log.d("汇报填充错误", e.getMessage());
		}
	}
	@Override
	public void onResponse(Object response) {
		bindReportData((JSONObject) response);
	}
}

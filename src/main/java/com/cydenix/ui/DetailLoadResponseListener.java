/*
 * Binds the server's reimbursement detail response onto OtherReimburseDetail's views and fields.
 * onResponse forwards to bindDetail, which closes the progress indicator and, on success, reads
 * the first element of data. From it, bindDetail fills the headings, key-control row, tickets,
 * total, expense items, process records, attachments and location. The location stored in extraA
 * to extraC feeds LocationClickListener, and extraD feeds ImportControlDetailClickListener2.
 * Setting resultFlag to 1 unlocks the action and delete buttons.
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

/**
 * 获取报销单明细返回数据的事件处理类
 */

class DetailLoadResponseListener implements Response.Listener<JSONObject> {

    final OtherReimburseDetail detail;

    DetailLoadResponseListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    public void bindDetail(JSONObject jsonObject) {
        Log.d("零星报销明细", jsonObject.toString());
        detail.dismissProgress();
        JSONArray jsonArray;
        JSONObject jsonObj;
        try {
            // Any key read below that is missing throws JSONException. That aborts the rest of the
            // binding, and the catch hides the scroll view; views filled before the failure keep
            // their text.
            if (jsonObject.getString("success").equals("true")) {
                jsonArray = jsonObject.getJSONArray("data");
                // An empty data array sets emptyFlag to 1 and leaves resultFlag unchanged, so the
                // action and delete buttons stay blocked.
                if (jsonArray.length() <= 0) {
                    // 未获得明细报销数据
                    detail.emptyFlag = 1;
                    detail.showEmptyHint(detail.getResources().getString(R.string.loading_nodata));
                } else {
                    jsonObj = jsonArray.getJSONObject(0);
                    // 绑定数据到各个字段
                    // 费用部门
                    detail.costDept.setText(jsonObj.getString("ascriptionDeptName"));
                    // 报销申请人ID
                    detail.remark = jsonObj.getString("sendUserId");
                    // 报销申请人
                    detail.approver = jsonObj.getString("sendUser");
                    // 更新流程状态
                    detail.state.setText(detail.operate);
                    // 主标题
                    detail.title.setText(jsonObj.getString("title"));
                    // 副标题
                    detail.secondTitle.setText(
                            jsonObj.getString("sendUser") + "," +
                                    jsonObj.getString("sendTime") + "," +
                                    jsonObj.getString("from"));
                    // 重点管控单
                    jsonObject = jsonObj.getJSONObject("mar");
                    // 重点管控单名称
                    final String majorctlName = jsonObject.getString("majorctlName");
                    // At this point jsonObject holds the mar object, not the response. An empty
                    // name leaves extraD and the key-control row as they were. Otherwise extraD
                    // gets the ID that ImportControlDetailClickListener2 later passes on.
                    if (!majorctlName.equals("")) {
                        // 重点管控单ID
                        detail.extraD = jsonObject.getString("majorctlId");
                        detail.divImpt.setVisibility(View.VISIBLE);
                        detail.imptInfo.setVisibility(View.VISIBLE);
                        detail.imptInfo.setText("重点管控：" + majorctlName);
                    }
                    // 票据列表
                    detail.ticketList = jsonObj.getJSONArray("bill");
                    // showTicketPhotos takes no argument and runs after ticketList is set. The
                    // totalMoneyValue shown next is not read from this response.
                    detail.showTicketPhotos();
                    // 总金额
                    detail.totalMoneyView.setText(detail.totalMoneyValue);
                    // 费用性质
                    detail.costNature.setText(jsonObj.getString("cbType"));
                    // 用途备注
                    detail.note.setText(jsonObj.getString("content"));
                    // 费用明细列表
                    detail.showExpenseItems(jsonObj.getJSONArray("mx"));
                    // 处理记录
                    detail.showDealRecords(jsonObj.getJSONArray("process"));
                    // 附件列表
                    final JSONArray attachItems = jsonObj.getJSONArray("file");
                    detail.parseAttachments(attachItems);
                    // The attachment row is shown only when attachments is non-null and non-empty
                    // after parseAttachments runs.
                    if (detail.attachments != null && detail.attachments.length() > 0) {
                        // 显示附件栏
                        detail.fujianDiv.setVisibility(View.VISIBLE);
                    }
                    // 位置相关信息
                    detail.extraA = jsonObj.getString("longitude");
                    detail.extraB = jsonObj.getString("latitude");
                    detail.extraC = jsonObj.getString("position");
                    // All three location strings must be non-empty, the same rule
                    // LocationClickListener checks; one empty value keeps the row hidden.
                    if (!detail.extraA.equals("") && !detail.extraB.equals("") && !detail.extraC.equals("")) {
                        detail.divPosition.setVisibility(View.VISIBLE);
                        detail.positionLayout.setVisibility(View.VISIBLE);
                        detail.positionText.setText("位置：" + detail.extraC);
                    }
                    // changed is set from the raw file array's length, not from attachments, or
                    // when a key-control name exists.
                    if (!majorctlName.equals("") || attachItems.length() > 0) {
                        detail.changed = true;
                    }
                    detail.mainScroll.setVisibility(View.VISIBLE);
                    // resultFlag is set only after every field above is bound, so a failure
                    // part-way leaves it unchanged.
                    detail.resultFlag = 1;
                    detail.mainScroll.scrollTo(0, 0);
                }
            } else {
                detail.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            Log.d("零星报销取数据报错", e.getMessage());
            e.printStackTrace();
            detail.mainScroll.setVisibility(View.GONE);
            detail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        bindDetail(response);
    }
}

/*
 * Fills the reimbursement detail screen from the server reply, reading only the first element of
 * "data". Its fields go into the owner's views and into owner fields that other listeners read
 * later, such as sendUserId, majorctlId, attachments, longitude, latitude and position. A
 * successful fill ends by showing the scroll view and setting retryCount to 1, which enables the
 * action and submit clicks. A JSONException stops the fill partway, hides the scroll view and
 * shows a toast.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销明细响应监听器
 */
class OtherReimburseDetailResponseListener implements Response.Listener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseDetailResponseListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }

    public void handleDetailResponse(JSONObject response) {
        Log.d("零星报销明细", response.toString());
        owner.dismissProgress();
        try {
            // If success is anything but "true", the server's "message" is shown as a toast and
            // the views are left as they were.
            String resultString = response.getString("success");
            if (resultString.equals("true")) {
                JSONArray array = response.getJSONArray("data");
                // An empty data array sets noDataState to 1, which stops the close listener from
                // reloading. It returns before retryCount is raised.
                if (array.length() <= 0) {
                    owner.noDataState = 1;
                    owner.showNoData(owner.getResources().getString(R.string.loading_nodata));
                    return;
                }

                // Fields are read in order. A missing key throws at that point, so views set
                // before it keep their new values and later ones are not touched.
                JSONObject object = array.getJSONObject(0);
                // 费用承担部门
                owner.costDept.setText(object.getString("ascriptionDeptName"));
                // 获取发单人ID
                owner.sendUserId = object.getString("sendUserId");
                // 获取申请人
                owner.sendUser = object.getString("sendUser");

                // The state label shows the owner's operate value, not a field from the reply.
                owner.state.setText(owner.operate);
                // 添加标题
                owner.title.setText(object.getString("title"));
                // The subtitle joins sendUser, sendTime and from with commas: for values U, T and
                // F it reads "U,T,F".
                owner.secondTitle.setText(object.getString("sendUser") + "," + object.getString("sendTime") + ","
                        + object.getString("from"));
                // 获取重点管控对象
                JSONObject imptObject = object.getJSONObject("mar");
                // The "mar" object must be present. majorctlId and the major-control views are set
                // only when majorctlName is non-empty; otherwise majorctlId keeps whatever value
                // it had.
                String iptName = imptObject.getString("majorctlName");
                if (!iptName.equals("")) {
                    owner.majorctlId = imptObject.getString("majorctlId");
                    owner.divImpt.setVisibility(View.VISIBLE);
                    owner.imptInfo.setVisibility(View.VISIBLE);
                    owner.imptInfo.setText("重点管控：" + iptName);
                }
                // 获取发票信息
                owner.ticketFiles = object.getJSONArray("bill");
                owner.showTicketPhotos();
                // 始终要显示合计
                owner.totalMoneyText.setText(owner.totalMoney);
                // 添加费用性质
                owner.costNature.setText(object.getString("cbType"));
                // 添加费用说明
                owner.note.setText(object.getString("content"));
                // 显示费用子项
                owner.showExpenseItems(object.getJSONArray("mx"));
                // 获取审批列表
                owner.showApprovalRecords(object.getJSONArray("process"));

                // 获取附件列表
                JSONArray jsonArray = object.getJSONArray("file");
                // Whether the attachment row is shown depends on owner.attachments after
                // parseAttachments, not directly on the raw "file" array.
                owner.parseAttachments(jsonArray);
                // 如果有附件，则显示附件图标
                if (owner.attachments != null && owner.attachments.length() > 0) {
                    owner.attachmentDiv.setVisibility(View.VISIBLE);
                }

                // 获取经纬度数据，供显示地图之用
                owner.longitude = object.getString("longitude");
                // longitude, latitude and position are kept on the owner for the location click
                // listener. The position row appears only when all three are non-empty.
                owner.latitude = object.getString("latitude");
                owner.position = object.getString("position");
                if (!owner.longitude.equals("") && !owner.latitude.equals("") && !owner.position.equals("")) {
                    owner.divPosition.setVisibility(View.VISIBLE);
                    owner.positionLayout.setVisibility(View.VISIBLE);
                    owner.positionText.setText("位置：" + owner.position);
                }

                // 有重点管控或附件时置位
                if (!iptName.equals("") || jsonArray.length() > 0) {
                    // hasDetail decides whether the detail tab shows its no-data layout. This method
                    // only sets it and never clears it.
                    owner.hasDetail = true;
                }

                // The content is shown, retryCount becomes 1 so the action and submit listeners
                // respond, and the view is scrolled back to the top.
                owner.mainScroll.setVisibility(View.VISIBLE);
                owner.retryCount = 1;
                owner.mainScroll.scrollTo(0, 0);
            } else {
                owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e1) {
            Log.d("零星报销取数据报错", e1.getMessage());
            e1.printStackTrace();
            // A parse failure hides all the content, even if some views were already filled.
            // retryCount is not raised.
            owner.mainScroll.setVisibility(View.GONE);
            owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
    
    @Override
    public void onResponse(Object response) {
        // The cast means this listener only fits a request whose reply is a JSONObject.
        handleDetailResponse((JSONObject) response);
    }
}

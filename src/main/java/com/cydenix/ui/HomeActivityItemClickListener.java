package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务列表项单击事件监听器：按类型打开待办的详情页，在详情页中办理
 */
class HomeActivityItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeActivityItemClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        Bundle bundle = new Bundle();
        Intent intent = null;
        try {
            // The row position is one ahead of the data index: row 1 reads taskData[0].
            JSONObject task = activity.taskData.getJSONObject(position - 1);
            int type = task.getInt("type");
            String operate = task.getString("operate");
            bundle.putInt("type", type);
            bundle.putString("operate", operate);
            bundle.putString("title", task.getString("title"));
            // OpenType 0: the detail screen shows the actions for the operate state.
            bundle.putInt("OpenType", 0);
            if (type != 6 && type != 7) {
                bundle.putString("taskId", task.getString("taskId"));
            }
            if (1 == type || 2 == type || 3 == type) {
                bundle.putString("flowId", task.getString("flowId"));
                intent = new Intent(activity, TaskDetailMain.class);
            } else if (4 == type) {
                intent = new Intent(activity, WorkReport.class);
            } else if (5 == type) {
                intent = new Intent(activity, Suggest.class);
            } else if (6 == type) {
                intent = new Intent(activity, PfcDetailMain.class);
            } else if (7 == type) {
                intent = new Intent(activity, UserClock.class);
            } else if (8 == type || 9 == type) {
                // The exception's own data goes on as JSON text, as the attendance screens pass it.
                bundle.putString("type" + type + "Datajs", task.getString("type" + type + "Datajs"));
                bundle.putInt("fromType", 0);
                intent = new Intent(activity, QueQin.class);
            } else if (10 == type) {
                bundle.putString("recordId", task.getString("recordId"));
                bundle.putString("processInstanceId", task.getString("processInstanceId"));
                bundle.putString("definitionId", task.getString("definitionId"));
                intent = new Intent(activity, SingleApprovedActivity.class);
            } else if (11 == type) {
                bundle.putString("receiptId", task.getString("recordId"));
                bundle.putString("totalMoney", task.getString("totalMoney"));
                // receiptType "1" is a travel reimbursement; any other value is the other form.
                if ("1".equals(task.getString("receiptType"))) {
                    intent = new Intent(activity, MainReimburseDetail.class);
                } else {
                    intent = new Intent(activity, OtherReimburseDetail.class);
                }
            } else if (12 == type) {
                bundle.putString("busDocumentId", task.getString("recordId"));
                bundle.putString("recordId", task.getString("recordId"));
                bundle.putString("processInstanceId", task.getString("processInstanceId"));
                bundle.putString("processDefinitionId", task.getString("processDefinitionId"));
                intent = new Intent(activity, DocumentDetail.class);
            } else if (13 == type) {
                // the writer's notice waiting to be published is not one to mark read: it opens to read only
                bundle.putInt("OpenType", "待发布".equals(operate) ? 1 : 0);
                intent = new Intent(activity, NoticeDetail.class);
            }
        } catch (JSONException e) {
            // A row without its type's keys opens nothing.
            e.printStackTrace();
            return;
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            // Started from the parent activity, so the result with code 299 goes there.
            activity.getParent().startActivityForResult(intent, 299);
        }
    }
}

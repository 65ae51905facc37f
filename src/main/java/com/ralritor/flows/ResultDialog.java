/*
 * Bottom dialog offering finished, unfinished and cancel actions for one task. The constructor
 * only stores values, and showDialog inflates mydlg0 into a new AlertDialog. It binds
 * FinishedClickListener, UnfinishedClickListener and CancelClickListener, which read these
 * package-private fields, close the dialog and, except for cancel, open the next screen.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ResultDialog {
    Context context = null;
    String taskId = null;
    String acceptUserId = null;
    String flowId = null;
    /**
     * 0 makes the listeners launch from the context activity's parent; any other value launches
     * from the context itself.
     */
    int fromTab;
    String zljData = null;
    AlertDialog dialog = null;
    private Handler handler;
    String workload=null;
    String operate=null;
    public ResultDialog(Context cont, String id, String acceptId,
                        String flowId, int fromTab, Handler refreshHandler, String zljData, String workload, String operate) {
        context = cont;
        taskId = id;
        acceptUserId = acceptId;
        this.flowId = flowId;
        this.fromTab = fromTab;
        handler = refreshHandler;
        this.zljData = zljData;
        this.workload = workload;
        this.operate = operate;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.mydlg0,
                null);
        // Each call builds a fresh AlertDialog and replaces this field, so the listeners close
        // only the latest one.
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Shown before setContentView, since AlertDialog installs its own layout on first show and
        // would replace content set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        View finishedView = dialog.getWindow().findViewById(
                R.id.txtv_finished);
        finishedView.setOnClickListener(new FinishedClickListener(this));
        View unfinishView = dialog.getWindow().findViewById(
                R.id.txtv_unfinished);
        unfinishView.setOnClickListener(new UnfinishedClickListener(this));
        View cancelView = dialog.getWindow().findViewById(
                R.id.txtv_cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));
    }
}

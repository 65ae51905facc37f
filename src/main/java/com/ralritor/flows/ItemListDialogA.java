/*
 * Bottom list dialog: showDialog inflates mydlg11 and fills its ListView through
 * DialogListAdapter. The adapter gets the JSON items, the caller's handler and a DismissHandlerA,
 * and the cancel view closes the dialog.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.adapter.DialogListAdapter;
import com.ralritor.R;

import org.json.JSONArray;

public class ItemListDialogA {
    private Context context;
    /**
     * Package-private so CancelClickListenerA and DismissHandlerA can dismiss it. Each showDialog
     * call replaces it, so they close only the newest dialog.
     */
    AlertDialog dialog = null;
    private JSONArray items;
    private Handler callback;

    // 通知列表适配器关闭对话框的handler
    private Handler adapterHandler = new DismissHandlerA(this);

    public ItemListDialogA(Context context, JSONArray jarrayItem,Handler handler) {
        this.context = context;
        this.items = jarrayItem;
        this.callback = handler;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.mydlg11, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace an earlier setContentView.
        dialog.show();
        dialog.getWindow().setContentView(view);

        ListView listView = (ListView) dialog.getWindow().findViewById(R.id.listv_items);
        // The caller's handler and the dismissing handler both go to the adapter, which decides
        // when each is used.
        DialogListAdapter adapter = new DialogListAdapter(context, this.items, this.callback,
                this.adapterHandler);
        listView.setAdapter(adapter);
        View cancelView = dialog.getWindow().findViewById(R.id.txtv_cancel);
        cancelView.setOnClickListener(new CancelClickListenerA(this));
    }


}

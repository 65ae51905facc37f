/*
 * Handles a tap on a company-type checkbox as a single-choice toggle: tapping the selected row
 * deselects it, and tapping another row moves the selection there. It then posts a Bundle
 * describing the new choice to the adapter's handler and redraws the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;

/*
 * 公司分类 监听器
 * */
class CmpTypeClickListener implements View.OnClickListener {
    final CmpTypeAdapter owner;
    private String typeName;
    private String typeId;
    private JSONArray childArray;
    private JSONArray workloadArray;
    private int position;

    public CmpTypeClickListener(CmpTypeAdapter adapter, String name, int pos, String id, JSONArray zlj, JSONArray workload) {
        owner = adapter;
        typeName = name;
        position = pos;
        typeId = id;
        childArray = zlj;
        workloadArray = workload;
    }

    @Override
    public void onClick(View v) {
        boolean checked;
        if (owner.selected[position]) {
            checked = false;
        } else {
            checked = true;
        }
        // Clearing before setting keeps at most one flag true across the adapter.
        owner.clearSelection();
        owner.selected[position] = checked;

        Bundle bundle = new Bundle();
        if (checked) {
            bundle.putString("cmptype", typeName);
            bundle.putString("TypeID", typeId);
            bundle.putString("zlj", childArray.toString());
            bundle.putString("workload", workloadArray.toString());
        } else {
            // On deselect the same four keys are sent with empty strings and "[]", so the receiver
            // can read them unconditionally.
            bundle.putString("cmptype", "");
            bundle.putString("TypeID", "");
            bundle.putString("zlj", new JSONArray().toString());
            bundle.putString("workload", new JSONArray().toString());
        }
        Message message = new Message();
        message.setData(bundle);
        owner.handler.sendMessage(message);

        owner.notifyDataSetChanged();
    }

}

/*
 * Single-choice toggle for a cost-nature row that reports the result to the adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/*
 * 费用性质的监听器
 * */
public class CostNatureClickListener implements View.OnClickListener {
    final CostNatureAdapter owner;
    private String itemId;
    private String itemName;
    private int position;

    public CostNatureClickListener(CostNatureAdapter  adapter,String id, String name, int position) {
        owner=adapter;
        this.itemId = id;
        this.itemName = name;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean checked;
        if(owner.selected[position]){
            checked=false;
        }
        else{
            checked=true;
        }
        // All flags are cleared before this row's new state is stored, so at most one stays set.
        owner.clearSelection();
        owner.selected[position]=checked;

        // Here type is 1 when the row became selected and 0 when it was deselected, the reverse of
        // ColleagueClickListener3; id and name are sent in both cases.
        int type=0;
        if(checked){
            type=1;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("id", itemId);
        bundle.putString("name", itemName);
        Message message = new Message();
        message.setData(bundle);
        owner.handler.sendMessage(message);

        owner.notifyDataSetChanged();
    }
}

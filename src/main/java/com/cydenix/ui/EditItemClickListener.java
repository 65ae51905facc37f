/*
 * Opens the item editor for an existing row when a list entry is tapped. It sends the row's JSON
 * along with the current place and note text, under request code 88, the same code the add path
 * uses.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class EditItemClickListener implements AdapterView.OnItemClickListener {
    final MainReimburse activity;

    EditItemClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The list position is used directly as the itemsArray index, so the list rows must
            // follow the array order. An out-of-range position throws JSONException, and nothing
            // opens.
            JSONObject item = this.activity.itemsArray.getJSONObject(position);
            this.activity.outPlaceText = this.activity.outPlaceInput.getText().toString();
            this.activity.noteText = this.activity.noteInput.getText().toString();
            Bundle bundle = new Bundle();
            // items_index is 1-based: the third row, position 2, is sent as 3.
            bundle.putInt("items_index", position + 1);
            bundle.putString("outPlace", this.activity.outPlaceText);
            bundle.putString("outNote", this.activity.noteText);
            bundle.putString("srcJsonObject", item.toString());
            Intent intent = new Intent(this.activity, AddMainReimburseItems.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 88);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the item editor to add a reimbursement item, at most six in all. It reads and writes
 * fields on the shared MainReimburse activity and copies the current place and note text into the
 * request. It then starts AddMainReimburseItems with request code 88, so the reply returns to the
 * activity's result callback.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class AddItemClickListener implements View.OnClickListener {
    final MainReimburse activity;

    AddItemClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSoftInput(this.activity.addText);
        // The editor opens only while itemsArray is null or holds 0 to 5 entries. With 6 or more
        // entries, a toast shows instead.
        if (this.activity.itemsArray == null || this.activity.itemsArray.length() < 6) {
            int count = this.activity.itemListView.getCount();
            // first item: the main form has to be valid before adding
            if (count <= 0 && (this.activity.itemsArray == null || this.activity.itemsArray.length() <= 0)) {
                // If hasInputError returns false, the tap ends here and nothing opens. Otherwise
                // addCurrentItem runs first.
                if (!this.activity.hasInputError()) {
                    return;
                }
                this.activity.addCurrentItem();
            }
            // items_index is one past the list view's count, so two rows give 3. On the first-item
            // path the count starts at 0, so the index is 1.
            count++;
            this.activity.outPlaceText = this.activity.outPlaceInput.getText().toString();
            this.activity.noteText = this.activity.noteInput.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putInt("items_index", count);
            bundle.putString("outPlace", this.activity.outPlaceText);
            bundle.putString("outNote", this.activity.noteText);
            // This stays empty here, while EditItemClickListener passes the chosen row's JSON.
            bundle.putString("srcJsonObject", "");
            Intent intent = new Intent(this.activity, AddMainReimburseItems.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The raw cast needs itemList to be an ArrayList at runtime, or it throws
            // ClassCastException.
            bundle.putStringArrayList("additemList", (ArrayList) this.activity.itemList);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 88);
        } else {
            this.activity.showToast("最多只支持增加6个明细", Toast.LENGTH_SHORT);
        }
    }
}

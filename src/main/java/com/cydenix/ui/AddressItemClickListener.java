/*
 * Looks up the JSON record for the clicked row in the address list's nearAdapter and reads its
 * tel, deptName and userName fields. A null record is skipped. If any of those keys is missing,
 * the JSONException is caught and only its stack trace is printed.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressList addressList;

    AddressItemClickListener(AddressList addressList) {
        this.addressList = addressList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String phone;
        JSONObject item = this.addressList.nearAdapter.getJsonItem(position);
        if (item != null) {
            try {
                phone = item.getString("tel");
                item.getString("deptName");
                item.getString("userName");
                phone.replaceAll("-", "").equals("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Reacts to a process picked in the person chooser's spinner. It finds the departments entry whose
 * "name" matches the shown text, keeps its "id" as keyword, and rebuilds the person list from that
 * entry's "user" array with a new DeptTreeAdapter.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.adapter.DeptTreeAdapter;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonFlowSelectListener implements AdapterView.OnItemSelectedListener {
    final SendReimburseChoosePerson person;

    PersonFlowSelectListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
        String selectName = this.person.spinner.getSelectedItem().toString();
        JSONArray users = new JSONArray();
        int i = 0;
        // This is a linear search in which the first match breaks out. Entries that fail to parse
        // are logged and skipped. With no match, keyword keeps its old value and users stays an
        // empty array, so the list is rebuilt empty.
        while (i < this.person.departments.length()) {
            try {
                JSONObject obj = this.person.departments.getJSONObject(i);
                if (selectName.equals(obj.getString("name"))) {
                    this.person.keyword = obj.getString("id");
                    users = obj.getJSONArray("user");
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i++;
        }
        // Stored persons are cleared before the new adapter is set, so picks made under the
        // previous process are dropped.
        AppDataDao.clearReimbursePerson();
        this.person.persons = this.person.buildContacts(users);
        this.person.adapter = new DeptTreeAdapter(this.person, this.person.persons, this.person.handler);
        this.person.personList.setAdapter(this.person.adapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}

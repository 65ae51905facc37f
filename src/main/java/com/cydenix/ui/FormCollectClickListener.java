/*
 * Collects every form field into one JSON object, keyed by field id, and hands it to uploadForm.
 * It first rebuilds attJsonArray and prunes attachments. It then walks fieldDefs, finds the
 * FormField with each definition's index, and reads the widget at that field's view id in a way
 * that depends on the field type. A required field left empty goes to reportError, and if that
 * returns true the submit stops with nothing sent. After the loop, the ids queued in attArray are
 * merged into attJsonArray and the JSON text is stored in fieldValueJson before uploading.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralritor.net.ProcessDao;
import com.galvotec.JsonUtils;
import com.model.FormField;
import com.db.RecordSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FormCollectClickListener implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    FormCollectClickListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		int index = -1;
		String JsonData = "";
        // These steps run before any validation, so they take effect even when a required field
        // later stops the submit.
        activity.attJsonArray = activity.buildAttJson();
        activity.pruneAttachments();
        activity.hideSoftInput(activity.sendButton);
		JSONObject rootJson = new JSONObject();
        // Without field definitions nothing is collected or uploaded.
        if(activity.fieldDefs ==null){
            return;
        }
		for (int i = 0; i < activity.fieldDefs.length(); i++) {
			try {
				JSONObject obj = activity.fieldDefs.getJSONObject(i);
				// A definition without "index" throws JSONException, which is caught below; that
				// field is skipped and the loop goes on.
				index = obj.getInt("index");
                FormField field = activity.findTaskField(index);
				String key = field.getId();
				String type = field.getType();
				boolean required = field.isRequired();
				String label = field.getTitle();
				int viewId = field.getViewId();
				// These four types are read the same way as trimmed text, and only number fields
				// are converted afterwards.
				if (type.equals("text") || type.equals("textarea") || type.equals("number") || type.equals("date")) {
					EditText editText = (EditText) activity.findViewById(viewId);
					String value = editText.getText().toString().trim();
					// The submit stops only if reportError returns true; otherwise the empty value
					// is still stored under the key.
					if (value.equals("") && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}
					// A non-empty number is stored as an Integer, e.g. " 42 " becomes 42 after the
					// trim. An empty optional number stays the empty string.
					if (type.equals("number")) {
						if (!value.equals(""))
							rootJson.put(key, Integer.valueOf(value));
						else
							rootJson.put(key, value);
					} else {
						rootJson.put(key, value);
					}
				} else if (type.equals("select")) {
					EditText editText = (EditText) activity.findViewById(viewId);
					// Unlike the text types, select values are not trimmed.
					String value = editText.getText().toString();
					if (value.equals("") && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}
					rootJson.put(key, value);
				} else if (type.equals("radio")) {
					RadioGroup radios = (RadioGroup) activity.findViewById(viewId);
					String value = "";
					// The value is the text of a checked button, or empty when none is checked.
					for (int j = 0; j < radios.getChildCount(); j++) {
						RadioButton radioButton = (RadioButton) radios.getChildAt(j);
						if (radioButton.isChecked()) {
							value = radioButton.getText().toString();
						}
					}
					if (value.equals("") && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}
					rootJson.put(key, value);
				} else if (type.equals("checkbox")) {
					JSONArray jsonArray = new JSONArray();
					// Checkbox groups sit in a RadioGroup. The value is a JSON array of the
					// checked boxes' texts, e.g. ["A","C"], and is empty when none is checked.
					RadioGroup checkBoxes = (RadioGroup) activity.findViewById(viewId);
					for (int j = 0; j < checkBoxes.getChildCount(); j++) {
						CheckBox checkBox = (CheckBox) checkBoxes.getChildAt(j);
						if (checkBox.isChecked()) {
							jsonArray.put(checkBox.getText().toString().toString());
						}
					}
					if (jsonArray.length() <= 0 && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}
					rootJson.put(key, jsonArray);
				} else if (type.equals("daterage")) {
					int endViewId = field.getSecondViewId();				
					EditText startDateEdit = (EditText) activity.findViewById(viewId);
					EditText endDateEdit = (EditText) activity.findViewById(endViewId);
					String from = startDateEdit.getText().toString();
					String to = endDateEdit.getText().toString();
					// A required range fails if either end is empty. The stored value is an object
					// such as {"from":"2020-01-01","to":"2020-01-05"}.
					if ((from.equals("") || to.equals("")) && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}
					
					JSONObject daterangeJson = new JSONObject();
					daterangeJson.put("from", from);
					daterangeJson.put("to", to);
					rootJson.put(key, daterangeJson);
				} else if (type.equals("user")) {
					EditText editText = (EditText) activity.findViewById(viewId);
					String value = editText.getText().toString();
					if (value.equals("") && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}

					// The text field is only checked for emptiness. The stored value is a list of
					// {id,name,account} objects read from ProcessDao's person records.
					JSONArray userArray = new JSONArray();
					RecordSet userSet = ProcessDao.findProcessPerson(i);
					for (int k = 0; k < userSet.getCount(); k++) {
						JSONObject tempObj = new JSONObject();
						tempObj.put("id", userSet.getString(k, "userid"));
						tempObj.put("name", userSet.getString(k, "username"));
						tempObj.put("account", userSet.getString(k, "account"));
						userArray.put(tempObj);
					}
					rootJson.put(key, userArray);
				} else if (type.equals("dept")) {
					EditText editText = (EditText) activity.findViewById(viewId);
					String value = editText.getText().toString();
					if (value.equals("") && required) {
                        boolean empty = activity.reportError(label, required);
						if (empty)
							return;
					}
					
					// As with users, the stored value is built from ProcessDao's dept records as
					// {id,name} objects, not from the text shown.
					JSONArray deptArray = new JSONArray();
					RecordSet deptSet = ProcessDao.findProcessDept(i);
					for (int k = 0; k < deptSet.getCount(); k++) {
						JSONObject tempObj = new JSONObject();
						tempObj.put("id", deptSet.getString(k, "deptid"));
						tempObj.put("name", deptSet.getString(k, "deptname"));
						deptArray.put(tempObj);
					}
					rootJson.put(key, deptArray);
				} else if (type.equals("upload")) {
					// Upload fields take their value from uploadValuesMap by key, and no required
					// check is made for them.
					rootJson.put(key, activity.uploadValuesMap.get(key));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				// A number field holding no whole number (e.g. "3.5") stops the submit.
				activity.reportError(activity.findTaskField(index).getTitle(), true);
				return;
			}
		}

		// buildAttJson may have left attJsonArray null, so it is replaced with an empty array
		// before the merge.
		if (activity.attJsonArray ==null) {
            activity.attJsonArray = new JSONArray();
		}
        // Adds the attachment ids queued in attArray by AttachmentHandler4 and VoiceAttachListener
        // to the array sent with the form.
        activity.attJsonArray = JsonUtils.mergeArrays(activity.attJsonArray, activity.attArray);
        // The collected fields are stored as JSON text on the activity before uploadForm is
        // called.
        activity.fieldValueJson = rootJson.toString();
        if(!activity.fieldValueJson.equals("")){
            activity.uploadForm(JsonData);
        }

	}
}

/*
 * Opens Show_Person with the owner names in groupsArray, which the detail response fills from
 * fzrNames, passed as JSON text with type 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

	class ImptControlDetailOwnerClickListener implements View.OnClickListener {

		final ImptControlDetail detail;
		ImptControlDetailOwnerClickListener (ImptControlDetail detail) {
			this.detail = detail;
		}

		@Override
		public void onClick(View v) {
			// The array is null before the response arrives and empty when nobody is listed;
			// either way the tap is ignored.
			if (detail. groupsArray  != null && detail. groupsArray .length() > 0) {
				Intent intent = new Intent(detail, Show_Person.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle b = new Bundle();
				b.putString("title", "负责人");
				b.putInt("type", 0);
				b.putString("user", detail. groupsArray.toString());
				intent.putExtras(b);
				detail. startActivity(intent);

			}
		}
	}

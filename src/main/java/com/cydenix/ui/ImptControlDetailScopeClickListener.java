/*
 * Opens Show_Person with the notify-scope names in workloadArray, filled from zhfwNames by the
 * detail response; unlike the other name lists, it passes type 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

	class ImptControlDetailScopeClickListener implements View.OnClickListener {
		final ImptControlDetail detail;
		ImptControlDetailScopeClickListener (ImptControlDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onClick(View v) {
			// Nothing happens while the array is null or empty.
			if (detail. workloadArray != null && detail. workloadArray.length()> 0) {
				Intent intent = new Intent(detail, Show_Person.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle b = new Bundle();
				b.putString("title", "知会范围");
				b.putInt("type", 1);
				b.putString("user", detail. workloadArray.toString());
				intent.putExtras(b);
				detail. startActivity(intent);
			}
		}
	}

/*
 * Opens Show_Person with the participant names in bsPersonArray, filled from cyrNames by the
 * detail response, passed as JSON text with type 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

	class ImptControlDetailParticipantClickListener implements View.OnClickListener {
		final ImptControlDetail detail;
		
		ImptControlDetailParticipantClickListener (ImptControlDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onClick(View v) {
			// A null or empty array, as before the response arrives or with no participants,
			// leaves the tap without effect.
			if (detail. bsPersonArray  != null && detail. bsPersonArray .length() > 0) {
				Intent intent = new Intent(detail, Show_Person.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle b = new Bundle();
				b.putString("title", "参与人");
				b.putInt("type", 0);
				b.putString("user", detail. bsPersonArray .toString());
				intent.putExtras(b);
				detail. startActivity(intent);

			}
		}
	}

package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ChooseByRunStandardDetailClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardDetailClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(this.owner, Detail_Choose_runstand.class);
		// If Detail_Choose_runstand is already in the task, the activities above it are cleared.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// the chosen list shows and deletes this filter's picks, the type 4 conditions
		intent.putExtra("scType", 4);
		// The result arrives in the owner's onActivityResult with request code 11.
		this.owner.startActivityForResult(intent, 11);
	}
}

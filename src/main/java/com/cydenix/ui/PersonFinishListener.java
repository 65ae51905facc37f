/*
 * Click handler that closes the Show_Person activity by calling its finish method.
 */
package com.cydenix.ui;

import android.view.View;

 class PersonFinishListener implements View.OnClickListener{
	final Show_Person person;
	PersonFinishListener(Show_Person person){
		this.person=person;
	}

	@Override
	public void onClick(View v) {
		person.finish();
	}
	
}

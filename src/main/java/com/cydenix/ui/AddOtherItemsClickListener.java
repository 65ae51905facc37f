/*
 * A click handler that finishes the AddOtherReimburseItems screen by calling its finishWithResult
 * with an empty string.
 */
package com.cydenix.ui;

import android.view.View;

class AddOtherItemsClickListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		addItems.finishWithResult("");
	}

	final AddOtherReimburseItems addItems;

	AddOtherItemsClickListener(AddOtherReimburseItems items)
	{
		super();
		addItems = items;
	}
}

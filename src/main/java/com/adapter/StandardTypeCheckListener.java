/*
 * Handles a checkbox click as a single-choice toggle. It flips the state of its position, clears
 * every other position, posts the type name and id (or empty strings when unchecked) to the
 * adapter's Handler, then refreshes the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class StandardTypeCheckListener implements View.OnClickListener
{
    final StandardTypeAdapter adapter;
	private int position;
	private String typeName;
	private String typeId;

	public StandardTypeCheckListener(StandardTypeAdapter adapter, String typeName, int position, String typeId)
	{
		this.adapter = adapter;
		this.typeName = typeName;
		this.position = position;
		this.typeId = typeId;
	}

	@Override
	public void onClick(View view)
	{
		// The new state is read before resetChecked, which would otherwise erase the old value.
		// For example, a click on an already checked position 2 yields false: all slots are
		// cleared and empty strings are posted.
		boolean checked = !adapter.checked[position];

		adapter.resetChecked();

		adapter.checked[position] = checked;

		Bundle bundle = new Bundle();
		if (checked)
		{
			bundle.putString("cmptype", typeName);
			bundle.putString("TypeID", typeId);
		}
		else
		{
			bundle.putString("cmptype", "");
			bundle.putString("TypeID", "");
		}

		Message msg = new Message();
		msg.setData(bundle);
		adapter.handler.sendMessage(msg);

		// The redraw makes the checkboxes of the other rows show their cleared slots.
		adapter.notifyDataSetChanged();
	}
}

/*
 * Supplies the rows of the saved-account drop-down on the login screen. Each row shows the "name"
 * entry of a HashMap in the accounts list and gets new select and delete listeners bound to its
 * position. getViewGroup wraps the adapter in a new ListView for the popup to hold. The listeners
 * reach back through the login field to change the screen's fields and popup.
 */
package com.cydenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralritor.R;

import java.util.HashMap;
import java.util.List;

class AccountDropdownAdapter extends SimpleAdapter {

	final Login login;
	
	private List accounts;
	private Context context;
	
	public AccountDropdownAdapter(Login login,
			Context context, List accounts,
			int resource, String[] from,
			int[] to) {
		super(context, accounts, resource, from, to);
		this.login = login;
		this.accounts = accounts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem( int position ) {
		return position;
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	/** A list of the saved accounts, the drop-down's content */
	public ViewGroup getViewGroup() {
		ListView list = new ListView(context);
		list.setAdapter(this);
		return list;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		System.out.println(position);
		AccountItemViewHolder holder;
		// Rows are inflated once and then reused; the holder stored as the view's tag avoids
		// repeated findViewById lookups.
		if ( view == null ) {
			holder = new AccountItemViewHolder(this);
			view = LayoutInflater.from( context ).inflate( R.layout.dropdown_item, null );
			holder.deleteButton = (ImageButton) view.findViewById( R.id.delete );
			holder.textView = (TextView) view.findViewById( R.id.textview );
			view.setTag(holder);
		} else {
			holder = (AccountItemViewHolder) view.getTag();
		}

		// Listeners are replaced on every bind because a recycled view may earlier have shown
		// another position.
		holder.textView.setText(((HashMap)accounts.get(position)).get("name").toString());
		holder.textView.setOnClickListener(new AccountSelectListener(this, position));
		holder.deleteButton.setOnClickListener(new AccountDeleteListener(this, position));
		return view;
	}

}

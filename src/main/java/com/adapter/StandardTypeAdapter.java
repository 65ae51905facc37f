/*
 * Shows a single-choice list of types, each row holding a name and a checkbox. The checked array
 * records the selection by position and is the source of each checkbox's state on every bind.
 * StandardTypeCheckListener flips one slot, clears the others through resetChecked, posts the
 * choice to the Handler and asks for a redraw. The array is sized once, from the data length at
 * construction.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardTypeAdapter extends BaseJsonAdapter
{
	Handler handler;
	/**
	 * Number of elements in the data when the adapter was built; it is also the length of checked.
	 */
	private int count;

	/**
	 * This initial 1000-slot array is replaced in the constructor by one of exactly count slots.
	 */
	boolean[] checked = new boolean[1000];

	public StandardTypeAdapter(Context context, JSONArray data, Handler hand)
	{
		super(context, data);
		this.handler = hand;
		count = data.length();
		checked = new boolean[count];
		this.resetChecked();
	}

	/**
	 * Clears every slot. The listener calls this before setting a single slot, which keeps at most
	 * one entry true.
	 */
	final void resetChecked()
	{
		for (int i = 0; i < count; i++)
		{
			checked[i] = false;
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{

		JSONObject jsonObject = null;
		StandardTypeViewHolder holder =  null;
		try
		{
			jsonObject = (JSONObject) data.get(position);

			if (view == null)
			{
				view = LayoutInflater.from(context).inflate(R.layout.adt_standardtype, null);
				holder = new StandardTypeViewHolder(this);
				holder.titleView = (TextView) view.findViewById(R.id.txtv_typetitle);
				holder.checkBox = (CheckBox) view.findViewById(R.id.ckb_choose);
				view.setTag(holder);
			}
			else
			{
				holder = (StandardTypeViewHolder) view.getTag();
			}

			String titleText = jsonObject.getString("name").toString();
			holder.titleView.setText(titleText);
			// The checkbox state comes from the array, not from whatever the recycled view last
			// showed.
			holder.checkBox.setChecked(checked[position]);

			String id = jsonObject.getString("id").toString();

			// Each bind creates a listener tied to this position, name and id, replacing the one a
			// recycled checkbox held before.
			holder.checkBox.setOnClickListener(new StandardTypeCheckListener(this, titleText, position, id));

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}
}

package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists process-detail entries from a JSONArray, showing each object's "tag", "name" and
 * "description" beside a round avatar filled with a solid color. The color comes from a fixed
 * palette by row position, so it repeats every five rows. Views are cached in a
 * ProcessDetailHolder2 stored as the view tag.
 */
public class ProcessDetailAdapter3 extends BaseJsonAdapter {
	/**
	 * Parsed with Color.parseColor, so entries must stay valid color strings or parsing throws.
	 */
	private String[] colors = { "#6ac76c", "#f6bf26", "#65cfcf", "#ff578b",
			"#33acff" };

	public ProcessDetailAdapter3(Context context, JSONArray array) {
		super(context, array);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		ProcessDetailHolder2 listItemView = null;
		try {
			JSONObject object = (JSONObject) data.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_processdetail, null);

				// 获取控件对象
				listItemView = new ProcessDetailHolder2(this);
				listItemView.avatarView = (CircleImageView) convertView
						.findViewById(R.id.imgv_left);
				listItemView.typeNameView = (TextView) convertView
						.findViewById(R.id.txtv_typename);
				listItemView.titleView = (TextView) convertView
						.findViewById(R.id.txtv_title);
				listItemView.contentView = (TextView) convertView
						.findViewById(R.id.txtv_contents);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ProcessDetailHolder2) convertView.getTag();
			}

			// A temporary ImageView turns the color into a background Drawable for the avatar.
			// Position modulo palette size picks it, e.g. position 7 uses index 2, "#65cfcf".
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundColor(Color.parseColor(colors[position
					% colors.length]));
			Drawable photo = imageView.getBackground();
			// 填充控件
			listItemView.avatarView.setImageDrawable(photo);
			listItemView.typeNameView.setText(object.getString("tag"));
			listItemView.titleView.setText(object.getString("name"));
			listItemView.contentView.setText(object.getString("description"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}

/*
 * Binds person records into adthometypeb rows: the name, a department line, and a photo loaded
 * through DefaultApplication.loadImage. Each row's views are cached in a PersonViewHolder.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonAdapter extends BaseJsonAdapter {

  public PersonAdapter(Context context, JSONArray data) {
    super(context, data);
    
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    try {
      JSONObject json = (JSONObject) data.get(position);
      PersonViewHolder viewHolder = null;
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.adthometypeb, null);
        viewHolder = new PersonViewHolder(this);
        viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.imgv_personimg);
        viewHolder.nameText = (TextView) convertView.findViewById(R.id.txtv_personname);
        viewHolder.contentText = (TextView) convertView.findViewById(R.id.txtv_contents);
        viewHolder.openIcon = (ImageView) convertView.findViewById(R.id.imgv_open);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (PersonViewHolder) convertView.getTag();
      }
      // userName, deptName, station and photo are all required. A missing one stops the bind with
      // only a printed trace, and the rest of a recycled row stays unchanged.
      String name=json.getString("userName");
      viewHolder.nameText.setText(name);
      String deptName=json.getString("deptName");
      String station=json.getString("station");
      // The station is appended only when it is non-empty. For example, deptName 财务部 with station
      // 会计 shows 财务部-会计, while an empty station shows just 财务部.
      if(!station.equals("")){
          deptName=deptName+"-"+station;
      }
      viewHolder.contentText.setText(deptName);
      DefaultApplication.loadImage(viewHolder.photoImage, json.getString("photo"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return convertView;
  }

}

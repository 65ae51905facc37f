/*
 * Lists documents as numbered rows in the adt_imptdocument layout, caching each row's two
 * TextViews in a DocumentViewHolder.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentAdapter2 extends BaseJsonAdapter {

  public DocumentAdapter2(Context context, JSONArray data) {
    super(context, data);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    try {
      JSONObject json = (JSONObject) data.get(position);
      DocumentViewHolder viewHolder = null;
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.adt_imptdocument, null);
        viewHolder = new DocumentViewHolder(this);
        viewHolder.numberText = (TextView) convertView.findViewById(R.id.txtv_num);
        viewHolder.titleText = (TextView) convertView.findViewById(R.id.txtv_title);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (DocumentViewHolder) convertView.getTag();
      }
      // Evaluated left to right, so position + 1 is added as a number before it becomes text:
      // position 0 shows "1", not "01".
      viewHolder.numberText.setText(position + 1+"");
      
      // The title format is docName(docNumber)个文件; for example, 合同 with 3 gives 合同(3)个文件. A
      // missing key stops the bind, and the row keeps whatever it showed before.
      viewHolder.titleText.setText(json.getString("docName")+"("+json.getString("docNumber")+")"+"个文件");

    } catch (JSONException e) {
        e.printStackTrace();
    }
    // Logs the data size on every getView call, including after a failed bind.
    Log.d("下拉列表数量", "下拉列表数量:"+data.length());
    return convertView;
  }

}

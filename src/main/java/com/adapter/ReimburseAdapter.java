/*
 * Binds reimbursement records into adt_myreimburse rows: title, a subtitle built from applicant,
 * date and source, the amount, an optional remark and a status icon. Each row's views are cached
 * in a ReimburseViewHolder, and every field is set again on each bind.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReimburseAdapter extends BaseJsonAdapter {

  public ReimburseAdapter(Context context, JSONArray data) {
    super(context, data);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    try {
      JSONObject json = (JSONObject) data.get(position);
      ReimburseViewHolder viewHolder = null;
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.adt_myreimburse, null);
        viewHolder = new ReimburseViewHolder(this);
        viewHolder.signIcon = (ImageView) convertView.findViewById(R.id.imgv_sign);
        viewHolder.titleText = (TextView) convertView.findViewById(R.id.txtv_title);
        viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.txtv_secondtitle);
        viewHolder.moneyText = (TextView) convertView.findViewById(R.id.txtv_allMoney);
        viewHolder.noteText = (TextView) convertView.findViewById(R.id.txtv_note);
        viewHolder.divider = (TextView) convertView.findViewById(R.id.txtv_linediv);
        viewHolder.bottomLine = (TextView) convertView.findViewById(R.id.txtv_linebottom);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ReimburseViewHolder) convertView.getTag();
      }
      
      String title = json.getString("title");
      viewHolder.titleText.setText(title);
      String username = json.getString("userName");
      String proposDate = json.getString("date");
      // The subtitle puts a comma between userName and date, then a space before comeFrom. For
      // example, 张三, D and 手机 give 张三,D 手机.
      String secondTitle = username+","+proposDate + " " + json.getString("comeFrom");
      viewHolder.subtitleText.setText(secondTitle);
      String money = json.getString("money");
      String allMoneyStr="报销金额：" + money;
      viewHolder.moneyText.setText(allMoneyStr);
      // The note is hidden first so a recycled row does not keep a previous remark. An empty
      // remark leaves it hidden; otherwise it shows 备注： followed by the text.
      viewHolder.noteText.setVisibility(View.GONE);
      String notes=json.getString("remark");
      if(!notes.equals("")){
          notes="备注："+notes;
          viewHolder.noteText.setText(notes);
          viewHolder.noteText.setVisibility(View.VISIBLE);
      }
      
      String status = json.getString("status");
      // Each known status selects one icon, and 待提交 and 未提交 share the same one. Any other status
      // sets no image, so the icon keeps what the view showed before, which on a recycled row is
      // the earlier record's.
      if (status.equals("审批中")) {
          viewHolder.signIcon.setImageResource(R.drawable.shenpi_spz);
      }else if(status.equals("待确认")){
          viewHolder.signIcon.setImageResource(R.drawable.baoxiao_queren);
      }else if(status.equals("待提交")||status.equals("未提交")){
          viewHolder.signIcon.setImageResource(R.drawable.baoxiao_tijiao);
      }else if(status.equals("待支付")){
          viewHolder.signIcon.setImageResource(R.drawable.baoxiao_zhifu);
      }else if (status.equals("已结束")) {
          viewHolder.signIcon.setImageResource(R.drawable.shenpi_js);
      } else if (status.equals("已退回")) {
          viewHolder.signIcon.setImageResource(R.drawable.shenpi_th);
      } else if (status.equals("待审核")) {
          viewHolder.signIcon.setImageResource(R.drawable.baoxiao_shenhe);
      } 
    } catch (JSONException e) {
        // A missing key stops the bind, logs the message, and returns the row as bound so far.
        Log.d("填充报销列表报错 ", e.getMessage());
        e.printStackTrace();
    }
    return convertView;
  }

}

/*
 * Fills reimbursement list rows from a JSON array held by BaseJsonAdapter. getView reads the
 * JSONObject at the row position. It either inflates the row layout and caches its views in a
 * ReimburseHolder stored as the view tag, or reuses that holder from a recycled view. It then
 * writes the title, subtitle, amount, remark and a status icon, and on a JSON read error logs it
 * and returns the view as it stands.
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

public class ReimburseAdapter2 extends BaseJsonAdapter
{
    public ReimburseAdapter2(Context context, JSONArray data)
    {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ReimburseHolder localReimburseHolder;
        // Logs the entire data array each time any row is bound.
        Log.d("数据", data.toString());
        JSONObject localJSONObject;
        try
        {
            // JSONArray.get throws JSONException for an out-of-range position, which lands in the
            // catch below.
            localJSONObject = (JSONObject)this.data.get(position);
            if (convertView == null)
            {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.adt_myreimburse, null);
                localReimburseHolder = new ReimburseHolder(this);
                localReimburseHolder.statusImage = ((ImageView)convertView.findViewById(R.id.imgv_sign));
                localReimburseHolder.titleView = ((TextView)convertView.findViewById(R.id.txtv_title));
                localReimburseHolder.secondTitleView = ((TextView)convertView.findViewById(R.id.txtv_secondtitle));
                localReimburseHolder.allMoneyView = ((TextView)convertView.findViewById(R.id.txtv_allMoney));
                localReimburseHolder.remarkView = ((TextView)convertView.findViewById(R.id.txtv_note));
                localReimburseHolder.lineDividerView = ((TextView)convertView.findViewById(R.id.txtv_linediv));
                localReimburseHolder.lineBottomView = ((TextView)convertView.findViewById(R.id.txtv_linebottom));
                // The holder is stored as the tag so a recycled row skips the findViewById
                // lookups.
                convertView.setTag(localReimburseHolder);
            }
            else{
            	localReimburseHolder = (ReimburseHolder)convertView.getTag();
            }
            localReimburseHolder.titleView.setText(localJSONObject.getString("title"));
            // Subtitle is userName, a comma, date, a space and from; e.g. userName A, date B and
            // from C give "A,B C".
            localReimburseHolder.secondTitleView.setText(new StringBuilder(String.valueOf(localJSONObject.getString("userName"))).append(",").append(localJSONObject.getString("date")).append(" ").append(localJSONObject.getString("from")).toString());
            // The amount is shown as the label prefix followed by the raw money string, e.g. money
            // 120 becomes 报销金额：120.
            localReimburseHolder.allMoneyView.setText("报销金额：" + localJSONObject.getString("money"));
            // The remark is hidden first so a recycled row doesn't keep an earlier remark.
            localReimburseHolder.remarkView.setVisibility(View.GONE);
            String str = localJSONObject.getString("remark");
            // An empty remark leaves the view hidden; any other value is shown after the 备注：
            // prefix.
            if(!str.equals("")){
            	localReimburseHolder.remarkView.setText("备注：" + str);
            	localReimburseHolder.remarkView.setVisibility(View.VISIBLE);
            }
            str = localJSONObject.getString("status");
            // Each listed status picks one icon, with 待提交 and 未提交 sharing one. An unlisted status
            // sets no icon, so the ImageView keeps whatever it already showed, including a
            // recycled row's icon.
            if (str.equals("审批中")){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.shenpi_spz);
            }else if(str.equals("待确认")){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.baoxiao_queren);
            }else if ((str.equals("待提交")) || (str.equals("未提交"))){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.baoxiao_tijiao);
            }else if (str.equals("待支付")){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.baoxiao_zhifu);
            }else if (str.equals("已结束")){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.shenpi_js);
            }else if (str.equals("已退回")){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.shenpi_th);
            }else if (str.equals("待审核")){
            	localReimburseHolder.statusImage.setImageResource(R.drawable.baoxiao_shenhe);
            }
        }
        catch (JSONException localJSONException)
        {
        	// Logs under its own tag with the exception message, then prints the stack trace; the
        	// method still returns convertView.
        	Log.d("填充报销列表报错 ",localJSONException.getMessage());
            localJSONException.printStackTrace();
        }
        return convertView;
    }
}

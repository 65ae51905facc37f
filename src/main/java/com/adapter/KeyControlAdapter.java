/*
 * Turns each JSON object of the adapter's array into one item_apply_my_control row with a title, a
 * subtitle, a remark, a status icon and up to five optional detail sections. getView inflates a
 * row or takes a recycled one, keeping a PlanViewHolder as the view tag, and passes the item and
 * its position to bindItem. bindItem shows or hides each section depending on whether its key is
 * present and, for some sections, non-empty. It then hides the whole contentReview block when all
 * five sections ended up hidden. A JSONException stops binding, is logged, and the view is
 * returned as it stands.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.model.TaskPlanCount;
import com.app.model.WorkloadModel;
import com.ralritor.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyControlAdapter extends BaseJsonAdapter
{
    private static final String TAG = KeyControlAdapter.class.getSimpleName();

    public KeyControlAdapter(Context context, JSONArray data)
    {
        super(context, data);
        Log.e(TAG, data.toString());
    }

    /**
     * Every visibility below is set in both branches because the holder may belong to a recycled
     * row that showed another item; a view left untouched would keep that item's state. A key that
     * is present but holds the wrong type (for example "color" not being an object) throws a
     * JSONException, which getView catches, leaving the row partly bound.
     */
    private void bindItem(final PlanViewHolder holder, final JSONObject item, final int itemIndex) throws JSONException {
        if (item.has("status")) {
            item.getString("status");
        }

        if (item.has("mcName")) {
            String title = item.getString("mcName");
            holder.title.setText(title);
        }

        String responsibleNames = "";
        if (item.has("fzrNames")) {
            responsibleNames = item.getString("fzrNames");
        }
        String comeFrom = "";
        if (item.has("comeFrom")) {
            comeFrom = item.getString("comeFrom");
        }
        if ("".equals(comeFrom)) {
            holder.subTitle.setText("负责人： " + responsibleNames);
        } else {
            holder.subTitle.setText("负责人： " + responsibleNames);
        }
        // The subtitle is hidden when fzrNames is missing or empty, so the label prefix never
        // appears alone.
        if ("".equals(responsibleNames)) {
            holder.subTitle.setVisibility(View.GONE);
        } else {
            holder.subTitle.setVisibility(View.VISIBLE);
        }

        String remark = "";
        if (item.has("detail")) {
            remark = item.getString("detail");
        }
        holder.remark.setText(remark);

        // Without a "color" key the icon defaults to green. With one, the nested object must hold
        // finalColor, or getString throws. Any value other than "green" or "yellow", including
        // unknown strings, selects the red icon.
        String color = "green";
        if (item.has("color")) {
            color = item.getJSONObject("color").getString("finalColor");
        }

        if (color.equals("green")) {
            holder.statusIcon.setImageResource(R.drawable.green_gk);
        } else if (color.equals("yellow")) {
            holder.statusIcon.setImageResource(R.drawable.yellow_gk);
        } else {
            holder.statusIcon.setImageResource(R.drawable.red_gk);
        }
        // 判断是否是最后一个
        if (itemIndex == data.length() - 1) {
            // Only the last index drops the spacer. With 5 items, index 4 hides it and indices 0
            // to 3 show it.
            holder.itemSpace.setVisibility(View.GONE);
        } else {
            holder.itemSpace.setVisibility(View.VISIBLE);
        }

        holder.time.setVisibility(View.GONE);
        // Separate span objects are needed for the done and total ranges, because setting one span
        // object a second time on the same text moves it instead of adding a copy.
        ForegroundColorSpan doneSpan = new ForegroundColorSpan(Color.parseColor("#20b11d"));
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        ForegroundColorSpan totalSpan = new ForegroundColorSpan(Color.parseColor("#333333"));

        if (item.has("task"))
        {
            holder.planTaskLayout.setVisibility(View.VISIBLE);
            // Example: 4 done of 9 gives "4/9" and doneLength = 1. So "4" is green and "/9" is
            // dark grey.
            TaskPlanCount taskCount = TaskPlanCount.parseCountObject(item.getJSONObject("task"));
            String str = taskCount.getYwcPlanNumber()+ "/" +taskCount.getTotalPlanNumber();
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The ranges are half-open, [0, doneLength) and [doneLength, textLength), so the slash
            // belongs to the total part.
            int doneLength = (taskCount.getYwcPlanNumber()+"").length();
            int textLength = str.length();
            style.setSpan(doneSpan   ,0, doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(totalSpan   ,doneLength, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.planTask.setText(style);
        }else
        {
            holder.planTaskLayout.setVisibility(View.GONE);
        }

        if(item.has("workload")){
            holder.workloadLayout.setVisibility(View.VISIBLE);
            // The section is first made visible and then hidden again if the parsed list is empty.
            // The text is still set in that case, to empty HTML.
            List<WorkloadModel> models = WorkloadModel.parseWorkloadList(item.getJSONArray("workload"));
            if(models.size() == 0)
            {
                holder.workloadLayout.setVisibility(View.GONE);
            }
            String workloadHtml = "";
            for(WorkloadModel workload : models)
            {
                String str = "";
                // Each entry after the first begins with a line break, so entries sit on separate
                // lines with no leading blank line. The test compares each entry with the first
                // element using equals.
                if(!workload.equals(models.get(0)))
                {
                    str += "<br>";
                }
                // Each entry renders as name, done amount in green, then "/total(units)". For
                // example, name A, sjWorkload 3, workload 10 and units m give "A 3/10(m)".
                str += "<font color=\"#333333\">" + workload.getWorkloadName()+ " </font>";
                str += "<font color=\"#20b11d\">" + workload.getSjWorkload() + "</font>";
                str += "<font color=\"#333333\">/" + workload.getWorkload() + "(" + workload.getWorkloadUnits() + ")</font>";

                workloadHtml += str;
            }
            holder.workload.setText(Html.fromHtml(workloadHtml));
        }else{
            holder.workloadLayout.setVisibility(View.GONE);
        }

        if(item.has("ys")){
            holder.budgetLayout.setVisibility(View.VISIBLE);
            // Values are read with get(), so numbers and strings both print through string
            // concatenation. get("usedNumber") throws if that key is absent, which ends the bind.
            // For example, ys 500 and usedNumber 120 show "120" in green followed by "/500(元)".
            String budget = item.get("ys") + "(元)";
            String usedBudget = "" + item.get("usedNumber");
            String budgetHtml = "<font color=\"#20b11d\">" + usedBudget + "</font><font color=\"#333333\">/" + budget + "</font>";

            // The concatenation is empty only when ys holds an empty string. A JSON null turns
            // into the text "null" and keeps the section visible.
            if(TextUtils.isEmpty("" + item.get("ys")))
            {
                holder.budgetLayout.setVisibility(View.GONE);
            }
            holder.budget.setText(Html.fromHtml(budgetHtml));
        }else{
            holder.budgetLayout.setVisibility(View.GONE);
        }

        if(item.has("sectionName")){
            holder.currentStepLayout.setVisibility(View.VISIBLE);
            String currentStep = item.getString("sectionName");
            String currentStepHtml = "<font color=\"#333333\">" + currentStep + "</font>";

            holder.currentStep.setText(Html.fromHtml(currentStepHtml));
            if(TextUtils.isEmpty(currentStep))
            {
                holder.currentStepLayout.setVisibility(View.GONE);
            }
        }else{
            holder.currentStepLayout.setVisibility(View.GONE);
        }

        if(item.has("jhEndDate")) {
            holder.planFinishDateLayout.setVisibility(View.VISIBLE);
            String planFinishDate = item.getString("jhEndDate");
            String planFinishDateHtml = "<font color=\"#333333\">" + planFinishDate + "</font>";

            if(TextUtils.isEmpty(planFinishDate))
            {
                holder.planFinishDateLayout.setVisibility(View.GONE);
            }
            holder.planFinishDate.setText(Html.fromHtml(planFinishDateHtml));
        }else{
            holder.planFinishDateLayout.setVisibility(View.GONE);
        }

        // The visibilities are read back from the views, so this check must come after every
        // section above has been set. A single visible section keeps the block shown.
        if(
                holder.planTaskLayout.getVisibility() == View.GONE  &&
                        holder.workloadLayout.getVisibility() == View.GONE &&
                        holder.budgetLayout.getVisibility() == View.GONE &&
                        holder.currentStepLayout.getVisibility() == View.GONE &&
                        holder.planFinishDateLayout.getVisibility() == View.GONE
                ){
            holder.contentReview.setVisibility(View.GONE);
        } else {
            holder.contentReview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The position is passed through as itemIndex so that bindItem can recognise the last row. The
     * whole array is logged on every call.
     */
    @Override
    public View getView(final int position, final View convertView, ViewGroup parent)
    {

        Log.d("重点管控数据", data.toString());
        View view = convertView;
        PlanViewHolder holder =  null;
        try
        {
            // The item is fetched before anything is inflated. If this throws while convertView is
            // null, the method returns null.
            JSONObject item = data.getJSONObject(position);
            if (convertView == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.item_apply_my_control, parent, false);
                holder = new PlanViewHolder(this, view);
                view.setTag(holder);
            }
            else
            {
                holder = (PlanViewHolder) view.getTag();
            }

            bindItem(holder, item, position);
        }
        catch (JSONException e)
        {
           e.printStackTrace();
            Log.e(TAG, "json解析出错: " + e.getMessage());
        }
        return view;
    }

}

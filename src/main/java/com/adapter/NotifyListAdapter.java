/*
 * Renders notification rows from a JSONArray, choosing the left icon, body layout, standards list
 * and attachment line from each entry's numeric type. Each row's action button and its surrounding
 * layout get a PopupClickListener carrying the row's type, task id, sender and operate state. One
 * shared PopupWindow is inflated in the constructor. showPopup places that window, rebinds its
 * close and reply actions to the current row, and offers the transmit option only when the operate
 * state is 执行中. The Handler passed in goes on to each StandardAdapter2 built for a standards list.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒列表View的 Adapter
 */
public class NotifyListAdapter extends BaseJsonAdapter {
    /**
     * A single popup is reused for every row, so its listeners are replaced on each showPopup
     * call.
     */
    PopupWindow popup;

    public NotifyListAdapter(Context context,
                             JSONArray data,
                             Handler handler) {
        super(context, data);

        initPopup();
        this.handler = handler;
    }

    private LinearLayout transmitLayout;
    private ImageView closeButton;
    private TextView askText;
    private TextView transmitText;


    /**
     * Handed to every StandardAdapter2 this adapter creates.
     */
    private Handler handler;


    /**
     * 显示popup
     *
     * @param view
     * @param x         x方向偏移量
     * @param y         y方向便偏移量
     * @param height    popview的高度
     * @param inType    状态id
     */
    final void showPopup(View view, int x, int y, int height, int inType,
                         String taskId, String sendUserId, String sendUser, String operate) {
        // The transmit row is hidden first, so it stays hidden unless this call's operate state is
        // 执行中, whatever an earlier call left.
        transmitLayout.setVisibility(View.GONE);
        // With NO_GRAVITY, the x and y offsets are measured from the top-left of the window that
        // holds view.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        // Focus and outside touch are set after the window is shown, and update() applies them to
        // the window already on screen.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        popup.isShowing();
        // Close and reply listeners are rebuilt on every call so they act on the row that opened
        // the popup.
        closeButton.setOnClickListener(new DismissClickListener(this));
        askText.setOnClickListener(new ReplyActivityClickListener(
                this, inType, taskId, sendUserId, sendUser));
        if (operate.equals("执行中")) {
            transmitLayout.setVisibility(View.VISIBLE);
            transmitLayout.setOnClickListener(new TransmitClickListener(this, taskId));
        }
    }

    /**
     * Inflates the popup layout once and keeps handles to its close button, reply text, transmit
     * row and transmit label.
     */
    private void initPopup() {
        View popup_view = inflater.inflate(R.layout.mynotify_pop, null);
        popup = new PopupWindow(popup_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.PopMenuAnimation);

        closeButton = (ImageView) popup_view.findViewById(R.id.btn_pop_close);
        askText = (TextView) popup_view.findViewById(R.id.tv_pop_askinfo);
        transmitLayout = (LinearLayout) popup_view.findViewById(R.id.ll_pop_transmit);
        transmitText = (TextView) popup_view.findViewById(R.id.tv_pop_transmit);
    }

    /**
     * Indexed by the one-based icon number chosen in getView, minus one.
     */
    private int[] menuIcons = new int[]{R.drawable.memu_task,
            R.drawable.memu_report, R.drawable.memu_suggest, R.drawable.approved, R.drawable.memu_signon};

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result = convertView;
        RecordHolder holder;
        try {
            JSONObject dicdata = (JSONObject) data.get(position);
            if (result == null) {
                result = LayoutInflater.from(context)
                        .inflate(R.layout.adt_mynotify, null);
                holder = new RecordHolder(this);
                holder.iconView = (ImageView) result.findViewById(R.id.imgv_left);

                holder.countView = (TextView) result.findViewById(R.id.txtv_title);
                holder.labelView = (TextView) result.findViewById(R.id.txtv_secondtitle);
                holder.detailView = (TextView) result.findViewById(R.id.txtv_contents);
                holder.rootLayout = (RelativeLayout) result.findViewById(R.id.rll_wkreport);
                holder.nameView = (TextView) result.findViewById(R.id.txtv_wkreporttitle1);
                holder.timeView = (TextView) result.findViewById(R.id.txtv_wkreportcontent1);
                holder.amountView = (TextView) result.findViewById(R.id.txtv_wkreporttitle2);
                holder.noteView = (TextView) result.findViewById(R.id.txtv_wkreportcontent2);
                holder.statusView = (TextView) result.findViewById(R.id.txtv_wkreporttitle3);
                holder.dateView = (TextView) result.findViewById(R.id.txtv_wkreportcontent3);
                holder.listView = (ListView) result.findViewById(R.id.listv_standard);
                holder.footerLayout = (RelativeLayout) result.findViewById(R.id.rltv_fujian);
                holder.totalView = (TextView) result.findViewById(R.id.txtv_fujiannums);
                holder.summaryView = (TextView) result.findViewById(R.id.txtv_recvtimes);
                holder.actionLayout = (RelativeLayout) result.findViewById(R.id.rll_showpupoview);
                holder.actionButton = (ImageButton) result.findViewById(R.id.imgbtn_showpupoview);
                holder.badgeView = (TextView) result.findViewById(R.id.txtv_linebottom);
                result.setTag(holder);
            } else {
                holder = (RecordHolder) result.getTag();
            }

            try {
                holder.countView.setText(dicdata.getString("title"));
                holder.labelView.setText(dicdata.getString("secondtitle"));
                holder.summaryView.setText(dicdata.getString("recvtimes"));
                holder.detailView.setText(dicdata.getString("contents"));
                String taskId = "";
                String sendUserId = "";
                String sendUser = "";
                // operate is read before the type switch because types 1 to 3 overwrite it below.
                String operate = dicdata.getString("operate");
                int type = dicdata.getInt("type");
                // 按类型选择左侧图标的序号（从1开始）
                int remind = 0;
                // Types 1 to 3 use icon 1, type 4 icon 2, types 5, 6 and 10 icon 4, types 7 to 9
                // icon 5.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        remind = 1;
                        break;
                    case 4:
                        remind = 2;
                        break;
                    case 5:
                    case 6:
                    case 10:
                        remind = 4;
                        break;
                    case 7:
                    case 8:
                    case 9:
                        remind = 5;
                        break;
                }
                // Types 1 to 3 are treated as 执行中 whatever the entry's own operate value is, so
                // their popup offers transmit.
                if (remind == 1) {
                    operate = "执行中";
                }
                holder.iconView.setBackgroundResource(menuIcons[remind - 1]);

                // The bottom line shows on every row except the last.
                holder.badgeView.setVisibility(View.VISIBLE);
                if ((data.length() - 1) == position) {  //底线
                    holder.badgeView.setVisibility(View.GONE);
                }
                // Each optional block goes back to its default visibility before the type checks,
                // because a recycled row may still show another type's layout.
                holder.detailView.setVisibility(View.VISIBLE);
                holder.rootLayout.setVisibility(View.GONE);
                holder.listView.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);
                // Types 6 and 7 skip this block. They keep an empty task id and sender and show
                // only the plain contents text.
                if (type != 6 && type != 7) {
                    taskId = dicdata.getString(type == 10 ? "recordId" : "taskId"); // type 10 replies go by recordId, as in the to-do list
                    sendUserId = dicdata.getString("sendUserId");
                    sendUser = dicdata.getString("sendUser");

                    // Type 4 swaps the contents text for three title and content pairs.
                    if (type == 4) {
                        holder.detailView.setVisibility(View.GONE);
                        holder.rootLayout.setVisibility(View.VISIBLE);
                        holder.nameView.setText(dicdata.getString("rptile1"));
                        String wkreportcontent1 = dicdata.getString("rpcontents1");
                        // Empty report content becomes 无, so every pair shows some text.
                        wkreportcontent1 = wkreportcontent1.equals("") ? "无" : wkreportcontent1;
                        holder.timeView.setText(wkreportcontent1);
                        holder.amountView.setText(dicdata.getString("rptile2"));
                        String wkreportcontent2 = dicdata.getString("rpcontents2");
                        wkreportcontent2 = wkreportcontent2.equals("") ? "无" : wkreportcontent2;
                        holder.noteView.setText(wkreportcontent2);
                        holder.statusView.setText(dicdata.getString("rptile3"));
                        String wkreportcontent3 = dicdata.getString("rpcontents3");
                        wkreportcontent3 = wkreportcontent3.equals("") ? "无" : wkreportcontent3;
                        holder.dateView.setText(wkreportcontent3);
                        int workType = dicdata.getInt("reportType");
                        holder.amountView.setVisibility(View.VISIBLE);
                        holder.noteView.setVisibility(View.VISIBLE);
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.dateView.setVisibility(View.VISIBLE);
                        // A report type of 6 keeps only the first pair visible.
                        if (workType == 6) {
                            holder.amountView.setVisibility(View.GONE);
                            holder.noteView.setVisibility(View.GONE);
                            holder.statusView.setVisibility(View.GONE);
                            holder.dateView.setVisibility(View.GONE);
                        }
                    }
                    if (type == 1 || type == 2 || type == 3) {  //绑定考核标准
                        JSONArray standard = dicdata.getJSONArray("standard");
                        if (standard.length() > 0) {   //有考核标准才绑定
                            holder.listView.setVisibility(View.VISIBLE);
                            // A new StandardAdapter2 is built on every bind and shares this
                            // adapter's Handler.
                            StandardAdapter2 standardAdapter = new StandardAdapter2(
                                    context, standard, handler);
                            holder.listView.setAdapter(standardAdapter);
                            DefaultApplication.setListViewHeight(holder.listView);
                        }
                    }
                    holder.footerLayout.setVisibility(View.GONE);
                    // Type 5 never shows attachments. For other types, one file shows its name and
                    // several show a count, so three files give 附件：3个.
                    if (type != 5) {//设置附件信息
                        JSONArray filearr = dicdata.getJSONArray("filearr");
                        if (filearr.length() > 0) {  //有附件才显示信息
                            holder.footerLayout.setVisibility(View.VISIBLE);
                            if (filearr.length() > 1) {
                                holder.totalView.setText("附件：" + String.valueOf((filearr.length())) + "个");
                            } else {
                                JSONObject fdic = filearr.getJSONObject(0);

                                holder.totalView.setText("附件：" + fdic.getString("name"));
                            }
                        }
                    }
                }

                // The button and its surrounding layout get equal listeners, so tapping either
                // behaves the same.
                holder.actionButton.setOnClickListener(new PopupClickListener(this, type, taskId, sendUserId, sendUser, holder.actionButton, operate));
                holder.actionLayout.setOnClickListener(new PopupClickListener(this, type, taskId, sendUserId, sendUser, holder.actionButton, operate));
                holder.actionButton.setVisibility(View.VISIBLE);
                dicdata.getBoolean("showpopuv");
            } catch (JSONException e) {
                // A missing key stops binding at that point, so the fields after it keep whatever
                // the recycled view held.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}

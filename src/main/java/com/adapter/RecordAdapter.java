/*
 * Renders a record's processing history, one JSON entry per row. Each row shows the handler,
 * receive time, result, source unit and finish date, plus an optional location, photo grid and
 * other attachments. getView hides each optional section first and shows it only when the entry
 * has data, so a recycled HenjiHolder view never shows the previous entry's sections. Photos are
 * split from other files by AttachmentGridUtils and shown in a grid. Other files go to
 * AttachmentsClickListener and locations to PositionClickListener, and both use this adapter's
 * context or handler.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;
import com.ralritor.R;
import com.galvotec.AttachmentGridUtils;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAdapter extends BaseJsonAdapter {

	/**
	 * Passed on to AttachmentsClickListener and its AttachmentListDialog; it receives their
	 * "fileUrl" and "standname" messages.
	 */
	Handler handler;

	public RecordAdapter(Context context, JSONArray data, Handler h) {
		super(context, data);
		handler = h;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		HenjiHolder holder;
		View view = convertView;
		try {
			JSONObject item = (JSONObject) data.get(pos);
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.adtsuggest_henji, null);
				holder = new HenjiHolder(this);
				holder.detailLayout = (RelativeLayout) view
						.findViewById(R.id.rll_detail);
				holder.photoLayout = (LinearLayout) view
						.findViewById(R.id.ll_chd_photo);
				holder.photoGrid = (QCGridView) view
						.findViewById(R.id.grdv_photo);
				holder.henjiImage = (ImageView) view
						.findViewById(R.id.img_henji);
				holder.henjiText = (TextView) view.findViewById(R.id.txtv_henji);

				holder.personText = (TextView) view
						.findViewById(R.id.txtv_person);
				holder.recvTimeText = (TextView) view
						.findViewById(R.id.txtv_recvtime);
				holder.askResultText = (TextView) view
						.findViewById(R.id.txtv_askresult);
				holder.comeFromText = (TextView) view
						.findViewById(R.id.txtv_comefrom);
				holder.attachmentLayout = (RelativeLayout) view
						.findViewById(R.id.rltv_fujian);
				holder.attachmentCountText = (TextView) view
						.findViewById(R.id.txtv_fujiannums);
				holder.lineBottomText = (TextView) view
						.findViewById(R.id.txtv_linebottom);
				holder.positionLayout = (LinearLayout) view
						.findViewById(R.id.ll_layout_showpostion);
				holder.positionText = (TextView) view
						.findViewById(R.id.txtv_showpostion);
				
				holder.finishDateText=(TextView)view.findViewById(R.id.txtv_finishdate);
				holder.finishDateLayout = (LinearLayout) view
						.findViewById(R.id.ll_finishdate);
				view.setTag(holder);
			} else {
				holder = (HenjiHolder) view.getTag();
			}

			// Both sections start hidden on every bind. The location section is shown below only
			// when all three fields are non-empty; for example, longitude and latitude set with an
			// empty position keep it hidden.
			holder.attachmentLayout.setVisibility(View.GONE);
			holder.positionLayout.setVisibility(View.GONE);
			//位置信息是否有
			String longitude = JsonUtils.getString(item, "longitude");
			String latitude = JsonUtils.getString(item, "latitude");
			String position = JsonUtils.getString(item, "position");

			if (!longitude.equals("") && !latitude.equals("")
					&& !position.equals("")) {
				holder.positionLayout.setVisibility(View.VISIBLE);
				holder.positionText.setText("位置：" + position);
			}

			// The listener is replaced on each bind with the current entry's values, even when the
			// section stays hidden, so a recycled row cannot open an old location.
			holder.positionLayout.setOnClickListener(new PositionClickListener(
					this, longitude, latitude, position));
			// 只有第一条显示痕迹图标
			holder.henjiImage.setVisibility(View.GONE);
			holder.henjiText.setVisibility(View.GONE);
			// Only the first row shows the history icon and label. Both are hidden just before
			// this check, so recycled views placed at other positions drop them.
			if (pos == 0) {
				holder.henjiImage.setVisibility(View.VISIBLE);
				holder.henjiText.setVisibility(View.VISIBLE);
			}

			holder.lineBottomText.setVisibility(View.VISIBLE);
			data.length();

			// 经办人
			String person = JsonUtils.getString(item, "person");
			holder.personText.setText(person);
			// 接收时间
			holder.detailLayout.setVisibility(View.VISIBLE);
			// The detail block was made visible just above and is hidden again when recvtime is
			// empty; its text is still set, with one trailing space.
			String rcTime = JsonUtils.getString(item, "recvtime");
			if (rcTime.equals("")) {
				holder.detailLayout.setVisibility(View.GONE);
			}
			holder.recvTimeText.setText(rcTime + " ");
			// 办理结果
			String askresult = JsonUtils.getString(item, "askresult");
			holder.askResultText.setText(askresult);
			// 经办单位
			String cFrom =JsonUtils.getString(item, "comefrom");
			// A non-empty source gets one leading space, so "X" is shown as " X"; an empty value
			// stays empty.
			if (!cFrom.equals("")) {
				cFrom = " " + cFrom;
			}
			holder.comeFromText.setText(cFrom);
			
			//完成时间
			holder.finishDateLayout.setVisibility(View.GONE);
			// Finish date follows the same hide-then-show pattern: the layout is hidden above and
			// shown only for a non-empty value.
			String finishDate = JsonUtils.getString(item, "finishDate");
			holder.finishDateText.setText(finishDate);
			if(!finishDate.equals(""))
				holder.finishDateLayout.setVisibility(View.VISIBLE);

			// 附件
			JSONArray files = item.has("files") ? item.getJSONArray("files")
					: new JSONArray();
			// 分类
			JSONArray[] splited = AttachmentGridUtils.splitAttachments(files);
			
			// 照片
			JSONArray photoAttas = splited[0];
			// An entry without "files" gets an empty array, so the split still runs. Elements 0
			// and 1 of the result feed the photo grid, and element 2 holds the remaining files.
			JSONArray photoPath = splited[1];

			// 文件
			JSONArray otherAttas = splited[2];
			// The photo section is hidden before the check, and setupGrid runs only when element 0
			// has items. For a photo-less entry, a recycled row's grid is left untouched but stays
			// out of sight.
			holder.photoLayout.setVisibility(View.GONE);
			
			// 照片
			if (photoAttas.length() > 0) {
				holder.photoLayout.setVisibility(View.VISIBLE);
				AttachmentGridUtils.setupGrid(context, holder.photoGrid, photoAttas, photoPath);
			}

			int fujian = otherAttas.length();
			// With 1 file the label shows its name; with 3 it shows the count 3. The same count
			// later lets AttachmentsClickListener choose between posting the single file and
			// opening the list dialog.
			if (fujian > 0) {
				holder.attachmentLayout.setVisibility(View.VISIBLE);
				if (fujian > 1)
					holder.attachmentCountText.setText("附件：" + fujian + "个");
				else {
					// Index 0 is read directly because fujian is exactly 1 in this branch.
					JSONObject o1 = otherAttas.getJSONObject(0);
					holder.attachmentCountText.setText("附件："
							+ o1.getString("name"));
				}				
				holder.attachmentLayout
						.setOnClickListener(new AttachmentsClickListener(this,
								fujian, otherAttas));
			}

		} catch (JSONException e) {
			// A JSON failure, such as a non-array "files" value or a single file without "name",
			// stops binding at that step. Sections already set stay as they are, and the view is
			// still returned.
			Log.d("流程有问题 ", e.getMessage());
			e.printStackTrace();
		}
		return view;
	}
}

/*
 * Shows the items to be scored, one row per JSON element. Each row has a numbered title, a
 * collapsible score panel with a horizontal list of scale choices, a score box and a comment box.
 * Typed values are kept in the arrays `scores` and `comments` by row, because `getView` builds
 * every row from scratch and would otherwise lose them. Choosing a scale goes through
 * `ScoreHandler` into the score box. `ScoreTextWatcher` and `CommentTextWatcher` then store each
 * edit and post it to the outer handler.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.HorizontalListView;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参评单元项
 *
 */
public class RemarkDetailAdapter extends BaseJsonAdapter{
	
	private String ownerId;
	
	private String ownerName;

	/**
	 * Current score per row, starting at 0; written by `ScoreTextWatcher` and `ScoreHandler`.
	 */
	int[] scores = null;
	
	/**
	 * Current comment per row, starting empty; written by `CommentTextWatcher`.
	 */
	String[] comments = null;
	
	/**
	 * Outer handler that receives score messages (type 0) and comment messages (type 1).
	 */
	Handler handler;
	
	private int[] colors = {Color.parseColor("#666666"), Color.parseColor("#20b11d")};

	public RemarkDetailAdapter(Context context, JSONArray objects,String ownerId,String ownerName,Handler handler) {
		super(context, objects);
		this.handler = handler;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
		int length = objects.length();
		scores = new int[length];
		comments = new String[length];
		// Both arrays are sized to the JSON array given here, so every row position has a slot.
		for (int i = 0; i < length; i++) {
			scores[i] = 0;
			comments[i] = ""; 
		}
	}
	
	/**
	 * 阿拉伯数字转换为中文数字
	 * @param i
	 * @return
	 */
	private String toChineseNumber(int i){
		// Row positions count from 0, but the label counts from 1.
		int number = i + 1;
		String[] unitsArray ={"", "十", "百","千", "万", "十万", "百万", "千万","亿", "十亿" };
		String[] numArray = {"一", "二", "三","四", "五", "六", "七", "八", "九" };
		
		char[] chArray = String.valueOf(number).toCharArray();
		String numbers = "";
		int chIndex;
		// For two-digit numbers a leading 1 is written as the tens unit alone, e.g. position 11
		// gives 12, which gives "十二、", while position 19 gives 20, which gives "二十、".
		if (chArray.length == 2) {
			for (int j = chArray.length-1,k=0; j >=0; --j,k++) {
				chIndex = chArray[k]-'0';
				if(chIndex!=0){
					// The character index `j` counts down from the highest place, so
					// `unitsArray[j]` is the unit for that digit.
					if(k==0&&chArray[k]=='1'){
						numbers += unitsArray[j];
					}else {
						numbers += numArray[chIndex - 1] + unitsArray[j];
					}
				}
			}
		}else {
			// Other lengths write each non-zero digit followed by its place unit, e.g. position 0
			// gives "一、"; zero digits are skipped.
			for (int j = chArray.length-1,k=0; j >=0; --j,k++) {
				chIndex = chArray[k]-'0';
				if(chIndex!=0){
					numbers += numArray[chIndex - 1] + unitsArray[j];
				}
			}
		}
		// The enumeration mark separates the number from the title that follows it.
		return numbers+"、";
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			final JSONObject jsonObject = (JSONObject) data.get(position);
			// Each call inflates a new view and ignores `convertView`, so the row is always
			// rebuilt from the arrays and starts collapsed.
			convertView = LayoutInflater.from(context).inflate(R.layout.adt_remarkdetail, null);
			final RemarkViewHolder viewHolder = new RemarkViewHolder(RemarkDetailAdapter.this);
			
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rll_attitude);
			viewHolder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.ll_scoremain);
			viewHolder.remarkButton = (Button) convertView.findViewById(R.id.btn_remark);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.txtv_title);
			viewHolder.scoreView = (TextView) convertView.findViewById(R.id.txtv_attitudescores);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.txtv_attitudecontents);
			viewHolder.scoreList = (HorizontalListView) convertView.findViewById(R.id.hlistv_scores);
			viewHolder.bottomLine = (TextView) convertView.findViewById(R.id.txtv_lineBottom);
			viewHolder.scoreInput = (EditText) convertView.findViewById(R.id.edtv_itemscores);
			viewHolder.remarkIcon = (ImageView) convertView.findViewById(R.id.imgv_remark);
			viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.imgv_control);
			viewHolder.commentInput = (EditText)convertView.findViewById(R.id.edtv_commenets);
			
			//初始化隐藏
			viewHolder.bottomLine.setVisibility(View.GONE);
			// Collapsed styling; `RemarkExpandListener` switches between this and the expanded
			// look.
			viewHolder.itemLayout.setBackgroundResource(R.drawable.remark_bg);
			viewHolder.scoreLayout.setVisibility(View.GONE);
			
			//实例化数据
			String no = jsonObject.getString("no");
			String titleAndscore = jsonObject.getString("title");
			String content = jsonObject.getString("detail");
			String weight = jsonObject.getString("appraiseWeight");
			
			// The title is expected as "name:score", e.g. "Attitude:10" gives the name "Attitude";
			// a title without a colon clears both labels.
			String[] titleAddScores = titleAndscore.split(":");
			if (titleAddScores.length >= 2) {
				viewHolder.titleView.setText(toChineseNumber(position)+titleAddScores[0]+"("+weight+"):");
				viewHolder.scoreView.setText(titleAddScores[1]);
			} else {
				viewHolder.titleView.setText("");
				viewHolder.scoreView.setText("");
			}
			// Whatever the split set, the score label shows the stored score for this row, e.g. 8
			// gives "8分".
			viewHolder.scoreView.setText(scores[position]+"分");
			// The stored values are written before the watchers are added, so restoring them posts
			// no messages.
			viewHolder.scoreInput.setText(scores[position]+"");
			viewHolder.commentInput.setText(comments[position]);
			viewHolder.contentView.setText(content);
			
			// The first scale entry's "score" becomes the maximum; an empty "scales" array throws,
			// and the row is returned unfinished.
			JSONArray array = jsonObject.getJSONArray("scales");
			final JSONObject obj = array.getJSONObject(0);
			int maxScore = obj.getInt("score");
			
			// Each row gets its own handler bound to its score box and position, so a scale chosen
			// in one row's list only changes that row.
			ScoreHandler handler = new ScoreHandler(RemarkDetailAdapter.this, viewHolder.scoreInput, position);
			ScoreAdapter2 adapter = new ScoreAdapter2(context, array,handler);
			viewHolder.scoreList.setAdapter(adapter);
			
			//分数值变化监听
			viewHolder.scoreInput.addTextChangedListener(new ScoreTextWatcher(RemarkDetailAdapter.this, viewHolder.scoreInput, 
					viewHolder.scoreView, position,maxScore,weight));
			// The comment watcher stores and posts only text that differs from the text before the
			// edit.
			viewHolder.commentInput.addTextChangedListener(new CommentTextWatcher(RemarkDetailAdapter.this, position));

			
			//给注释按钮添加点击事件
			viewHolder.remarkButton.setOnClickListener(new RemarkDetailOpenListener(RemarkDetailAdapter.this, position));
			// The icon starts hidden; `RemarkExpandListener` uses it only for its window token.
			viewHolder.remarkIcon.setVisibility(View.GONE);
			
			//给标题添加展开事件
			viewHolder.itemLayout.setOnClickListener(new RemarkExpandListener(RemarkDetailAdapter.this, viewHolder));
			
		} catch (JSONException e) {
			// A missing field stops the binding at that field, and the partly filled view is still
			// returned.
			e.printStackTrace();
		}
		return convertView;
	}
	
	
}

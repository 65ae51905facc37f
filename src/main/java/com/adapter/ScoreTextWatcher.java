/*
 * Watches a remark row's score box. On each real change it parses the text, treating empty as 0,
 * and stores it in the adapter's `scores`. It strips a leading zero by rewriting the box,
 * refreshes the score label with "分", and posts the score, position, type 0 and the weight without
 * its percent sign to the adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class ScoreTextWatcher implements TextWatcher {
	
	final RemarkDetailAdapter adapter;
	
	private String previousText;
	private EditText editText;
	private TextView scoreView;
	private int position;
	private int maxScore;
	private String weight;

	public ScoreTextWatcher(RemarkDetailAdapter adapter,EditText editText,TextView scoreView,int position,int maxScore,String weight) {
		this.adapter = adapter;
		this.editText = editText;
		this.scoreView = scoreView;
		this.position = position;
		this.maxScore = maxScore;
		// A weight like "20%" is sent as "20".
		this.weight = weight.replaceAll("%", "");
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Saves the text before the edit so `onTextChanged` can skip calls that leave it
		// unchanged.
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String newScore = s.toString();
		// The equality check also ends the re-entry caused by the `setText` below once the text
		// settles.
		if (!previousText.equals(newScore)) {
			// Clearing the box counts as a score of 0.
			if (newScore.equals("")) {
				newScore = "0";
			}
			// Non-numeric text, e.g. a minus sign alone, makes `Integer.valueOf` throw.
			int score = Integer.valueOf(newScore);
			
			adapter.scores[position] = Integer.valueOf(newScore);
			
			// Text starting with zero is rewritten as the parsed number, e.g. "07" becomes "7"
			// with the cursor moved to the end; that `setText` runs this watcher again on the new
			// text.
			if (newScore.indexOf("0") == 0) {
				editText.setText(adapter.scores[position]+"");
				editText.setSelection(editText.getText().length());
				editText.setFocusable(true);
			}
			
			// The label follows the stored number, e.g. 7 shows "7分".
			scoreView.setText(adapter.scores[position]+"分");
			
			Bundle bundle = new Bundle();
			bundle.putString("scores",newScore);
			bundle.putInt("position", position);
			// Type 0 marks a score message; `CommentTextWatcher` sends type 1.
			bundle.putInt("type", 0);
			bundle.putString("appraiseWeight",weight);
			Message message = new Message();
	        message.setData(bundle);
	        adapter.handler.sendMessage(message);
			
		}
	}
}

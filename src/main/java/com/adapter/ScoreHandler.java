/*
 * Applies a scale choice to one remark row. It reads the "Score" text from the message, stores it
 * as an integer in the adapter's `scores` at this row, and writes it into the row's score box.
 * Because the box has a `ScoreTextWatcher`, that write also updates the score label and posts the
 * new score outward.
 */
package com.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

class ScoreHandler extends Handler {
	
	final RemarkDetailAdapter adapter;
	private EditText scoreInput;
	private int position;
	
	public ScoreHandler(RemarkDetailAdapter adapter, EditText scoreInput,int position ){
		this.adapter = adapter;
		this.scoreInput = scoreInput;
		this.position = position;
	}
	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message must carry this key as integer text; a missing or non-numeric value makes
		// `Integer.valueOf` throw.
		String score = msg.getData().getString("Score");
		adapter.scores[position] = Integer.valueOf(score);
		// Writing the box fires its text watcher, which re-parses the value and posts it to the
		// outer handler.
		scoreInput.setText(score);
	}
}

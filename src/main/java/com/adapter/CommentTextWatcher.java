/*
 * Keeps the comment typed in one remark row. Each real change is written into the adapter's
 * `comments` array at the row position, so the text survives the row being rebuilt. It is also
 * posted to the adapter's handler with type 1, which tells it apart from the score messages of
 * type 0.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
	
	final RemarkDetailAdapter adapter;
	private String previousText;
	private int position;

	public CommentTextWatcher(RemarkDetailAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Saves the text before the edit so `onTextChanged` can ignore calls that leave it
		// unchanged.
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String comments = s.toString();
		// Only a real change is stored and posted, so setting the same text again sends nothing.
		if (!previousText.equals(comments)) {
			adapter.comments[position] = comments;
			
			Bundle bundle = new Bundle();
			bundle.putString("comments",comments);
			bundle.putInt("position", position);
			// Type 1 marks a comment message; `ScoreTextWatcher` sends type 0 for scores.
			bundle.putInt("type", 1);
			Message message = new Message();
	        message.setData(bundle);
	        adapter.handler.sendMessage(message);
		}
	}
}

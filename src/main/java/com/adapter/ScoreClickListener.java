package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * On each click, posts the fixed score string under "Score" to ScoreAdapter2's Handler. Unlike the
 * other listeners here, it does not redraw the list.
 */
class ScoreClickListener implements View.OnClickListener {

	final ScoreAdapter2 adapter;
	private final String score;

	ScoreClickListener(ScoreAdapter2 adapter, String score) {
		this.adapter = adapter;
		this.score = score;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("Score", score);
		Message msg = new Message();
		msg.setData(bundle);
		adapter.handler.sendMessage(msg);

	}

}

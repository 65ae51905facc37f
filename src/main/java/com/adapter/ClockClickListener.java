/*
 * Handles a tap on a clock row, either warning the user with a toast or passing the row's clock
 * data to the adapter's handler as a Message. A tap with type 1 and an empty punchTime only shows
 * the toast. Any other tap puts type, the two times, clockId, exceptionType and canClockTime into
 * a Bundle under fixed keys, which the receiver must read by the same names.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ClockClickListener implements View.OnClickListener {
    private int type;
    private String startTime;
    private String endTime;
    private String clockId;
    private String punchTime;
    private int exceptionType;
    private String canClockTime;

	final ClockAdapter owner;
	
    public ClockClickListener(ClockAdapter clockAdapter, int type, String startTime, String endTime,
							  String clockId, String punchTime, int exceptionType, String canClockTime) 
	{
		owner = clockAdapter;
		this.type = type;
		this.startTime = startTime;
		this.endTime = endTime;
		this.clockId = clockId;
		this.punchTime = punchTime;
		this.exceptionType = exceptionType;
		this.canClockTime = canClockTime;
	}

	@Override
	public void onClick(View view) {
		// punchTime only decides between the toast and the message and is never put in the bundle,
		// so the receiver cannot see it.
		if(type == 1 && punchTime.equals("")){
			Toast.makeText(owner.context, "请先签到再签退", Toast.LENGTH_SHORT).show();
		}
		
		else {
			// Each tap builds a new Message, so repeated taps queue separate messages on the
			// handler.
			Bundle bundle = new Bundle();
	        bundle.putInt("type", type);
	        bundle.putString("startTime", startTime);
	        bundle.putString("endTime", endTime);
	        bundle.putString("clockId", clockId);
	        bundle.putInt("exceptionType", exceptionType);
	        bundle.putString("canClockTime", canClockTime);
	        Message msg = new Message();
	        msg.setData(bundle);
			owner.handler.sendMessage(msg);
		}
	}
}

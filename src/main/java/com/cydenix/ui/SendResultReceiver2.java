/*
 * Reacts only to broadcasts whose action equals HomeActivity.qcstepAction. It forwards the
 * intent's extras to a new SendResult11 screen, started from the parent activity with request code
 * 299, so the result goes back to the parent.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class SendResultReceiver2 extends BroadcastReceiver
{
    final HomeActivity activity;

    SendResultReceiver2(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals(activity.qcstepAction))
        {
            Bundle bundle = intent.getExtras();
            Intent intent1 = (new Intent(activity, SendResult11.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtras(bundle);
            activity.getParent().startActivityForResult(intent1, 299);
        }
    }

}

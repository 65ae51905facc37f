/*
 * Runs a started service that gets the notification manager when created and keeps the most recent
 * non-null start intent.
 */
package com.gallemex;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class QCServices extends Service {
	

	public NotificationManager notificationManager =null;
    private Intent lastIntent;


	@Override
	public IBinder onBind(Intent intent) {
		Log.v("Update_Service", "onBind");
		  return null;
	}
	@Override
	  public void onCreate() {

	    Log.v("Update_Service", "onCreate");
	    notificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	  }
	  @Override
	  public void onDestroy() {
	    super.onDestroy();
	    Log.v("Update_Service", "onDestroy");


	  }

	  @Override
	  public int onStartCommand(Intent intent, int flags, int startId) {
	    if(intent!=null)
	    {
	     try{

	  	        lastIntent =intent;
	  
	      }
	      catch(Exception ee){
	      	ee.printStackTrace();
	      }
	    }
	    // START_STICKY lets the system recreate the service after it is killed. It may then pass a
	    // null intent, which the check above ignores, keeping the previous lastIntent.
	    return START_STICKY;
	  }

	
	
	
}

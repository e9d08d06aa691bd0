package com.brivatia.byod.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.brivatia.byod.BYODMainActivity;
import com.brivatia.byod.R;

/**
 * Both methods post under notiId; reusing an id replaces the notification already shown with it.
 */
public class BYODNotificationUtils {
		
	/**
	 * Display the entering notification, opening the main activity when tapped
	 */
	public static void showEnterNotification(String tickerText, String title, String content, int notiId, Context context) {
				
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 
		//get a Notification object
		Notification not = new Notification();
		not.icon = R.drawable.brivatia_flat_icon;
		not.tickerText = tickerText;
		// Adds sound to the defaults, played on the system stream.
		not.defaults |= Notification.DEFAULT_SOUND;
		not.audioStreamType = AudioManager.STREAM_SYSTEM;
		// Auto-cancel removes the notification once the user taps it.
		not.flags |= Notification.FLAG_AUTO_CANCEL;					

		//Associate an intent to show Activity and Bind it to PendingIntent		
		Intent intent = new Intent(context.getApplicationContext(), BYODMainActivity.class);
		// Request code 0 and no flags: for an equal Intent the system hands back the existing
		// PendingIntent instead of making a new one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		//fill the latest event info
		Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
				.setSmallIcon(not.icon).setTicker(not.tickerText).setDefaults(not.defaults)
				.setAutoCancel(true).setContentTitle(title).setContentText(content)
				.setContentIntent(pendingIntent);
		int streamType = not.audioStreamType;
		not = builder.build();
		not.audioStreamType = streamType;
		//pass the Notification object to the system
		notificationManager.notify(notiId, not);
	}

	/**
	 * Display the leaving notification
	 */
	public static void showLeavingNotification(String tickerText, String title, String content, int notiId, Context context){
	    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	    //get a Notification object
	    Notification not = new Notification();
	    not.icon = R.drawable.brivatia_flat_icon;
	    not.tickerText = tickerText;
	    // Plain assignment, unlike the enter path; only the sound default is set.
	    not.defaults = Notification.DEFAULT_SOUND;
	    not.audioStreamType = AudioManager.STREAM_SYSTEM;
	    not.flags |= Notification.FLAG_AUTO_CANCEL;
	    
	     
	    //Bind an empty intent to a PendingIntent
	    Intent intent = new Intent();
	    PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
	 
	    //fill the latest event info
	    Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
	            .setSmallIcon(not.icon).setTicker(not.tickerText).setDefaults(not.defaults)
	            .setAutoCancel(true).setContentTitle(title).setContentText(content)
	            .setContentIntent(pendingIntent);
	    int streamType = not.audioStreamType;
	    not = builder.build();
	    not.audioStreamType = streamType;
	    //pass the Notification object to the system
	    notificationManager.notify(notiId, not);
	}

	
}

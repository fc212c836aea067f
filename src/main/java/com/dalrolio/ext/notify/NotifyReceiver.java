/*
 * Builds and posts a notification when the alarm fires, taking id, ticker, title and text from the
 * intent's extras. On Android 8.0 and later it first registers a "game" channel. Tapping the
 * notification opens the main activity in a new task and dismisses the notification.
 */
package com.dalrolio.ext.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalrolio.ram.BattleAlert;

// Shows the notification NotifyManager scheduled; a tap opens the game
public class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8.0 a notification needs a channel; creating one that already exists
			// changes nothing.
			nm.createNotificationChannel(new NotificationChannel("game", "game", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "game");
		} else {
			builder = new Notification.Builder(context);
		}
		// Started from a receiver, not an activity, so the launch intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		Intent open = new Intent(context, BattleAlert.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(BattleAlert.getAppIcon())
				.setTicker(intent.getStringExtra("ticker"))
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("text"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
		// A missing id reads as 0; posting again under an id replaces the notification shown under
		// it.
		nm.notify(intent.getIntExtra("id", 0), builder.build());
	}
}

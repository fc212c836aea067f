/*
 * Schedules and cancels local notifications: sendNotify puts the text into a broadcast intent for
 * NotifyReceiver and sets a one-shot alarm. cancleNotify removes both the pending alarm and any
 * notification already shown. Both build their PendingIntent through pending, keyed by the same
 * id, so the two calls match.
 */
package com.dalrolio.ext.notify;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

// Local notifications: an alarm per id wakes NotifyReceiver, which shows the notification
public class NotifyManager {

	// delay in seconds
	public static void sendNotify(Context context, int id, String tickerText, String title, String text, int delay) {
		Intent intent = new Intent(context, NotifyReceiver.class);
		intent.putExtra("id", id);
		intent.putExtra("ticker", tickerText);
		intent.putExtra("title", title);
		intent.putExtra("text", text);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// 1000L makes the multiply long, so large delays do not overflow int (3,000,000 s would);
		// ELAPSED_REALTIME_WAKEUP counts time asleep and wakes the device.
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay * 1000L, pending(context, id, intent));
	}

	public static void cancleNotify(Context context, int id) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// PendingIntent matching ignores extras, so a bare intent for the same receiver and id
		// finds the alarm scheduled with extras.
		am.cancel(pending(context, id, new Intent(context, NotifyReceiver.class)));
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}

	private static PendingIntent pending(Context context, int id, Intent intent) {
		// The id is the request code, so each id has its own alarm; FLAG_UPDATE_CURRENT replaces
		// the extras, so sending the same id again replaces the earlier alarm.
		return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}

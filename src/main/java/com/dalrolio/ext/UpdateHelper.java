/*
 * Self-update in two stages: Update runs download on a worker thread, which streams the APK from
 * the URL into a PackageInstaller session and commits it. It shows a toast on the main thread only
 * if that fails. The system then reports the session status to InstallReceiver, which opens the
 * installer's confirmation screen.
 */
package com.dalrolio.ext;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.beltevik.ba.R;
import com.dalrolio.ram.BattleAlert;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Self update: downloads the APK into an install session and hands it to the system installer
public class UpdateHelper {

	private final Context mContext;
	private final String mApkUrl;

	public UpdateHelper(Context context, String apkUrl) {
		// Keeps the application context, so a helper that outlives the calling activity does not
		// hold that activity.
		mContext = context.getApplicationContext();
		mApkUrl = apkUrl;
	}

	/**
	 * Toast needs a looper thread, so the result is posted back to the main looper; success shows
	 * nothing here because the installer takes over.
	 */
	public void Update() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean ok = download();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!ok) {
							Toast.makeText(mContext, R.string.network_fail, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}).start();
	}

	private boolean download() {
		PackageInstaller installer = mContext.getPackageManager().getPackageInstaller();
		// -1 marks "no session yet", so the catch block abandons a session only if createSession
		// succeeded.
		int nSession = -1;
		try {
			nSession = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
			PackageInstaller.Session session = installer.openSession(nSession);
			HttpURLConnection conn = (HttpURLConnection) new URL(mApkUrl).openConnection();
			// getContentLength returns -1 when the server sends no length, which openWrite accepts
			// as an unknown size; both streams are closed before the connection is dropped.
			try (InputStream in = conn.getInputStream(); OutputStream out = session.openWrite("update.apk", 0, conn.getContentLength())) {
				byte[] buf = new byte[8192];
				// read returns -1 at end of stream, which ends the copy.
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				// fsync flushes the written bytes to the session before the stream closes and the
				// session is committed.
				session.fsync(out);
			} finally {
				conn.disconnect();
			}
			Intent status = new Intent(mContext, InstallReceiver.class);
			// Using the session id as request code keeps each session's PendingIntent separate; it
			// is mutable so the installer can add its status extras to the broadcast.
			session.commit(PendingIntent.getBroadcast(mContext, nSession, status, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender());
			session.close();
			return true;
		} catch (Exception e) {
			BattleAlert.log("Update is fail, " + e.getMessage());
			if (nSession >= 0) {
				// Abandoning the session discards a partial download instead of leaving it staged.
				installer.abandonSession(nSession);
			}
			return false;
		}
	}

	// The installer asks the user to confirm: show its screen
	public static class InstallReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "needs user action" status is handled; a missing status reads as failure
			// and, like success and real failures, is ignored.
			if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
				Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
				// A receiver's context is not an activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(confirm);
			}
		}
	}
}

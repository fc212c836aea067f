/*
 * Catches uncaught exceptions for the whole process and turns the message and stack frames into
 * text for a CrashListener. It then hands the crash on to whichever handler was installed before.
 * init creates one shared instance and installs it, and later init calls return that instance
 * unchanged.
 */
package com.weltazo.tool;

import android.content.Context;
import android.util.Log;

import com.weltazo.model.error.ErrorEvent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private String TAG = this.getClass().getSimpleName();

	private Context mContext;

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	
	private static CrashHandler INSTANCE;

	

	private CrashListener mListener = null;

	private ErrorEvent errorLog;
	
	private String SAVE_LOCAL_FILE_NAME = "erroLog" + ".cr";
	
	private String DATA_ACCOUNT_ID;

	private CrashHandler() {

	}

	public static CrashHandler init(Context context, CrashListener mListener) {
		Log.e("sendData", "init calling....");
		// Only the first call installs the handler; context or listener arguments passed on later
		// calls are ignored.
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler();
			INSTANCE.initCrash(context, mListener);
		}
		return INSTANCE;
	}


	public void initCrash(Context ctx, CrashListener mListener) {
		Log.e("sendData", "initCrash calling....");
		mContext = ctx;

		// Saved before the replacement so that crashes still reach the previous handler.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		// 将本类设置为默认的UncaughtExceptionHandler
		Thread.setDefaultUncaughtExceptionHandler(this);

		if (mListener != null)
			this.mListener = mListener;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("sendData", "uncaughtException calling...."  );
		if (ex == null) {
			Logd.d(TAG, "异常捕获到数据为空，无法处理");
		} else if (mDefaultHandler != null) {
			ex.printStackTrace();
			StackTraceElement[] arrElements = ex.getStackTrace();
			StringBuilder sb = new StringBuilder();
				// The message line comes first ("null" if there is no message), then one line per
				// stack frame.
				sb.append(ex.getMessage() + "\n");
				for (int i = 0; i < arrElements.length; i++) {
					sb.append(arrElements[i] + "\n");
				}
			if(mListener!=null){
				mListener.onCrash(sb.toString());
			}

			// Forwarded last, so the listener gets the text before normal crash handling runs.
			mDefaultHandler.uncaughtException(thread, ex);
			
		}
	}


	public void setDATA_ACCOUNT_ID(String dATA_ACCOUNT_ID) {
		DATA_ACCOUNT_ID = dATA_ACCOUNT_ID;
	}


}

package com.dalrolio.ram;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.beltevik.ba.R;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.i.ILongLoginCallback;
import com.dalrolio.ext.DeviceHelper;
import com.dalrolio.ext.RamPluginHandler;
import com.dalrolio.ext.UpdateHelper;

/**
 * The game's main activity: hosts the game, hands messages from the game thread to
 * RamPluginHandler on the UI thread, and holds the channel the game signs in and pays through.
 */
public class BattleAlert extends Activity {

	/** What the game asks of its channel (messages 20170001-20170006). */
	public interface ChannelImpl {
		void login(String eg);
		void logout();
		void showUserCenter();
		void showFloatView();
		void hideFloatView();
		void doPay(String eg);
	}

	private static BattleAlert m_instance = null;
	private static RamPluginHandler m_handler = null;
	public static UpdateHelper m_updateHelper = null;
	public static String GameServerUrl = "";

	public ChannelImpl theChannelImpl = null;

	static {
		// the game's native side (engine and scripts)
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_instance = this;
		m_handler = new RamPluginHandler();
		IlongSDK.getInstance().init(this);
		IlongSDK.getInstance().callbackLogin = new ILongLoginCallback() {
			@Override
			public void onSwitchAccount(String from) {
				DeviceHelper.onAndroidCallback("switchAccount", from);
			}
		};
		theChannelImpl = new IlongChannel(this);
	}

	public static BattleAlert getInstance() {
		return m_instance;
	}

	public static void log(String msg) {
		Log.d("debug", msg);
	}

	// called from the game thread: handled on the UI thread by RamPluginHandler
	public static void sendMessage(int nCode) {
		m_handler.sendMessage(m_handler.obtainMessage(nCode));
	}

	public static void sendMessage(int nCode, Bundle bundle) {
		m_handler.sendMessage(m_handler.obtainMessage(nCode, bundle));
	}

	public static int getAppIcon() {
		return R.drawable.icon;
	}
}

/*
 * Static helpers that give callers device and app details, stored settings, dialogs, notifications
 * and app lifecycle control. Nearly every method gets its Context from BattleAlert.getInstance(),
 * so that instance has to exist before they are called. Requests that must show UI are packed into
 * a Bundle and posted as a numeric code through BattleAlert.sendMessage, and RamPluginHandler
 * turns codes such as 1000 and 2100 back into showDialog and showAlertDialog. Settings are kept
 * through SPUtils by setValue and getValue, and manifest meta-data is cached in a static field on
 * first use.
 */
package com.dalrolio.ext;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.beltevik.sdk.tools.SPUtils;
import com.dalrolio.ext.notify.NotifyManager;
import com.dalrolio.ram.BattleAlert;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceHelper {
	
	// Finishes every paused or stopped activity via ActivityThread reflection
	public static void closeActivities() {
		try {			
			// Reaches the framework's per-process activity table through reflection on hidden
			// members; a missing member or changed type throws, and the empty catch below makes
			// the method silently do nothing.
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
	        Method theActivityThread = activityThreadClass.getMethod("currentActivityThread", null);
	        Object currentActivityThread = theActivityThread.invoke(activityThreadClass, new Object[0]);
	        Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
	        activitiesField.setAccessible(true);
	        // mActivities maps activity tokens to record objects; only the values are used.
	        HashMap activities = (HashMap)activitiesField.get(currentActivityThread);
	        Iterator iterator = activities.entrySet().iterator();
	        while (iterator.hasNext()) {
	       	   Map.Entry theEntry = (Map.Entry)iterator.next();
	           Object theEntryValue = theEntry.getValue();
	           Class theClass = null;
	           // The record class has gone by two simple names across platform releases, so both
	           // are tried, and the search is repeated for every entry. If neither matches,
	           // theClass stays null and the next field lookup throws.
	           Class[] declaredClasses = activityThreadClass.getDeclaredClasses();
	           for (Class DeclaredClasse : declaredClasses) {
	               if ((DeclaredClasse.getSimpleName().equals("ActivityRecord")) ||
	                   (DeclaredClasse
	                   .getSimpleName().equals("ActivityClientRecord"))) {
	              	  theClass = DeclaredClasse;
	                  break;
	               }	
	            }	  	      
	            Field pausedField = theClass.getDeclaredField("paused");
	            pausedField.setAccessible(true);
	            boolean paused = ((Boolean)pausedField.get(theEntryValue)).booleanValue();
	            Field stoppedField = theClass.getDeclaredField("stopped");
	            stoppedField.setAccessible(true);
	            boolean stopped = ((Boolean)stoppedField.get(theEntryValue)).booleanValue();	            
	            // Resumed activities keep running; only paused or stopped ones are finished.
	            // Because the catch sits outside the loop, one failing entry also skips every
	            // later entry.
	            if ((paused) || (stopped)){	            	
	                Field activityField = theClass.getDeclaredField("activity");
	                activityField.setAccessible(true);
	                Activity theActivity = (Activity)activityField.get(theEntryValue);
	                Log.d("debug", "finish:" + theActivity.toString());
	                theActivity.finish();
	             }
	         }
        }catch (Exception e) {}
	}	
	
	public static void restart(){
		// Background activities are finished first, and then the app is relaunched.
		closeActivities();
		Context theContext = BattleAlert.getInstance();
		if(theContext !=null ){
			Intent theIntent = theContext.getPackageManager().getLaunchIntentForPackage(theContext.getPackageName());
			// HONEYCOMB is the default, so a failed SDK_INT read takes the newer branch.
			int nVersion = Build.VERSION_CODES.HONEYCOMB;
			try{
				nVersion = Build.VERSION.SDK_INT;
			}catch(Exception e){}

			// Below HONEYCOMB the package restart call is used. Otherwise the launch intent starts
			// in a cleared new task and the current process is killed, so on that path the log
			// line below normally never runs.
			if(nVersion < Build.VERSION_CODES.HONEYCOMB){
				ActivityManager am = (ActivityManager)theContext.getSystemService(android.content.Context.ACTIVITY_SERVICE);
				am.restartPackage(theContext.getPackageName());
			}else{
				theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            	theContext.startActivity(theIntent);
            	android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			Log.d("debug", "----------------reload-----------------");
		}
	}
	
	
	public static String getMailAddress(){
		StringBuilder sb = new StringBuilder();
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(BattleAlert.getInstance()).getAccounts();
	    for (Account account : accounts) {
	        if (emailPattern.matcher(account.name).matches()) {
	            sb.append(account.name);
	            sb.append(";");

	            Log.d("debug", "name:" + account.name + ", type:" + account.type);
	        }
	    }
	    
	    return sb.toString();
	}
		
	public static String URLDecode(String str) {
		try {
			// Any failure, including a null input, returns "" instead of null.
			return URLDecoder.decode(str, "utf-8");
		} catch (Exception e) {
		}
		return "";
	}

	public static String URLEncode(String str) {
		try {
			// Like URLDecode, a failure gives "" rather than null.
			return URLEncoder.encode(str, "utf-8");
		} catch (Exception e) {
		}
		return "";
	}
	
	public static void sendNotify(int id, String tickerText, String title, String text, int delay){
		// Any notification with the same id is cancelled before the new one is posted.
		NotifyManager.cancleNotify(BattleAlert.getInstance(), id);
		NotifyManager.sendNotify(BattleAlert.getInstance(), id, tickerText, title, text, delay);
	}
	
	public static void cancleNotify(int id){
		NotifyManager.cancleNotify(BattleAlert.getInstance(), id);
	}
	
	public static void sendMessage(int nCode){
		BattleAlert.sendMessage(nCode);
	}
	
	public static void sendMessage(int nCode, String strMsg1) {
		// Each overload stores its strings under msg1..msgN and sets "count" to N. Handlers read
		// these keys by name; for example, code 2100 takes msg1–msg4 as the message, the OK label,
		// the cancel label and the dialog code.
		Bundle bundle = new Bundle();
		bundle.putInt("count", 1);
		bundle.putString("msg1", strMsg1);
		BattleAlert.sendMessage(nCode, bundle);
	}
	
	public static void sendMessage(int nCode, String strMsg1, String strMsg2) {
		Bundle bundle = new Bundle();
		bundle.putInt("count", 2);
		bundle.putString("msg1", strMsg1);
		bundle.putString("msg2", strMsg2);
		BattleAlert.sendMessage(nCode, bundle);
	}
	
	public static void sendMessage(int nCode, String strMsg1, String strMsg2, String strMsg3) {
		Bundle bundle = new Bundle();
		bundle.putInt("count", 3);
		bundle.putString("msg1", strMsg1);
		bundle.putString("msg2", strMsg2);
		bundle.putString("msg3", strMsg3);
		BattleAlert.sendMessage(nCode, bundle);
	}

	public static void sendMessage(int nCode, String strMsg1, String strMsg2, String strMsg3, String strMsg4) {
		Bundle bundle = new Bundle();
		bundle.putInt("count", 4);
		bundle.putString("msg1", strMsg1);
		bundle.putString("msg2", strMsg2);
		bundle.putString("msg3", strMsg3);
		bundle.putString("msg4", strMsg4);
		BattleAlert.sendMessage(nCode, bundle);
	}
	
	public static void openUrl(String strUrl){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(strUrl);
		intent.setData(content_url);
		// NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		BattleAlert.getInstance().startActivity(intent);
	}

	public static void  backToHome(){
		// Brings up the home screen without finishing any activity.
		Intent home=new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BattleAlert.getInstance().startActivity(home);
	}
	
	public static String getCountry(){
		String ret = java.util.Locale.getDefault().getCountry();
		BattleAlert.log("getCountry is " + ret);
		return ret;
	}
		
	public static String getLanguage(){
		String ret = java.util.Locale.getDefault().getLanguage();
		// For Chinese the country is appended, and anything other than "zh-CN" becomes "zh-TW";
		// for example, zh with country HK gives "zh-TW". Other languages return the bare code,
		// such as "en".
		if(ret.equals("zh")){
			ret +="-";
			ret += java.util.Locale.getDefault().getCountry();
			if(!ret.equals("zh-CN")){
				ret = "zh-TW";
			}
		}
		BattleAlert.log("getLanguage is " + ret);
		return ret;
	}
		
	public static String getDeviceId() {
		// A random UUID is made once and stored under "deviceID", and later calls read it back.
		// Every return adds the suffix "uuid". If getValue fails and returns null, a new id is
		// generated and stored.
		String deviceID = getValue("deviceID");
		if (TextUtils.isEmpty(deviceID)) {
			deviceID = UUID.randomUUID().toString();
			if (!TextUtils.isEmpty(deviceID)) {
				setValue("deviceID", deviceID);
			}
		}
		return deviceID+"uuid";
	}
	
	public static String getDeviceName(){
		String ret = Build.MODEL;
		BattleAlert.log("getDeviceName is " + ret);
		return ret;
	}
	
	public static String getDeviceVersion(){
		String ret = Build.VERSION.RELEASE;
		BattleAlert.log("getDeviceVersion is " + ret);
		return ret;
	}
	
	public static void showWebDialog(String strLoadingMsg, String url, String flag) {
		Bundle bundle = new Bundle();
		// The handler for code 1000 reads msg, url and flag by key and does not read count.
		bundle.putInt("count", 2);
		bundle.putString("msg", strLoadingMsg);
		bundle.putString("url", url);
		bundle.putString("flag", flag);
		// 1000: web dialog message
		BattleAlert.sendMessage(1000, bundle);
	}

	public static void showDialog(String strLoading, String strURL, String flag) {
		try {
			// A null or empty URL shows nothing.
			if ((strURL == null) || (strURL.length() <= 0))
				return;

			// WebDialog.loading is static, so this text applies to every dialog made afterwards.
			// Blank input falls back to "Loading...".
			WebDialog.loading = (((strLoading == null) || (strLoading.length() <= 0)) ? "Loading..." : strLoading);
			WebDialog dlg = new WebDialog(BattleAlert.getInstance(), strURL, flag);
			dlg.show();
		} catch (Exception e) {
			BattleAlert.log("showWebDialog is fail, " + e.getMessage());
		}
	}
	
	//退出
	public static void exitApp() {
		try {
			// Errors while finishing activities are ignored, so the process kill below always
			// runs.
			closeActivities();
			BattleAlert.getInstance().finish();
		} catch (Exception e) {
		}

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	/**
	 * Manifest meta-data is loaded on the first getMetaData call and reused after that. If the
	 * manifest has none, the field stays null, the lookup throws, the call returns null, and the
	 * next call tries loading again.
	 */
	private static Bundle metaData = null;
	public static String getMetaData(String metaKey) {
		String metaValue = null;
		try {
			if (metaData == null) {
				BattleAlert theActivity = BattleAlert.getInstance();
				ApplicationInfo appInfo = theActivity.getPackageManager().getApplicationInfo(theActivity.getPackageName(), PackageManager.GET_META_DATA);
				metaData = appInfo.metaData;
			}
			// The value is tried as a String, then an int, then a long. A numeric 0 cannot be told
			// apart from a missing key, and both return null.
			metaValue = metaData.getString(metaKey);
			if (metaValue == null) {
				int nValue = metaData.getInt(metaKey, 0);
				if (nValue != 0) {
					metaValue = String.valueOf(nValue);
					log("[MetaData] " + metaKey + "=[int]" + metaValue);
				} else {
					long theValue = metaData.getLong(metaKey, 0);
					if (theValue != 0) {
						metaValue = String.valueOf(theValue);
						log("[MetaData] " + metaKey + "=[long]" + metaValue);
					}
				}
			} else {
				log("[MetaData] " + metaKey + "=" + metaValue);
			}
		} catch (Exception e) {
			log("getMetaData is fail, " + e.getMessage());
			metaValue = null;
		}
		return metaValue;
	}
	
	/**
	 * Native entry points. showAlertDialog passes the dialog code to AlertDialogEventAsync
	 * together with "POSITIVE" or "NEGATIVE".
	 */
	public native static void AlertDialogEventAsync(String dlgCode, String result);
	public native static void onAndroidCallback(String callType, String callValue);
	
	public static String getSignCode(){
		return "";
	}
	
	public static void killOtherApp(){
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		Context mContext = BattleAlert.getInstance();
		ActivityManager am = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();        
        
        // Larger importance values mean less important processes, so the check includes foreground
        // processes and every process ranked below them. System apps and names containing any of
        // the three excluded substrings are skipped. Each process has its own try block, so a
        // failed package lookup skips only that process.
        for(int i=0, nSize=processes.size(); i<nSize; i++){
        	try{
				String pkgName = processes.get(i).processName;
				int importance = processes.get(i).importance;
				ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS);
			    if(importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
			    	// killBackgroundProcesses needs API level 8 (FROYO) or higher.
			    	if(sdkVersion >= android.os.Build.VERSION_CODES.FROYO){ 
                        if(!pkgName.contains(".alipay") && !pkgName.contains(".elex") && !pkgName.contains(".input")){
                        	am.killBackgroundProcesses(pkgName);
                        	android.util.Log.v("debug", "kill : " + pkgName + " , " + importance);
                        }
					}				
				}
			}catch(Exception e){}        	
        }	        
	}
	
	
	public static void setValue(String key, String value) {
		try {
			SPUtils.putString(BattleAlert.getInstance(), key, value);
		} catch (Exception e) {
			BattleAlert.log("setValue is fail, " + e.getMessage());
		}
	}
	
	/**
	 * A null key returns "" without touching storage. A missing key returns the SPUtils default of
	 * null, and a failure is logged and also returns null.
	 */
	public static String getValue(String key) {
		try {
			if (key == null) {
				return "";
			}
			return SPUtils.getString(BattleAlert.getInstance(), key, null);
		} catch (Exception e) {
			BattleAlert.log("getValue is fail, " + e.getMessage());
		}
		return null;
	}
	
	//Whether Wi-Fi is enabled
	public static boolean isWifiEnabled() {
		// Reports whether the Wi-Fi radio is on, not whether it is connected; isWifiActive checks
		// the active network type for that. A missing context or any exception gives false.
		boolean ret = false;
		try {
			Context mContext = BattleAlert.getInstance();
			if(mContext != null) {
				WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				BattleAlert.log("[java Device] wifi" + wm.isWifiEnabled());
				ret = wm.isWifiEnabled();
			}
		} catch (Exception e) {
			BattleAlert.log("isWifiEnabled is fail, " + e.getMessage());
		}
		return ret;
	}
	
	//Detect Wi-Fi connection
	public static boolean isWifiActive(){
	    Context mContext = BattleAlert.getInstance();
	    if(mContext != null){
    		ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    		if(cm != null){
 	   	        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
 	   	        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
 			            return true;
 	   	        }
    		}
            
	    }
    	return false;
	}
	
	//获取版本号
	public static String getVersionName(){
		// Any failure returns "", so callers cannot tell it apart from an empty version name.
		String ret = "";
		try{
			String pName = BattleAlert.getInstance().getPackageName();
		    PackageInfo pinfo = BattleAlert.getInstance().getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS );
		    ret = pinfo.versionName;
		    BattleAlert.log("getVersionName:" + ret);
		}catch(Exception e){
            BattleAlert.log("getVersionName is fail, " + e.getMessage());
            ret = "";
		}
		return ret;
	}
	
	public static int getVersionCode(){
		// Any failure returns 0.
		int ret = 0;
		try{
			String pName = BattleAlert.getInstance().getPackageName();
		    PackageInfo pinfo = BattleAlert.getInstance().getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS );
		    ret = pinfo.versionCode;
		    BattleAlert.log("getVersionCode:" + ret);
		}catch(Exception e){
            BattleAlert.log("getVersionCode is fail, " + e.getMessage());
            ret = 0;
		}
		return ret;
	}
	
	//Message format: title###message, or title only
    public static void showAlertDialog(String strMsg, String btnOK, String btnCancel, String strDlgCode){
 	   try{
 		   AlertDialog dlg = new AlertDialog.Builder(BattleAlert.getInstance()).create();
 		   dlg.setIcon(BattleAlert.getAppIcon());
 		   // The dialog cannot be cancelled, so only its buttons close it.
 		   dlg.setCanceledOnTouchOutside(false);
 		   dlg.setCancelable(false);

		   // Only the first "###" splits the text. For example, "Update###New version" gives the
		   // title "Update" and the message "New version".
		   int nIndex = strMsg.indexOf("###");
 		   if(nIndex >= 0){
			   String strTitle = strMsg.substring(0, nIndex);
			   String strMessage = strMsg.substring(nIndex + 3);
			   dlg.setTitle(strTitle);
 		       dlg.setMessage(strMessage);
 		   }else{
 		       dlg.setTitle(strMsg);
 		   }
 		   
 		   // A null or empty label leaves that button out.
 		   if(btnOK != null && btnOK.length() > 0){
 			   dlg.setButton(AlertDialog.BUTTON_POSITIVE, btnOK, new DialogInterface.OnClickListener(){
				    @Override
					public void onClick(DialogInterface dialog, int whichButton){
				    	BattleAlert.log(strDlgCode + ",OK");
				    	// The code "APP_EXIT" ends the process instead of reporting the click to
				    	// native code.
				    	if(strDlgCode.equals("APP_EXIT")){
				    		DeviceHelper.exitApp();
				    	}else{
					    	DeviceHelper.AlertDialogEventAsync(strDlgCode, "POSITIVE");
				    	}
				   }
			   });
 		   }
 		   
 		   if(btnCancel != null && btnCancel.length() > 0){
			   dlg.setButton(AlertDialog.BUTTON_NEGATIVE, btnCancel, new DialogInterface.OnClickListener(){
				    @Override
					public void onClick(DialogInterface dialog, int whichButton){
				    	BattleAlert.log(strDlgCode + ",Cancel");
				    	DeviceHelper.AlertDialogEventAsync(strDlgCode, "NEGATIVE");
				   }
			   });
 		   }
 		   
 		   dlg.show();
 	   }catch(Exception e){
 		   BattleAlert.log("showAlertDialog is fail, " + e.getMessage());
 	   }
    }
    
    /**
     * Returns 1 for connected and 0 for not connected. It also returns 1 when there is no
     * ConnectivityManager or the network list is empty.
     */
    public static int isConnectingToInternet() {
    	Context mContext = BattleAlert.getInstance();
    	if(mContext != null){
    		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    		if(connectivity != null){
	            // 检查网络是否打开
	            NetworkInfo info = connectivity.getActiveNetworkInfo();
	            if (info != null && info.isConnected()) {
	            	return 1;
	            }
	            
	            // Falls back to checking every known network when the active one is missing or not
	            // connected.
	            NetworkInfo[] infoArray = connectivity.getAllNetworkInfo();
	            if (infoArray != null && infoArray.length > 0) {
	                for (int i = 0; i < infoArray.length; i++) {
	                    if (infoArray[i].getState() == NetworkInfo.State.CONNECTED) {
	                    	return 1;
	                    }
	                }
	                Log.d("debug", "is Not Connected To Internet");
	                //发送新消息显示toast
					BattleAlert.sendMessage(11);
					return 0;
	            }
    		}
    		return 1;
    	}
        
        // Without a context the result is 0 and no toast is shown.
        return 0;
    }
    
    public static String getPhoneNumber(){
		TelephonyManager telManager = (TelephonyManager)BattleAlert.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
	 	return telManager.getLine1Number();
	}
    
    public static void log(String msg, Exception e){
    	if(msg != null)
    		Log.d("debug", msg);
    	// Only the exception's message is logged; log(String) drops a null or empty message.
    	if(e != null)
    		log(e.getMessage());
    }
    
    public static void log(String msg){
    	if(!TextUtils.isEmpty(msg))
    		Log.d("debug", msg);
    }
    
    public static void log(Exception e){
    	if(e != null)
    		log(e.getMessage());
    }

}

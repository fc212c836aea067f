/*
 * Handles, on its Looper's thread, the requests that DeviceHelper and others post as numeric
 * codes, taking arguments from msg.obj as a Bundle. Most codes read msg1..msg4, while 1000 reads
 * msg, url and flag. The codes cover recording the app version, web and alert dialogs, the network
 * toast, self-update or restart, dismissing the edit box, tracking events, and login, logout, pay,
 * user center and float-view requests passed to BattleAlert's channel implementation. Codes with
 * no matching branch are ignored.
 */
package com.dalrolio.ext;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrolio.ram.BattleAlert;
import com.beltevik.ba.R;
import com.beltevik.sdk.IlongSDK;
import com.reyun.sdk.ReYunTrack;

import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.json.JSONObject;

public class RamPluginHandler extends Handler {
	
	public final void handleMessage(Message msg){
		// Codes posted without a bundle leave this null. Branches 44, 2, 20170000 and 20170008
		// check for that, while 1000 and 2100 read the bundle directly.
		Bundle bundle = (Bundle)msg.obj;
		BattleAlert.log("LY.HandleMessage:" + msg.what);
		if(msg.what == 1) { //record app version
			try{
				String strOldVersion = DeviceHelper.getValue("ram_ba_joys_ly");
	    		String strAppVersion = DeviceHelper.getVersionName();
	    		// The stored version is overwritten only when the current name differs; a null
	    		// name leaves it as it is.
	    		if(strAppVersion != null && !strAppVersion.equals(strOldVersion)){
					DeviceHelper.setValue("ram_ba_joys_ly", strAppVersion);
	    		}
			} catch (Exception e) {	
				BattleAlert.log("[ERROR]" + e.getMessage());
			}
		} else if (msg.what == 3) {
		} else if (msg.what == 1000) { //web dialog
			String strLoading = bundle.getString("msg");
			String strURL = bundle.getString("url");
			String strFlag = bundle.getString("flag");
			DeviceHelper.showDialog(strLoading, strURL, strFlag);
		} else if (msg.what == 2100) { //alert dialog
			String strMsg = bundle.getString("msg1");
			String btnOK = bundle.getString("msg2");
			String btnCancel = bundle.getString("msg3");
			String strDlgCode = bundle.getString("msg4");
			DeviceHelper.showAlertDialog(strMsg, btnOK, btnCancel, strDlgCode);
		} else if(msg.what == 11) { //network unavailable
			Context mContext = BattleAlert.getInstance();
			if(mContext != null){
    			Toast.makeText(mContext, mContext.getResources().getString(R.string.network_fail), Toast.LENGTH_LONG).show();
			}
		} else if(msg.what == 44) { //self update
			if(bundle != null) {
				String strURL = bundle.getString("msg1");
				if(strURL != null) {
					strURL = strURL.trim();
					// Text that starts with "http" and ends with ".apk" starts an UpdateHelper
					// only if none exists yet, so repeated messages start one download. Other
					// non-empty text is opened in a viewer and the app exits. A missing or empty
					// value falls through to restart.
					if(strURL.startsWith("http") && strURL.endsWith(".apk")) {
						if(BattleAlert.m_updateHelper == null) {
							BattleAlert.m_updateHelper = new UpdateHelper(BattleAlert.getInstance(), strURL);
							BattleAlert.m_updateHelper.Update();
						}
						return;
					} else if(strURL.length() > 0) {
						DeviceHelper.openUrl(strURL);
						DeviceHelper.exitApp();
						return;
					}
				}
			}
			DeviceHelper.restart();
		} else if(msg.what == 6100) { //native edit box
			// m_instance is static; an open edit box dialog is dismissed.
			if(Cocos2dxEditBoxDialog.m_instance != null) {
				Cocos2dxEditBoxDialog.m_instance.dismiss();
			}
		} else if(msg.what == 2 && bundle != null) { //register account
        	String userId = null;
        	if(bundle == null){
        		userId = "";
        	}else{
        		userId = bundle.getString("msg1","");
        	}
        	// Only a non-empty account id is sent to tracking.
        	if(!TextUtils.isEmpty(userId)){
        		DeviceHelper.log("ReYunTrack.setRegisterWithAccountID:"+userId);
                ReYunTrack.setRegisterWithAccountID(userId);
        	}
		} else if(msg.what == 20170001) { //login
        	String eg = null;
        	if(bundle != null) {
        		eg = bundle.getString("msg1");
        	}
            // The argument is passed on even when it is null.
            BattleAlert.getInstance().theChannelImpl.login(eg);
		} else if(msg.what == 20170002) { //logout
            BattleAlert.getInstance().theChannelImpl.logout();
		} else if(msg.what == 20170003) { //userCenter
            BattleAlert.getInstance().theChannelImpl.showUserCenter();
		} else if(msg.what == 20170007) { //userCenter
			IlongSDK.getInstance().showUserCenter();
		} else if(msg.what == 20170004) { //showFloatView
            BattleAlert.getInstance().theChannelImpl.showFloatView();
		} else if(msg.what == 20170005) { //hideFloatView
            BattleAlert.getInstance().theChannelImpl.hideFloatView();
		} else if(msg.what == 20170006) { //pay
        	String eg = null;
        	if(bundle != null) {
        		eg = bundle.getString("msg1");
        	}
            BattleAlert.getInstance().theChannelImpl.doPay(eg);
		} else if(msg.what == 20170000 && bundle != null) { //login success
			String strUserId = bundle.getString("msg1");
			String strUserName = bundle.getString("msg2");
			String strServerId = bundle.getString("msg3");
			String strInfo = bundle.getString("msg4");
			// Both a user id and an info string are needed; otherwise the message does nothing.
			if(!TextUtils.isEmpty(strUserId) && !TextUtils.isEmpty(strInfo)) {
        		DeviceHelper.log("ReYunTrack.setLoginSuccessBusiness:"+strUserId);
	            ReYunTrack.setLoginSuccessBusiness(strUserId);					
	            try {
					// The info is parsed as JSON, and a non-empty "serverUrl" replaces
					// BattleAlert.GameServerUrl. A parse failure is logged, keeps the old URL and
					// still lets the user info below be sent.
					JSONObject jsonInfo = new JSONObject(strInfo);
	        		String newServerUrl = jsonInfo.optString("serverUrl", "");
	        		if(!TextUtils.isEmpty(newServerUrl)) {
	        			BattleAlert.GameServerUrl = newServerUrl;
	        		}
	        		
	    			DeviceHelper.log("GameServerUrl is " + BattleAlert.GameServerUrl);
				} catch (Exception e) {
					DeviceHelper.log(e);
				}
	            
	            try {
	    			// The SDK receives the server id, user id and role name as one JSON string.
	    			JSONObject json = new JSONObject();
	    			json.put("gameService", strServerId);
	    			json.put("userId", strUserId);
	    			json.put("roleName", strUserName);
	    			IlongSDK.getInstance().setUserInfo(json.toString());					
	            } catch (Exception e) {
	            	DeviceHelper.log(e);
	            }
			}
		} else if(msg.what == 20170008) { //eg
        	String eg = null;
        	if(bundle == null) {
        		eg = null;
        	} else {
        		eg = bundle.getString("msg1");
        	}
        	// Empty or missing event names are not sent.
        	if(!TextUtils.isEmpty(eg)){
        		ReYunTrack.setEvent(eg);
        		DeviceHelper.log("ReYunTrack: " + eg);
			}
		}
	}
}

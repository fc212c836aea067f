/*
 * Keeps one process-wide statistics center in static fields and routes crash reports and lifecycle
 * events to it. initSDK builds sdkCenter once, with channel "ly" and DataType.BELTEVIK. init and
 * initApp build a new gamerCenter of DataType.GAME on every call and store the app ID and server
 * type first. Each path hooks CrashHandler so crash text reaches errorReport, and each ends in
 * onPermissionEnd; init can first run a runtime permission request. onResume and onPause use
 * gamerCenter when it exists and sdkCenter otherwise, and getBasicData reads the stored app ID and
 * context.
 */
package com.weltazo.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.weltazo.constant.Constant;
import com.weltazo.constant.server.ServerType;
import com.weltazo.em.DataType;
import com.weltazo.em.InitResult;
import com.obrelin.androidm.permission.PermissionReslutListener;
import com.obrelin.androidm.permission.PermissionsManager;

import org.json.JSONObject;

/**
 * SDK统计数据管理中心
 */
public class Gamer {

    /**
     * Set only by initSDK and never replaced once non-null; used as the fallback when no
     * gamerCenter exists.
     */
    public static GamerCenter sdkCenter;
    public static String gameAppId;
    public static OKHttp3Helper helper;
    public static GamerCenter gamerCenter;
    /**
     * Context from the most recent init call; getBasicData reads app version, network and
     * resolution from it rather than from its own context argument.
     */
    private static Context mContext;
    /**
     * Read only by init; when false, init skips the permission request and behaves like initApp,
     * except that mContext keeps the Activity itself.
     */
    public static boolean isAskPermission = true;

    /**
     * SDK初始化时需要调用
     */
    public static GamerCenter initSDK(Context context, boolean isDebug) {
        mContext = context;
        // CrashHandler is set up again on every call, even when the existing sdkCenter is kept
        // below; the listener null-checks because it reads the static field when a crash occurs.
        CrashHandler.init(context, new CrashListener() {
            @Override
            public void onCrash(String msg) {
                if (sdkCenter != null) {
                    sdkCenter.errorReport(msg);
                }
            }
        });
        if (sdkCenter == null) {
            sdkCenter = new GamerCenter(context, "ly", isDebug, DataType.BELTEVIK);
            // This path asks for no permissions, so the permission-end step runs at once.
            sdkCenter.onPermissionEnd();
        } else {
            // A second call keeps the first center, and the new isDebug value is ignored.
            Log.e("tag", "sdkCenter != null");
        }

        return sdkCenter;
    }

    /**
     * 统计初始化，不申请权限
     */
    public static GamerCenter initApp(Activity mActivity, String appId, String channel, ServerType type) {
        // Stored globally before the center is built, so getBasicData and readers of
        // Constant.TYPE_SERVER see this call's values.
        gameAppId = appId;
        Constant.TYPE_SERVER = type;
        mContext = mActivity.getApplicationContext();
        // Each call replaces gamerCenter; the crash listener reads the field only when a crash
        // occurs, so it reports to the newest center.
        gamerCenter = new GamerCenter(mContext, channel, true, DataType.GAME);
        CrashHandler.init(mContext, new CrashListener() {
            @Override
            public void onCrash(String msg) {
                gamerCenter.errorReport(msg);
            }
        });
        gamerCenter.onPermissionEnd();
        return gamerCenter;
    }

    /**
     * 统计初始化，需要时先申请权限
     */
    public static GamerCenter init(Activity context, String appId, String channel, ServerType type) {
        gameAppId = appId;
        Constant.TYPE_SERVER = type;
        mContext = context;
        gamerCenter = new GamerCenter(context, channel, true, DataType.GAME);
        CrashHandler.init(context, new CrashListener() {
            @Override
            public void onCrash(String msg) {
                gamerCenter.errorReport(msg);
            }
        });
        // With the request, onPermissionEnd moves into the listener's onFinish; request code 200
        // links this request to the requestPermissioning(200) check in onPause and to results
        // passed through onRequestPermissionsResult.
        if (isAskPermission) {
            PermissionsManager
                    .getInstance()
                    .requestPermissionsIfNecessaryForResult(context,
                            new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            new PermissionReslutListener() {
                                @Override
                                public void onFinish() {
                                    gamerCenter.onPermissionEnd();
                                }
                            }, 200);
        } else {
            gamerCenter.onPermissionEnd();
        }


        return gamerCenter;
    }

    /**
     * 拼接成通用的基础数据格式
     *
     * @param channelId 渠道标识
     * @param gameAreaId 服务区标识
     * @param accountId 用户ID
     * @param ip ip
     */
    public static String getBasicData(Context context, String channelId,
            String gameAreaId, String accountId, String ip) {
        // Returns "" rather than null when building the JSON throws.
        String basicJson = "";
        try {
            JSONObject json = new JSONObject();
            // gameAppId stays null until init or initApp runs, and org.json's put with a null
            // value drops the key, so a process that only called initSDK sends no appId.
            json.put("appId", gameAppId);
            json.put("platform", "1");
            json.put("channelId", channelId);
            json.put("gameArea", gameAreaId);
            json.put("packageId", SDKMark.getMark(context));
            json.put("apkVersion", DeviceUtil.getAppVersion(mContext));
            // The same version literal is written separately in JournalTool's report header.
            json.put("sdkVersion", "4.0.8");
            json.put("ip", ip);
            json.put("deviceId", DeviceUtil.getDeviceId(context));
            json.put("accountId", accountId);
            json.put("manufacturer", DeviceUtil.getPhoneManufacturer());
            json.put("brand", DeviceUtil.getPhoneBrand());
            json.put("network", DeviceUtil.getPhoneNetWork(mContext));
            json.put("resolution", DeviceUtil.getSIMResolution(mContext));
            Log.e("basicJson", json.toString());
            basicJson = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return basicJson;
    }

    /**
     * gamerCenter wins when both paths were initialised; null means no init call has run yet.
     */
    protected static GamerCenter getHasedInitSaveData() {
        if (gamerCenter != null) {
            return gamerCenter;
        } else if (sdkCenter != null) {
            return sdkCenter;
        } else {
            return null;
        }
    }

    public static void onResume() {
        Logd.e("tag_gamer", "onResume calling...");
        final GamerCenter dataCenter = getHasedInitSaveData();
        if (dataCenter != null) {
            dataCenter.onResume();
        }
    }

    public static void onPause() {
        Logd.e("onPause", "onPause calling...");
        final GamerCenter dataCenter = getHasedInitSaveData();
        if (dataCenter == null) {
            Logd.e("onPause", "dataCenter is null ....");
            return;
        }
        // While request 200 is still pending, the send-pool flush and the center's onPause are
        // both skipped for this pause.
        boolean isPerming = PermissionsManager.getInstance()
                .requestPermissioning(200);
        Logd.e("tag", "isPerming: " + isPerming);
        if (!isPerming) {
            // readyData on the send pool runs before the center's own onPause.
            dataCenter.getSendDataPool().readyData();
            dataCenter.onPause();
        }
    }

    public interface ResultListener {
        public void onResult(InitResult result);
    }

    /**
     * The hosting Activity has to forward its permission results here so PermissionsManager can
     * complete the request started in init.
     */
    public static void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }
}

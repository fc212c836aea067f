/*
 * Turns account, gameplay, in-game economy and screen lifecycle events into JSON rows, stores them
 * in a local table and hands them to a send pool. The constructor stores the debug flag, app id,
 * start time and send pool, then posts a server config request to the main looper. onPermissionEnd
 * must run before any event is stored, because it builds mSender, the one shared row template that
 * addData stamps with a timestamp and a payload. Each event method builds a model from the current
 * accountId and offset time, runs the model's own parameter check where it has one, serializes it
 * through getQueueItem and passes it to addData. Login starts a self-repeating heartbeat on a
 * main-thread Handler, and onPause and onResume switch isRunning, which decides whether each
 * heartbeat tick records an event.
 */
package com.weltazo.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltazo.constant.Constant;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.DataType;
import com.weltazo.em.GenderType;
import com.weltazo.em.InitResult;
import com.weltazo.em.PaymentType;
import com.weltazo.em.SendType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.em.TypeVirtualItem;
import com.weltazo.inf.NetListener;
import com.weltazo.model.PostDateModel;
import com.weltazo.model.account.ExitModel;
import com.weltazo.model.account.HeartBeatModel;
import com.weltazo.model.account.LocationMode;
import com.weltazo.model.account.LoginModel;
import com.weltazo.model.account.LogoutModel;
import com.weltazo.model.account.MobileBindModel;
import com.weltazo.model.account.OnlineMode;
import com.weltazo.model.account.RegisterModel;
import com.weltazo.model.account.SetAccountTypeModel;
import com.weltazo.model.account.SetAgeModel;
import com.weltazo.model.account.SetGameServerModel;
import com.weltazo.model.account.SetGenderModel;
import com.weltazo.model.account.SetLevelModel;
import com.weltazo.model.coin.BuyGift;
import com.weltazo.model.coin.BuyVirtualCurrency;
import com.weltazo.model.coin.BuyVirtualItemsByRC;
import com.weltazo.model.coin.BuyVirtualItemsByVC;
import com.weltazo.model.coin.ConsumeVirtualItem;
import com.weltazo.model.coin.ExchangeVCbyVC;
import com.weltazo.model.coin.ExchangeVCbyVI;
import com.weltazo.model.coin.ExchangeVIbyVI;
import com.weltazo.model.coin.OpenGift;
import com.weltazo.model.coin.SysGiveVC;
import com.weltazo.model.coin.SysGiveVI;
import com.weltazo.model.coin.VirtualCoin;
import com.weltazo.model.coin.VirtualItemType;
import com.weltazo.model.error.ErrorEvent;
import com.weltazo.model.level.LevelsBegin;
import com.weltazo.model.level.LevelsCompleteModel;
import com.weltazo.model.level.LevelsFailModel;
import com.weltazo.model.operate.ActivityLifeModel;
import com.weltazo.model.operate.ActivityTimeModel;
import com.weltazo.model.operate.OtherEvent;
import com.weltazo.model.operate.SDKButtonClickModel;
import com.weltazo.model.operate.StartUpModel;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONObject;

public class GamerCenter {

	/**
	 * Log tag used by most of the log calls in the class.
	 */
	public static String Tag = GamerCenter.class.getSimpleName();
	public Timer heartTimer;

	/**
	 * Static copy of Gamer.gameAppId, refreshed each time initPostDataModel runs.
	 */
	public static String GAME_APPID = "";
	/**
	 * App id written into every row built by initPostDataModel and used by statisticDataNumber to
	 * count pending rows. setAppID(DataType) replaces it when the type is GAME, and
	 * setAppID(String) replaces it with any value.
	 */
	private String appId = "YOUR_APP_ID";
	/**
	 * Platform code passed unchanged into each PostDateTable built here.
	 */
	private final int platform = 1;
	public final String DEFAULT_VAULE = "unKnown";

	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * Single row template reused by every addData call. It stays null until onPermissionEnd, so
	 * addData drops every event recorded before that.
	 */
	private PostDateTable mSender;
	private SendDataPool sendDataPool;

	/**
	 * Stays null until the first successful Login starts the heartbeat. Login checks it to make
	 * sure the heartbeat and the location report start only once.
	 */
	private Handler mHandler;
	/**
	 * Offset time at which the current foreground span began. onResume resets it and onPause
	 * reports it as the OnlineMode start.
	 */
	private long mStartTime;
	/**
	 * Guards getServerConfig against overlapping requests: only IS_INIT blocks a new call.
	 */
	private InitResult initResult = InitResult.NO;
	private String mChannel = "unKnown";
	/**
	 * Starts as "unknown". onPermissionEnd swaps it for the IMEI, and a successful Login swaps it
	 * for the given id.
	 */
	private String accountId = "unknown";
	/**
	 * In seconds. The server config can overwrite it, and startHeartBeat multiplies it by 1000 for
	 * postDelayed.
	 */
	private int heartbeatInterval = 30;// 默认心跳时间间隔为30s
	/**
	 * Decides whether a heartbeat tick records an event. The tick keeps rescheduling itself either
	 * way.
	 */
	private boolean isRunning = false;

	public static final int TOTAL_INIT_COUNT = 5;
	private DataType mType;

	@SuppressLint("NewApi")
	public GamerCenter(Context context, String channelId, boolean isDebug,
			DataType type) {

		// The check only logs and construction goes on. A null context still fails no later than
		// context.getMainLooper() below.
		if (context == null || channelId == null || channelId.isEmpty()) {
			Log.e(Tag, "error ! context: " + (context == null)
					+ ", channel: " + channelId);
		}
		mContext = context;
		Constant.isDebug = isDebug;
		mChannel = channelId;
		mType = type;
		// Must come after mType is assigned, since setAppID reads the type to choose the app id.
		setAppID(mType);
		// Baseline for the first online span, which onPause reports if onResume was never called.
		mStartTime = DeviceUtil.getOffsetTime();
		sendDataPool = SendDataPool.getSdkCenterInit(context);
		Handler handler = new Handler(context.getMainLooper());
		// Posting defers the config request until after the constructor returns, and it then runs
		// on the main thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				getServerConfig();
			}
		});
	}

	/**
	 * 权限处理结束后初始化数据模型并发送启动事件
	 */
	public void onPermissionEnd() {
		Logd.e(Tag, "onPermissionEnd calling...");
		// Falls back to the IMEI only when no real account id is known yet, so a Login made
		// earlier keeps its id.
		if (accountId == null || accountId.length() == 0
				|| accountId.equals("unknown")) {
			accountId = DeviceUtil.getIMEI(mContext);
		}
		// mSender has to exist before startUp runs, or addData's null check would drop the
		// start-up event.
		initPostDataModel(mContext, mChannel);
		startUp();
		isRunning = true;
	}

	/**
	 * 从服务器获取初始参数内容
	 */
	private void getServerConfig() {

		// Returns while a request is in flight. NO, FAIL and SUCCESS all allow a new request.
		if (InitResult.IS_INIT == initResult) {
			Logd.d(Tag, "正在初始化数据...");
			return;
		}
		initResult = InitResult.IS_INIT;
		String url = Constant.getHost()
				+ "/dataserver/server/getServerConfig.do";
		OKHttp3Helper.getInstance().get(mContext, url,
				new NetListener() {

					@Override
					public void onSuccess(Object obj, String response) {
						// Reset to NO first, so a null body or a parse error leaves the state open
						// for a later request. Only a full parse reaches SUCCESS.
						initResult = InitResult.NO;
						if (response == null) {
							Log.e(Tag, "初始化数据为空" );
							return;
						}
						Log.e(Tag, response);
						try {
							JSONObject json = new JSONObject(response);
							// If heartbeatInterval is missing, getInt throws, the interval stays
							// 30 and OFFSET_TIME is left untouched. If only serverTime is missing,
							// the interval is updated but the offset is not.
							heartbeatInterval = json
									.getInt("heartbeatInterval");
							// Server clock minus local clock in milliseconds. For example,
							// serverTime 1,000,500 and a local time of 1,000,000 store 500.
							Constant.OFFSET_TIME = json.getLong("serverTime")
									- System.currentTimeMillis();

							initResult = InitResult.SUCCESS;
							Logd.e(Tag, "初始化成功，initResult:"
									+ initResult);
						} catch (Exception e) {
							e.printStackTrace();
							Logd.e(Tag, "初始化数据解析异常,数据初始化失败");
						}

					}

					@Override
					public void onFailure(Object obj, Exception err) {
						Logd.d("Init", "onFailure, " + err);
						Log.e(Tag, "初始化失败！请求服务器失败,等待下次重试");
						initResult = InitResult.FAIL;
					}
				});
	}

	/**
	 * 添加数据
	 * 
	 * @param objString
	 *            需要添加的数据
	 */
	@SuppressLint("NewApi")
	public void addData(String objString) {
		Logd.e("addData", "addData calling..." + objString);
		// Null or empty payloads are rejected before mSender is touched.
		if (objString == null || objString.isEmpty()) {
			Log.e(Tag, "添加数据失败，因为数据不能为空");
			return;
		}
		if (mSender == null) {
			Logd.d("GamerCenter", "mSender is null, now return...");
			return;
		}
		// mSender is one shared object, so ts and data are overwritten on each call. Each row is
		// stored by addPostData right here, before the next event changes these fields.
		mSender.setTs(DeviceUtil.getOffsetTime());
		mSender.setData(objString);
		Logd.e(Tag, "添加数据:" + JSON.toJSONString(mSender));
		// The id returned here drives the cleanup thresholds in clearDataOnDebug.
		int id = PostDataDAO.addPostData(mContext, mSender);
		// Can trigger a send once enough rows are pending.
		statisticDataNumber();
		Logd.d(Tag, "数据ID:" + id);
		if (Constant.isDebug) {
			clearDataOnDebug(id);
		}
	}

	/**
	 * 清理debug模式下的数据空间
	 */
	private void clearDataOnDebug(int id) {

		// The branches are checked in order. Id 3000 deletes rows already sent, id 200,001 drops
		// the table, and id 201,000 takes the first branch because it is a multiple of 1000.
		if (id % 1000 == 0) {
			// 每千计数据时清理成功发送的数据
			PostDataDAO.deleteBySendType(mContext,
					SendType.SUCCESSS);
			Logd.d(Tag, "清理数据");
		} else if (id > 200000) {
			// 表中超过20万条数据时重建表
			dropTable();
			Logd.d(Tag, "清理表");
		}
	}

	private void dropTable() {
		// Snapshot taken before the drop. The rows are written back only when there are at most
		// 1000 of them; with more, none are restored.
		ArrayList<PostDateTable> datas = PostDataDAO.getAll(mContext);

		DatabaseHelper.getHelper(mContext).dropTable();
		// 数据不超过1000条时重新写回
		if (datas.size() <= 1000) {
			for (PostDateTable mTable : datas) {
				PostDataDAO.addPostData(mContext, mTable);
			}
		}
	}

	private void statisticDataNumber() {
		try {
			// Counts rows for the current appId that are waiting or failed. At 49 nothing happens;
			// at 50 or more the pool is asked to send. Exceptions are caught so that recording an
			// event never fails because of this count.
			ArrayList<PostDateTable> data = PostDataDAO
					.getAllByAppIDAndSendStatu(mContext, appId, SendType.WAIT,
							SendType.FAIL);
			Logd.e("tag_statis", "statisticDataNumber: " + data.size() + ", "
					+ appId);
			if (data.size() >= 50) {
				Logd.e("tag_number", "data.size(): " + data.size());
				sendDataPool.readyData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取转化的队列信息
	 */
	protected String getQueueItem(Object value) {
		Logd.e(Tag, "getQueueItem calling...");

		// A null model becomes a serialized ErrorEvent instead, so addData still receives a
		// non-empty string.
		if (value != null) {
			return JSON.toJSONString(value);
		}

		return JSON.toJSONString(new ErrorEvent(accountId, "getQueueItem发送错误",
				DeviceUtil.getOffsetTime()));
	}

	/**
	 * 设置游戏区服
	 * 
	 * @param gameArea
	 *            游戏区服
	 */
	public void setGameArea(String gameArea) {
		Log.e(Tag, "setGameArea calling...");
		// Changes only the shared row template, so it affects rows stored from now on. Before
		// onPermissionEnd it does nothing except log.
		if (mSender != null) {
			mSender.setGameArea(gameArea);
		} else {
			Logd.e(Tag, "设置区服失败，因为数据模型为空，请检查是否初始化");
		}
	}

	/**
	 * 启动SDK事件
	 */
	protected void startUp() {
		Log.e(Tag, "startUp calling..");
		try {
			// Start-up asks the pool to send at once instead of waiting for the 50-row threshold.
			// Register, Login and the real-money purchase methods do the same.
			StartUpModel statup = new StartUpModel(
					DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(statup);
			addData(queueItem);
			sendDataPool.readyData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上报用户地理位置
	 */
	public void locationInfo() {
		Log.e(Tag, "locationInfo call...");
		try {
			new LocationUtil(mContext,
					new LocationUtil.LocationListener() {

						@Override
						public void onSuccess(Address address) {
							try {
								Log.e(Tag, address.getCountryCode() + ", "
										+ address.getCountryName());
								// The country code is looked up from the country name, not taken
								// from address.getCountryCode().
								String state = LocationUtil.getCountryCode(address
										.getCountryName());
								String province = address.getAdminArea();
								String city = address.getLocality();
								String village = address.getSubLocality();
								// Formatted as "latitude,longitude", for example "31.2,121.5".
								String region = address.getLatitude() + ","
										+ address.getLongitude();// 纬度，经度
								LocationMode locationMode = new LocationMode(
										accountId, state, province, city,
										village, region,
										DeviceUtil.getOffsetTime());
								String locationStr = getQueueItem(locationMode);
								addData(locationStr);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void OnFail() {
							Log.e("locationInfo", "onFail calling....");
						}
					});
		} catch (Exception e) {
			Logd.e(Tag, "获取地址信息失败");
			e.printStackTrace();
		}
	}

	/**
	 * 注册事件
	 */
	public void Register(String accountType, String gender, String email,
			String phoneNumber) {
		Log.e(Tag, "Register call...");
		try {
			RegisterModel register = new RegisterModel(accountId, accountType,
					gender, email, phoneNumber, DeviceUtil.getOffsetTime());
			// A model that fails its own check is dropped without logging.
			if (!register.checkParam()) {
				return;
			}
			String queueItem = getQueueItem(register);
			addData(queueItem);
			sendDataPool.readyData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 登录事件
	 * 
	 * @param accountId
	 *            账号ID
	 */
	public void Login(String accountId) {
		try {
			Log.e(Tag, "login calling..");
			LoginModel loginModel = new LoginModel(accountId,
					DeviceUtil.getOffsetTime());
			// accountId changes only when the login model passes its check. A rejected login keeps
			// the previous id for all later events.
			if (loginModel.checkParams()) {
				this.accountId = accountId;
				String queueItem = getQueueItem(loginModel);
				addData(queueItem);
				sendDataPool.readyData();
				// startHeartBeat creates mHandler, so the heartbeat and the location report start
				// only on the first successful Login.
				if (mHandler == null) {
					startHeartBeat();
					locationInfo();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls startHeartBeat, which posts this same Runnable again, so the two keep the heartbeat
	 * loop running.
	 */
	private Runnable bHeartRun = new Runnable() {

		public void run() {
			startHeartBeat();
		}
	};

	private void startHeartBeat() {
		try {
			// The handler uses the main looper, so heartbeat events are recorded on the main
			// thread.
			if (mHandler == null) {
				mHandler = new Handler(mContext.getMainLooper());
			}
			// The next tick is scheduled before the current heartbeat is sent. The interval is
			// read on every tick, so a new server value takes effect on the following tick; for
			// example, 30 gives 30,000 ms.
			mHandler.postDelayed(bHeartRun, heartbeatInterval * 1000);// 按心跳间隔重复执行
			// While paused, the loop keeps running but records no heartbeat rows.
			if (isRunning) {
				HeartBeat();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void HeartBeat() {
		Log.e(Tag, "HeartBeat calling...");
		try {
			HeartBeatModel heartBeat = new HeartBeatModel(accountId,
					DeviceUtil.getOffsetTime());
			// Heartbeats are only stored, not flushed; they are sent when the pending count
			// reaches 50.
			String queueItem = getQueueItem(heartBeat);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置用户类型事件
	 * 
	 * @param accountType
	 *            用户类型
	 */
	public void setAccountType(String accountType) {
		Log.e(Tag, "setAccountType calling...");

		try {
			SetAccountTypeModel setAccountType = new SetAccountTypeModel(
					accountId, accountType, DeviceUtil.getOffsetTime());
			if (!setAccountType.checkParams()) {
				return;
			}
			String queueItem = getQueueItem(setAccountType);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置用户性别
	 * 
	 * @param gender
	 *            用户性别
	 */
	public void setGender(GenderType gender) {
		Log.e(Tag, "setGender calling...");

		try {
			// The enum's ordinal is sent, so reordering the GenderType constants changes the
			// reported values. A null gender throws here and is caught below.
			SetGenderModel setGender = new SetGenderModel(accountId, gender.ordinal(),
					DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(setGender);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置用户年龄
	 * 
	 * @param age
	 *            用户年龄
	 */
	public void setAge(int age) {
		Log.e(Tag, "setAge calling...");
		try {
			SetAgeModel setage = new SetAgeModel(accountId, age,
					DeviceUtil.getOffsetTime());
			if (setage.checkParams()) {
				String queueItem = getQueueItem(setage);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置用户等级
	 * 
	 * @param level
	 *            用户等级
	 */
	public void setLevel(int level) {
		Log.e(Tag, "setLevel calling...");
		try {
			SetLevelModel setlevel = new SetLevelModel(accountId, level,
					DeviceUtil.getOffsetTime());
			if (setlevel.checkParams()) {
				String queueItem = getQueueItem(setlevel);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置登录服
	 * 
	 * @param gameServer
	 *            登录服
	 */
	public void setGameServer(String gameServer) {
		Log.e(Tag, "setGameServer calling...");
		try {
			// The static gameArea is separate from mSender's gameArea, which setGameArea writes.
			SetGameServerModel setGameServer = new SetGameServerModel(
					accountId, gameServer, DeviceUtil.getOffsetTime());
			if (setGameServer.checkParams()) {
				// The static field is set only after the check passes, so an invalid server name
				// leaves the previous value in place.
				PostDateModel.gameArea = gameServer;
				String queueItem = getQueueItem(setGameServer);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绑定手机事件
	 * 
	 * @param mobile
	 *            手机号
	 * @param isok
	 *            是否绑定成功
	 */
	public void MobileBind(String mobile, boolean isok) {
		Log.e(Tag, "mobileBind calling..");

		try {
			MobileBindModel mobilebind = new MobileBindModel(accountId, mobile,
					DeviceUtil.getOffsetTime(), isok);
			if (mobilebind.checkParams()) {
				String queueItem = getQueueItem(mobilebind);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 退出事件
	 */
	public void logout() {
		Log.e(Tag, "logout calling...");

		try {
			// No parameter check, and accountId is kept after logout, so later events still carry
			// it.
			LogoutModel logoutModel = new LogoutModel(accountId,
					DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(logoutModel);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出游戏事件
	 */
	public void ExitEvent() {
		Log.e(Tag, "exitEvent calling...");
		try {
			ExitModel exit = new ExitModel(accountId,
					DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(exit);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 游戏关卡开始事件
	 * 
	 * @param levelId
	 *            关卡id
	 */

	public void gameBegin(String levelId) {
		Log.e(Tag, "gameBegin calling...");
		try {
			LevelsBegin gameLevelModel = new LevelsBegin(accountId, levelId,
					DeviceUtil.getOffsetTime());
			if (gameLevelModel.checkParams()) {
				String queueItem = getQueueItem(gameLevelModel);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 游戏完成事件
	 * 
	 * @param levelId
	 *            关卡id
	 */
	public void gameComplete(String levelId) {
		Log.e(Tag, "gameComplete calling...");
		try {
			LevelsCompleteModel gameLevelModel = new LevelsCompleteModel(
					accountId, levelId, DeviceUtil.getOffsetTime());
			if (gameLevelModel.checkParams()) {
				String queueItem = getQueueItem(gameLevelModel);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 游戏关卡失败事件
	 * 
	 * @param levelId
	 *            关卡id
	 * @param reason
	 *            失败原因
	 */
	public void gameFail(String levelId, String reason) {
		Log.e(Tag, "gameFail calling...");
		try {
			LevelsFailModel gameLevelFailModel = new LevelsFailModel(accountId,
					levelId, reason, DeviceUtil.getOffsetTime());
			if (gameLevelFailModel.checkParams()) {
				String queueItem = getQueueItem(gameLevelFailModel);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 错误事件
	 * 
	 * @param exception
	 *            错误信息
	 */
	public void errorReport(String exception) {
		Log.e(Tag, "errorReport calling...");
		try {
			ErrorEvent error = new ErrorEvent(accountId, exception,
					DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(error);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * sdkbutton点击事件
	 * 
	 * @param buttonname
	 *            buttonName
	 */
	public void ButtonClick(String buttonname) {
		Log.d(Tag, "SDKButtonClick calling...");
		try {
			SDKButtonClickModel buttonClickModel = new SDKButtonClickModel(
					accountId, buttonname, DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(buttonClickModel);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * activity生命周期
	 * 
	 * @param page
	 * @param action
	 */
	public void ActivityLife(String page, String action) {
		Logd.d(Tag, "ActivityLife calling...");
		try {
			ActivityLifeModel activityDateModel = new ActivityLifeModel(
					accountId, page, action, DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(activityDateModel);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * activity运行时间
	 * 
	 * @param time
	 * @param activityName
	 */
	public void ActivityUserRunningTime(int time, String activityName) {
		Logd.d(Tag, "ActivityUserRunningTime calling...");
		try {
			ActivityTimeModel activityTime = new ActivityTimeModel(accountId,
					time, activityName, DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(activityTime);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 购买虚拟币
	 * 
	 * @param virtualCurrencyName
	 *            虚拟币面额
	 * @param amount
	 *            虚拟币数量
	 * @param currencyType
	 *            支付货币
	 * @param payAmount
	 *            支付数量
	 * @param transactionId
	 *            交易ID
	 * @param paymentType
	 *            支付类型
	 */
	public void buyVirtualCurrency(String virtualCurrencyName, int amount,
			TypeVirtualCurrency currencyType, int payAmount,
			String transactionId, PaymentType paymentType) {
		Log.e(Tag, "buyVirtualItemsByVC calling...");
		try {
			BuyVirtualCurrency bvc = new BuyVirtualCurrency(accountId,
					virtualCurrencyName, amount, currencyType, payAmount,
					DeviceUtil.getOffsetTime(), paymentType, transactionId);
			// Real-money currency purchases flush the pool immediately after storing.
			if (bvc.checkParams()) {
				String queueItem = getQueueItem(bvc);
				addData(queueItem);
				sendDataPool.readyData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 购买礼品
	 * 
	 * @param giftId
	 *            物品ID
	 * @param currencyType
	 *            支付货币类型
	 * @param payAmount
	 *            支付数量
	 * @param transactionId
	 *            交易ID
	 * @param paymentType
	 *            支付类型
	 */
	public void buyGift(String giftId, TypeVirtualCurrency currencyType,
			int payAmount, String transactionId, PaymentType paymentType) {
		Log.e(Tag, "buyGift calling...");
		try {
			BuyGift bg = new BuyGift(accountId, giftId, currencyType,
					payAmount, DeviceUtil.getOffsetTime(), transactionId,
					paymentType);
			// A gift bought with real currency is flushed right away, like the other paid events.
			if (bg.checkParams()) {
				String queueItem = getQueueItem(bg);
				addData(queueItem);
				sendDataPool.readyData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开礼品
	 * 
	 * @param giftId
	 *            礼品ID
	 * @param gainItems
	 *            物品数组
	 * @param gainVirtualCurrencies
	 *            货币数组
	 */
	public void openGift(String giftId, ArrayList<VirtualItemType> gainItems,
			ArrayList<VirtualCoin> gainVirtualCurrencies) {
		Log.e(Tag, "openGift calling...");
		try {
			// The item and currency lists are passed into the model as given; OpenGift.checkParams
			// decides whether they are acceptable.
			OpenGift bg = new OpenGift(accountId, giftId, gainItems,
					gainVirtualCurrencies, DeviceUtil.getOffsetTime());
			if (bg.checkParams()) {
				String queueItem = getQueueItem(bg);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 系统赠送虚拟币
	 * 
	 * @param virtualCurrencyName
	 *            虚拟币名称
	 * @param amount
	 *            虚拟币数量
	 */
	public void sysGiveVC(String virtualCurrencyName, int amount) {
		Log.e(Tag, "sysGiveVC calling...");
		try {
			SysGiveVC sgv = new SysGiveVC(accountId, virtualCurrencyName,
					amount, DeviceUtil.getOffsetTime());
			if (sgv.checkParams()) {
				String queueItem = getQueueItem(sgv);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 使用虚拟币换取虚拟物品
	 * 
	 * @param virtualCurrencyName
	 *            虚拟币名称
	 * @param amount
	 *            虚拟币数量
	 * @param gainItems
	 *            获得的虚拟物品
	 */
	public void buyVirtualItemsByVC(String virtualCurrencyName, int amount,
			ArrayList<VirtualItemType> gainItems) {

		Log.e(Tag, "buyVirtualItemsByVC calling...");
		try {
			BuyVirtualItemsByVC bvc = new BuyVirtualItemsByVC(accountId,
					virtualCurrencyName, amount, gainItems,
					DeviceUtil.getOffsetTime());
			// Spending virtual currency is only stored and waits for the pending-row threshold
			// before it is sent.
			if (bvc.checkParams()) {
				String queueItem = getQueueItem(bvc);
				addData(queueItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 使用虚拟物品换取虚拟币
	 * 
	 * @param payVirtualItems
	 *            [损失虚拟物品]
	 * @param virtualCurrencyName
	 *            虚拟币名称
	 * @param gainAmount
	 *            虚拟币数量
	 */
	public void exchangeVCbyVI(ArrayList<VirtualItemType> payVirtualItems,
			String virtualCurrencyName, int gainAmount) {
		Log.e(Tag, "exchangeVCbyVI calling...");
		try {
			ExchangeVCbyVI ev = new ExchangeVCbyVI(accountId, payVirtualItems,
					virtualCurrencyName, gainAmount, DeviceUtil.getOffsetTime());
			if (ev.checkParams()) {
				String queueItem = getQueueItem(ev);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 使用虚拟物品换取虚拟物品
	 * 
	 * @param payVirtualItems
	 *            [损失虚拟物品]
	 * @param gainVirtualItems
	 *            其他获得虚拟物品
	 */
	public void exchangeVIbyVI(ArrayList<VirtualItemType> payVirtualItems,
			ArrayList<VirtualItemType> gainVirtualItems) {
		Log.e(Tag, "exchangeVIbyVI calling...");
		try {
			ExchangeVIbyVI ev = new ExchangeVIbyVI(accountId, payVirtualItems,
					gainVirtualItems, DeviceUtil.getOffsetTime());
			if (ev.checkParams()) {
				String queueItem = getQueueItem(ev);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 系统赠送虚拟物品
	 * 
	 * @param gainItems
	 *            赠送虚拟物品数组
	 */
	public void sysGiveVI(ArrayList<VirtualItemType> gainItems) {
		Log.e(Tag, "sysGiveVI calling...");
		try {
			SysGiveVI sv = new SysGiveVI(accountId, gainItems,
					DeviceUtil.getOffsetTime());
			if (sv.checkParams()) {
				String queueItem = getQueueItem(sv);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 使用真实货币购买虚拟物品
	 * 
	 * @param currencyType
	 *            支付货币
	 * @param payAmount
	 *            支付货币 数量
	 * @param gainItems
	 *            用真实货币购买的所有虚拟物品
	 * @param transactionId
	 *            交易ID
	 * @param paymentType
	 *            支付方式
	 */
	public void buyVirtualItemsByRC(TypeVirtualCurrency currencyType,
			int payAmount, ArrayList<VirtualItemType> gainItems,
			String transactionId, PaymentType paymentType) {
		Log.e(Tag, "buyVirtualItemsByRC calling...");
		try {
			BuyVirtualItemsByRC bb = new BuyVirtualItemsByRC(accountId,
					currencyType, payAmount, gainItems,
					DeviceUtil.getOffsetTime(), transactionId, paymentType);
			// Real-currency item purchases are flushed immediately, unlike the virtual exchanges
			// above.
			if (bb.checkParams()) {
				String queueItem = getQueueItem(bb);
				addData(queueItem);
				sendDataPool.readyData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 虚拟物品消耗
	 * 
	 * @param virtualItemType
	 *            虚拟物品类型
	 * @param virtualItemName
	 *            虚拟物品名称
	 * @param virtualItemAmount
	 *            虚拟物品数量
	 */
	public void consumeVirtualItem(TypeVirtualItem virtualItemType,
			String virtualItemName, int virtualItemAmount) {
		Log.e(Tag, "consumeVirtualItem calling...");
		try {
			ConsumeVirtualItem cvi = new ConsumeVirtualItem(accountId,
					virtualItemType, virtualItemName, virtualItemAmount,
					DeviceUtil.getOffsetTime());
			if (cvi.checkParams()) {
				String queueItem = getQueueItem(cvi);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 使用游戏币换取其他游戏币
	 * 
	 * @param payVirtualCurrencyName
	 *            损失虚拟币面额
	 * @param payAmount
	 *            损失虚拟币数量
	 * @param gainVirtualCurrencyName
	 *            其他获得虚拟币面额
	 * @param gainAmount
	 *            其他获得虚拟币数量
	 */
	public void exchangeVCbyVC(String payVirtualCurrencyName, int payAmount,
			String gainVirtualCurrencyName, int gainAmount) {
		Log.e(Tag, "exchangeVCbyVC calling...");
		try {
			// Both the paid and the gained currency go into one event, so a single row records
			// each exchange.
			ExchangeVCbyVC evc = new ExchangeVCbyVC(accountId,
					payVirtualCurrencyName, payAmount,
					gainVirtualCurrencyName, gainAmount,
					DeviceUtil.getOffsetTime());
			if (evc.checkParams()) {
				String queueItem = getQueueItem(evc);
				addData(queueItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 其他事件
	 * 
	 * @param otherEvent
	 *            事件名称
	 * @param data
	 *            数据
	 */
	public void OtherEvent(String otherEvent, String data) {
		Log.e(Tag, "OtherEvent calling...");
		try {
			OtherEvent other = new OtherEvent(accountId, otherEvent, data,
					DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(other);
			addData(queueItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onPause() {
		Logd.e(Tag, "onPasue calling...");
		try {
			// Cleared first so heartbeat ticks stop recording while the app is in the background.
			isRunning = false;
			OnlineMode online = new OnlineMode();

			// Unlike onPermissionEnd, this falls back to the IMEI only for a null or empty id, not
			// for "unknown".
			if (accountId == null || accountId.length() == 0) {
				accountId = DeviceUtil.getIMEI(mContext);
			}
			Logd.e(Tag, "accountId: " + accountId);
			online.setAccountId(accountId);
			// The span runs from the last resume to now. For example, resuming at 10,000 and
			// pausing at 70,000 reports 60,000 ms online.
			online.setStart(mStartTime);
			online.setEnd(DeviceUtil.getOffsetTime());
			online.setTs(DeviceUtil.getOffsetTime());
			String queueItem = getQueueItem(online);
			Logd.d(Tag, "online事件添加：" + JSON.toJSONString(online));
			addData(queueItem);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onResume() {
			Log.e(Tag, "onResume calling..." );
		isRunning = true;
		// Starts a new online span, which the next onPause reports.
		mStartTime = DeviceUtil.getOffsetTime();
	}

	private void initPostDataModel(Context context, String channelId) {
		GAME_APPID = Gamer.gameAppId;
		// Every value below is read once here and fixed in the template until initPostDataModel
		// runs again.
		String packagename = SDKMark.getMark(context);
		String apkverion = DeviceUtil.getAppVersion(context);
		String sdkVersion = "4.0.8";
		String uip = DeviceUtil.getPhoneIp();
		String uuid = DeviceUtil.getIMEI(context);
		String brand = DeviceUtil.getPhoneManufacturer();
		String model = DeviceUtil.getPhoneBrand();
		String network = DeviceUtil.getPhoneNetWork(context);
		String resolution = DeviceUtil.getSIMResolution(context);
		// A new 32-character random session on each call, so each onPermissionEnd starts a new
		// session.
		String session = DeviceUtil.getRandomString(32);
		// Empty until setGameArea writes into mSender.
		String gameArea = "";

		// appId is read at this moment. A later setAppID changes the statisticDataNumber filter
		// but not the app id in mSender.
		mSender = new PostDateTable(appId, platform, channelId, packagename,
				apkverion, sdkVersion, DeviceUtil.getOffsetTime(), uip, uuid,
				brand, model, network, resolution, session, gameArea);
	}

	/**
	 * 根据数据类型设置Appid
	 */
	public void setAppID(DataType type) {

		// Any other type keeps the current appId.
		if (type == DataType.GAME) { // 根据游戏来
			this.appId = Gamer.gameAppId;
		}
	}

	/**
	 * 设置Appid
	 * 
	 * @param appid
	 */
	public void setAppID(String appid) {
		// Takes effect immediately in statisticDataNumber, but reaches stored rows only after the
		// next initPostDataModel.
		this.appId = appid;
	}

	/**
	 * Gives callers the same pool instance that the event methods flush.
	 */
	public SendDataPool getSendDataPool() {
		return sendDataPool;
	}

}

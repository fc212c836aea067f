/*
 * Uploads pending records from the local database in periodic rounds, one batch per app id. The
 * constructor builds a main-looper handler that fires every five minutes and calls readyData.
 * readyData raises the static isSending flag and, one second later on a Timer thread, builds a
 * batch for each app id with getDataFromDatabase, which marks those rows SENDING. sendService
 * turns each batch into JSON, rewrites it through tranEncode, encrypts it to Base64 and posts it
 * over HTTP. Each callback writes SUCCESSS or FAIL to the rows, decrements inFlight, clears
 * isSending when inFlight reaches zero and notifies onSendListener.
 */
package com.weltazo.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltazo.constant.Constant;
import com.weltazo.constant.VariableConfig;
import com.weltazo.database.dao.AppIdDAO;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.table.AppIdTable;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;
import com.weltazo.inf.NetListener;
import com.weltazo.inf.OnSendListener;
import com.weltazo.model.PostDateModel;
import com.obrelin.encryption.EncryptionTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class SendDataPool {
    /**
     * Created on the first getSdkCenterInit call with that call's context; later calls return it
     * and ignore their argument.
     */
    private static SendDataPool mPool;//上传的工具对象
    private Context context;//上下文对象
    /**
     * Cleared in three cases: no app id had data, every in-flight request has returned, or
     * sendService threw.
     */
    public static boolean isSending=false;//防止重复发送
    /**
     * Example: two app ids with data give 2; the first response brings it to 1, the second to 0,
     * which clears isSending.
     */
    private final AtomicInteger inFlight = new AtomicInteger();//已发出、尚未返回的请求数
    public static OnSendListener onSendListener;//传送结果的回调
    public static SendDataPool getSdkCenterInit(Context mContext) {
        if (mPool == null) {
            mPool = new SendDataPool(mContext);
        }
        return mPool;
    }

    public SendDataPool(Context context) {
        this.context = context;
        // Arms the first periodic round five minutes after construction.
        handQueue(context);
    }

    /**
     * 组装需要发送的数据包
     */
    public synchronized void readyData() {
        try {
            Logd.e("readyData", "readyData calling...");
            // Skips the round while an earlier one is still pending, so rows already marked
            // SENDING are not batched a second time.
            if (SendDataPool.isSending) {
                Logd.d(Tag, "正在发送数据");
                return;
            }
            isSending = true;
            // One-shot timer: the task runs on the timer's own thread 1000 ms later, so database
            // reads happen off the caller's thread.
            Timer timer=new Timer();
            timer.schedule(new TimerTask() {//延迟一定的时间
                @Override
                public void run() {
                    timer.cancel();//只执行一次，结束定时线程
                    ArrayList<AppIdTable> gameAppids = AppIdDAO.getAll(context);//获取所有游戏的唯一标识
                    boolean sent = false;
                    for (AppIdTable temp : gameAppids) {
                        Map<String, Object> batch = getDataFromDatabase(temp.getAppid());
                        if (batch.size() == 0) continue;
                        sendService(batch);
                        sent = true;
                    }
                    // No request was posted, so no callback will clear the flag; it has to be
                    // cleared here.
                    if (!sent) isSending = false;
                }
            },1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传数据
     */
    private synchronized void sendService(Map<String, Object> batch) {//发送数据
        try {
            if (batch == null || batch.size() == 0) {
                Log.e(Tag, "SendService data=null");
                return;
            }
            // Re-arms the five-minute message, so the next periodic round is counted from this
            // send.
            sendHandMsg();
            isSending = true;
            // Keys written by getDataFromDatabase.
            final PostDateModel data = (PostDateModel) batch.get("postData");
            final ArrayList<PostDateTable> tabdata = (ArrayList<PostDateTable>) batch.get("tabdata");

            String origData = JSON.toJSONString(data);//将数据转化成json格式
            origData = tranEncode(origData);//给数中包含的特殊字符进行转换
            Log.e("sendData","准备发送数据："+origData);

            // Special characters are rewritten before encryption, so the server sees the
            // substituted text only after decrypting.
            String sendingData = EncryptionTool.aesEncryptStringWithBase64(origData, EncryptionTool.KEY, EncryptionTool.IV);//数据进行加密
            final String url = Constant.getHost() + Constant.URL_ADD_BASE64;
            final Map<String,String> params=new HashMap<>();
            params.put("data",sendingData);
            // Counted before the request is posted, so each callback's decrement has a matching
            // increment.
            inFlight.incrementAndGet();
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OKHttp3Helper.getInstance().post(context, url,params, new NetListener() {
                        @Override
                        public void onSuccess(Object o, String content) {
                            if (content != null){
                                Log.e(Tag,  "数据发送成功：" + content);
                            }
                            updataSendStatus(tabdata, SendType.SUCCESSS);
                            if (inFlight.decrementAndGet() == 0) SendDataPool.isSending = false;//每个应用的数据都返回后才结束
                            if (SendDataPool.onSendListener != null) {//通知发送结果
                                // The listener gets the number of rows in this batch, not the
                                // number of batches.
                                SendDataPool.onSendListener.onSuccess(tabdata.size());
                            }
                   }

                        @Override
                        public void onFailure(Object o, Exception e) {
                            if (e != null){
                                Log.e(Tag,  "数据发送失败：" + e);
                            }
                            // FAIL rows are selected again in the next round.
                            updataSendStatus(tabdata, SendType.FAIL);
                            if (inFlight.decrementAndGet() == 0) SendDataPool.isSending = false;
                            if (SendDataPool.onSendListener != null) {
                                SendDataPool.onSendListener.onFail(tabdata.size());
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isSending=false;
        }
    }

    public final String Tag = SendDataPool.class.getSimpleName();

    /**
     * 获取对应游戏唯一标识的数据，
     * @param appID：游戏设定的标识
     */
    private Map<String, Object> getDataFromDatabase(String appID) {
        // SENDING rows are also selected, so rows left mid-send when the process stopped are
        // retried.
        ArrayList<PostDateTable> datas=PostDataDAO.getAllByAppIDAndSendStatu(context,appID,SendType.WAIT,SendType.FAIL,SendType.SENDING);//获取未发送与发送失败，和发送过程中程序意外停止导致的数据
        Map<String, Object> batch = new HashMap<>();
        if (datas == null || datas.size() == 0) {
            return batch;
        }
        // The status is written to the database before the upload, so a concurrent round would
        // still pick these rows up only as SENDING.
        updataSendStatus(datas, SendType.SENDING);//发送过程中状态置为发送中
        PostDateModel postData = new PostDateModel();
        ArrayList<String> sendData=new ArrayList<>();
        for (PostDateTable temp:datas) {
            sendData.add(temp.getData());//获取待发送数据
        }
        // The other payload fields come from the first row; the data list then holds each row's
        // data string in query order.
        postData = datas.get(0).changePostDataModel();
        postData.setAppId(appID);
        postData.setData(sendData);
        postData.setTs(DeviceUtil.getOffsetTime());
        postData.setDeviceId(DeviceUtil.getIMEI(context));//获取手机标识
        // idfaimei takes the same value as the device id.
        postData.setIdfaimei(postData.getDeviceId());

        batch.put("postData", postData);
        batch.put("tabdata", datas);
        return batch;
    }

    public final int DELAYED_WHAT=1;

    private void sendHandMsg() {//开始定时发送
        // Removing the pending message keeps at most one periodic message queued, so repeated
        // calls don't stack rounds.
        handler.removeMessages(DELAYED_WHAT);//移除旧的消息队列
        Message message=handler.obtainMessage(DELAYED_WHAT);
        // 5*60*1000 = 300000 ms.
        handler.sendMessageDelayed(message, 5*60*1000);//设置为每隔5分钟发送一次
    }

    public Handler handler;
    /**
     * 创建消息队列，用来定时发送数据。
     */
    private void handQueue(final Context context) {
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    Logd.e("tag_handler", "001 =====");
                    readyData();//数据处理
                    // readyData returns as soon as it has scheduled its timer, so the next round
                    // is re-armed right away.
                    sendHandMsg();//发送处理
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        Message message=handler.obtainMessage(DELAYED_WHAT);
        handler.sendMessageDelayed(message, 5*60*1000);//创建时就调用此方法，用于监测数据上传
    }

    /**
     * Sets the type on each in-memory row and then persists that row individually, so both views
     * change together.
     */
    public void updataSendStatus(ArrayList<PostDateTable> datas, SendType type) {//修改数据的发送状态
        Iterator<PostDateTable> ite = datas.iterator();
        while (ite.hasNext()) {
            PostDateTable data = ite.next();
            data.setSendType(type);
            PostDataDAO.updataSendtatu(context, data);
        }
    }
    private String tranEncode(String origData) {
        Set<Map.Entry<String, String>> entrys= VariableConfig.encodeMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            // replaceAll treats each key as a regular expression and gives $ and \ a special
            // meaning in the replacement; the replacements run in the map's iteration order.
            origData = origData.replaceAll(entry.getKey(),entry.getValue());
        }
        return origData;
    }
}

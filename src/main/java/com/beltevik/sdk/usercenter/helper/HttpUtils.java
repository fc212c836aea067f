/*
 * Sends POST requests through one shared OkHttpClient. doPost builds a form body, doPostJSON
 * serializes the map with fastjson and doPostFile builds a multipart form, and all three then go
 * through send. send enqueues the call on OkHttp's threads and posts every outcome to the main
 * looper, so callbacks can touch views. A non-2xx status or a failed body read reaches onFail, the
 * same as a network failure.
 */
package com.beltevik.sdk.usercenter.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：表单、JSON、文件上传。回调都在主线程执行，onResponse 得到的文本不为 null
 */
public class HttpUtils {

	/**
	 * One shared instance; getInstance is synchronized so two threads cannot each create one.
	 */
	private static HttpUtils instance;
	/**
	 * A single client for all calls, so connections and threads are pooled.
	 */
	private final OkHttpClient client = new OkHttpClient();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized HttpUtils getInstance(Context context) {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	public void doPost(String url, Map<String, Object> params, IHttpCallback callback) {
		FormBody.Builder body = new FormBody.Builder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Each value goes through String.valueOf, so null is sent as the text "null".
			body.add(entry.getKey(), String.valueOf(entry.getValue()));
		}
		send(url, body.build(), callback);
	}

	public void doPostJSON(String url, Map<String, Object> params, IHttpCallback callback) {
		send(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params)), callback);
	}

	/**
	 * File 类型的参数作为文件上传，其它参数作为表单字段
	 */
	public void doPostFile(String url, Map<String, Object> params, IHttpCallback callback) {
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() instanceof File) {
				File file = (File) entry.getValue();
				body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
			} else {
				body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		send(url, body.build(), callback);
	}

	private void send(String url, RequestBody body, final IHttpCallback callback) {
		// enqueue returns at once; the callback below runs on an OkHttp worker thread.
		client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFail(e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// A status such as 500 becomes IOException("HTTP 500") and takes the failure
					// path.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					// The body is read here, off the main thread, because string() does blocking
					// I/O.
					final String text = response.body().string();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(text);
						}
					});
				} catch (IOException e) {
					// Reuses onFailure, so HTTP errors also reach onFail on the main thread.
					onFailure(call, e);
				} finally {
					// Closes the response on success and on failure, which frees the connection.
					response.close();
				}
			}
		});
	}
}

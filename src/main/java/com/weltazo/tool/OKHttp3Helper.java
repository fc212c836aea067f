/*
 * Sends GET and form-encoded POST requests through one shared OkHttpClient and reports each
 * outcome to a NetListener on the Context's main thread. Both public methods only build a Request
 * and pass it to enqueue. A 2xx response hands the full body text to onSuccess. Network errors,
 * body-read errors and non-2xx responses all reach onFailure with the request URL.
 */
package com.weltazo.tool;

import android.content.Context;
import android.os.Handler;

import com.weltazo.inf.NetListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp请求工具，回调在主线程执行；非2xx的响应按失败回调
 */
public class OKHttp3Helper {

	private static OKHttp3Helper instance;
	private final OkHttpClient client = new OkHttpClient();

	/**
	 * Created lazily under the class lock, so concurrent first calls still share one instance and
	 * its client.
	 */
	public static synchronized OKHttp3Helper getInstance() {
		if (instance == null) {
			instance = new OKHttp3Helper();
		}
		return instance;
	}

	public void get(Context context, String url, NetListener listener) {
		enqueue(context, new Request.Builder().url(url).build(), listener);
	}

	/**
	 * 表单（x-www-form-urlencoded）提交
	 */
	public void post(Context context, String url, Map<String, String> params,
			NetListener listener) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			form.add(entry.getKey(), entry.getValue());
		}
		enqueue(context, new Request.Builder().url(url).post(form.build()).build(), listener);
	}

	private void enqueue(Context context, final Request request, final NetListener listener) {
		// OkHttp calls back on a background thread; posting through this Handler runs the listener
		// on the Context's main looper instead.
		final Handler handler = new Handler(context.getMainLooper());
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				handler.post(() -> listener.onFailure(request.url(), e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// The body is read before the status check so that a non-2xx failure can carry
					// it, e.g. "HTTP 404: " followed by the body text; the finally block closes
					// the response on every path.
					final String body = response.body().string();
					if (!response.isSuccessful()) {
						onFailure(call, new IOException("HTTP " + response.code() + ": " + body));
						return;
					}
					handler.post(() -> listener.onSuccess(request.url(), body));
				} catch (IOException e) {
					onFailure(call, e);
				} finally {
					response.close();
				}
			}
		});
	}
}

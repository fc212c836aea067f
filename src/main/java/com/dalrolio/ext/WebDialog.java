/*
 * Full-screen dialog built in code: a WebView fills a FrameLayout with a centred text label on
 * top. The WebViewClient shows that label when a page starts loading and hides it when the page
 * finishes. The URL is loaded once, at the end of onCreate.
 */
package com.dalrolio.ext;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

// A dialog with a web page; `loading` shows while the page loads
public class WebDialog extends Dialog {

	/**
	 * Static and read in onCreate, so a new text applies to every dialog created afterwards.
	 */
	public static String loading = "Loading...";

	private final String mUrl;

	public WebDialog(Context context, String url, String flag) {
		super(context);
		mUrl = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout root = new FrameLayout(getContext());
		WebView webView = new WebView(getContext());
		final TextView tvLoading = new TextView(getContext());
		tvLoading.setText(loading);
		webView.getSettings().setJavaScriptEnabled(true);
		// Each navigation, including link clicks inside the page, shows the label again until that
		// page finishes.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				tvLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				tvLoading.setVisibility(View.GONE);
			}
		});
		root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the web view, so the label is drawn on top of it.
		root.addView(tvLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
		// Set after setContentView so the dialog window fills the screen instead of wrapping its
		// content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.loadUrl(mUrl);
	}
}

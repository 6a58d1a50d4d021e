/*
 * Manages one house-ad WebView held in static fields, so every instance shares the same activity,
 * frame and view. The constructor must run first to set the activity. startWebView then replaces
 * any existing view with a fresh one in the activity's ll_start_adview layout, and stopWebView
 * removes and destroys it. Link taps open outside the WebView, and a load error removes the view.
 */
package jp.co.cyvabex.Hitnumber;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WebViewBanner{
	private static Activity mActivity;
	private static FrameLayout mFramelayout;
	private static WebView webView = null;
	private static int ranking;
	
	/**
	 * Overwrites the shared statics, so the most recently constructed instance decides which
	 * activity later static calls use.
	 */
	public WebViewBanner(Activity activity,FrameLayout framelayout){
		mActivity = activity;
		mFramelayout = framelayout;
	}
	
	//Webviewの初期化
	@SuppressLint("SetJavaScriptEnabled") static void webViewStart(){
		webView = new WebView(mActivity);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
        //アドレイアウトのパラメータ
        LinearLayout bannerFrame = (LinearLayout) mActivity.findViewById(R.id.ll_start_adview);
        LinearLayout.LayoutParams params = 
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
		webView.setWebViewClient(new WebViewClient() {
			// Returning true stops the WebView from navigating itself; each link goes to whichever
			// app handles ACTION_VIEW for it.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				//広告をクリックで外部インテントが立ち上がる
				mActivity.startActivity(i);
				return true;
			}
			
			// On a load error the view is hidden, detached and the field cleared, so a later
			// stopWebView does nothing and startWebView builds a new one.
			public void onReceivedError(WebView view, int error, String description, String url){
					webView.setVisibility(View.GONE);
					((ViewGroup) webView.getParent()).removeView(webView);
					webView = null;
			}
			
		});
		//広告先URLをロード 
		webView.loadUrl("http://housead.example/own/ad/housead.html?appid=SG0001");
		// Attached after loadUrl is issued, centred horizontally in the banner frame.
		bannerFrame.addView(webView,params);
	}
	
	/**
	 * Destroys any existing view before building a new one, so this class holds at most one banner
	 * WebView at a time.
	 */
	public static void startWebView(){
		if( webView != null ){
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		webViewStart();
	}
	
	public static void stopWebView(){
		if( webView != null ){
			webView.setVisibility(View.INVISIBLE);
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
	}
}

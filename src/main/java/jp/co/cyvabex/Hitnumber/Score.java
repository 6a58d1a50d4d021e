/*
 * Shows the stored clear results for five entries. onCreate builds the views through setView,
 * which hides every result, then reads the "Score" preferences and reveals each entry whose stored
 * value is below 9. setView also loads a web view and starts a rotating Adfurikun banner. Once the
 * window is laid out, onWindowFocusChanged sizes and places every image from the measured width
 * and height of the root FrameLayout. Tapping the close image sends a Google Analytics event and
 * finishes the activity.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Score extends ExtActivity {
	/**
	 * Last measured width and height of fl in pixels, refreshed on each focus change and used as
	 * the base for every size and margin below.
	 */
	double fl_x, fl_y;
	FrameLayout fl;
	ImageView bg,score_bg,score_close;
	/**
	 * Index i holds the views for entry i + 1. setView fills both arrays, so it must run before
	 * onCreate's loop or onWindowFocusChanged uses them.
	 */
	ImageView[] score_num = new ImageView[5];
	ImageView[] score_clear = new ImageView[5];
	WebView webView01;
	/****GA*****/
	private GoogleAnalytics mGaInstance;
	/**
	 * Created once in onCreate from the tracking id resource and reused by close for its event.
	 */
	private Tracker mGaTracker;
	// 計測する画面名
	private String ga_screen;
	private String ga_category = "スコア";
	private String ga_action = "ボタンタップ";
	private String ga_label;
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.score);
		/******GA********/
		// GoogleAnalyticsのインスタンス取得
        mGaInstance = GoogleAnalytics.getInstance(this);

        // トラッカーの生成
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        ga_screen = getResources().getString(R.string.ga_screen1);
        // One screen view is sent per onCreate, so a recreated activity sends it again.
        mGaTracker.sendView(ga_screen);
		
		//レイアウト設定
		setView();
		// setView must run first: it fills score_num and score_clear and hides every view, so only
		// the entries found here become visible.
		SharedPreferences pref = getSharedPreferences("Score", MODE_PRIVATE);
		for (int i = 0; i < 5; i++) {
			// A missing key yields 9, which fails the check and leaves the entry hidden. For
			// example, clear3 stored as 4 sets score_num[2] to image level 4 and shows it together
			// with score_clear[2].
			int num = pref.getInt("clear" + (i + 1), 9);
			if (num < 9) {
				score_num[i].setImageLevel(num);
				score_num[i].setVisibility(View.VISIBLE);
				score_clear[i].setVisibility(View.VISIBLE);
			}
		}
	}
	
	//レイアウト設定
		protected void setView() {
			fl = (FrameLayout)findViewById(R.id.score_fl);
			//スコアセット
			for (int i = 0; i < 5; i ++) {
				// Ids are looked up by name, so the layout must define score_num1 to score_num5
				// and score_clear1 to score_clear5. getIdentifier returns 0 for a name it does not
				// know.
				int getNum = getResources().getIdentifier("score_num" + (i + 1), "id", getPackageName());
				int getClear = getResources().getIdentifier("score_clear" + (i + 1), "id", getPackageName());
				score_num[i] = ((ImageView)findViewById(getNum));
				score_clear[i] = ((ImageView)findViewById(getClear));
				// Every entry starts hidden and takes no space; onCreate reveals the stored ones.
				score_num[i].setVisibility(View.GONE);
				score_clear[i].setVisibility(View.GONE);
			}
			bg = (ImageView)findViewById(R.id.bg);
			//クリアスコア背景
			score_bg = (ImageView)findViewById(R.id.score_bg);
			//クリアスコア閉じるボタン
			score_close = (ImageView)findViewById(R.id.score_close);
			
			webView01 = (WebView)findViewById(R.id.webview01);
			webView01.getSettings().setLoadWithOverviewMode(true);
			webView01.getSettings().setUseWideViewPort(true);
			webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			webView01.getSettings().setJavaScriptEnabled(true);
			webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID");
			// On API 10 and below the page gets a fixed initial scale. Newer versions rely on the
			// overview and wide viewport settings above.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) webView01.setInitialScale(1000);
			
			//アドフリクン広告
			LinearLayout bannerFrame = (LinearLayout)findViewById(R.id.ll_start_adview);
			// AdfurikunLayoutのインスタンス化
			AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
			adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			//レイアウトに追加
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			// The banner is attached to bannerFrame before it is started and resumed.
			bannerFrame.addView(adfurikunView, params);
			//スタート、リジューム
			adfurikunView.startRotateAd();
			adfurikunView.onResume();
		}
		
		//クリアスコア画面で閉じるボタンをタップした処理
		public void close(View v) {
			// startSe3 runs for any view routed here; only the score_close id goes on to log the
			// event and finish.
			startSe3();
			switch (v.getId()) {
			case R.id.score_close:
				// changeActivity is an ExtActivity field set here before finish(); the Setting
				// screen sets it the same way when it closes.
				changeActivity = true;
				/**** GA計測 ****/
				ga_label = "閉じる";
				// Sends category スコア, action ボタンタップ and label 閉じる, with no value.
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				finish();
				break;
			}
		}
		
		//スコア画面のレイアウトの大きさを設定する
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			// This runs on both gaining and losing focus. By then fl has been measured, so
			// getWidth and getHeight return real sizes; in onCreate they would still be 0.
			super.onWindowFocusChanged(hasFocus);
			//FlameLayoutの横幅を取得
			fl_x = fl.getWidth();
			//FlameLayoutの縦幅を取得
			fl_y = fl.getHeight();
			
			int x, y, m_top, m_right, m_bottom, m_left;
			//背景fl_yを画面サイズに合わせるために変更
			x = (int)(fl_x / 0.6666666666666667);
			//背景下の余白をfl_xの0.05に設定
			m_bottom = (int)(fl_x * 0.05);
			// Casts truncate toward zero. The panel is 1.5 times as tall as it is wide, so for
			// fl_x = 720 it is 720 by 1080. With CENTER gravity the 36 px bottom margin lifts it
			// 36 px above center.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)fl_x, x);
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, 0, m_bottom);
			score_bg.setLayoutParams(lp);
			
			//閉じるボタンの大きさを設定
			x = (int)(fl_x * 0.1062);
			//閉じるボタンの右下の余白
			m_right = (int)(fl_x * 0.0593);
			m_bottom = (int)(fl_x * 0.494);
			// For fl_x = 720 this is a 76 px square, 42 px in from the right edge and 355 px above
			// the vertical center.
			FrameLayout.LayoutParams lp_close_btn = new FrameLayout.LayoutParams(x, x);
			lp_close_btn.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			lp_close_btn.setMargins(0, 0, m_right, m_bottom);
			score_close.setLayoutParams(lp_close_btn);
			
			
			//画面サイズによって背景の大きさ設定
			x = (int)(fl_x / 0.3);
			// The full background is 3.33 times as tall as it is wide, 720 by 2400 for fl_x = 720,
			// so it overflows fl and is centered on it.
			FrameLayout.LayoutParams hw_lp = new FrameLayout.LayoutParams((int)fl_x, x);
			hw_lp.gravity = Gravity.CENTER;
			bg.setLayoutParams(hw_lp);
			//画像のサイズ設定
			x = (int)(fl_x * 0.0296);
			// Every entry row follows one pattern. The digit is shifted left of center by its
			// right margin and the label right of center by its left margin. Each row moves up
			// through a bottom margin or down through a top margin. All margins scale with fl_x,
			// and the image heights scale with fl_y.
			y = (int)(fl_y * 0.0726);
			//FrameLayoutの位置設定のための余白
			m_right = (int)(fl_x * 0.0859);
			m_bottom = (int)(fl_x * 0.2812);
			// Row 1 for a 720 by 1200 layout: the digit is 21 by 87 px, moved 61 px left and 202
			// px up. The label is 190 by 60 px, moved 57 px right and 202 px up.
			FrameLayout.LayoutParams clear_num1 = new FrameLayout.LayoutParams(x, y);
			clear_num1.gravity = Gravity.CENTER;
			clear_num1.setMargins(0, 0, m_right, m_bottom);
			score_num[0].setLayoutParams(clear_num1);
			//画像のサイズ設定
			x = (int)(fl_x * 0.264);
			y = (int)(fl_y * 0.05);
			//FrameLayoutの位置設定のための余白
			m_left = (int)(fl_x * 0.0796);
			m_bottom = (int)(fl_x * 0.2812);
			FrameLayout.LayoutParams clear_text1 = new FrameLayout.LayoutParams(x, y);
			clear_text1.gravity = Gravity.CENTER;
			clear_text1.setMargins(m_left, 0, 0, m_bottom);
			score_clear[0].setLayoutParams(clear_text1);
			
			//画像のサイズ設定
			x = (int)(fl_x * 0.0296);
			y = (int)(fl_y * 0.0726);
			//FrameLayoutの位置設定のための余白
			m_right = (int)(fl_x * 0.0859);
			// Row 2 sits 103 px up for fl_x = 720; the label below reuses this m_bottom.
			m_bottom = (int)(fl_x * 0.1437);
			FrameLayout.LayoutParams text_num2 = new FrameLayout.LayoutParams(x, y);
			text_num2.gravity = Gravity.CENTER;
			text_num2.setMargins(0, 0, m_right, m_bottom);
			score_num[1].setLayoutParams(text_num2);
			//画像のサイズ設定
			x = (int)(fl_x * 0.264);
			y = (int)(fl_y * 0.05);
			//FrameLayoutの位置設定のための余白
			m_left = (int)(fl_x * 0.0796);
			FrameLayout.LayoutParams clear_text2 = new FrameLayout.LayoutParams(x, y);
			clear_text2.gravity = Gravity.CENTER;
			clear_text2.setMargins(m_left, 0, 0, m_bottom);
			score_clear[1].setLayoutParams(clear_text2);
			
			//画像のサイズ設定
			x = (int)(fl_x * 0.0296);
			y = (int)(fl_y * 0.07265);
			//FrameLayoutの位置設定のための余白
			m_right = (int)(fl_x * 0.0859);
			// Row 3 is nearly centered, 6 px up for fl_x = 720, and its label reuses this value.
			m_bottom = (int)(fl_x * 0.0084);
			FrameLayout.LayoutParams text_num3 = new FrameLayout.LayoutParams(x, y);
			text_num3.gravity = Gravity.CENTER;
			text_num3.setMargins(0, 0, m_right, m_bottom);
			score_num[2].setLayoutParams(text_num3);
			//画像のサイズ設定
			x = (int)(fl_x * 0.264);
			y = (int)(fl_y * 0.05);
			//FrameLayoutの位置設定のための余白
			m_left = (int)(fl_x * 0.0796);
			FrameLayout.LayoutParams clear_text3 = new FrameLayout.LayoutParams(x, y);
			clear_text3.gravity = Gravity.CENTER;
			clear_text3.setMargins(m_left, 0, 0, m_bottom);
			score_clear[2].setLayoutParams(clear_text3);
			
			//画像のサイズ設定
			x = (int)(fl_x * 0.0296);
			y = (int)(fl_y * 0.0726);
			//FrameLayoutの位置設定のための余白
			m_top = (int)(fl_x * 0.1343);
			m_right = (int)(fl_x * 0.0859);
			FrameLayout.LayoutParams text_num4 = new FrameLayout.LayoutParams(x, y);
			text_num4.gravity = Gravity.CENTER;
			text_num4.setMargins(0, m_top, m_right, 0);
			score_num[3].setLayoutParams(text_num4);
			//画像のサイズ設定
			x = (int)(fl_x * 0.264);
			y = (int)(fl_y * 0.05);
			//FrameLayoutの位置設定のための余白
			m_left = (int)(fl_x * 0.0796);
			m_top = (int)(fl_x * 0.1343);
			FrameLayout.LayoutParams clear_text4 = new FrameLayout.LayoutParams(x, y);
			clear_text4.gravity = Gravity.CENTER;
			clear_text4.setMargins(m_left, m_top, 0, 0);
			score_clear[3].setLayoutParams(clear_text4);
			
			//画像のサイズ設定
			x = (int)(fl_x * 0.0296);
			y = (int)(fl_y * 0.0726);
			//FrameLayoutの位置設定のための余白
			m_top = (int)(fl_x * 0.2718);
			m_right = (int)(fl_x * 0.0859);
			FrameLayout.LayoutParams text_num5 = new FrameLayout.LayoutParams(x, y);
			text_num5.gravity = Gravity.CENTER;
			text_num5.setMargins(0, m_top, m_right, 0);
			score_num[4].setLayoutParams(text_num5);
			//画像のサイズ設定
			x = (int)(fl_x * 0.264);
			y = (int)(fl_y * 0.05);
			//FrameLayoutの位置設定のための余白
			m_left = (int)(fl_x * 0.0796);
			m_top = (int)(fl_x * 0.2718);
			FrameLayout.LayoutParams clear_text5 = new FrameLayout.LayoutParams(x, y);
			clear_text5.gravity = Gravity.CENTER;
			clear_text5.setMargins(m_left, m_top, 0, 0);
			score_clear[4].setLayoutParams(clear_text5);
		}
}

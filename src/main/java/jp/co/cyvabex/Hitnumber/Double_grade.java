/*
 * Shows the two-player difficulty menu. onCreate logs an Analytics screen view, and setView builds
 * the house-ad web view and rotating banner. d_gradeclick opens the easy, normal or hard game with
 * its label in the BTN extra, or goes home, and then finishes; CLICK_BTN lets only the first tap
 * act. onWindowFocusChanged lays out the card, backdrop and four buttons from the measured frame
 * size.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.Intent;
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

public class Double_grade extends ExtActivity {
	ImageView double_grade_bg, d_grade_easy, d_grade_normal, d_grade_hard,
			d_home, bg;
	FrameLayout fl;
	/**
	 * Set by the first accepted tap and never cleared, so further taps on this instance do nothing
	 * while the screen finishes.
	 */
	boolean CLICK_BTN = false;
	double fl_x, fl_y;

	WebView webView01;

	// Google Analytics用変数
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	private String ga_screen, ga_label;
	private String ga_category = "ふたりであそぶ", ga_action = "ボタンタップ";

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.double_grade);

		// Google Analytics用設定
		// GoogleAnalyticsのインスタンス取得
		mGaInstance = GoogleAnalytics.getInstance(this);

		// トラッカーを生成、トラッキングIDを渡す
		mGaTracker = mGaInstance.getTracker(getResources().getString(
				R.string.ga_trackingId));
		// トラッカーの設定
		// スクリーン名をString id形式で取得(Analytics表示に必要)
		ga_screen = getResources().getString(R.string.ga_screen1);

		// スクリーン表示の情報を送信
		mGaTracker.sendView(ga_screen);

		setView();
	}

	/**
	 * Binds the images sized later, loads the house-ad page with JavaScript and a wide viewport,
	 * and adds a wrap-content rotating banner centred horizontally in the banner frame.
	 */
	protected void setView() {
		fl = (FrameLayout) findViewById(R.id.double_grade_fl);
		bg = (ImageView) findViewById(R.id.bg);
		double_grade_bg = (ImageView) findViewById(R.id.double_grade_bg);
		d_grade_easy = (ImageView) findViewById(R.id.d_grade_easy);
		d_grade_normal = (ImageView) findViewById(R.id.d_grade_normal);
		d_grade_hard = (ImageView) findViewById(R.id.d_grade_hard);
		d_home = (ImageView) findViewById(R.id.d_home);
		
		webView01 = (WebView) findViewById(R.id.webview01);
		// 表示倍率の自動調整をサポートする
		webView01.getSettings().setLoadWithOverviewMode(true);
		// wideViewportをセットする
		webView01.getSettings().setUseWideViewPort(true);	
		// スクロールバーのスタイルをセットする
		webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView01.getSettings().setJavaScriptEnabled(true);
		webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID");
		// On API level 10 and lower, an initial scale of 1000 percent is set explicitly.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			webView01.setInitialScale(1000);
		}
				
		// 広告の追加
		  LinearLayout bannerFrame = (LinearLayout)findViewById(R.id.ll_start_adview);
		   
		  final AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
		  RelativeLayout.LayoutParams adfurikunLp = 
		                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
		                                  RelativeLayout.LayoutParams.WRAP_CONTENT);
		  adfurikunView.setLayoutParams(adfurikunLp);
		  
		  FrameLayout.LayoutParams bannerFrameLp =
		                  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
		                                  FrameLayout.LayoutParams.WRAP_CONTENT);
		  bannerFrameLp.gravity = Gravity.CENTER_HORIZONTAL;
		  
		  bannerFrame.addView(adfurikunView, bannerFrameLp);
		  // Rotation starts and the banner's onResume is called right after it is added, because
		  // no lifecycle method here forwards to it.
		  adfurikunView.startRotateAd();
		  adfurikunView.onResume();
	}

	/**
	 * Plays the tap sound first, even for taps the flag ignores. Each level gets its own request
	 * code (1000, 1001, 1002) and a BTN extra naming it; this screen finishes right after, so it
	 * is not around to receive a result.
	 */
	public void d_gradeclick(View v) {
		// タッチ音
		startSe3();
		Intent intent;

		switch (v.getId()) {

		case R.id.d_grade_easy:
			if (CLICK_BTN == false) {
				CLICK_BTN = true;
				intent = new Intent(Double_grade.this, Double_easy.class);
				intent.putExtra("BTN", "かんたん");
				ExtActivity.changeActivity = true;
				ga_label = "かんたん";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				startActivityForResult(intent, 1000);
				finish();
			}
			break;
		case R.id.d_grade_normal:
			if (CLICK_BTN == false) {
				CLICK_BTN = true;
				intent = new Intent(Double_grade.this, Double_normal.class);
				intent.putExtra("BTN", "ふつう");
				ExtActivity.changeActivity = true;
				ga_label = "ふつう";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				startActivityForResult(intent, 1001);
				finish();
			}
			break;
		case R.id.d_grade_hard:
			if (CLICK_BTN == false) {
				CLICK_BTN = true;
				intent = new Intent(Double_grade.this, Double_hard.class);
				intent.putExtra("BTN", "むずかしい");
				ExtActivity.changeActivity = true;
				ga_label = "むずかしい";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				startActivityForResult(intent, 1002);
				finish();
			}
			break;

		// Home only logs the event and finishes, returning to whatever screen started this one.
		case R.id.d_home:
			if (CLICK_BTN == false) {
				CLICK_BTN = true;
				ExtActivity.changeActivity = true;
				ga_label = "ホームへ";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				finish();
			}
			break;

		}
	}

	/**
	 * Recomputed on every change of focus. For a 480x800 frame the card is 480x720 with a 24px
	 * bottom margin over a 480x1600 backdrop. The three level buttons are 424x120 each; with
	 * centre gravity, easy is raised by a 19px bottom margin, normal is lowered 60px and hard
	 * 139px.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		int x, y;
		int block_height, block_width;
		int m_bottom, m_top; // マージン（上下）
		FrameLayout.LayoutParams lp;

		block_width = (int) fl_x;
		block_height = (int) (fl_x / 0.6666666666666667); // 画像の高さ指定

		m_bottom = (int) (fl_x * 0.05); // マージン指定（ｙ座標）

		lp = new FrameLayout.LayoutParams(block_width, block_height); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, m_bottom); // レイアウトにマージン設定
		double_grade_bg.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		block_height = (int) (fl_x / 0.3); // 画像の高さ指定

		lp = new FrameLayout.LayoutParams(block_width, block_height); // Layout作成
		lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		x = (int) (fl_x * 0.8843); // easy画像の幅指定
		y = (int) (fl_y * 0.15); // easy画像の高さ指定

		m_bottom = (int) (fl_x * 0.0405); // 画像のマージン指定（ｙ座標）

		lp = new FrameLayout.LayoutParams(x, y); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, m_bottom);
		d_grade_easy.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		x = (int) (fl_x * 0.8843); // normal画像の幅指定
		y = (int) (fl_y * 0.15); // normal画像の高さ指定

		m_top = (int) (fl_x * 0.1257); // 画像のマージン指定（ｙ座標）

		lp = new FrameLayout.LayoutParams(x, y); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, m_top, 0, 0);
		d_grade_normal.setLayoutParams(lp); // 設定したレイアウトを画像に適用	

		x = (int) (fl_x * 0.8843); // hard画像の幅指定
		y = (int) (fl_y * 0.15); // hard画像の高さ指定

		m_top = (int) (fl_x * 0.29); // 画像のマージン指定（ｙ座標）

		lp = new FrameLayout.LayoutParams(x, y);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, m_top, 0, 0);
		d_grade_hard.setLayoutParams(lp);

		// For a 480x800 frame the home button is 210x107, lowered 217px below centre so it sits
		// under the hard button.
		x = (int) (fl_x * 0.4375); // ホーム画像の幅指定
		y = (int) (fl_y * 0.1343); // ホーム画像の高さ指定

		m_top = (int) (fl_x * 0.4535); // 画像のマージン指定（ｙ座標）

		lp = new FrameLayout.LayoutParams(x, y); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, m_top, 0, 0);
		d_home.setLayoutParams(lp);
	}
}

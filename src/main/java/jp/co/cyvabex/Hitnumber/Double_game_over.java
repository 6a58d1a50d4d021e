/*
 * Shows the two-player game-over screen. onCreate sends an Analytics screen view, prepares the
 * interstitial ad controller and its per-visit counter, builds the house-ad web view and rotating
 * banner, then fetches a cross-promotion icon whose URL carries the app version. onResume decides
 * whether the first ad dialog waits three seconds or is requested at once, while the blocker set
 * up in setUpAidAdController uses the saved counter to suppress most dialogs. onWindowFocusChanged
 * sizes every image from the frame's measured width and height, and gameoverclick logs the tapped
 * button and leaves for home, retry or recommendations.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.cyvabex.GifView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.co.cyvabex.crossroad.CrossRoad;
import jp.live_aid.aid.AdController;
import jp.live_aid.aid.AdController.CreativeStyle;
import jp.live_aid.aid.AdController.DialogBlocker;
import jp.live_aid.aid.AdController.DialogType;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Double_game_over extends ExtActivity {

	protected static final String BTN00 = "btn00";

	int clear_time;

	/**
	 * Visit counter read from default preferences under AID_C in aid() and checked by the dialog
	 * blocker; during a visit it holds the value already advanced and saved for the next one.
	 */
	int aid_count;
	FrameLayout fl;
	String grade;
	double fl_x, fl_y;
	private static final String _MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE";
	private AdController _adController;
	/**
	 * True until the first dialog request has been scheduled; while true, a request is posted
	 * three seconds later instead of calling showDialog immediately.
	 */
	private boolean isFirstAid;
	/**
	 * Starts true and is cleared by onPause, so onResume can tell the first resume from a return
	 * after pausing.
	 */
	boolean noStop = true;
	ImageView game_over_home, game_over_retry, game_over_rec, game_over_bg, bg;
	WebView webView01;
	private GifView png_rt1;
	private CrossRoad csController;

	// Google Analytics用変数
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	private String ga_screen, ga_label;
	private String ga_category = "ふたりであそぶ(ゲームオーバー)",
			ga_action = "ボタンタップ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_game_over);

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

		aid();
		setView();

		startSe2();

		// マッチクリア時間取得、Activityからデータ取得
		Intent intent = getIntent();
		// Falls back to 0 when the extra is absent, and grade stays null in that case.
		clear_time = intent.getIntExtra("clear", 0);
		// 難易度取得、Activityからデータ取得
		grade = intent.getStringExtra("grade");

		String mVername;
		// リンクウィザード画像の表示
		csController = new CrossRoad(Double_game_over.this,
				getString(R.string.cross_road_id));
		csController.sendConversion(Double_game_over.this);
		// The version name goes into the image query as v, and is the empty string if the package
		// lookup failed.
		mVername = getVersionName(Double_game_over.this);

		String crossroad_image_url1 = getString(R.string.cross_road_image_url)
				+ "&v=" + mVername + "&device=1&tag=1";
		ImageViewSet ivs = new ImageViewSet(crossroad_image_url1);
		png_rt1 = (GifView) findViewById(R.id.cross_road_icon_single_game_over);
		png_rt1 = ivs.GifImageViewGet(png_rt1);
		// 指定したURLにアクセスして画像の取得に失敗した場合
		if (png_rt1 == null) {
			// 事前に用意しておく初期画像の設定
			png_rt1 = (GifView) findViewById(R.id.cross_road_icon_single_game_over);
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		// The listener is attached after the fallback, so the icon opens the wall whether or not
		// the remote image loaded.
		png_rt1.setOnClickListener(iconButtonOnClickListener);// リンクウィザード

	}

	/**
	 * Reads the saved counter (-1 when absent), creates the controller, preloads, then saves the
	 * counter advanced by one, or by two when it read 1. Over successive visits the stored value
	 * goes -1, 0, 1, 3, 4, 5 and so on, skipping 2; only the visit that reads 0 calls aid_t from
	 * here.
	 */
	private void aid() {
		// 広告実装
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		aid_count = pref.getInt("AID_C", -1);

		// Must come before the style calls below, because _adController stays null until this
		// creates it.
		setUpAidAdController();

		if (aid_count == 0) {
			_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
			isFirstAid = true;
			aid_t();
		} else {
			_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
			isFirstAid = true;
		}
		_adController.startPreloading();
		if (aid_count == 1) {
			aid_count++;
		}
		aid_count++;
		Editor editor = pref.edit();
		editor.putInt("AID_C", aid_count);
		editor.commit();
	}

	/**
	 * With isFirstAid set, it posts a dialog request three seconds later and clears the flag; the
	 * isFinishing check stops a dialog from opening after the screen has been left. Otherwise it
	 * requests the dialog at once. Either way the blocker still decides whether anything appears.
	 */
	private void aid_t() {
		if (isFirstAid) {
			Handler h1 = new Handler();
			h1.postDelayed(new Runnable() {
				public void run() {
					if (isFinishing()) return;
					_adController.showDialog(DialogType.ON_DEMAND);
					_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
				}
			}, 3000);
			isFirstAid = false;
		} else {
			_adController.showDialog(DialogType.ON_DEMAND);
		}
	}

	/**
	 * Binds the image views that onWindowFocusChanged sizes, loads the house-ad page with
	 * JavaScript and a wide viewport, and adds a wrap-content rotating banner centred horizontally
	 * in the banner frame.
	 */
	protected void setView() {
		fl = (FrameLayout) findViewById(R.id.game_over_fl);
		bg = (ImageView) findViewById(R.id.bg);
		game_over_bg = (ImageView) findViewById(R.id.game_over_bg);
		game_over_home = (ImageView) findViewById(R.id.game_over_home);
		game_over_retry = (ImageView) findViewById(R.id.game_over_retry);
		game_over_rec = (ImageView) findViewById(R.id.game_over_rec);
		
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
		LinearLayout bannerFrame = (LinearLayout) findViewById(R.id.ll_start_adview);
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
		// Rotation starts and the banner's onResume is called right after it is added; no other
		// method here forwards lifecycle calls to it.
		adfurikunView.startRotateAd();
		adfurikunView.onResume();
	}

	// ゲーム一時停止
	@Override
	public void onResume() {
		super.onResume();
		// 効果音ＯＮ・ＯＦＦ用
		SharedPreferences sharedPreferences = getSharedPreferences("Sound",
				MODE_PRIVATE);
		boolean effect_set = sharedPreferences.getBoolean("EFFECT", true);

		// After a pause (noStop false), pause is false; on the first resume it follows the EFFECT
		// sound setting, which defaults to true.
		if (noStop == false) {
			pause = false;
		} else if (effect_set == true) {
			pause = true;
		} else if (effect_set == false) {
			pause = false;
		}
		// Same scheduling as aid_t. When onCreate already ran aid_t (the counter read as 0), the
		// flag is false here and showDialog is requested immediately; otherwise the first request
		// is delayed three seconds.
		if (isFirstAid) {
			Handler h1 = new Handler();
			h1.postDelayed(new Runnable() {
				public void run() {
					if (isFinishing()) return;
					_adController.showDialog(DialogType.ON_DEMAND);
					_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
				}
			}, 3000);
			isFirstAid = false;
		} else {
			_adController.showDialog(DialogType.ON_DEMAND);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		pause = true;
		// Marks that the screen has been paused, so the next onResume takes the noStop branch.
		noStop = false;
	}

	/**
	 * Plays the tap sound, then for each of the three buttons raises the shared changeActivity
	 * flag, sends an Analytics event labelled with that button, and finishes. Retry opens
	 * Double_grade, and the recommended button opens Recommended with BTN set to Single_game_over.
	 */
	public void gameoverclick(View v) {
		startSe3();
		switch (v.getId()) {
		case R.id.game_over_home:
			ExtActivity.changeActivity = true;
			ga_label = "ホームへ";
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
			finish();
			break;
		case R.id.game_over_retry:
			ga_label = "リトライ";
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
			Intent intent = new Intent(Double_game_over.this, Double_grade.class);
			ExtActivity.changeActivity = true;
			startActivityForResult(intent, 1);
			finish();
			break;
		case R.id.game_over_rec:
			ga_label = "おすすめアプリ";
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
			intent = new Intent(Double_game_over.this, Recommended.class);
			ExtActivity.changeActivity = true;
			intent.putExtra("BTN", "Single_game_over");
			startActivityForResult(intent, 2);
			finish();
			break;
		}
	}

	/**
	 * Runs on every gain and loss of focus and recomputes all sizes from the frame, which is
	 * measured by then. For a 480x800 frame the card is 480x720 with a 24px bottom margin and the
	 * backdrop is 480x1600. Home and retry are 182x80, lowered 106px; home is shifted left by a
	 * 134px right margin and retry right by 33px.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		int height, width; // 高さ、幅
		int m_bottom, m_top, m_left, m_right; // マージン（上下左右）
		FrameLayout.LayoutParams lp; // レイアウト用

		width = (int) fl_x;
		height = (int) (fl_x / 0.6666666666666667); // 画像の高さ指定

		m_bottom = (int) (fl_x * 0.05); // 画像のマージン指定（ｙ座標）
		lp = new FrameLayout.LayoutParams(width, height); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, m_bottom); // レイアウトにマージンを設定
		game_over_bg.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		height = (int) (fl_x / 0.3); // 画像の高さ指定

		lp = new FrameLayout.LayoutParams(width, height); // Layout作成
		lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		width = (int) (fl_x * 0.38); // 画像の幅指定
		height = (int) (fl_y * 0.1); // 画像の高さ指定

		m_top = (int) (fl_x * 0.2219); // 画像のマージン指定（ｙ座標）
		m_right = (int) (fl_x * 0.28); // 画像のマージン指定（ｘ座標）
		lp = new FrameLayout.LayoutParams(width, height); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, m_top, m_right, 0); // レイアウトにマージンを設定
		game_over_home.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		m_left = (int) (fl_x * 0.07); // 画像のマージン指定（ｘ座標）

		lp = new FrameLayout.LayoutParams(width, height); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(m_left, m_top, 0, 0); // レイアウトにマージンを設定
		game_over_retry.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		// リンクウィザードアイコン（正方形）
		height = (int) (fl_y * 0.1); // 画像の高さ指定
		width = (int) (fl_y * 0.1); // 画像の幅指定

		m_top = (int) (fl_x * 0.215); // 画像のマージン指定（ｙ座標）
		m_left = (int) (fl_x * 0.35); // 画像のマージン指定（ｘ座標）
		// The icon is a square a tenth of the frame height, e.g. 80x80, placed 103px below and
		// 168px right of centre for a 480-wide frame.
		lp = new FrameLayout.LayoutParams(width, height); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(m_left, m_top, 0, 0); // レイアウトにマージンを設定
		png_rt1.setLayoutParams(lp); // 設定したレイアウトを画像に適用

		// おすすめアプリ看板
		height = (int) (fl_y * 0.1208);
		width = (int) (fl_x * 0.8843);

		m_top = (int) (fl_x * 0.4274); // 画像のマージン指定（ｙ座標）
		// For a 480x800 frame the board is 424x96, lowered 205px from centre.
		lp = new FrameLayout.LayoutParams(width, height); // Layout作成
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, m_top, 0, 0); // レイアウトにマージンを設定
		game_over_rec.setLayoutParams(lp); // 設定したレイアウトを画像に適用

	}
	
	//リンクウィザードところ
	private OnClickListener iconButtonOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			csController.showWall(Double_game_over.this);
		}
	};

	/**
	 * Builds the controller only once and makes each of its dialogs non-cancelable. An exception
	 * during construction is printed and leaves _adController null.
	 */
	protected void setUpAidAdController() {
		PreferenceManager.getDefaultSharedPreferences(this);

		if (_adController == null) {
			try {
				_adController = new AdController(_MEDIA_CODE_AID,
						Double_game_over.this) {
					protected void dialogDidCreated(Dialog d) {
						// ダイアログはキャンセルできません
						d.setCancelable(false);
						super.dialogDidCreated(d);
					}
				};

				_adController.setDialogBlocker(new DialogBlocker() {
					// ダイアログの表示頻度を制限しています
					public boolean shouldBlock(AdController adc, DialogType dt) {
						boolean shouldBlock = false;
						if (dt == DialogType.ON_EXIT) {
							// 終了広告は表示
						} else if (aid_count != 1) {
							// 3で割って1余る回のみ表示
							if ((aid_count % 3) == 1) {

							} else {
								shouldBlock = true;
							}

						} else {
							_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
							shouldBlock = true;
						}
						return shouldBlock;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//Versionの取得
	public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}

/*
 * Shows the result screen of a two-player round won by player one, with buttons to retry, go home
 * or open a recommended-apps screen. onCreate inflates the layout and reports one screen view to a
 * Google Analytics tracker. It then prepares the popup ad controller, wires the views and a
 * rotating banner, and loads a cross-promotion icon. A launch counter kept in default shared
 * preferences under AID_C is read and advanced once per creation; the dialog blocker later reads
 * the advanced value to decide whether a popup may show. onWindowFocusChanged sizes and places
 * each image from the frame's measured size, and each button tap is logged as an analytics event
 * before the screen finishes.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import jp.live_aid.aid.AdController.DialogBlocker;
import jp.live_aid.aid.AdController.DialogType;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Double_win1 extends ExtActivity {
	ImageView bg;
	ImageView game_over_bg, game_over_retry, game_over_home, game_over_rec;
	WebView webView01;
	protected static final String BTN00 = "btn00";
	FrameLayout fl;
	/**
	 * Width and height of game_over_fl in pixels, refreshed on every focus change and used as the
	 * base for every size and margin below.
	 */
	double fl_x, fl_y;
	int clear_time;
	String grade;
	/**
	 * Stays true until the first onPause, so onResume can tell the first resume after creation
	 * from a later return to this screen.
	 */
	boolean noStop = true;
	/**
	 * Cross-promotion icon; it must be assigned in onCreate before onWindowFocusChanged lays it
	 * out and before a tap reaches iconButtonOnClickListener.
	 */
	private GifView png_rt1;

	// ****************AIDの埋め込み*****************//
	private boolean isFirstAid;
	private static final String _MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE"; // AIDのメディアコードを設定
	private AdController _adController;
	/**
	 * Counter loaded from AID_C in aid(); the blocker reads this field only after aid() has
	 * advanced it, so it tests the newly stored value.
	 */
	int aid_count;

	// ***********************************//

	// //**************************ga分析*****************************//
	// //以下のTrackerはGoogleAnalytics#getTrackerで取得できるものと同じです。
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	/**
	 * Category and action are the same for every event this screen sends; ga_label is set per
	 * button just before sending.
	 */
	private String ga_screen, ga_label, ga_category = "ふたりであそぶ(1Pの勝ち)",
			ga_action = "ボタンタップ";
	// //*****************************************************************//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.double_win1);
		// //**************************ga分析*****************************//
		// / Get tracker.
		mGaInstance = GoogleAnalytics.getInstance(this);
		// Tracker id and screen name come from string resources, and the view is sent once per
		// creation, not on each resume.
		mGaTracker = mGaInstance
				.getTracker(getResources().getString(R.string.ga_trackingId));

		// / Screen(activity) name for tracker.
		ga_screen = getResources().getString(R.string.ga_screen1);
		// /Set screen name.
		mGaTracker.sendView(ga_screen);
		// //*****************************************************************//
		aid();
		// setView must run before the first onWindowFocusChanged, which reads fl and the image
		// fields it assigns.
		setView();
		startSe1();
		Intent intent = getIntent();
		// clear_time is 0 when the caller sent no "clear" extra, and grade is null when no "grade"
		// extra was sent.
		clear_time = intent.getIntExtra("clear", 0);
		grade = intent.getStringExtra("grade");

		// ******************** クロスロード関連 *********************//
		controller = new CrossRoad(this, getString(R.string.cross_road_id));
		controller.sendConversion(this);

		String mVername = getVersionName(this);
		// The image URL carries the installed version name, an empty string if the package lookup
		// failed, plus fixed device and tag parameters.
		String url = getString(R.string.cross_road_image_url) + "&v=" + mVername
				+ "&device=1&tag=1";
		ImageViewSet ims = new ImageViewSet(url);
		png_rt1 = (GifView) findViewById(R.id.cross_road_icon_double_win1);
		png_rt1 = ims.GifImageViewGet(png_rt1);
		// When ImageViewSet yields no view, the icon is looked up again from the layout and given
		// a bundled drawable, so the listener and layout code still have a view to work on.
		if (png_rt1 == null) {
			png_rt1 = (GifView) findViewById(R.id.cross_road_icon_double_win1);
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		png_rt1.setOnClickListener(iconButtonOnClickListener);
		// ******************** クロスロード関連ここまで ********************//
	}

	// ***************アドリスの関数****************//
	private void aid() {
		// ****************アドリスの表示****************//
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A missing key reads as -1. The stored sequence across creations is 0, 1, 3, 4, 5, 6, 7
		// and so on, because 1 is advanced twice below.
		aid_count = pref.getInt("AID_C", -1);
		setUpAidAdController();
		// Only a stored count of 0 calls aid_t here; that call clears isFirstAid, so the following
		// onResume requests the popup at once instead of after a delay.
		if (aid_count == 0) {
			_adController
					.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
			isFirstAid = true;
			aid_t();
		} else {
			_adController
					.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
			isFirstAid = true;
		}
		_adController.startPreloading();
		// Reading 1 yields 3 after both increments, so 2 is never stored.
		if (aid_count == 1) {
			aid_count++;
		}
		aid_count++;
		// commit writes synchronously, so the next creation of either result screen reads the
		// advanced count.
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("AID_C", aid_count);
		editor.commit();
		// ****************アドリスの表示ここまで****************//
	}

	/**
	 * With isFirstAid set, posts the popup request to run 3000 ms later and clears the flag;
	 * otherwise requests it at once. Either way the blocker decides whether it shows.
	 */
	private void aid_t() {
		if (isFirstAid) {
			Handler handlerTimer = new Handler();
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Skips the popup if the activity is already finishing, such as after a button
					// tap within the 3 seconds.
					if (isFinishing()) return;
					_adController.showDialog(DialogType.ON_DEMAND);
					_adController
							.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);

				}
			}, 3000);
			isFirstAid = false;
		} else {
			_adController.showDialog(DialogType.ON_DEMAND);
		}
	}

	// ***************アドリスの関数のここまで****************//

	protected void setView() {
		fl = (FrameLayout) findViewById(R.id.game_over_fl);
		bg = (ImageView) findViewById(R.id.bg);
		game_over_bg = (ImageView) findViewById(R.id.game_over_bg);
		game_over_retry = (ImageView) findViewById(R.id.game_over_retry);
		game_over_home = (ImageView) findViewById(R.id.game_over_home);
		game_over_rec = (ImageView) findViewById(R.id.game_over_rec);
		webView01 = (WebView) findViewById(R.id.webview01);
		// 全体を表示
		webView01.getSettings().setLoadWithOverviewMode(true);
		// デフォルトのViewPortを使用
		webView01.getSettings().setUseWideViewPort(true);
		webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// jsを有効に
		webView01.getSettings().setJavaScriptEnabled(true);
		// 指定したURLを表示
		webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID");
		// On Gingerbread MR1 and older the initial scale is set explicitly; newer versions rely on
		// the overview and wide-viewport settings above.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			webView01.setInitialScale(1000);
		}
		// ******************adfuri関連********************//
		// LinearLayout取得
		LinearLayout llStartAdview = (LinearLayout)findViewById(R.id.ll_start_adview);
		// adfuri用、AdfurikunLayout作成
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
		// These RelativeLayout params are replaced by addView below, which applies the
		// horizontally centred FrameLayout params passed to it.
		RelativeLayout.LayoutParams afLp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adfurikunView.setLayoutParams(afLp1);
		// LinearLayoutにAdfurikunLayoutを追加
		FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER_HORIZONTAL;
		llStartAdview.addView(adfurikunView, llp);
		// Rotation starts and the banner is resumed right after it is added, so it runs from
		// creation.
		adfurikunView.startRotateAd();
		adfurikunView.onResume();
		// **************以上はadfuri*************//
	}

	public void onResume() {
		super.onResume();
		SharedPreferences pfs = this.getSharedPreferences("Sound",
				MODE_PRIVATE);
		boolean effect_set = pfs.getBoolean("EFFECT", true);
		// On the first resume (noStop still true), pause follows the EFFECT preference, which
		// defaults to true; any resume after an onPause sets it false.
		if (noStop == false) {
			pause = false;
		} else if (effect_set == true) {
			pause = true;
		} else {
			pause = false;
		}

		// Same show logic as aid_t. If aid() already ran aid_t the flag is false and the popup is
		// requested now; otherwise it is delayed 3000 ms.
		if (isFirstAid) {
			Handler handlerTimer = new Handler();
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) return;
					_adController.showDialog(DialogType.ON_DEMAND);
					_adController
							.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				}
			}, 3000);
			isFirstAid = false;
		} else {
			_adController.showDialog(DialogType.ON_DEMAND);
		}
	}

	public void onPause() {
		super.onPause();
		// Clearing noStop sends every later resume into the first branch of onResume.
		pause = true;
		noStop = false;
	}

	/**
	 * Plays the tap sound first, then dispatches on the view id; any other id only plays the
	 * sound.
	 */
	public void gameoverclick(View v) {
		startSe3();
		switch (v.getId()) {
		case R.id.game_over_retry:
			// **************ga分析関連****************//
			ga_label = "リトライ";
			mGaTracker.sendEvent(ga_category, // / Event category (required)
					ga_action, // / Event action (required)
					ga_label, // / Event label
					null);
			// **************ga分析関連****************//
			Intent intent = new Intent(this, Double_grade.class);
			// The BTN extra tells Double_grade which screen started it; finish() then removes this
			// result screen.
			intent.putExtra("BTN", "Double_win1");
			changeActivity = true;
			startActivityForResult(intent, 1);
			finish();
			break;
		case R.id.game_over_home:
			// Home only sets the inherited flag, logs the event and finishes, returning to
			// whatever is below on the stack.
			changeActivity = true;
			// **************ga分析関連****************//
			ga_label = "ホームへ";
			mGaTracker.sendEvent(ga_category, // / Event category (required)
					ga_action, // / Event action (required)
					ga_label, // / Event label
					null);
			// **************ga分析関連****************//
			finish();
			break;
		case R.id.game_over_rec:
			// **************ga分析関連****************//
			ga_label = "おすすめアプリ";
			mGaTracker.sendEvent(ga_category, // / Event category (required)
					ga_action, // / Event action (required)
					ga_label, // / Event label
					null);
			// **************ga分析関連****************//
			Intent intent2 = new Intent(this, Recommended.class);
			intent2.putExtra("BTN", "Double_win1");
			changeActivity = true;
			startActivityForResult(intent2, 2);
			finish();
			break;
		}
	}

	/**
	 * Recomputes every layout on each focus change, gained or lost. The sizes are only meaningful
	 * once fl has been measured.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		FrameLayout.LayoutParams lp;
		FrameLayout.LayoutParams hw_lp;
		FrameLayout.LayoutParams game_over_home_lp;
		FrameLayout.LayoutParams game_over_retry_lp;
		FrameLayout.LayoutParams game_over_rec_lp;
		FrameLayout.LayoutParams crossroad_icon_rt1_lp;
		int y, x, m_bottom, m_top, m_right, m_left;

		fl_x = fl.getWidth();
		fl_y = fl.getHeight();
		// Dividing by 0.6666666666666667 makes the panel 1.5 times as tall as wide: a 720×1280
		// frame gives a 720×1080 panel with a 36 px bottom margin.
		x = (int) (fl_x / 0.6666666666666667);
		m_bottom = (int) (fl_x * 0.05);
		lp = new FrameLayout.LayoutParams((int) (fl_x), x);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, m_bottom);
		game_over_bg.setLayoutParams(lp);

		// The background is width/0.3 tall; 720 wide gives 2400, taller than the frame, centred so
		// it overflows evenly.
		x = (int) (fl_x / 0.3);
		hw_lp = new FrameLayout.LayoutParams((int) (fl_x), x);
		hw_lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(hw_lp);

		// Home and retry share one size: 273×128 for a 720×1280 frame, shifted 159 px down. Home
		// moves left by a 201 px right margin and retry right by a 50 px left margin.
		x = (int) (fl_x * 0.38);
		y = (int) (fl_y * 0.1);
		m_top = (int) (fl_x * 0.2219);
		m_right = (int) (fl_x * 0.28);
		game_over_home_lp = new FrameLayout.LayoutParams(x, y);
		game_over_home_lp.gravity = Gravity.CENTER;
		game_over_home_lp.setMargins(0, m_top, m_right, 0);
		game_over_home.setLayoutParams(game_over_home_lp);

		m_left = (int) (fl_x * 0.07);
		game_over_retry_lp = new FrameLayout.LayoutParams(x, y);
		game_over_retry_lp.gravity = Gravity.CENTER;
		game_over_retry_lp.setMargins(m_left, m_top, 0, 0);
		game_over_retry.setLayoutParams(game_over_retry_lp);

		//****クロスロード用*****//
		m_top = (int) (fl_x * 0.215);
		m_left = (int) (fl_x * 0.35);
		// The icon is a square whose side is the button height y (128 in the example), shifted 154
		// px down and 252 px right of centre.
		crossroad_icon_rt1_lp = new FrameLayout.LayoutParams(y, y);
		crossroad_icon_rt1_lp.gravity = Gravity.CENTER;
		crossroad_icon_rt1_lp.setMargins(m_left, m_top, 0, 0);
		png_rt1.setLayoutParams(crossroad_icon_rt1_lp);
		//****クロスロードここまで*****//
		
		y = (int) (fl_y * 0.1208);
		// The recommend button gets its own height from 0.1208 of the frame height: 636×154 for
		// the example, 307 px below centre.
		x = (int) (fl_x * 0.8843);
		m_top = (int) (fl_x * 0.4274);
		game_over_rec_lp = new FrameLayout.LayoutParams(x, y);
		game_over_rec_lp.gravity = Gravity.CENTER;
		game_over_rec_lp.setMargins(0, m_top, 0, 0);
		game_over_rec.setLayoutParams(game_over_rec_lp);
	}

	// **************ここからAIDの設定****************//
	protected void setUpAidAdController() {
		PreferenceManager.getDefaultSharedPreferences(this);
		// Builds the controller only once; if construction throws, the trace is printed and
		// _adController stays null.
		if (_adController == null) {
			try {
				// Each popup dialog is made non-cancelable before the library continues its own
				// handling of it.
				_adController = new AdController(_MEDIA_CODE_AID, this) {
					protected void dialogDidCreated(Dialog d) {
						d.setCancelable(false);
						super.dialogDidCreated(d);
					}
				};
				_adController.setDialogBlocker(new DialogBlocker() {
					public boolean shouldBlock(AdController ctrl,
							DialogType dialogType) {
						// ON_EXIT dialogs always pass. Other types pass only when aid_count leaves
						// remainder 1 after division by 3 and is not 1: stored 0, 1 and 3 block, 4
						// shows, 5 and 6 block, 7 shows.
						boolean result = false;
						if (dialogType != DialogType.ON_EXIT) {
							// aid_countが3で割って1余るときだけ表示する
							if (aid_count != 1) {
								if (aid_count % 3 != 1) {
									result = true;
								}
							} else {
								// A count of 1 resets the creative style and then blocks.
								_adController
										.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
								result = true;
							}

						}
						return result;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ********************クロスロード設定**************************//
	private CrossRoad controller;
	// アイコンタップでクロスロードのウォールを表示
	private OnClickListener iconButtonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Uses the controller built in onCreate, so a tap before that would find it null.
			controller.showWall(Double_win1.this);
		}
	};

	// バージョン情報を取得
	public static String getVersionName(Context context) {
		// Returns the installed versionName, or the empty string if the lookup throws.
		PackageManager pm = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	// ********************************************************************//
}

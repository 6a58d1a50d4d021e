/*
 * Shows the game-over screen for a drawn two-player game, with its background, buttons, a
 * cross-promotion icon and ad views. onCreate logs the screen view, prepares the ad dialog
 * controller through aid(), builds the views in setView(), then loads the icon.
 * onWindowFocusChanged later sizes those views from the frame's measured width and height. The
 * AID_C counter in the default preferences is advanced in aid() and copied into aid_count, which
 * the dialog blocker reads to decide whether an on-demand ad dialog may appear. gameoverclick logs
 * the tapped button and leaves for home, retry or recommendations.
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
import android.webkit.WebSettings;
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
import jp.live_aid.aid.AdController.DialogType;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

/**
 *
 * ゲームオーバー画面を表し、スタートへもどるインテントを行うクラス  
 * The class which shows the game over screen and performs intent
 * to go back to the start.
 *
 */
// ExtActivity を継承
public class Double_draw extends ExtActivity{
	protected static final String BTN00 = "btn00";
	FrameLayout fl;
	WebView webView01;
	double fl_x,fl_y;
	int clear_time;
	String grade;
	private GifView png_rt1;
	private CrossRoad csController;
	ImageView bg,game_over_bg,game_over_retry,game_over_home,game_over_rec;
	/**
	 * True until the first onPause; onResume uses it to tell the first resume from later ones.
	 */
	boolean noStop = true;

	// AID関連
	private final static String _MEDIA_CODE_AID= "YOUR_AID_MEDIA_CODE";
	private AdController _adController;
	/**
	 * While true, the next ad request is delayed three seconds instead of shown at once; cleared
	 * as soon as that delay is scheduled.
	 */
	private boolean isFirstAid;
	/**
	 * Holds AID_C after aid() advances it; the dialog blocker reads this field, not the stored
	 * preference.
	 */
	int aid_count;
	
	// Google Analytics
	private Tracker mGaTracker;
    private GoogleAnalytics mGaInstance;
	//画面名
	private String ga_screen;
	//大枠の分類
	private String ga_category="ふたりであそぶ(ドロー)";
	//押したアクション
	private String ga_action="ボタンタップ";
	//どのボタンを押したか
	private String ga_label;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.double_draw);

		mGaInstance = GoogleAnalytics.getInstance(this);
		// トラッカーIDをセットする
		 mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
	    //スクリーンの名前をここにセット
		ga_screen = getResources().getString(R.string.ga_screen9);
	    mGaTracker.sendView(ga_screen);
	    
		aid();
		// 背景表示関数
		setView();

		// SE再生関数
		startSe2();
		
		Intent intent = getIntent();
	    // Without extras clear_time is 0 and grade is null.
	    clear_time = intent.getIntExtra("clear", 0);
	    grade = intent.getStringExtra("grade");
		
		// 第1引数：クロスロードID
		csController = new CrossRoad(this,getString(R.string.cross_road_id));
		csController.sendConversion(this);

		// バージョンを設定します。
        String mVername = getVersionName(this);
        // The version name goes into the v parameter; when the lookup fails it is left empty.
        String crossroad_image_url1 = getString(R.string.cross_road_image_url)+"&v="+mVername+"&device=1&tag=1";
        // ImageView にインジケータを設定します。
		ImageViewSet ivs = new ImageViewSet(crossroad_image_url1);
		png_rt1 = (GifView) findViewById(R.id.cross_road_icon_double_game_over);
		png_rt1 = ivs.GifImageViewGet(png_rt1);
		// When ImageViewSet yields no view, the same layout view is looked up again and given a
		// bundled static image.
		if(png_rt1==null){
			// イメージ設定
			png_rt1 = (GifView) findViewById(R.id.cross_road_icon_double_game_over);
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		// イメージアイコンクリックリスナー
		png_rt1.setOnClickListener(iconButtonOnClickListener);

	}

	/** アイコンイメージリスナー */
	private OnClickListener iconButtonOnClickListener = new OnClickListener() {
		@Override
		// クリック時形広告の表示を依頼
		public void onClick(View v) {
			// インセンティブ広告を依頼
			csController.showWall(Double_draw.this);
		}
	};

	// AIDの実装
	private void aid() {

		// SPから取得
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);  
		// A missing key reads as -1, which advances to 0 below, so the next visit takes the
		// first-run branch.
		aid_count = preferences.getInt("AID_C", -1);
		
		// AID広告表示
		setUpAidAdController();
		// AID広告リロードされていないため必要あるか考慮
		if(aid_count==0){
			_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
			// 初回起動時Flag
			isFirstAid = true;
			// 一回目起動時AID広告を表示
			aid_t();
		}
		else {
			// デフォルトCreativeStyyle POPUP_IMAGE
			_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
			// 広告放送開始後、表示Flag
			isFirstAid = true;
		}
		_adController.startPreloading();
		// ここ調整
		if(aid_count==1)
			aid_count++;
		// Trace: stored 0 becomes 1, 1 jumps to 3, then 3→4, 4→5, 5→6, 6→7; because the blocker
		// passes non-exit dialogs only when the value % 3 is 1, visits at 1 and 3 are blocked and
		// ads may appear at 4, 7 and every third visit after.
		aid_count++;
		// SPに保存
		Editor editor = preferences.edit();
		editor.putInt("AID_C", aid_count);
		editor.commit();
	}

	// 一回目起動時AID広告を表示
	private void aid_t(){

		// Called only from aid() right after isFirstAid is set, so the delayed branch runs and
		// clears the flag; onResume, which follows onCreate, then requests the dialog at once
		// instead of scheduling a second delay.
		if(isFirstAid){

			Handler handlerTimer = new Handler();

			// 3秒後に広告を表示する
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The delayed task can fire after the user has left; isFinishing() keeps a
					// dialog off a closing activity.
					if (isFinishing()) return;
					_adController.showDialog(DialogType.ON_DEMAND);
					_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
				}
			}, 3000);
			isFirstAid = false;
		}else{
			_adController.showDialog(DialogType.ON_DEMAND);
		}
	}
	// 背景表示
	protected void setView(){
		fl = (FrameLayout) findViewById(R.id.game_over_fl);
		bg = (ImageView) findViewById(R.id.bg);
		game_over_bg = (ImageView) findViewById(R.id.game_over_bg);
		game_over_retry = (ImageView) findViewById(R.id.game_over_retry);
		game_over_home = (ImageView) findViewById(R.id.game_over_home);
		game_over_rec = (ImageView) findViewById(R.id.game_over_rec);

		//自社広告
		webView01 = (WebView) findViewById(R.id.webview01);

		WebSettings settings = webView01.getSettings();

		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		// スクロールバーの表示
		webView01.setScrollBarStyle( WebView.SCROLLBARS_INSIDE_OVERLAY );

		// Javascript起動
		webView01.getSettings().setJavaScriptEnabled(true);

		webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID");

		// The initial scale is set only on API 10 and below; newer versions rely on the overview
		// and wide-viewport settings above.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1){
			webView01.setInitialScale(1000);
		}

		// アドフリ広告

		LinearLayout bannerFrame = (LinearLayout) this.findViewById(R.id.ll_start_adview);

        // アドフリ広告バナーの表示
        // AdfurikunLayout クラスのインスタンスを生成します。
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);

        // AdfurikunLayout のレイアウトを設定します。
        adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // LinearLayout に AdfurikunLayout を追加します。
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        bannerFrame.addView(adfurikunView, params);

        // アドフリの管理画面で表示順がランダム設定になっている広告をローテーションします。（アドフリ固有の命令）
        adfurikunView.startRotateAd();

        // アドフリ広告を読み込みます。（アドフリ固有の命令）
        adfurikunView.onResume();

	}

	@Override
	public void onResume(){
		super.onResume();

		// SE設定
		final SharedPreferences sound = getSharedPreferences("Sound",MODE_PRIVATE);
		boolean effect_set = sound.getBoolean("EFFECT",  true);
		// On the first resume pause follows the EFFECT flag of the Sound preferences, default
		// true; once onPause has cleared noStop, every later resume sets it to false.
		if(!noStop){
			pause = false;
		}else if(effect_set){
			pause = true;
		}else{
			pause = false;
		}

		// AIDの実装に伴い必要あるか考察
		if(isFirstAid){

			Handler handlerTimer = new Handler();

			// 3秒後に広告を表示する
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) return;
					_adController.showDialog(DialogType.ON_DEMAND);
					_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
				}
			}, 3000);
			isFirstAid = false;
		}else{
			_adController.showDialog(DialogType.ON_DEMAND);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pause = true;
		noStop = false;
	}

	public void gameoverclick(View v) {
	    // SE再生関数
		startSe3();
	    switch(v.getId()) {

	    case R.id.game_over_home:

	    	// Each branch sets the shared changeActivity flag, logs its own label under the draw
	    	// category, then finishes this screen.
	    	ExtActivity.changeActivity = true;

	    	/* Set action */
			ga_label = "ホームへ";

			/* Send data */
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

	    	finish();
	    	break;
	    case R.id.game_over_retry:

	    	ExtActivity.changeActivity = true;

	    	/* Set action */
			ga_label = "リトライ";

			/* Send data */
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

			// Retry and recommendations both pass BTN = Double_draw, with request codes 1 and 2.
			Intent intent_1 = new Intent(Double_draw.this, Double_grade.class);
			intent_1.putExtra("BTN", "Double_draw");
			startActivityForResult(intent_1,1);
			finish();
	    	break;
	    case R.id.game_over_rec:

	    	ExtActivity.changeActivity = true;

	    	/* Set action */
			ga_label = "おすすめアプリ";

			/* Send data */
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

			Intent intent_2 = new Intent(Double_draw.this, Recommended.class);
			intent_2.putExtra("BTN", "Double_draw");
			startActivityForResult(intent_2,2);
	    	finish();
	    	break;
	    }
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);

	    // Runs on every focus change, gained or lost, and recomputes the same sizes; the numbers
	    // below are traced for a 720×1280 frame.
	    fl_x = fl.getWidth();
	    fl_y = fl.getHeight();

	    int bg_height,bg_m_bottom;
	    // Height is 1.5 times the width: 720 gives 1080, with a bottom margin of 36.
	    bg_height = (int)(fl_x/0.6666666666666667);
	    bg_m_bottom = (int)(fl_x*0.05);

	    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)fl_x, bg_height);
	    lp.gravity = Gravity.CENTER;
	    lp.setMargins(0, 0, 0, bg_m_bottom);
	    game_over_bg.setLayoutParams(lp);

    	// The full background is about 3.33 times the width tall: 720 gives 2400, taller than the
    	// frame.
    	bg_height = (int)(fl_x/0.3);

    	FrameLayout.LayoutParams hw_lp = new FrameLayout.LayoutParams((int)fl_x, bg_height);
    	hw_lp.gravity = Gravity.CENTER;
    	bg.setLayoutParams(hw_lp);

    	//リトライ、ホームへ＿座標とサイズ
    	int btn_h,btn_w,btn_top,btn_left,btn_right,rt_top,rt_left,rt_size,rec_w,rec_h,rec_top;
    	// Home and retry share one size, 273×128, and a top margin of 159 taken from width; home
    	// gets a right margin of 201 and retry a left margin of 50, pushing them to opposite sides
    	// of centre.
    	btn_w = (int)(fl_x*0.38);
    	btn_h = (int)(fl_y*0.1);
    	btn_top = (int)(fl_x*0.2219);
    	btn_left = (int)(fl_x*0.07);
    	btn_right = (int)(fl_x*0.28);
    	FrameLayout.LayoutParams home_btn = new FrameLayout.LayoutParams(btn_w,btn_h);
    	home_btn.gravity = Gravity.CENTER;
    	home_btn.setMargins(0, btn_top, btn_right, 0);
    	game_over_home.setLayoutParams(home_btn);

    	FrameLayout.LayoutParams retry_btn = new FrameLayout.LayoutParams(btn_w,btn_h);
    	retry_btn.gravity = Gravity.CENTER;
    	retry_btn.setMargins(btn_left, btn_top, 0, 0);
    	game_over_retry.setLayoutParams(retry_btn);

    	// The icon is square, sized from height (128) but placed from width: top 154, left 252.
    	rt_top = (int)(fl_x*0.215);
    	rt_left = (int)(fl_x*0.35);
    	rt_size = (int)(fl_y*0.1);

    	// 表示するイメージアイコンのサイズ指定
    	FrameLayout.LayoutParams rt_btn =
                new FrameLayout.LayoutParams(rt_size, rt_size);
    	rt_btn.gravity = Gravity.CENTER;
    	rt_btn.setMargins(rt_left, rt_top, 0, 0);
    	png_rt1.setLayoutParams(rt_btn);

    	//おすすめボタン
    	rec_h = (int)(fl_y*0.1208);
    	rec_w = (int)(fl_x*0.8843);
    	rec_top = (int)(fl_x*0.4274);
    	FrameLayout.LayoutParams recommend_btn = new FrameLayout.LayoutParams(rec_w,rec_h);
    	recommend_btn.gravity = Gravity.CENTER;
    	recommend_btn.setMargins(0,rec_top, 0, 0);
    	game_over_rec.setLayoutParams(recommend_btn);
	}

	// AID広告コントローラの生成
	@SuppressWarnings("unused")
	protected void setUpAidAdController() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);  

		// AID広告ロード
		if (_adController == null) {

			try {

				_adController = new AdController(_MEDIA_CODE_AID, this) {
					@Override
					protected void dialogDidCreated(Dialog dialog) {

						// Non-cancelable, so the back key can't dismiss the ad dialog.
						dialog.setCancelable(false);

						super.dialogDidCreated(dialog);
					}
				};

				// DialogBlockerはshouldBlockメソッドでtrueを返すとブロック実行
				// aid_countが1のときはブロック、それ以外は3で割って1余るときのみ表示
				_adController.setDialogBlocker(new AdController.DialogBlocker() {
					@Override
					public boolean shouldBlock(AdController ctrl,
							DialogType dialogType) {
						boolean block = false;
						// ON_EXIT dialogs always pass; others pass only when aid_count % 3 is 1,
						// and at exactly 1 the popup style is reset before blocking. A negative
						// count gives a negative remainder and is blocked.
						if (dialogType != DialogType.ON_EXIT){
							if(aid_count != 1){
								if(aid_count%3 == 1){
									block = false;
								}else{
									block = true;
								}
							}else{
								_adController.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
								block = true;
							}
						}
						return block;
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// バージョン名を取得
	    public static String getVersionName(Context context){
	        PackageManager pm = context.getPackageManager();
	        // Returns an empty string when the package lookup fails.
	        String versionName = "";
	        try {
	            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
	            versionName = packageInfo.versionName;
	        } catch (NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return versionName;
	    }
}

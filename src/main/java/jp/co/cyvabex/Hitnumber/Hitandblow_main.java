/*
 * Runs the game's home screen: it builds the menu and ad views, records Google Analytics views and
 * events, and routes menu taps to the other screens. onCreate preloads the AdController, binds
 * views and the banner WebView through setView, sends a CrossRoad conversion, loads its icon image
 * (falling back to a bundled drawable), and starts Konect notifications. Each onResume hands the
 * current intent to Konect and asks for an ON_DEMAND ad dialog, waiting 3 seconds the first time;
 * the dialog blocker lets these through only on the first attempt. onWindowFocusChanged sizes
 * every menu item as a fraction of the measured frame.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.cyvabex.GifView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import jp.co.cyvabex.crossroad.CrossRoad;
import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Hitandblow_main extends ExtActivity {
	private static String TAG ;
	/**
	 * Frame width and height in pixels, measured in onWindowFocusChanged; every menu size and
	 * margin below is a fraction of them.
	 */
	double fl_x;
	double fl_y;
	protected static final String BTN00 = "btn00";
	FrameLayout fl;
	ImageView top_bg;
	ImageView bg;
	ImageView top_shibu_logo;
	ImageView top_setting;
	ImageView top_single;
	ImageView top_double;
	ImageView top_howto;
	ImageView top_score;
	ImageView top_recommend;
	ImageView top_shibu_btn;
	WebView webView01;

	private GifView png_rt1;
	private AdController _adController;

    /** クロスロードコントローラ */
    private CrossRoad csController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass creates the sound players and reads the sound preferences before anything
		// here can trigger a sound.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hitandblow_main);

		// Must run before onResume, which uses _adController and isFirstAid.
		aid();

        // Google Analytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		// The tracker must exist before setView and topclick, since every event below is sent
		// through it.
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
	    ga_screen = getResources().getString(R.string.ga_screen1);
	    mGaTracker.sendView(ga_screen);

		setView();

		//タッグ　転送
		csController = new CrossRoad(this, getString(R.string.cross_road_id));
        csController.sendConversion(this);

        //画像差し替え
        String mVername = getVersionName(this);
		// The version, device and tag are appended as query parameters; if the version lookup
		// fails, v is sent empty.
		String crossroad_image_url1 = getString(R.string.cross_road_image_url) + "&v=" + mVername + "&device=1&tag=1";
		ImageViewSet ivs = new ImageViewSet(crossroad_image_url1);

		// アイコンViewを取得
		png_rt1 = (GifView)findViewById(R.id.cross_road_icon_home);

		//画像差し替え
		png_rt1 = ivs.GifImageViewGet(png_rt1);

		//取得できなかった場合、ローカルから持ってくる
		if(png_rt1 == null){
			// gif画像ロード
			 png_rt1 = (GifView)findViewById(R.id.cross_road_icon_home);
			 png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}

        // Tapping the icon opens the CrossRoad wall.
        png_rt1.setOnClickListener(iconButtonOnClickListener);

        IKonectNotificationsCallback notificationCallback = new NotificationsCallback();
        // Notifications are set up once here; onResume passes each new intent on to them.
        KonectNotificationsAPI.initialize( this, notificationCallback );
        KonectNotificationsAPI.setupNotifications();
	}


	private void aid(){
		setUpAidAdController();
		// The first dialog uses plain text; once the delayed first dialog appears, the style
		// switches to popup image.
		_adController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
		_adController.startPreloading();
		// Marks that the first ON_DEMAND request must wait 3000 ms.
		isFirstAid = true;
	}
	/**
	 * Applies the same first-time delay rule as onResume; both share isFirstAid, so only whichever
	 * runs first waits 3 seconds.
	 */
	public void aid_t(){
		if(isFirstAid){// 初回は3秒後に表示する
			Handler handlerTimer = new Handler();
			handlerTimer.postDelayed( new Runnable() {
					public void run() {
						// Skips the dialog if the activity started finishing during the 3 second
						// wait.
						if (isFinishing()) return;
						_adController.showDialog(AdController.DialogType.ON_DEMAND);
						_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
					}
				} , 3000);
			// Cleared right away rather than when the runnable fires, so a resume within those 3
			// seconds asks for the dialog immediately.
			isFirstAid = false;
		}else{
			_adController.showDialog(AdController.DialogType.ON_DEMAND);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // Replaces the stored intent so the getIntent call in onResume sees the latest
	    // notification intent, not the one that first started the activity.
	    setIntent(intent);
	}

	@Override
    public void onResume() {
		super.onResume();
        KonectNotificationsAPI.processIntent( getIntent() );
        if(isFirstAid){// 初回は3秒後に表示する
			Handler handlerTimer = new Handler();
			handlerTimer.postDelayed( new Runnable() {
					public void run() {
						if (isFinishing()) return;
						_adController.showDialog(AdController.DialogType.ON_DEMAND);
						_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
					}
				} , 3000);
			isFirstAid = false;
		}else{
			// Later resumes ask for the dialog at once; the blocker set up in setUpAidAdController
			// passes ON_DEMAND only while its attempt count is 1.
			_adController.showDialog(AdController.DialogType.ON_DEMAND);
		}
    }

    protected void setView(){
        fl = (FrameLayout)findViewById(R.id.top_fl);
        bg = (ImageView)findViewById(R.id.bg);
        top_bg = (ImageView)findViewById(R.id.top_bg);
        top_shibu_logo = (ImageView)findViewById(R.id.top_shibu);
        top_setting = (ImageView)findViewById(R.id.top_setting);
        top_single = (ImageView)findViewById(R.id.top_single);
        top_double = (ImageView)findViewById(R.id.top_double);
        top_howto = (ImageView)findViewById(R.id.top_howto);
        top_score = (ImageView)findViewById(R.id.top_score);
        top_recommend = (ImageView)findViewById(R.id.top_recommend);
        top_shibu_btn = (ImageView)findViewById(R.id.top_shibu_btn);
        webView01  = (WebView) findViewById(R.id.webview01);
        // Overview mode together with a wide viewport scales the page to fit the view's width.
        webView01.getSettings().setLoadWithOverviewMode(true);
        webView01.getSettings().setUseWideViewPort(true);
        webView01.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView01.getSettings().setJavaScriptEnabled(true);
        webView01.loadUrl("http://apps.example/own/ad/housead.html?appid=YOUR_APP_ID");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            // Devices at or below API level 10 get an explicit initial scale.
            webView01.setInitialScale(1000);
        }

        //ADF 広告表示View
		LinearLayout bannerFrame = (LinearLayout)findViewById(R.id.ll_start_adview);

		AdfurikunLayout adfurikunView;
		// アプリで作成したViewにAdfurikunLayoutを追加
		adfurikunView = new AdfurikunLayout(this);

		adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
		// These params, centred horizontally, are the ones applied when the view is added to the
		// banner frame.
		bannerFrame.addView(adfurikunView, params);
		// 回転開始
		adfurikunView.startRotateAd();
		
		// The banner rotation is started once, when the views are set up.
		adfurikunView.onResume();
    }

	/**
	 * Handles taps on the menu views by id; the tap sound plays for any id. Each screen switch
	 * sets changeActivity before startActivityForResult, so onPause in ExtActivity keeps the music
	 * on. Request codes run 0 to 5 in menu order, and the "BTN" extra carries the same text sent
	 * as the event label.
	 */
	public void topclick(View v){
    	startSe3();
    	switch(v.getId()){
    		case R.id.top_setting:
    			Intent intent = new Intent (this,Setting.class);
    			changeActivity =true;
    	    	intent.putExtra("BTN", "設定");
    			ga_label = "設定";
    			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    	        startActivityForResult(intent,0);
    	    	break;
    		case R.id.top_single:
        		Intent intent1 = new Intent (this,Single_grade.class);
        		changeActivity =true;
        		intent1.putExtra("BTN", "ひとりであそぶ");
				ga_label = "ひとりであそぶ";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    	        startActivityForResult(intent1,1);
    	        break;
    		case R.id.top_double:
        		Intent intent2 = new Intent (this,Double_grade.class);
        		changeActivity =true;
    	    	intent2.putExtra("BTN", "ふたりであそぶ");
				ga_label = "ふたりであそぶ";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
        		startActivityForResult(intent2,2);
    	    	break;
    		case R.id.top_howto:
    			Intent intent3 = new Intent (this,How_to.class);
    			changeActivity =true;
    			intent3.putExtra("BTN", "あそびかた");
				ga_label = "あそびかた";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    	        startActivityForResult(intent3,3);
    	        break;
    		case R.id.top_score:
    			Intent intent4 = new Intent (this,Score.class);
    			changeActivity =true;
    			intent4.putExtra("BTN", "スコア");
				ga_label = "スコア";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    	        startActivityForResult(intent4,4);
    	        break;
    		case R.id.top_recommend:
    			Intent intent5 = new Intent(this,Recommended.class);
    			changeActivity =true;
    			intent5.putExtra("BTN", "おすすめアプリ");
				ga_label = "おすすめアプリ";
				mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    			startActivityForResult(intent5,5);
    	    	break;
    		// The logo and the menu button open the same dialog and differ only in their event
    		// label; no activity is left, so changeActivity stays untouched.
    		case R.id.top_shibu:
    			ga_label = "サンプルアプリ(アイコン)";
    			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    			startDialog();

    	    	break;
    		case R.id.top_shibu_btn:
    			ga_label = "サンプルアプリ(メニュー)";
    			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
    			startDialog();
    			break;
    	}
    }

	// Google Analytics
    private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;
    /**
     * Category and action shared by the home screen's events; ga_label is overwritten before each
     * send.
     */
    private String ga_category = "ホーム";
    private String ga_action = "ボタンタップ";
    private String ga_label;
    private String ga_screen;
    /**
     * True from aid() until the first ON_DEMAND request is scheduled.
     */
    private boolean isFirstAid;

	/**
	 * Shows a dialog with a back button, a store button and a web page listing apps; the page is
	 * loaded only when a network is up.
	 */
	public void startDialog() {
		final Dialog dialog = new Dialog(this,R.style.AnimOptionsPanel);

		dialog.setContentView(R.layout.anim_dialog);

        // 戻るボタン
        Button btnOk = (Button)dialog.findViewById(R.id.back);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               	// シーン ＋ アクション ＋ オプションラベル でアクセス数を計測
	   			String ga_category = "サンプルアプリ"; // the home buttons keep their own category
    			ga_label = "戻る";
    			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

    			startSe3();
                dialog.dismiss();
            }
        });

        // ストアボタン
        Button btnCancel = (Button)dialog.findViewById(R.id.store);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

               	// シーン ＋ アクション ＋ オプションラベル でアクセス数を計測
	   			String ga_category = "サンプルアプリ"; // the home buttons keep their own category
    			ga_label = "ストア";
    			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

    			startSe3();
    			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=ja");
    			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    			// The store page opens in whatever app handles ACTION_VIEW for the link, and then
    			// the dialog is cancelled.
    			startActivity(intent);
                dialog.cancel();
            }
        });

        // webview
        WebView webView02  = (WebView) dialog.findViewById(R.id.webview02);
        webView02.getSettings().setLoadWithOverviewMode(true);
        webView02.getSettings().setUseWideViewPort(true);
        webView02.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView02.getSettings().setJavaScriptEnabled(true);
        if(isNetWorkConnected(this)){
            webView02.loadUrl("http://apps.example/own/applist/list.html?appid=YOUR_APP_ID");
		    dialog.show(); //ダイアログ表示
		} else {
			webView02.loadUrl("");
			dialog.show();
            Dialog alertDialog = new AlertDialog.Builder(this).setTitle("エラー").setMessage("ネットワークに接続できません。")
            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
            alertDialog.setCancelable(true);
            // A touch outside does not close the alert, but the back key does, because it stays
            // cancelable.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
		}


	}

	/**
	 * Returns false when there is no active network; otherwise reports whether that network is
	 * available.
	 */
	public boolean isNetWorkConnected(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null) ? info.isAvailable() : false;
    }

	/**
	 * Replaces the back key handling in ExtActivity: it neither finishes the activity nor sets
	 * changeActivity, but asks for the ON_EXIT dialog, which the blocker never holds back. Other
	 * keys return false and get the default handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		_adController.showDialog(AdController.DialogType.ON_EXIT);
    		return true;
    	}

    	return false;
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The superclass call comes first, so the music is restarted on focus before the layout
		// work.
		super.onWindowFocusChanged(hasFocus);
		// Sizes are read here because the frame has no measured size yet in onCreate; this runs on
		// every focus change.
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		//bg
		int top_bg_margin = (int)(fl_x*0.05);

		int top_bg_width = (int)fl_x;
		// Dividing by two thirds makes the height 1.5 times the width; for a 720 px wide frame
		// that is 720 by 1080, with a bottom margin of 36.
		int top_bg_height = (int)(fl_x/0.6666666666666667);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(top_bg_width,top_bg_height);
		lp.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		lp.setMargins(0, 0, 0, top_bg_margin);
		top_bg.setLayoutParams(lp);

		int hw_width = (int)fl_x;
		int hw_height = (int)(fl_x/0.3);
		FrameLayout.LayoutParams hw_lp = new FrameLayout.LayoutParams(hw_width,hw_height);
		hw_lp.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		bg.setLayoutParams(hw_lp);

		// For a 720 by 1280 frame, each button is 316 by 221 with a bottom margin of 24; a right
		// margin of 158 moves the single button left of centre, and a left margin of 162 moves the
		// double button right.
		int single_width = (int)(fl_x*0.439);
		int single_height = (int)(fl_y*0.1729);
		int single_bot_marginbot= (int)(fl_x*0.0335);
		int single_bot_marginLR = (int)(fl_x*0.2195);
		FrameLayout.LayoutParams single_btn = new FrameLayout.LayoutParams(single_width,single_height);
		single_btn.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		single_btn.setMargins(0, 0, single_bot_marginLR, single_bot_marginbot);
		top_single.setLayoutParams(single_btn);

		int double_bot_marginLR = (int)(fl_x*0.2255);
		FrameLayout.LayoutParams double_btn = new FrameLayout.LayoutParams(single_width,single_height);
		double_btn.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		double_btn.setMargins(double_bot_marginLR, 0, 0, single_bot_marginbot);
		top_double.setLayoutParams(double_btn);

		float density = Hitandblow_main.this.getResources().getDisplayMetrics().density;
		// Converts 25 dp to pixels with rounding; a density of 2 gives 50 px.
		int setting_top = (int)(25 * density + 0.5f);

		int setting_width = (int)(fl_x*0.1687);
		int setting_right = (int)(fl_x*0.056);
		FrameLayout.LayoutParams setting_btn = new FrameLayout.LayoutParams(setting_width,setting_width);
		setting_btn.gravity = android.view.Gravity.TOP | android.view.Gravity.RIGHT;
		setting_btn.setMargins(0, setting_top, setting_right, 0);
		top_setting.setLayoutParams(setting_btn);

		// The same conversion for 45 dp, which places the logo lower than the settings button.
		int shibu_top = (int)(45 * density + 0.5f);

		int shibu_logo_width = (int)(fl_x*0.09687);
		int shibu_logo_height = (int)(fl_y*0.089);
		int shibu_left = (int)(fl_x*0.0187);

		FrameLayout.LayoutParams shibu_logo = new FrameLayout.LayoutParams(shibu_logo_width,shibu_logo_height);
		shibu_logo.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
		shibu_logo.setMargins(shibu_left, shibu_top, 0, 0);
		top_shibu_logo.setLayoutParams(shibu_logo);

		int howto_width = (int)(fl_x*0.439);
		int howto_height = (int)(fl_y*0.1208);
		// The second row sits 0.2 widths below centre and the third row 0.39 widths below; on a
		// 720 px frame these are 144 and 280 px.
		int howto_top = (int)(fl_x*0.2);
		int howto_right = (int)(fl_x*0.2195);

		FrameLayout.LayoutParams howto_btn = new FrameLayout.LayoutParams(howto_width,howto_height);
		howto_btn.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		howto_btn.setMargins(0, howto_top, howto_right, 0);
		top_howto.setLayoutParams(howto_btn);

		int score_left = (int)(fl_x*0.2255);
		FrameLayout.LayoutParams score_btn = new FrameLayout.LayoutParams(howto_width,howto_height);
		score_btn.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		score_btn.setMargins(score_left, howto_top, 0, 0);
		top_score.setLayoutParams(score_btn);

		int recommend_top = (int)(fl_x*0.39);
		FrameLayout.LayoutParams recommend_btn = new FrameLayout.LayoutParams(howto_width,howto_height);
		recommend_btn.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		recommend_btn.setMargins(0, recommend_top, howto_right, 0);
		top_recommend.setLayoutParams(recommend_btn);

		// Uses the score button's left margin, so it takes the right-hand column of the third row.
		FrameLayout.LayoutParams shibu_btn = new FrameLayout.LayoutParams(howto_width,howto_height);
		shibu_btn.gravity = android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL;
		shibu_btn.setMargins(score_left, recommend_top, 0, 0);
		top_shibu_btn.setLayoutParams(shibu_btn);

	}

	/**
	 * A field initialiser, so it is already set when onCreate attaches it to the icon.
	 */
	private View.OnClickListener iconButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	csController.showWall(Hitandblow_main.this);
        }
    };

    @Override
	public void onDestroy() {
		// Clears the shared flag so the next screen's onPause stops the music as usual.
		changeActivity =false;
		super.onDestroy();
	}

    protected void setUpAidAdController() {
        PreferenceManager.getDefaultSharedPreferences( this );
        // The controller is created only once per activity instance.
        if ( _adController == null ) {
            try {
                // The anonymous subclass hooks dialog creation to change every ad dialog before it
                // appears.
                _adController = new AdController( _MEDIA_CODE_AID, this ) {
                	@Override
                	protected void dialogDidCreated( Dialog d ) {
                		d.setCancelable( false );	// バックキーで閉じない
                		super.dialogDidCreated( d );
                	}
                };
                _adController.setDialogBlocker( new AdController.DialogBlocker() {
                    @Override
                    public boolean shouldBlock( AdController ctrl, AdController.DialogType dialogType ) {
                        // ON_EXIT dialogs always pass; any other type is blocked unless its
                        // attempt count is exactly 1.
                        if ( dialogType != AdController.DialogType.ON_EXIT ) {
                            // ON_EXIT以外は1回目しか表示しない
                            int count = ctrl.countAttemptsToShowDialogOfType( dialogType );
                            if ( count != 1 ) {
                                return true;
                            }
                        }
                        return false;
                    }
                } );
            } catch ( Exception ex ) {
            	// The exception is only printed, and _adController is left null.
            	ex.printStackTrace();
            }
        }
    }

	/**
	 * Returns an empty string if the package lookup fails; onCreate puts the result into the icon
	 * image URL.
	 */
	public static String getVersionName(Context context){
	    PackageManager pm = context.getPackageManager();
	    String versionName = "";
	    try {
	        // 自身の情報を取得
	        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
	        // バージョン名を取得
	        versionName = packageInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }

	    return versionName;
	}

	private static final String _MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE";

}

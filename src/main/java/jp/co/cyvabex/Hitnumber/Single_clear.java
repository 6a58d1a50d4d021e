/*
 * Shows the single-player clear screen. onCreate reads the clear count and grade from the
 * launching Intent, sets the background and number images by drawable level, reports the view to
 * Google Analytics and wires up a cross-promotion icon. aid() keeps a run counter in the default
 * SharedPreferences; together with the dialog blocker, that counter decides when a popup ad may
 * appear, and onResume or a 3-second timer asks for it. onWindowFocusChanged sizes and places
 * every image as fractions of the frame's measured size. Taps go through gameoverclick, which logs
 * an event and then finishes or opens the recommended-apps screen.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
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
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Single_clear extends ExtActivity {

	ImageView bg;
	ImageView clear_bg;
	ImageView clear_num;
	ImageView clear_home;
	ImageView clear_rec;
	WebView webView01;
	FrameLayout fl;
	/**
	 * Width and height of the clear_fl frame in pixels, read on each window focus change and used
	 * as the base for all layout fractions.
	 */
	double fl_x;
	double fl_y;
	int clear_time;
	String grade;
	/**
	 * Stays true until the first onPause, so only the first resume takes the sound-effect setting
	 * into account.
	 */
	boolean noStop = true;
	protected static final String BTN00 = "btn00";

    // クロスロードのアイコン
    private GifView png_rt1;
    
    // クロスロード
    private CrossRoad csController;

    /** AIS区別用アプリログID */
    private static final String _MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE";
    
    // AIS AdController
    private AdController _adController = null;
    
    // AIS 最初のみ3秒後にとか。
    private boolean isFirstAid;
    
    // AIS カウント
    int aid_count;
    
    /** GoogleAnalytics */
    private GoogleAnalytics mGaInstance;
    private Tracker			mGaTracker;
    // screen
	private String ga_screen;
	// category
	private String ga_category = "ひとりであそぶ(クリア)";
	// action
	private String ga_action = "ボタンタップ";
	// label
	private String ga_label;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// レイアウトのセット
		setContentView(R.layout.single_clear);
		
        //GoogleAnalytics START
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		ga_screen = getResources().getString(R.string.ga_screen1);
		mGaTracker.sendView(ga_screen);	
		
	    // aid() must run before onResume, since it builds _adController and updates aid_count,
	    // which the dialog blocker reads.
	    aid();
		setView();
		
	    // クリア結果と難易度を取得
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; the value is later used as a drawable level and
        // forwarded to the recommended screen.
        clear_time = intent.getIntExtra ("clear", 0);
        // Only "hard" (level 2) and "normal" (level 1) change the clear background; any other
        // grade leaves its default level.
        grade = intent.getStringExtra("grade");
        
		// 背景画像（ヘタすると判子）
		if(grade.equals("hard"))
			{clear_bg.setImageLevel(2);}		
		else if(grade.equals("normal"))
			{clear_bg.setImageLevel(1);}
		
        // クリアしたのだ。
        startSe1();
        
        // The clear count selects which level of the number drawable is shown, so it must fall
        // within the levels that drawable defines.
        clear_num.setImageLevel(clear_time);
        
        // クロスロードのコンバージョンを判定
        csController = new CrossRoad(this, getString(R.string.cross_road_id));
        csController.sendConversion(this);
        
        // クロスロード
	    String mVername = getVersionName(this);
	    // The app's version name is appended as v; getVersionName gives an empty v when the
	    // package lookup fails.
	    String crossroad_image_url1 = getString(R.string.cross_road_image_url) + "&v=" + mVername + "&device=1&tag=1";
	    ImageViewSet ivs = new ImageViewSet(crossroad_image_url1);
                    		
		// クロスロードのPNG表示
		png_rt1 = ((GifView) findViewById(R.id.cross_road_icon_single_clear));
		// If the loader returns null, the static fallback image is set on the same view, so
		// png_rt1 still refers to the view for the listener and layout code.
		png_rt1 = ivs.GifImageViewGet(png_rt1);
		if (png_rt1 == null) {
			//PNG(くりっくない)を貼り付け
			png_rt1 = ((GifView) findViewById(R.id.cross_road_icon_single_clear));
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		
        // クロスロードのコンテンツの起動処理
        png_rt1.setOnClickListener(iconButtonOnClickListener);
	}

	// AIS 毎回作成　むだ、、カウント処理
	private void aid() {
		
	    SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);  
	    // -1 marks a count never stored; the first run therefore takes the else branch and stores
	    // 0.
	    aid_count = data.getInt("AID_C",-1); 
	    
		setUpAidAdController();
		
		// AISこんなにまなるとは思わなかった設定のタイミングって重要ね。アラートが変わらないわけが・・
		if(aid_count == 0){
        	_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
			isFirstAid = true;
			// Only when the stored count was 0 is the delayed dialog scheduled here; aid_t then
			// clears isFirstAid, so onResume shows the dialog at once instead of posting a second
			// timer.
			aid_t();
		}else{
        	_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
			// On other runs isFirstAid stays true, leaving the 3-second delayed dialog to
			// onResume.
			isFirstAid = true;			
		}
        _adController.startPreloading();

        // カウント
        if(aid_count == 1){aid_count++;} 
        aid_count++;
	    SharedPreferences.Editor editor = data.edit();
	    editor.putInt("AID_C", aid_count ); 
	    editor.commit();
		
	}
	
	private void aid_t() {
		// A true flag defers the first dialog by 3000 ms; after that, calls show it immediately.
		if (isFirstAid) {
			Handler handlerTimer = new Handler();
			// 3秒後にはじめて全面
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
				    // Skips the dialog when the activity is already finishing, for example if the
				    // player left within the 3 seconds.
				    if (isFinishing()) return;
				    _adController.showDialog(AdController.DialogType.ON_DEMAND);
		        	_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				}
		    }, 3000);
			// Cleared right after posting, not inside the runnable, so a resume during the delay
			// does not post another timer.
			isFirstAid = false;
		} else {
			_adController.showDialog(AdController.DialogType.ON_DEMAND);
		}
	}
    
	protected void setView() {
		fl = ((FrameLayout) findViewById(R.id.clear_fl));
		bg = ((ImageView) findViewById(R.id.bg));
		clear_bg = ((ImageView) findViewById(R.id.clear_bg));
		clear_num = ((ImageView) findViewById(R.id.clear_num));
		clear_home = ((ImageView) findViewById(R.id.clear_home));
		clear_rec = ((ImageView) findViewById(R.id.clear_rec));
		
        // ハウス広告
		webView01 = (WebView) findViewById(R.id.webview01);                       
        // Overview mode together with a wide viewport fits the ad page to the WebView width.
        webView01.getSettings().setLoadWithOverviewMode(true); // 自動ズーム設定
        webView01.getSettings().setUseWideViewPort(true);     // 自動ズーム設定
        webView01.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView01.getSettings().setJavaScriptEnabled(true);   // JavaScriptを有効に
        webView01.loadUrl("https://house-ads.example/own/ad/housead.html?appid=YOUR_APP_ID");  // ウェブ広告に参照するURL
        
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {         // 2.3以下の場合   
        	webView01.setInitialScale(1000);                     // 初期倍率を大きくする
        }

        LinearLayout bannerFrame = (LinearLayout)findViewById(R.id.ll_start_adview);
        AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
        // These RelativeLayout params are replaced by the FrameLayout params passed to addView
        // below.
        adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bannerFrame.addView(adfurikunView, layoutParams);
        adfurikunView.startRotateAd(); // ランダムにデバイスに配信されるアプリ広告を表示
        adfurikunView.onResume(); // 広告ローテーションを開始
	}

    // stop復帰時にとめる
    @Override
	public void onResume(){
		super.onResume();
		
		// Reads EFFECT from the private Sound preferences, defaulting to true when it was never
		// saved.
		SharedPreferences sound_data = getSharedPreferences("Sound", MODE_PRIVATE); 
		boolean effect_set = sound_data.getBoolean("EFFECT", true);  
		// The inherited pause flag follows the effect setting only on the first resume; once
		// onPause has run, noStop is false and pause is reset to false here.
		if(noStop == false){
			pause = false;
		}else if(effect_set == true){
			pause = true;
		} else {
			pause = false;
		}

		// Same delayed-dialog logic as aid_t: if aid_t did not already clear the flag, the dialog
		// is requested after 3 seconds, otherwise at once; the blocker still decides whether it
		// appears.
		if (isFirstAid) {
			Handler handlerTimer = new Handler();
			// 3秒後にはじめて全面
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
				    if (isFinishing()) return;
				    _adController.showDialog(AdController.DialogType.ON_DEMAND);
		        	_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				}
		    }, 3000);
			isFirstAid = false;
		} else {
			_adController.showDialog(AdController.DialogType.ON_DEMAND);
		}
	}
	
	@Override public void onPause(){
		super.onPause();
		pause = true;
		noStop = false;
	}
	
	// ホームに。
	public void gameoverclick(View v){
		// The tap sound plays before the switch, so it also plays for view IDs that match neither
		// case.
		startSe3();
		switch(v.getId()){
		case R.id.clear_home:
			// changeActivity is an inherited flag, set in both cases before this screen is left.
			changeActivity = true;
			
			// GA
			ga_label = "ホームへ";
		    mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
			
			finish();
			break;
		case R.id.clear_rec:
			
			// GA
			ga_label = "おすすめアプリ";
		    mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
			
			Intent intent = new Intent(this, Recommended.class);
			// Passes the caller tag and the clear count as extras.
			intent.putExtra("BTN","Single_clear");
			intent.putExtra ("clear", clear_time);
			changeActivity = true;
			// This screen finishes right after starting the next one, so it is not kept on the
			// back stack.
			startActivityForResult(intent, 1);
			finish();
			break;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs on every focus change, gained or lost, and recomputes all layouts from the frame's
		// current measured size.
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

        int m_bottom;       
		
		// サイズ調整 +背景が表示されるため、ちょっとづらす。つまり位置も変化する。
		clear_bg.setLayoutParams(new FrameLayout.LayoutParams(
	    		(int)fl_x,
	    		(int)(fl_x / 0.6666666666666667),
	    		Gravity.CENTER
	    		));
	    // clear_bg is 1.5 times the frame width in height, so a 720 px frame gives 720 × 1080 with
	    // a 36 px bottom margin; bg below gets width / 0.3, about 2400 px.
	    m_bottom = (int)(fl_x * 0.05);
	    ((FrameLayout.LayoutParams) clear_bg.getLayoutParams()).setMargins
	    (0, 0, 0, m_bottom);
		
	    // 高さを決めるのだ。
		bg.setLayoutParams(new FrameLayout.LayoutParams(
	    		(int)fl_x,
	    		(int)(fl_x / 0.3),
	    		Gravity.CENTER
	    		));
		
	    int x;
	    int m_top;
	    int m_left;
	    int m_right;
		
		// 数字
		x = (int)(fl_x * 0.0331);
		// Widths scale with frame width and heights with frame height; on a 720 × 1280 frame the
		// number image is 23 × 96 px.
		int y = (int)(fl_y * 0.0756);
		m_bottom = (int)(fl_x * 0.008);
		m_left = (int)(fl_x * 0.009);
		clear_num.setLayoutParams(new FrameLayout.LayoutParams(
				x,
				y,
				Gravity.CENTER
				));
		((FrameLayout.LayoutParams)clear_num.getLayoutParams()).setMargins
		(m_left, 0, 0, m_bottom);
		
		// ホーム
		x = (int)(fl_x * 0.439);
		// For the home button, a 720 × 1280 frame gives 316 × 154 px, a top margin of 159 and a
		// right margin of 115.
		y = (int)(fl_y * 0.1208);
	    m_top = (int)(fl_x * 0.2219);
	    m_right = (int)(fl_x * 0.16);
		clear_home.setLayoutParams(new FrameLayout.LayoutParams(
	    		x,
	    		y,
	    		Gravity.CENTER
	    		));
		((FrameLayout.LayoutParams)clear_home.getLayoutParams()).setMargins
		(0, m_top, m_right, 0);

		// 位置。サイズはレベルによるか。
		m_top = (int)(fl_x * 0.215);
		m_left = (int)(fl_x * 0.275);
		// The icon is a square with side fl_y × 0.1 (128 px for a 1280 px frame); y keeps this
		// value and is reused as the height of clear_rec below.
		y = (int)(fl_y * 0.1);
		png_rt1.setLayoutParams(new FrameLayout.LayoutParams(
				y,
				y,
				Gravity.CENTER
				));
		((FrameLayout.LayoutParams)png_rt1.getLayoutParams()).setMargins
		(m_left, m_top, 0, 0);
			
		// お薦めアプリ
		x = (int)(fl_x * 0.8843);
		// The recommended button is 0.8843 of the frame width (636 px at 720) and shares the
		// icon's height.
		m_top = (int)(fl_x * 0.4274);
		clear_rec.setLayoutParams(new FrameLayout.LayoutParams(
	    		x,
	    		y,
	    		Gravity.CENTER
	    		));
	    ((FrameLayout.LayoutParams)clear_rec.getLayoutParams()).setMargins
	    (0, m_top, 0, 0);
	}
	
    private View.OnClickListener iconButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the cross-promotion wall through the controller created in onCreate.
            csController.showWall(Single_clear.this);
        }
    };
	
    // AIS
	protected void setUpAidAdController() {
		
	    PreferenceManager.getDefaultSharedPreferences(this);  

        // The controller is built only once per activity; if construction throws, the exception is
        // printed and _adController stays null.
        if (_adController == null) {
            try {
                _adController = new AdController(_MEDIA_CODE_AID, this) {

                    // override dialogCreate
                    @Override
                    protected void dialogDidCreated(final Dialog d) {
                        // Makes ad dialogs non-cancelable, so the back button does not dismiss
                        // them.
                        d.setCancelable(false);
                        super.dialogDidCreated(d);
                    }
                };
             // dialog blocker
                _adController.setDialogBlocker(new AdController.DialogBlocker() {
                    @Override
                    public boolean shouldBlock(AdController ctrl, AdController.DialogType dialogType) {
                    	// Returning true blocks the dialog; ON_EXIT dialogs are never blocked.
                    	boolean return_check = false;
                       // ONEXIT広告でない場合ダイアログ表示がされないようにする
                   	if (dialogType != AdController.DialogType.ON_EXIT) {
                    		// ２回目はアラートは立ち上がらない。カウントによってアラートの
                    		
                    		// 変更が変わるのはなぜか？？
                    		if(aid_count == 1)
                    		{
                    			_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
                    			return_check = true;
                    		}else{
                                // For example, counts 3, 5 and 6 are blocked, while 4 and 7 leave
                                // remainder 1 and let the dialog show.
                                if (aid_count % 3 != 1) {
                                	return_check = true;
                                }
                            }
                        }
                        return return_check;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }	
	}
	
    /**
     * バージョン名の取得
     * 
     * @param context
     * @return アプリケーションのバージョン名
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // The empty default is returned when the package lookup throws.
        String versionName = "";

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
	
}

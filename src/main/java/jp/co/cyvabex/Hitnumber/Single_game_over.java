/*
 * Shows the single-player game-over screen. On creation it logs a screen view to Google Analytics,
 * prepares a popup ad, loads a house-ad WebView and a rotating banner, and sets up a tappable
 * cross-promotion icon. Whether the popup appears depends on a launch counter kept in default
 * shared preferences. onCreate must run aid() before anything touches _adController, because
 * setUpAidAdController creates it and onResume calls showDialog on it. Button taps go through
 * gameoverclick, which logs an event and finishes this activity, sometimes opening another screen
 * first. Child view sizes are recomputed from the root frame's size whenever window focus changes.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.cyvabex.GifView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.co.cyvabex.crossroad.CrossRoad;
import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Single_game_over extends ExtActivity{
	protected static final String BTN00 = "btn00";
	/**
	 * Starts true and is cleared by onPause, so only the first onResume of this instance sees it
	 * true.
	 */
	boolean noStop=true;// アクティビティ遷移時にもBGMを止めない
	ImageView game_over_bg,game_over_home,game_over_retry,
			  game_over_rec,bg;
	WebView webView01;
	int clear_time;
    private String ga_screen;
	private boolean isFirstAid;
	private GifView png_rt1;
	
	String grade;// グレードを格納
	
	//ここにGoogleAnalyticsで必要な文字列を設定
	//Category
    private String ga_category = "ひとりであそぶ(ゲームオーバー)";
    //ImageViewBtnAction
    private String ga_action = "ボタンタップ";
    private String ga_label;

	private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;
    private CrossRoad csController;
    
	/**
	 * Copy of the AID_C launch counter after aid() has incremented it; the dialog blocker reads
	 * this value when deciding whether a popup may appear.
	 */
	int aid_count;
	private final static String _MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE";
	private AdController _adController;
	
	/**
	 * Static, so it is shared by all instances; in this code it only carries the counter as text
	 * for the log line in aid().
	 */
	private static String TAG;

	
	FrameLayout fl;
	/**
	 * Root frame width and height in pixels, refreshed in onWindowFocusChanged; every child size
	 * and margin below is derived from these.
	 */
	double fl_x;
	double fl_y;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_game_over);
		
		//Google Analyticsのインスタンスを取得
        mGaInstance = GoogleAnalytics.getInstance(this);
        //Googleから発行されたGoogle Analyticsのトラックidを指定して、トラッカーを取得
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        //スクリーンの名前を設定
        ga_screen = getResources().getString(R.string.ga_screen1);
        //Google Analyticsに送信
 
        mGaTracker.sendView(ga_screen);
		
		// aid() must come first: it creates _adController, which onResume uses as soon as onCreate
		// returns.
		aid();
		setView();
		startSe2();
		
		Intent intent = getIntent();
		// Defaults to 0 when the starting intent has no clear extra; grade is null in the same
		// case.
		clear_time = intent.getIntExtra("clear", 0);
		grade = intent.getStringExtra("grade");
		
		// クロスロード
		csController = new CrossRoad( this, getString(R.string.cross_road_id) );//appidをセット
		csController.sendConversion(this);
		
		//バージョン名取得
		String mVername = getVersionName(this);
		
		// The app's version name is appended as a query parameter alongside fixed device and tag
		// values.
		String crossroad_image_url1 = getString(R.string.cross_road_image_url) + "&v=" + mVername + "&device=1&tag=1";
		ImageViewSet ivs = new ImageViewSet(crossroad_image_url1);
		
		png_rt1 = (GifView) findViewById(R.id.cross_road_icon_single_game_over);
		// When GifImageViewGet returns null, the block below reloads the layout's own view and
		// gives it a bundled drawable, so the icon still gets an image and the click handler.
		png_rt1 = ivs.GifImageViewGet(png_rt1);

		if (png_rt1 == null) {
			png_rt1 = (GifView) findViewById(R.id.cross_road_icon_single_game_over);
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		png_rt1.setOnClickListener(iconButtonOnClickListener);
		
		
		
	}
	
	// インセンティブウォール起動
  	private View.OnClickListener iconButtonOnClickListener = new View.OnClickListener() {
      	
		@Override
          	public void onClick(View v) {
			// Opens the cross-promotion wall with this activity as host.
			csController.showWall(Single_game_over.this);
          	}
      };
	
	/**
	 * Reads AID_C (-1 when unset), builds the ad controller, preloads a popup, then writes the
	 * counter back incremented. Stored values run -1→0→1→3→4→5…, because a read of 1 gets an extra
	 * step, so 2 is never written here. Only a read of 0 also calls aid_t.
	 */
	private void aid(){
		// Aid ========================================		
				// インスタンス取得
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
			    // キーAID_Cに対応する値を取得します。
			    // 保存されていなかった場合-1を返す
			     aid_count = data.getInt("AID_C", -1);
				
			     TAG = String.valueOf(aid_count);
			     Log.w("Shared", TAG);
					   
				        setUpAidAdController();
				        
				         // Both branches pick the same popup style and set isFirstAid; they differ
				         // only in the immediate aid_t call.
				         if(aid_count == 0){
				        	_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				        	isFirstAid = true;
				        	aid_t();
				        }else{
				        	_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				        	isFirstAid = true;
				        }
				       
				        _adController.startPreloading();

				     // Example: a read of 1 becomes 2 here and 3 on the next line.
				     if(aid_count == 1){
				   	  aid_count++;	  
				     }
				        aid_count++;
				        
				    // commit() writes synchronously, so the new count is stored before onCreate
				    // continues.
				    SharedPreferences.Editor editor = data.edit();
				    editor.putInt("AID_C", aid_count);
				     // キーを指定して値をセットします。
				    editor.commit();
					
	}
	
	/**
	 * Shows the on-demand popup. The first call (isFirstAid true) defers it 3000 ms and clears the
	 * flag; later calls show it at once. The blocker installed in setUpAidAdController can still
	 * suppress either.
	 */
	private void aid_t(){
			if( isFirstAid )
			{
				// TIMER HANDLER SETTING
				Handler h = new Handler();

				h.postDelayed( new Runnable()
				{
					public void run()
					{
						// Skips the dialog if the activity is already finishing, for example after
						// a button tap within the 3 s delay.
						if (isFinishing()) return;
						_adController.showDialog(AdController.DialogType.ON_DEMAND);
						_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
					}
				} , 3000 );

				isFirstAid = false;
			}
			else
			{
				_adController.showDialog(AdController.DialogType.ON_DEMAND);
			}
			
	}
	
	

	/**
	 * Binds the views, loads the house-ad page and adds a rotating banner; sizes are set later in
	 * onWindowFocusChanged.
	 */
	protected void setView(){
		fl = (FrameLayout)findViewById(R.id.game_over_fl);
		bg = (ImageView)findViewById(R.id.bg);
		
		game_over_bg = (ImageView)findViewById(R.id.game_over_bg);
		game_over_home = (ImageView)findViewById(R.id.game_over_home);
		game_over_retry = (ImageView)findViewById(R.id.game_over_retry);
		game_over_rec = (ImageView)findViewById(R.id.game_over_rec);
		
		//広告表示
		webView01 = (WebView) findViewById(R.id.webview01);
		// Overview mode plus a wide viewport zooms the page out to fit the view's width;
		// JavaScript is enabled for the ad page.
		webView01.getSettings().setLoadWithOverviewMode(true);
		webView01.getSettings().setUseWideViewPort(true);
		webView01.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView01.getSettings().setJavaScriptEnabled(true);
		//広告先URLをロード
		webView01.loadUrl("http://housead.example/own/ad/housead.html?appid=SG0024");
		//android 2.3以前のみスケールを1000%に固定
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			webView01.setInitialScale(1000);
		}
		
		// アドフリくんのロード
		
		LinearLayout bannerFrame = (LinearLayout) findViewById(R.id.ll_start_adview);
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
		adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity= Gravity.CENTER_HORIZONTAL;
		// The banner is centred horizontally in the frame and starts rotating immediately.
		bannerFrame.addView(adfurikunView, params);
		adfurikunView.startRotateAd();
		adfurikunView.onResume();
	}
	
	/**
	 * Sets the inherited pause flag, then shows or schedules the popup the same way aid_t does.
	 */
	@Override
	public void onResume(){
		super.onResume();
		//サウンド設定読み込み
		SharedPreferences sound_data = getSharedPreferences("Sound", MODE_PRIVATE);
		boolean effect_set = sound_data.getBoolean("EFFECT", true);
		//bgmSEを止める。
		if(!noStop){
			pause = false;
		}else{
			if(effect_set){
				pause = true;
			}else{
				pause = false;
			}
		}
		// When aid() read 0, aid_t has already cleared isFirstAid, so this shows the dialog at
		// once. Otherwise the first resume defers it 3000 ms and later resumes show it
		// immediately.
		if( isFirstAid )
		{
			// TIMER HANDLER SETTING
			Handler h = new Handler();

			h.postDelayed( new Runnable()
			{
				public void run()
				{
					if (isFinishing()) return;
					_adController.showDialog(AdController.DialogType.ON_DEMAND);
					_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				}
			} , 3000 );

			isFirstAid = false;
		}
		else
		{
			_adController.showDialog(AdController.DialogType.ON_DEMAND);
		}
	}
	
	@Override
    public void onPause() {
        super.onPause();	
        //bgmSEを止める。
		pause=true;
		noStop=false;
    }
	 
	/**
	 * Plays a sound, logs the tapped button to Analytics and leaves this screen. Any id other than
	 * the three buttons does nothing beyond the sound.
	 */
	public void gameoverclick(View v){
		startSe3();
		Intent intent;
		switch(v.getId()){
			case R.id.game_over_home:
				//ホームへボタンVIEWの名前とボタンを見分けるアクション名をset
                ga_label = "ホームへ";
                //Google Analyticsに送信
                mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				changeActivity=true;
				// Home only finishes, returning to whatever activity sits below in the back stack.
				finish();
				break;
			case R.id.game_over_retry:
				//ボタンVIEWの名前とボタンを見分けるアクション名をset
                ga_label = "リトライ";
                //Google Analyticsに送信
                mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				intent = new Intent(this,Single_grade.class);
				intent.putExtra("BTN","Single_game_over");
				changeActivity=true;
				startActivityForResult(intent,1);
				// Calling finish() right after starting the grade screen drops this screen from
				// the back stack, so pressing back there skips it.
				finish();
				break;
			case R.id.game_over_rec:
				//お勧めアプリVIEWの名前とボタンを見分けるアクション名をset
                ga_label = "おすすめアプリ";
                //Google Analyticsに送信
                mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
				intent = new Intent(this,Recommended.class);
				intent.putExtra("BTN","Single_game_over");
				changeActivity=true;
				startActivityForResult(intent,2);
				finish();
				break;
		}
	}
	
	/**
	 * Recomputes every child's size and margins from the root frame. It runs on both focus gain
	 * and loss, and before the first layout pass the frame measures 0, which gives zero-sized
	 * views.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

		//画面サイズを基準に各Viewのサイズと位置を決める
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();
		
		//game_over_bg LayoutParam: margin bottom
		int hw = (int) (fl_x / 0.6666666666666667);
		int sw = (int) (fl_x * 0.05);//下側にあける余白
		
		LayoutParams lp = new LayoutParams((int)fl_x,hw);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, sw);
		game_over_bg.setLayoutParams(lp);
		
		
		//bg LayoutParam
		hw = (int) (fl_x / 0.3);
		LayoutParams hw_lp = new LayoutParams((int)fl_x,hw);
		hw_lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(hw_lp);
		
		// 	game_over_rec LayoutParam: お勧めアプリボタン
			
				int rec_margin_top;		// margin top
				
				int rec_width;			// new LayoutParams
				int rec_height;			// new LayoutParams 
				
				rec_width = (int) (fl_x * 0.8843);
				rec_height = (int) (fl_y * 0.1208);
				// Width and top margin scale with frame width, height with frame height; for
				// 720×1280 this gives 636 × 154 with a top margin of 307.
				rec_margin_top = (int) (fl_x * 0.4274);
				
				lp = new LayoutParams(rec_width,rec_height);
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, rec_margin_top, 0, 0);
				game_over_rec.setLayoutParams(lp);							
		
		//game_over_home LayoutParam: width 38%
		int home_width = (int) (fl_x * 0.38);
		int home_height = (int) (fl_y * 0.1);
		int home_margin_top =  (int) (fl_x * 0.2219);
        int home_margin_right = (int) (fl_x * 0.28);
		lp = new LayoutParams(home_width,home_height);
		lp.gravity = Gravity.CENTER;
		// With centre gravity, the right margin shifts home left and retry's left margin below
		// shifts it right, placing the two side by side; for 720×1280 each is 273 × 128.
		lp.setMargins(0, home_margin_top, home_margin_right, 0);
		game_over_home.setLayoutParams(lp);
		
		//game_over_retry LayoutParam: ホームボタンと同じサイズ
		int retry_margin = (int) (fl_x * 0.07);
		lp = new LayoutParams(home_width,home_height);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(retry_margin, home_margin_top, 0, 0);
		game_over_retry.setLayoutParams(lp);
		
		//cross_road_icon LayoutParam: 正方形
		int cross_margin_top = (int) (fl_x * 0.215);
		int cross_margin_left = (int) (fl_x * 0.35);
		// The icon is a square whose side equals the button height, pushed right by 35% of the
		// width (252 px at 720).
		lp = new LayoutParams(home_height,home_height);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(cross_margin_left, cross_margin_top, 0, 0);
		png_rt1.setLayoutParams(lp);

	}
	
	

	/**
	 * Creates the ad controller only when none exists yet, making its dialogs non-cancelable and
	 * installing a display blocker; an exception during construction is only printed.
	 */
	protected void setUpAidAdController() {
        PreferenceManager.getDefaultSharedPreferences(this);

        if (_adController == null) {

            try {
                /// アドコントローラ生成
                _adController = new AdController(_MEDIA_CODE_AID, this) {
                    @Override
                    protected void dialogDidCreated(Dialog d){
                        // ダイアログの作成完了
                    	d.setCancelable(false);
                        super.dialogDidCreated(d);

                    }
                };
                // 表示ブロッカの設定
                _adController.setDialogBlocker(new AdController.DialogBlocker() {
                    @Override
                    public boolean shouldBlock(AdController ctrl,AdController.DialogType dialogType) {
                        // タイプチェック
                        if (dialogType == AdController.DialogType.ON_EXIT){
                            return false;
                        } else {
                        	 // Other dialogs pass only when aid_count % 3 == 1 and aid_count is
                        	 // not 1. For example, counts 4, 7 and 10 show; 1 just resets the
                        	 // style and is blocked, as are 3, 5 and 6.
                        	 if(aid_count == 1){
		                		  _adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
		
		             			} else if(aid_count % 3 == 1) {		
		                     	  return false;
		             			}
		                         return true;                          
                        }
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }
	} 
	
	/**
	 * Returns the installed package's versionName, or "" when the lookup throws
	 * NameNotFoundException.
	 */
	public static String getVersionName(Context mContext) {

		PackageManager pm = mContext.getPackageManager();

		String verName = "";
		try {
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
		verName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
		}

		return verName;

	}
	
}

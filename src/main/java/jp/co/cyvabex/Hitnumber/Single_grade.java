/*
 * Shows the single-player difficulty menu. It logs a screen view, loads a house-ad WebView and a
 * rotating banner, and lays out its buttons from the root frame size whenever window focus
 * changes. A tap on easy, normal or hard starts the matching game activity, passing the label in
 * the BTN extra with a distinct request code, then finishes this screen; home only finishes. The
 * CLICK_BTN flag admits just the first button tap, so rapid taps cannot start two activities.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Single_grade extends ExtActivity{
	ImageView s_grade_easy,s_grade_normal,s_grade_hard,
			s_home,single_grade_bg,bg;
	WebView webView01;
	/**
	 * Set by the first accepted tap and never reset, since every accepted tap also finishes the
	 * activity.
	 */
	boolean CLICK_BTN = false;
    private String ga_screen;
	
	//ここにGoogleAnalyticsで必要な文字列を設定
	//Category
    private String ga_category = "ひとりであそぶ";
    //ImageViewBtnAction
    private String ga_action = "ボタンタップ";
    private String ga_label;

	private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;
    

    FrameLayout fl;
    double fl_x;
    double fl_y;
	
	@Override
	protected void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		setContentView(R.layout.single_grade);
		
		//Google Analyticsのインスタンスを取得
        mGaInstance = GoogleAnalytics.getInstance(this);
        //Googleから発行されたGoogle Analyticsのトラックidを指定して、トラッカーを取得
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        //スクリーンの名前を設定
        ga_screen = getResources().getString(R.string.ga_screen1);
        //Google Analyticsに送信
 
        mGaTracker.sendView(ga_screen);
        
		setView();
	}

	
	protected void setView(){
        fl = (FrameLayout)findViewById(R.id.single_grade_fl);
        bg = (ImageView)findViewById(R.id.bg);
        
		single_grade_bg = (ImageView)findViewById(R.id.single_grade_bg);
		s_grade_easy = (ImageView)findViewById(R.id.s_grade_easy);
		s_grade_normal = (ImageView)findViewById(R.id.s_grade_normal);
		s_grade_hard = (ImageView)findViewById(R.id.s_grade_hard);
		s_home = (ImageView)findViewById(R.id.s_home);
		
		//広告表示
		webView01 = (WebView) findViewById(R.id.webview01);
		// Fits the ad page to the view's width and enables JavaScript for it, as on the game-over
		// screen.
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
		bannerFrame.addView(adfurikunView, params);
		adfurikunView.startRotateAd();
		adfurikunView.onResume();
	}
	
	 
	/**
	 * startSe3 runs before the guard, so repeat taps still play the sound even though they start
	 * nothing.
	 */
	public void s_gradeclick(View v){
		startSe3();
		Intent intent;
		switch(v.getId()){
			case R.id.s_grade_easy:
				if(CLICK_BTN == false){
					CLICK_BTN = true;
					intent = new Intent(this,Single_easy.class);
					intent.putExtra("BTN","かんたん");
					changeActivity = true;
					ga_label = "かんたん";
					mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
					// Calling finish() right after starting drops this menu from the back stack,
					// so leaving the game does not return here.
					startActivityForResult(intent,1000);
					finish();
				}
				break;
			
			case R.id.s_grade_normal:
				if(CLICK_BTN == false){
					CLICK_BTN = true;
					intent = new Intent(this,Single_normal.class);
					intent.putExtra("BTN","ふつう");
					changeActivity = true;
					ga_label = "ふつう";
					mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
					startActivityForResult(intent,1001);
					finish();
				}
				break;
				
			case R.id.s_grade_hard:
				if(CLICK_BTN == false){
					CLICK_BTN = true;
					intent = new Intent(this,Single_hard.class);
					intent.putExtra("BTN","むずかしい");
					changeActivity = true;
					ga_label = "むずかしい";
					mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
					startActivityForResult(intent,1002);
					finish();
				}
				break;
							
			case R.id.s_home:
				if(CLICK_BTN == false){
					CLICK_BTN = true;
					changeActivity = true;
					ga_label = "ホームへ";
					mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
					finish();
				}
				break;	
		}	
	}
	
	/**
	 * Widths and margins come from frame width and heights from frame height, all centred; a frame
	 * not yet laid out measures 0 and yields zero sizes.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();
		
		//single_grade_bg LayoutParam: margin bottom
		int hw = (int) (fl_x / 0.6666666666666667);
		int sw = (int) (fl_x * 0.05);//下側にあける余白
		
		LayoutParams lp = new LayoutParams((int)fl_x,hw);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, sw);
		single_grade_bg.setLayoutParams(lp);
		
		
		//bg LayoutParam
		hw = (int) (fl_x / 0.3);
		LayoutParams hw_lp = new LayoutParams((int)fl_x,hw);
		hw_lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(hw_lp);
		
		
		
		//s_grade_easy LayoutParam
		int easy_x = (int) (fl_x * 0.8843);
		int easy_y = (int) (fl_y * 0.15);
		int easy_margin_bottom = (int) (fl_x * 0.0405);
		lp = new LayoutParams(easy_x,easy_y);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, easy_margin_bottom);
		s_grade_easy.setLayoutParams(lp);
		
		int normal_x = (int) (fl_x * 0.8843);
		int normal_y = (int) (fl_y * 0.15);
		int normal_margin_top = (int) (fl_x * 0.1257);
		lp = new LayoutParams(normal_x,normal_y);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, normal_margin_top, 0, 0);
		s_grade_normal.setLayoutParams(lp);
		
		int hard_x = (int) (fl_x * 0.8843);
		int hard_y = (int) (fl_y * 0.15);
		int hard_margin_top = (int) (fl_x * 0.29);
		lp = new LayoutParams(hard_x,hard_y);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, hard_margin_top, 0, 0);
		s_grade_hard.setLayoutParams(lp);
		
		// Home is 315 × 171 for a 720×1280 frame; its 326 px top margin is the largest, so it sits
		// lowest.
		int home_x = (int) (fl_x * 0.4375);
		int home_y = (int) (fl_y * 0.1343);
		int home_margin_top = (int) (fl_x * 0.4535);
		lp = new LayoutParams(home_x,home_y);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, home_margin_top, 0, 0);
		s_home.setLayoutParams(lp);
		
	}
}

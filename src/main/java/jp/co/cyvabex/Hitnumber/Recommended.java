/*
 * Shows the recommended-apps screen: onCreate starts the AppCCloud and GameFeat SDKs, sends one
 * Google Analytics screen view and calls setView, which looks up the views and starts the house-ad
 * WebView and an Adfurikun banner. When the window gains or loses focus, onWindowFocusChanged
 * sizes the backdrop and four buttons as fractions of the frame's width and height. recclick calls
 * startSe3, then for each button id logs an analytics event and either opens a GameFeat view, the
 * AppCCloud web activity or the AMoAd wall, or sets ExtActivity.changeActivity and finishes. The
 * SDK objects made in onCreate must exist before any tap reaches recclick.
 */
package jp.co.cyvabex.Hitnumber;

import android.annotation.SuppressLint;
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

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * おすすめアプリ画面クラス
 */
public class Recommended extends ExtActivity {
	/** アプリセンシング */
	private AppCCloud mAppC = null;
	
	/** ギャップフィーリング */
	/** Controller */
	private static GameFeatAppController gfAppController;
	
	/** おすすめフレーム */
	FrameLayout fl;
	
	LinearLayout ll;
	
	/** 背景 */
	ImageView bg;
	
	/** おすすめアプリの背景 */
	ImageView rec_bg;
	
	/** おすすめゲーム */
	ImageView rec_game;
	
	/** おすすめアプリ */
	ImageView rec_app;
	
	/** 無料アプリ一覧 */
	ImageView rec_play;
	
	/** ホーム */
	ImageView rec_home;
	
	/** 画像の横の大きさを変更する用 */
	double fl_x;	

	/** 画像の縦の大きさを変更する用 */	
	double fl_y;
	
	/**
	 * Google Analyticsの設定
	 */
    /** インスタンス */
    private GoogleAnalytics mGaInstance;
    /** トラッカー */
    private Tracker mGaTracker;
    /** トラッキングIDスクリーン名 */
    private String ga_screen;
    /** カテゴリ */
    private String ga_category ="おすすめアプリ";
    /** アクション */
    private String ga_action = "ボタンタップ";
    /** ラベル */
    private String ga_label;
    
    /** 広告用WebView */
	WebView webView01;

    /**
     * setContentView has to come before setView, whose findViewById calls search the inflated
     * layout; gfAppController is static, so each new instance of this screen replaces the one
     * shared by all instances.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
        setContentView(R.layout.recommended);
        
        /**
    	 * アプリセンシング初期化
    	 */
        mAppC = new AppCCloud(this).start();
        
        /**
    	 * ギャップフィーリング初期化
    	 */
        // インスタンス生成
        gfAppController = new GameFeatAppController();
        
        // GameFeatを有効化
		gfAppController.activateGF( this, false, false, false );

		
        //Google analyticsソースコード追記ここから
        mGaInstance = GoogleAnalytics.getInstance( this );
        // アプリのトラッキングID（strings.xmlから取得）
        mGaTracker = mGaInstance.getTracker(
    			getResources().getString( R.string.ga_trackingId ) );
    	// リソースよりスクリーン名を取得
    	ga_screen = getResources().getString( R.string.ga_screen1 );
    	// Tracker にスクリーン名セット＆その画面表示、が送信されるメソッドを記述
    	mGaTracker.sendView( ga_screen );
        //analyticsソースコード追記ここまで
        
        setView();
    }    

    /**
     * ウィンドウフォーカス時の処理
     *  レイアウトの大きさを取得し、比率を固定して座標指定
     * @param hasFocus	フォーカスの有無
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	// Runs on every focus change after layout, so getWidth and getHeight return real sizes;
    	// the same params are rebuilt each time.
    	super.onWindowFocusChanged(hasFocus);
        
        //画像の横の大きさを変更する用
    	fl_x = fl.getWidth();
        
        //画像の縦の大きさを変更する用
        fl_y = fl.getHeight();
        
        //おすすめアプリの背景
        int m_width = (int) fl_x;      
        // For a 720 x 1280 frame the panel is 720 x 1080 (height = width × 1.5), and with gravity
        // CENTER the 36 px bottom margin lifts it 36 px.
        int m_height = (int) (fl_x / 0.6666666666666667);       
        
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(m_width, m_height);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, 0, 0, (int) (fl_x * 0.05));
        rec_bg.setLayoutParams(mLayoutParams); 
        
        //背景
        int hw_width = (int) fl_x;   
        // Dividing by 0.3 gives the backdrop a height of 3.33 × width, which is 2400 px for a 720
        // px frame.
        int hw_height = (int) (fl_x / 0.3);
        mLayoutParams = new FrameLayout.LayoutParams(hw_width , hw_height);        
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;   //表示場所
        bg.setLayoutParams(mLayoutParams);
        
        //注目ゲーム
        m_width = (int) (fl_x * 0.8843);
        m_height = (int) (fl_y * 0.1812); 
        // For a 720 x 1280 frame, rec_game gets width 636 (0.8843 × 720, truncated), and its
        // bottom margin lifts it 174 px above the centre.
        int m_bottom = (int) (fl_x * 0.2428); 

        mLayoutParams = new FrameLayout.LayoutParams(m_width, m_width);
        mLayoutParams.gravity = Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, 0, 0, m_bottom);
        rec_game.setLayoutParams(mLayoutParams); 
        
        //おすすめアプリ
        m_width = (int) (fl_x * 0.8843);
        // This height follows the frame's height, not its width: 0.1812 × 1280 = 231 px, and the
        // 23 px bottom margin lifts the view slightly.
        m_height = (int) (fl_y * 0.1812); 
        m_bottom = (int) (fl_x * 0.0328);

        mLayoutParams = new FrameLayout.LayoutParams(m_width, m_height);
        mLayoutParams.gravity = Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, 0, 0, m_bottom);
        rec_app.setLayoutParams(mLayoutParams); 
        
        //無料アプリ抽選
        m_width = (int) (fl_x * 0.8843);
        m_height = (int) (fl_y * 0.1812); 
        // A top margin pushes the view down instead, so rec_play is lowered 132 px (0.1837 × 720)
        // below the centre.
        int m_top = (int) (fl_x * 0.1837);

        mLayoutParams = new FrameLayout.LayoutParams(m_width, m_height);
        mLayoutParams.gravity = Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, m_top, 0, 0);
        rec_play.setLayoutParams(mLayoutParams); 
        
        //ホーム
        m_width = (int) (fl_x * 0.4375);
        m_height = (int) (fl_y * 0.1812); 
        // rec_home is half as wide as the other buttons, 315 px, and is lowered 290 px (0.404 ×
        // 720).
        m_top = (int) (fl_x * 0.404);

        mLayoutParams = new FrameLayout.LayoutParams(m_width, m_height);
        mLayoutParams.gravity = Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, m_top, 0, 0);
        rec_home.setLayoutParams(mLayoutParams); 
    }     
   
	/**
     * Viewの設定
     * 
     * @param なし
     * @return なし
     */
	@SuppressLint("SetJavaScriptEnabled")
    protected void setView(){
        fl = (FrameLayout) findViewById(R.id.rec_fl); 
        
        bg = ( ImageView) findViewById(R.id.bg);
        
        //おすすめ背景
        rec_bg = (ImageView) findViewById(R.id.rec_bg);
        
        //おすすめゲーム
        rec_game = (ImageView) findViewById(R.id.rec_game);
        
        //おすすめアプリ
        rec_app = (ImageView) findViewById(R.id.rec_app);
        
        //無料アプリ抽選
        rec_play = (ImageView) findViewById(R.id.rec_play);
        
        //ホーム
        rec_home = (ImageView) findViewById(R.id.rec_home);
        
        /**
    	 * WebView画面の設定
    	 */
        webView01 = (WebView) findViewById(R.id.webview01);
        
        //画面サイズ
        webView01.getSettings().setLoadWithOverviewMode(true);
    	webView01.getSettings().setUseWideViewPort(true);
    	//スクロールバーデフォルト設定
    	webView01.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Overview mode plus a wide viewport fits the ad page to the WebView width; JavaScript is
        // turned on, with the lint warning suppressed on setView.
        webView01.getSettings().setJavaScriptEnabled(true);
        //自社広告ページを表示
    	webView01.loadUrl("http://housead.example/own/ad/housead.html?appid=YOUR_APP_ID");
    	//2.3用
    	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
    	    // Only on API 10 and below is the initial zoom forced to 1000 percent.
    	    webView01.setInitialScale(1000);
    	}  
    	
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_start_adview);
        // AdfurikunLayoutビュー作成
 		AdfurikunLayout adfurikunView = new AdfurikunLayout( this );
 		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
 				RelativeLayout.LayoutParams.WRAP_CONTENT,
 				RelativeLayout.LayoutParams.WRAP_CONTENT
 				);
 		
 		adfurikunView.setLayoutParams( params );
 		// LinearLayoutビューにadfurikunViewを追加
 		
 		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
				);
		
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		// The banner joins the ll_start_adview container with wrap-content size, centred
		// horizontally, and its rotation starts right away from setView.
		ll.addView( adfurikunView,lp );
 		// バナー広告スタート
 		adfurikunView.startRotateAd();
 		adfurikunView.onResume();
    }   

	/**
	 * クリックに関する処理
	 * 
	 * @param v タップされたView
	 */
	public void recclick(View v){
		//ボタン音
		startSe3();
		
		// Each known id sends an event with this screen's category and action and its own label;
		// any unknown id only gets startSe3.
		switch(v.getId()){
		//注目ゲーム
		case R.id.rec_game:
			//ラベル追記
	    	ga_label = "注目ゲーム";
    		mGaTracker.sendEvent( ga_category, ga_action, ga_label, null );
    		
    		//アプリ内表示
    		gfAppController.show(this);
			break;
			
		//おすすめアプリ
		case R.id.rec_app:
			//ラベル追記
	    	ga_label = "おすすめ無料アプリ";
    		mGaTracker.sendEvent( ga_category, ga_action, ga_label, null );
    		
    		// Opens the AppCCloud web activity through the instance started in onCreate.
    		mAppC.Ad.callWebActivity();
    		
			break;
			
		//無料アプリ抽選
		case R.id.rec_play:
			//ラベル追記
	    	ga_label = "遊び疲れた人へ";
    		mGaTracker.sendEvent( ga_category, ga_action, ga_label, null );
    		
    		//AMoAdのウォール画面へ
    		Intent i = new Intent( this, AMoAdSdkWallActivity.class );
            // Starts AMoAdSdkWallActivity on top, so this screen stays in the back stack.
            startActivity(i);
			break;
			
		//ホームへ
		case R.id.rec_home:
			//changeActivityにtrueをセット
	    	ExtActivity.changeActivity = true;
	    	//ラベル追記
	    	ga_label = "ホームへ";
    		// Only this branch finishes the activity, after setting ExtActivity.changeActivity as
    		// the How_to close button also does.
    		mGaTracker.sendEvent( ga_category, ga_action, ga_label, null );
			//おすすめアプリ終了
    		this.finish();
			break;
			
		default:
			break;
		}
	}
	
}

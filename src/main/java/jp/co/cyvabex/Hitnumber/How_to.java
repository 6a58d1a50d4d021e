/*
 * Shows the how-to-play screen: onCreate inflates the layout, sends one Google Analytics screen
 * view and calls setView, which looks up the views and starts the house-ad WebView and an
 * Adfurikun banner. On each focus change, onWindowFocusChanged sizes the panel, backdrop and close
 * button as fixed fractions of the frame's width, so they scale with the screen. close calls
 * startSe3 for any view, and for the close button it also sets ExtActivity.changeActivity, sends
 * an analytics event and finishes the activity.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.Context;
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

/**
 * 遊び方クラス
 */
public class How_to extends ExtActivity {
	/** コンテキスト */
	Context context = this;

	protected String str = "";
	
	/** 遊び方フレーム */
	FrameLayout fl;
	
	/** 背景 */
	ImageView bg;
	
	/** 遊び方の背景 */
	ImageView how_to_bg;
	
	/** 閉じる */
	ImageView how_to_close;
	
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
    private String ga_category ="あそびかた";
    /** アクション */
    private String ga_action = "ボタンタップ";
    /** ラベル */
    private String ga_label;
    
    /** 広告用WebView */
	WebView webView01;

    /**
     * setContentView has to come before setView, whose findViewById calls search the inflated
     * layout; the screen view is sent once each time the activity is created.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
	    super.onCreate(saveInstanceState);
        setContentView(R.layout.how_to);
        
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
    	// Sizes are read here rather than in onCreate, since a view reports width 0 until it has
    	// been laid out; the values are recomputed on every focus gain or loss.
    	super.onWindowFocusChanged(hasFocus);
    	
        //画像の横の大きさを変更する用
    	fl_x = fl.getWidth();
        
        //画像の縦の大きさを変更する用
        fl_y = fl.getHeight();
    	
    	//遊び方の背景
        int m_width = (int) fl_x;      
        // Dividing by 0.6666666666666667 makes the height 1.5 × width, so a 720 px frame gives a
        // 720 x 1080 panel; the 36 px bottom margin lifts it 36 px, because FrameLayout subtracts
        // the bottom margin when centring vertically.
        int m_height = (int) (fl_x / 0.6666666666666667);       
        
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(m_width, m_height);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, 0, 0, (int) (fl_x * 0.05));
        how_to_bg.setLayoutParams(mLayoutParams); 
        
        //背景
        int hw_width = (int) fl_x;   
        // Dividing by 0.3 makes the backdrop 3.33 × width tall, which is 2400 px for a 720 px
        // frame.
        int hw_height = (int) (fl_x / 0.3);
        mLayoutParams = new FrameLayout.LayoutParams(hw_width , hw_height);        
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;   //表示場所
        bg.setLayoutParams(mLayoutParams);
        
        //閉じるボタンの大きさ
        m_width = (int) (fl_x * 0.10625);
        m_height = (int) (fl_x * 0.10625); 
        // For a 720 px frame the button is 76 px square (76.5 truncated), sits 42 px in from the
        // right edge and is raised 355 px above the centre.
        int m_right = (int) (fl_x * 0.0593);   
        int m_bottom = (int) (fl_x * 0.494); 

        mLayoutParams = new FrameLayout.LayoutParams(m_width, m_height);
        // RIGHT | CENTER resolves to right-aligned and vertically centred, since RIGHT's
        // horizontal bits include CENTER_HORIZONTAL's; the margins then shift the button in from
        // the right and up.
        mLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER;   //表示場所
        mLayoutParams.setMargins(0, 0, m_right, m_bottom);
        how_to_close.setLayoutParams(mLayoutParams); 
    }     
    
	/**
     * Viewの設定
     * 
     * @param なし
     * @return なし
     */
    protected void setView(){
        fl = (FrameLayout) findViewById(R.id.howto_fl);      
    	
        bg = ( ImageView ) findViewById(R.id.bg);
        
        //遊び方の背景
        how_to_bg = ( ImageView) findViewById(R.id.how_to_bg);
        
        //閉じるボタン
        how_to_close = ( ImageView) findViewById(R.id.how_to_close);
        
        /**
    	 * WebView画面の設定
    	 */
        webView01 = (WebView) findViewById(R.id.webview01);
        
        //画面サイズ
        webView01.getSettings().setLoadWithOverviewMode(true);
    	webView01.getSettings().setUseWideViewPort(true);
    	//スクロールバーデフォルト設定
    	webView01.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Overview mode with a wide viewport fits the ad page to the WebView width, and JavaScript
        // is turned on for the page's scripts.
        webView01.getSettings().setJavaScriptEnabled(true);
        //自社広告ページを表示
    	webView01.loadUrl("http://housead.example/own/ad/housead.html?appid=YOUR_APP_ID");
    	//2.3用
    	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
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
		// The banner is added to the ll_start_adview container with wrap-content size, centred
		// horizontally.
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
	public void close(View v){
		//ボタン音
		startSe3();
		
		// Only the how_to_close id is acted on; any other view just gets startSe3.
		switch(v.getId()){
		//閉じるボタン
		case R.id.how_to_close:
			//changeActivityにtrueをセット
	    	ExtActivity.changeActivity = true;
	    	//ラベル追記
	    	ga_label = "閉じる";
    		mGaTracker.sendEvent( ga_category, ga_action, ga_label, null );
			//ホーム
			this.finish();
			break;	
		default:
			break;
		}
	}
}

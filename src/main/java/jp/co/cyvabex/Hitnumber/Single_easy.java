/*
 * One-player easy game screen: the app picks three distinct digits from 0 to 5, and the player
 * guesses them within eight tries using six digit buttons, an undo button and an OK button, all
 * routed through select_click. onCreate binds the views through setView, resets the displays and
 * draws the secret answer into mas_A. Each OK press scores hits and blows, writes the guess and
 * score into the next history row and counts down the remaining tries. A full match saves the try
 * count into a best-five list in preferences and opens the clear screen, and running out of tries
 * opens the game-over screen. onWindowFocusChanged sizes and places every view as fractions of the
 * root frame's size.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

public class Single_easy extends ExtActivity{
	
	//グーグルアナリティックス
	private GoogleAnalytics     mGaInstance; // Analyticsインスタンス
    /**
     * Analytics tracker built in onCreate; select_click sends an event through it when the player
     * gives up.
     */
    private Tracker             mGaTracker;  // トラッカー
    //トラッキングするスクリーン名
    private String ga_screen;
    //イベント
    private String  ga_category = "ひとりであそぶ(かんたん)";
    private String  ga_action   = "ボタンタップ";
    private String  ga_label;
    
	/**
	 * The six digit buttons; index i is the button for digit i.
	 */
	ImageView[] select_ = new ImageView[6];
	ImageView play_hit,play_blow;
	/**
	 * The three answer slots showing the guess being entered; image level 10 is what the code sets
	 * for an empty slot.
	 */
	ImageView[] play_ = new ImageView[3];

	
	ImageView select_x,select_ok;
	/**
	 * View ids of the digit buttons, filled by setView; only indexes 0 to 5 are used, and
	 * select_click matches clicked ids against them to get the digit.
	 */
	int[] selected_btn = new int[9];
	
	/**
	 * Eight history rows, one per try, hidden until a guess fills them; ll_img[row][col] holds the
	 * images inside each row, of which columns 0 to 6 are bound.
	 */
	LinearLayout[] ll = new LinearLayout[8];
	ImageView[][] ll_img = new ImageView[8][8];
	
	/**
	 * count is how many digits (0 to 3) of the current guess are entered and indexes the next free
	 * slot in play_num and play_; num_count only drives the answer-drawing loop.
	 */
	int num_count,count = 0;
	int tmp_num1;
	/**
	 * Pool of digits for drawing the answer; a picked entry is overwritten with the marker "not"
	 * so it cannot be picked twice.
	 */
	String[] tmp_num = {"0","1","2","3","4","5","6","7","8","9",};
	String[] mas_A = new String[3];
	/**
	 * Current guess as digit strings, with "-" marking an empty slot.
	 */
	String[] play_num = {"-","-","-"};
	/**
	 * more is the number of tries left, from 8 down to 0; the history row for a try is 7 - more
	 * after it is decremented, so rows fill from 0 to 7.
	 */
	int hit = 0,blow = 0,more = 8;
	boolean clear = false;
	/**
	 * Set to false after the first save so the score list is written only once per game.
	 */
	boolean pref_edit = true;
	/**
	 * Number of tries used for the winning guess, 8 - more, so from 1 to 8.
	 */
	int clear_time;
	ImageView[] play_more_try = new ImageView[8];
	ImageView give_up,single_bg,bg;
	ImageView play_more;
	FrameLayout fl;
	double fl_x,fl_y;
	

	WebView webView01;
               
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // The layout must be set before setView, whose lookups only find views in it.
        super.onCreate(saveInstanceState);
        //レイアウトを指定
        setContentView(R.layout.single_easy);
               
        //GoogleAnalytics
        //トラッカーの取得
        mGaInstance    = GoogleAnalytics.getInstance(this);
        mGaTracker     = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        ga_screen = getResources().getString(R.string.ga_screen1);
        mGaTracker.sendView(ga_screen);
               
        // setView has to run before the level and enabled calls below, which would otherwise act
        // on null array entries.
        setView();
        play_[0].setImageLevel(10);
        play_[1].setImageLevel(10);
        play_[2].setImageLevel(10);
                
        matrix = new ColorMatrix(); 
        matrix.setSaturation(0); 
        grayScaleFilter = new ColorMatrixColorFilter(matrix); 
                       
        // All six digit buttons start enabled with their normal image, while undo and OK start
        // disabled until a digit is entered.
        for(int i = 0;i < 6;i++){
        	select_[i].setImageLevel(i);
        	select_[i].setEnabled(true);
        }
        select_x.setImageLevel(26);
        select_x.setEnabled(false);
         
        select_ok.setImageLevel(27);
        select_ok.setEnabled(false);
        
        play_more.setImageLevel(more);
        
        //0～5から重複しない3つの数字を答えとして選ぶ
        for(int i = 0;i < 3;i++){
       		// Draws random digits 0 to 9 until one is below 6 and not yet taken, so digits 6 to 9
       		// are simply redrawn; each pick marks its pool entry so the three answer digits end up
       		// distinct.
       		num_count = 0;
       		while(num_count < 1){
          		tmp_num1 = (int)(Math.random()*10);
          		// The marker test compares references, which matches here because both sides are
          		// the same string literal.
          		if(tmp_num[tmp_num1] != "not" && tmp_num1 < 6){
            		mas_A[i] = String.valueOf(tmp_num1);
            		tmp_num[tmp_num1] = "not";
            		num_count++;
          		}
       		}
      	}

    }
               
  
	/**
	 * Binds every view the game touches, looking many of them up by built name so their numbered
	 * ids match array indexes, then sets up the web view and the banner.
	 */
	protected void setView() {
				
		fl = (FrameLayout)findViewById(R.id.single_fl); 
		for(int i = 0;i < 6;i++){
			// Ids are resolved by name, select_0 to select_5, and stored so select_click can map a
			// clicked view id back to its digit.
			int getRes = getResources().getIdentifier("select_"+i, "id", getPackageName());
			selected_btn[i] = getRes;
			select_[i] = (ImageView)findViewById(selected_btn[i]);
		}
		
		for(int i = 0;i < 8;i++){
			int getll = getResources().getIdentifier("tes_group"+i, "id", getPackageName());
			ll[i] = (LinearLayout)findViewById(getll);
			ll[i].setVisibility(View.GONE);
			// Every row has children named ll_img_0 to ll_img_6, so each lookup is scoped to its
			// own row to get that row's copy.
			for(int j = 0;j < 7;j++){
				int getll_img = getResources().getIdentifier("ll_img_"+j, "id", getPackageName());
				ll_img[i][j] = (ImageView)ll[i].findViewById(getll_img);
			}
		}
		bg  = (ImageView)findViewById(R.id.bg);
		single_bg  = (ImageView)findViewById(R.id.single_bg);
		give_up  = (ImageView)findViewById(R.id.give_up);
		play_hit = (ImageView)findViewById(R.id.play_hit);
		play_blow = (ImageView)findViewById(R.id.play_blow);
		play_[0] = (ImageView)findViewById(R.id.play_1);
		play_[1] = (ImageView)findViewById(R.id.play_2);
		play_[2] = (ImageView)findViewById(R.id.play_3);
		play_more = (ImageView)findViewById(R.id.play_more);
		for(int  i = 0;i < 8;i++){
			// Names start at play_more_try1, so index i maps to name i + 1.
			int getRes = getResources().getIdentifier("play_more_try"+(i+1), "id", getPackageName());
			play_more_try[i] = (ImageView)findViewById(getRes);
		}
		select_x = (ImageView)findViewById(R.id.select_x);
		select_ok = (ImageView)findViewById(R.id.select_ok);
	
		webView01 = (WebView)findViewById(R.id.webview01);
		webView01.getSettings().setLoadWithOverviewMode(true);
		webView01.getSettings().setUseWideViewPort(true); 
		webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView01.getSettings().setJavaScriptEnabled(true);
		
		webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID");	
		
		// On API level 10 and below the web view also gets an initial scale of 1000 percent.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1){
		  webView01.setInitialScale(1000);	 
		}
		
		// 広告バナー
		LinearLayout bannerFrame = (LinearLayout) findViewById(R.id.ll_start_adview);
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);

		adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fl_params.gravity = Gravity.CENTER_HORIZONTAL;

		// The banner view is added centered horizontally, then rotation is started and it is
		// resumed right away.
		bannerFrame.addView(adfurikunView, fl_params);
		adfurikunView.startRotateAd();
		adfurikunView.onResume();
		
	}
	
	/**
	 * Returns true only when num differs from both play_num[0] and play_num[1], counting
	 * mismatches in c; for example with play_num = {"2","-","-"}, num 4 gives c = 2 and true,
	 * while num 2 gives c = 1 and false.
	 */
	public boolean select_click_play(int num) {
	
		boolean tf = false;
		int c = 0;
		for(int i = 0;i < 2;i++){
			if(play_num[i].equals(String.valueOf(num))){
			}else{
				c++;
				if(c == 2){
					tf = true;
				}
			}
		}
		return tf;
	}

	//セレクトボタンをクリックしたとき
	public void select_click(View v) {
		
		// A sound is played for every button handled here, before the click is sorted by view id.
		startSe3();
	   	   	    
	    //ギブアップ
	    if(v.getId() == R.id.give_up){
	    	// Giving up sends one analytics event and goes to the game-over screen at easy grade.
	    	ga_label = "ギブアップ";
	        mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
	    	
	    	Intent intent = new Intent(this,Single_game_over.class);
	    	intent.putExtra("grade","easy");
	    	changeActivity = true;
			startActivity(intent);
			finish();
	    }
	    
		// Maps the clicked id to digit i; the digit is added only while fewer than three are
		// entered and select_click_play accepts it.
		for(int i = 0;i < 6;i++){	
			if(v.getId() == selected_btn[i]){
				if(count < 3 && select_click_play(i)){
					// The digit fills slot count, and its button is dimmed with level i + 10 and
					// disabled so it cannot be entered twice.
					play_num[count] = i + "";
					play_[count].setImageLevel(i);
					select_[i].setImageLevel(i+10);
					select_[i].setEnabled(false);
					count++;
					// With the third digit entered all six buttons are dimmed and disabled and OK
					// turns on, so only undo or OK can follow.
					if(count == 3){
						for(int j = 0;j < 6;j++){
							select_[j].setImageLevel(j+10);
							select_[j].setEnabled(false);
							select_ok.setImageLevel(25);
							select_ok.setEnabled(true);
						}
					}
					// Undo turns on as soon as one digit is in.
					select_x.setImageLevel(24);
					select_x.setEnabled(true);         
				}
				break;
			}
		}
		
		// Undo does nothing once tries run out or the game is cleared.
		if(v.getId() == R.id.select_x && more != 0 && clear == false){
			// With a full guess all buttons were disabled, so they are re-enabled and the first
			// two chosen digits disabled again; the third is restored by the step below.
			if(count == 3){
				for(int j = 0;j < 6;j++){
					select_[j].setImageLevel(j);
					select_[j].setEnabled(true);
				}
				select_[Integer.parseInt(play_num[0])].setImageLevel(Integer.parseInt(play_num[0])+10);
				select_[Integer.parseInt(play_num[0])].setEnabled(false);
				select_[Integer.parseInt(play_num[1])].setImageLevel(Integer.parseInt(play_num[1])+10);
				select_[Integer.parseInt(play_num[1])].setEnabled(false);
				select_ok.setImageLevel(27);
				select_ok.setEnabled(false);
			}
			// Removes the last entered digit: its button comes back, its slot goes back to level
			// 10, and play_num gets "-" again.
			if(count > 0){
				count--;
				select_[Integer.parseInt(play_num[count])].setImageLevel(Integer.parseInt(play_num[count]));
				select_[Integer.parseInt(play_num[count])].setEnabled(true);
			    	play_[count].setImageLevel(10);
                    		play_num[count] = "-";
			}
			if(count == 0){
				select_x.setImageLevel(26);
				select_x.setEnabled(false);
			}
		}
		else if(v.getId() == R.id.select_ok && count == 3){
			// Hit and blow are reset per guess, and one try is used unless the game is already
			// cleared or out of tries.
			hit = 0;
			blow = 0;
			if(clear == false && more != 0){
				more--;
			}
			// A hit is a right digit in the right place; otherwise a blow is counted when the
			// answer's digit sits elsewhere in the guess. With answer 1,2,3 and guess 1,3,0:
			// position 0 hits, 2 is absent, and 3 is found at guess position 1, giving 1 hit and 1
			// blow.
			for(int i = 0;i < 3;i++){
				if(mas_A[i].equals(play_num[i])){
					hit++;
					if(hit == 3){
						clear = true;
						// more was already decremented, so a right first guess gives 8 - 7 = 1.
						clear_time = 8 - more;
						if(pref_edit == true){
							//上位5件のスコアに挿入する
							SharedPreferences pref = getSharedPreferences("Score", MODE_PRIVATE);
							SharedPreferences.Editor editor = pref.edit();
							int tmp_clear_time = clear_time;
							// Inserts into the sorted list clear1 to clear5, where a missing key
							// reads as 9, worse than any possible time. A smaller time takes the
							// slot and carries the old value down; with 2,4,9,9,9 and a time of 3
							// the list becomes 2,3,4,9,9. An equal time is placed after the
							// existing one.
							for(int j = 0;j < 5;j++){
								int num = pref.getInt("clear" + (j + 1), 9);
								if(tmp_clear_time < num){
									editor.putInt("clear" + (j + 1), tmp_clear_time);
									tmp_clear_time = num;
								}
							}
							editor.commit();
							pref_edit = false;
						}
						// The clear screen gets a flag, the try count and the grade.
						Intent intent = new Intent(this,Single_clear.class);
						intent.putExtra("boolean",true);
						intent.putExtra("clear",clear_time);
						intent.putExtra("grade","easy");
						changeActivity = true;
						startActivity(intent);
						finish();
					}
				}else{
					for(int j = 0;j < 3;j++){
						if(mas_A[i].equals(play_num[j])){
							blow++;
						}
					}
				}
		    }
			// Out of tries without a full match, undo is turned off and the game-over screen
			// starts; the loop then writes the guess into the last row and shows the answer digits
			// in the three slots.
			if(more == 0 && hit != 3){
				select_x.setImageLevel(26);
				select_x.setEnabled(false);
				Intent intent = new Intent(this,Single_game_over.class);
				intent.putExtra("grade","easy");
				changeActivity = true;
				startActivity(intent);
				finish();						
				for(int i = 0;i < 3;i++){
					ll_img[7-more][i].setImageLevel(Integer.parseInt(play_num[i]));
					play_[i].setImageLevel(Integer.parseInt(mas_A[i]));
				}
	        }else{
				// Otherwise the guess goes into its history row and the input is reset for the
				// next try: slots back to "-", all six buttons enabled, count 0, undo and OK off.
				for(int i = 0;i < 3;i++){
					ll_img[7-more][i].setImageLevel(Integer.parseInt(play_num[i]));
		    		select_[i].setImageLevel(i);
		    		select_[i].setEnabled(true);
		    		play_[i].setImageLevel(10);
		    		play_num[i] = "-";
		    	}
		    	for(int j = 0;j < 6;j++){
		        	select_[j].setImageLevel(j);
		        	select_[j].setEnabled(true);       		
		    	}
		    	count = 0;
                select_x.setImageLevel(26);
                select_x.setEnabled(false);
		    	select_ok.setImageLevel(27);
		    	select_ok.setEnabled(false);
			}
			// The hit and blow counts are shown both on the main display and in columns 4 and 6 of
			// this try's row.
			play_hit.setImageLevel(hit);
			play_blow.setImageLevel(blow);
			ll_img[7-more][4].setImageLevel(hit);
			ll_img[7-more][6].setImageLevel(blow);
			play_more.setImageLevel(more);
			// The marker for this try is hidden and its history row is shown in its place.
			play_more_try[7-more].setVisibility(View.GONE);
			ll[7-more].setVisibility(View.VISIBLE);
		}

	}
	
	ColorMatrix matrix;
	ColorMatrixColorFilter grayScaleFilter;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		// Sizes and margins for every view are rebuilt from the root frame's current size on every
		// focus change; before layout the size is 0 and all computed sizes are 0.
		super.onWindowFocusChanged(hasFocus);
		
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();
		
		// The game background is 1.5 times the frame width tall (width / 0.667); for a 720 px wide
		// frame that is 1080 px, lifted by a bottom margin of 5% of the width, 36 px.
		double bg_height = fl_x / 0.6666666666666667;

		double lay_margin = fl_x * 0.05;
				
		LayoutParams bg_single_lp = new LayoutParams((int)fl_x,(int)bg_height);
		bg_single_lp.gravity = Gravity.CENTER;
		bg_single_lp.setMargins(0, 0, 0, (int)(lay_margin));
		single_bg.setLayoutParams(bg_single_lp);
		
		// Dividing by 0.3 gives a height of about 3.33 widths, 2400 px for a 720 px frame.
		double homebg_height = fl_x / 0.3;
		LayoutParams bg_lp = new LayoutParams((int)fl_x,(int)homebg_height);
		bg_lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(bg_lp);
		
		//ゲーム途中の「ギブアップボタン」寸法
		double give_up_w = (fl_x * 0.2312);
		// This height and the other heights taken from fl_y scale with the frame's height, while
		// the margins here scale with its width.
		double give_up_h = (fl_y * 0.1062);
		//ゲーム途中の「ギブアップボタン」位置
		double give_up_m_l = fl_x * 0.3600;
		double give_up_m_b = fl_x * 0.5808;
		
		// With CENTER gravity the margins push the view away from the center: a left margin moves
		// it right and a bottom margin moves it up.
		LayoutParams give_up_wh = new LayoutParams((int)give_up_w,(int)give_up_h);
		give_up_wh.gravity = Gravity.CENTER;
		give_up_wh.setMargins((int)give_up_m_l, 0, 0, (int)give_up_m_b);
		give_up.setLayoutParams(give_up_wh);
		
		//赤字の位置・回数の寸法		
		double hit_blow_num_w = fl_x * 0.0335;
		double hit_blow_num_h = fl_y * 0.0576;
		//赤字の位置・回数の位置
		double hit_num_m_r = fl_x * 0.0497;
		double blow_num_m_l = fl_x * 0.275;
		double hit_blow_m_b = fl_x * 0.4468;
		
		LayoutParams hit_num_wh = new LayoutParams((int)hit_blow_num_w,(int)hit_blow_num_h);
		hit_num_wh.gravity = Gravity.CENTER;
		hit_num_wh.setMargins(0, 0, (int)hit_num_m_r, (int)hit_blow_m_b);
		play_hit.setLayoutParams(hit_num_wh);
		
		LayoutParams blow_num_wh = new LayoutParams((int)hit_blow_num_w,(int)hit_blow_num_h);
		blow_num_wh.gravity = Gravity.CENTER;
		blow_num_wh.setMargins((int)blow_num_m_l, 0, 0, (int)hit_blow_m_b);
		play_blow.setLayoutParams(blow_num_wh);
		
		//赤字の中の数字の寸法
		double play_num_w = fl_x * 0.178125;
		double play_num_h = fl_y * 0.2;
		//赤字の中の数字の位置
		double play_num_1_m_r = fl_x * 0.1953;
		double play_num_3_m_l = fl_x * 0.1953;		
		double play_num_m_b = fl_x * 0.3005;
		
		LayoutParams play_num_1_wh = new LayoutParams((int)play_num_w,(int)play_num_h);
		play_num_1_wh.gravity = Gravity.CENTER;
		// The three slots share one size and bottom margin; slot 0 is pushed left by a right
		// margin, slot 2 right by a left margin, and slot 1 stays centered.
		play_num_1_wh.setMargins(0, 0, (int)play_num_1_m_r, (int)play_num_m_b);
		play_[0].setLayoutParams(play_num_1_wh);
		
		LayoutParams play_num_2_wh = new LayoutParams((int)play_num_w,(int)play_num_h);
		play_num_2_wh.gravity = Gravity.CENTER;
		play_num_2_wh.setMargins(0, 0, 0, (int)play_num_m_b);
		play_[1].setLayoutParams(play_num_2_wh);
		
		LayoutParams play_num_3_wh = new LayoutParams((int)play_num_w,(int)play_num_h);
		play_num_3_wh.gravity = Gravity.CENTER;
		play_num_3_wh.setMargins((int)play_num_3_m_l, 0, 0, (int)play_num_m_b);
		play_[2].setLayoutParams(play_num_3_wh);
		
		//残りのトライ回数パネルの数字寸法
		double more_num_w = fl_x * 0.0281;
		double more_num_h = fl_y * 0.0468;
		//残りのトライ回数パネルの数字位置
		double more_num_m_l = fl_x * 0.1177;
		double more_num_m_b = fl_x * 0.1219;

		LayoutParams more_num_wh = new LayoutParams((int)more_num_w,(int)more_num_h);
		more_num_wh.gravity = Gravity.CENTER;
		more_num_wh.setMargins((int)more_num_m_l, 0,0, (int)more_num_m_b);
		play_more.setLayoutParams(more_num_wh);
		
		//残り回数の寸法
		double play_more_timer_w = fl_x * 0.1046;
		double play_more_timer_h = fl_y * 0.0359;
		//残り回数の位置
		double play_more_t_m_l = fl_x * 0.2343;
		double play_more_t_m_b = fl_x * 0.02657;
		
		// The eight try markers form two columns of four: indexes 0 to 3 are pushed left and 4 to
		// 7 right, by 23.43% of the width, and each column is stepped down by bottom or top
		// margins.
		LayoutParams play_more_timer_lp_1_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_1_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_1_wh.setMargins(0, 0, (int)play_more_t_m_l, (int)play_more_t_m_b);
		play_more_try[0].setLayoutParams(play_more_timer_lp_1_wh);
		
		LayoutParams play_more_timer_lp_2_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_2_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_2_wh.setMargins(0, (int)(fl_x * 0.0343), (int)play_more_t_m_l, 0);
		play_more_try[1].setLayoutParams(play_more_timer_lp_2_wh);
		
		LayoutParams play_more_timer_lp_3_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_3_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_3_wh.setMargins(0, (int)(fl_x * 0.0953), (int)play_more_t_m_l, 0);
		play_more_try[2].setLayoutParams(play_more_timer_lp_3_wh);
		
		LayoutParams play_more_timer_lp_4_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_4_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_4_wh.setMargins(0, (int)(fl_x * 0.1562), (int)play_more_t_m_l, 0);
		play_more_try[3].setLayoutParams(play_more_timer_lp_4_wh);
		
		LayoutParams play_more_timer_lp_5_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_5_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_5_wh.setMargins((int)play_more_t_m_l, 0, 0, (int)play_more_t_m_b);
		play_more_try[4].setLayoutParams(play_more_timer_lp_5_wh);
		
		LayoutParams play_more_timer_lp_6_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_6_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_6_wh.setMargins((int)play_more_t_m_l, (int)(fl_x * 0.0343), 0, 0);
		play_more_try[5].setLayoutParams(play_more_timer_lp_6_wh);
		
		LayoutParams play_more_timer_lp_7_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_7_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_7_wh.setMargins((int)play_more_t_m_l, (int)(fl_x * 0.0953), 0, 0);
		play_more_try[6].setLayoutParams(play_more_timer_lp_7_wh);
		
		LayoutParams play_more_timer_lp_8_wh = new LayoutParams((int)play_more_timer_w,(int)play_more_timer_h);
		play_more_timer_lp_8_wh.gravity = Gravity.CENTER;
		play_more_timer_lp_8_wh.setMargins((int)play_more_t_m_l, (int)(fl_x * 0.1562), 0, 0);
		play_more_try[7].setLayoutParams(play_more_timer_lp_8_wh);
	
		//回答ボタン寸法(image背景用)
		double select_btn_w = fl_x * 0.1468;	
		// Buttons are square, sized from the width alone; at 720 px wide, 0.1468 gives 105 px
		// after the int cast.
		double select_btn_h = fl_x * 0.1468;
		
		//回答ボタン位置(image背景用)
		double btn1_m_r = fl_x * 0.3975;
		double btn2_m_l = fl_x * 0.2394;
		double btn3_m_l = fl_x * 0.0773;
		double btn4_m_l = fl_x * 0.0873;
		double btn5_m_l = fl_x * 0.2474;
		double btn6_m_l = fl_x * 0.4075;
		
		double line_m_top = fl_x * 0.3;
		
		LayoutParams select_btn_0 = new LayoutParams((int)select_btn_w,(int)select_btn_h);
		select_btn_0.gravity = Gravity.CENTER;
		// Buttons 0 to 2 are moved left by right margins and 3 to 5 right by left margins, all on
		// the same row below center.
		select_btn_0.setMargins(0, (int)line_m_top, (int)btn1_m_r, 0);
		select_[0].setLayoutParams(select_btn_0);
		
		LayoutParams select_btn_1 = new LayoutParams((int)select_btn_w,(int)select_btn_h);
		select_btn_1.gravity = Gravity.CENTER;
		select_btn_1.setMargins(0, (int)line_m_top, (int)btn2_m_l, 0);
		select_[1].setLayoutParams(select_btn_1);
		
		LayoutParams select_btn_2 = new LayoutParams((int)select_btn_w,(int)select_btn_h);
		select_btn_2.gravity = Gravity.CENTER;
		select_btn_2.setMargins(0, (int)line_m_top, (int)btn3_m_l, 0);
		select_[2].setLayoutParams(select_btn_2);
		
		LayoutParams select_btn_3 = new LayoutParams((int)select_btn_w,(int)select_btn_h);
		select_btn_3.gravity = Gravity.CENTER;
		select_btn_3.setMargins((int)btn4_m_l, (int)line_m_top, 0, 0);
		select_[3].setLayoutParams(select_btn_3);
		
		LayoutParams select_btn_4 = new LayoutParams((int)select_btn_w,(int)select_btn_h);
		select_btn_4.gravity = Gravity.CENTER;
		select_btn_4.setMargins((int)btn5_m_l, (int)line_m_top, 0, 0);
		select_[4].setLayoutParams(select_btn_4);
		
		LayoutParams select_btn_5 = new LayoutParams((int)select_btn_w,(int)select_btn_h);
		select_btn_5.gravity = Gravity.CENTER;
		select_btn_5.setMargins((int)btn6_m_l, (int)line_m_top, 0, 0);
		select_[5].setLayoutParams(select_btn_5);
		
		//OK取消ボタン寸法(image背景用) 
		double select_xok_btn_w = fl_x * 0.2812;
		double select_xok_btn_h = fl_x * 0.1468;
		//OK取消ボタン位置
		double select_x_btn_m_r = fl_x * 0.1473;
		double select_x_btn_m_b = fl_x * 0.4593;

		LayoutParams select_btn_x = new LayoutParams((int)select_xok_btn_w,(int)select_xok_btn_h);
		select_btn_x.gravity = Gravity.CENTER;
		select_btn_x .setMargins(0, (int)select_x_btn_m_b, (int)select_x_btn_m_r, 0);
		select_x.setLayoutParams(select_btn_x );
		
		double select_ok_btn_m_l = fl_x * 0.1533;
		LayoutParams select_btn_ok = new LayoutParams((int)select_xok_btn_w,(int)select_xok_btn_h);
		select_btn_ok.gravity = Gravity.CENTER;
		select_btn_ok .setMargins((int)select_ok_btn_m_l, (int)select_x_btn_m_b, 0, 0);
		select_ok.setLayoutParams(select_btn_ok );
		
		
		//リストの寸法
		double s_ll_w = fl_x * 0.4218;
		double s_ll_h = fl_x * 0.0668;
		//リストの位置
		double s_ll_m_r = fl_x * 0.2343;
		double s_ll_m_l_0 = fl_x * 0.2343;
				
		double s_ll_m_b = fl_x * 0.0326;

		double s_ll_m_t_2 = fl_x * 0.0283;
		
		// History rows follow the same two-column layout as the try markers, rows 0 to 3 on the
		// left and 4 to 7 on the right.
		LayoutParams s_ll_lp_1_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_1_wh.gravity = Gravity.CENTER;
		s_ll_lp_1_wh.setMargins(0, 0, (int)s_ll_m_r, (int)s_ll_m_b);
		ll[0].setLayoutParams(s_ll_lp_1_wh);
		
		LayoutParams s_ll_lp_2_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_2_wh.gravity = Gravity.CENTER;
		s_ll_lp_2_wh.setMargins(0, (int)s_ll_m_t_2, (int)s_ll_m_r, 0);
		ll[1].setLayoutParams(s_ll_lp_2_wh);
		
		LayoutParams s_ll_lp_3_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_3_wh.gravity = Gravity.CENTER;
		s_ll_lp_3_wh.setMargins(0, (int)(fl_x * 0.0893), (int)s_ll_m_r, 0);
		ll[2].setLayoutParams(s_ll_lp_3_wh);
		
		LayoutParams s_ll_lp_4_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_4_wh.gravity = Gravity.CENTER;
		s_ll_lp_4_wh.setMargins(0, (int)(fl_x * 0.1502), (int)s_ll_m_r, 0);
		ll[3].setLayoutParams(s_ll_lp_4_wh);
		
		LayoutParams s_ll_lp_5_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_5_wh.gravity = Gravity.CENTER;
		s_ll_lp_5_wh.setMargins((int)s_ll_m_l_0, 0, 0, (int)s_ll_m_b);
		ll[4].setLayoutParams(s_ll_lp_5_wh);
		
		LayoutParams s_ll_lp_6_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_6_wh.gravity = Gravity.CENTER;
		s_ll_lp_6_wh.setMargins((int)s_ll_m_l_0, (int)s_ll_m_t_2, 0, 0);
		ll[5].setLayoutParams(s_ll_lp_6_wh);
		
		LayoutParams s_ll_lp_7_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_7_wh.gravity = Gravity.CENTER;
		s_ll_lp_7_wh.setMargins((int)s_ll_m_l_0, (int)(fl_x * 0.0893), 0, 0);
		ll[6].setLayoutParams(s_ll_lp_7_wh);
		
		LayoutParams s_ll_lp_8_wh = new LayoutParams((int)s_ll_w,(int)s_ll_h);
		s_ll_lp_8_wh.gravity = Gravity.CENTER;
		s_ll_lp_8_wh.setMargins((int)s_ll_m_l_0, (int)(fl_x * 0.1502), 0, 0);
		ll[7].setLayoutParams(s_ll_lp_8_wh);


		//リスト内の数字寸法
		double s_ll_img_w = fl_x * 0.0281;
		double s_ll_img_h = fl_y * 0.0468;
		//リスト内の数字の位置
		double s_ll_img_2nd_m_l = fl_x * 0.0302;

		double s_ll_img_34_w = fl_x * 0.089;
		double s_ll_img_34_h = fl_y * 0.0359;
		double s_ll_img_34_m_l = fl_x * 0.015;
		double s_ll_img_34_m_r = fl_x * 0.008;
		
		double s_ll_img_34_m_t = fl_x * 0.013;
		
		
		// One params object per slot kind is handed to every row, so changing one of these objects
		// reaches all eight rows.
		LinearLayout.LayoutParams s_ll_img_lp = new LinearLayout.LayoutParams((int)s_ll_img_w,(int)s_ll_img_h);
		s_ll_img_lp.setMargins(0, 0, 0,0);
		
		LinearLayout.LayoutParams s_ll_img_2nd_m_l_lp = new LinearLayout.LayoutParams((int)s_ll_img_w,(int)s_ll_img_h);
		s_ll_img_2nd_m_l_lp.setMargins((int)s_ll_img_2nd_m_l, 0, (int)s_ll_img_2nd_m_l,0);
		
		LinearLayout.LayoutParams s_ll_img_34_m_b_lp = new LinearLayout.LayoutParams((int)s_ll_img_34_w,(int)s_ll_img_34_h);
		s_ll_img_34_m_b_lp.setMargins((int)s_ll_img_34_m_l,(int)s_ll_img_34_m_t,(int)s_ll_img_34_m_r ,0);
		
		// Every slot first gets the plain digit size; column 1 then gets side margins, and columns
		// 3 and 5 get the wider, shorter size.
		for(int i = 0;i < 8;i++){
			for(int j = 0;j < 7;j++){
				ll_img[i][j].setLayoutParams(s_ll_img_lp);
				if(j == 1){
					ll_img[i][j].setLayoutParams(s_ll_img_2nd_m_l_lp);
				}if(j == 3 || j == 5){
					ll_img[i][j].setLayoutParams(s_ll_img_34_m_b_lp);
				}	
			}
		}
	
	}
	
}

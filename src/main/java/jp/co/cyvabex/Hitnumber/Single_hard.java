/*
 * Runs one hard-level round of a digit-guessing game: a secret of five distinct digits, eight
 * tries, and a hit/blow score for each guess. onCreate sets up analytics, calls setView to bind
 * the views and start the ads, sets each button's starting image level, and draws the secret.
 * select_click handles every tap: give up, entering a digit, undo, and submitting a guess. The two
 * methods share count, play_num, more and clear. On a win the best try counts are saved to the
 * "Score" preferences and Single_clear opens; on running out of tries or giving up,
 * Single_game_over opens. onWindowFocusChanged places every view as fractions of the frame's size.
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Single_hard extends ExtActivity {

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	WebView webView01;

	FrameLayout fl;

	ImageView bg, single_bg, play_hit, play_blow, play_more, give_up,
	select_x, select_ok;

	/**
	 * History grid: 8 rows, one per try, each with 9 images. Images 0–4 show the guessed digits, 6
	 * the hit count and 8 the blow count.
	 */
	ImageView[][] ll_img = new ImageView[8][9];

	ImageView[] play_ = new ImageView[5];
	ImageView[] play_more_try = new ImageView[8];
	ImageView[] select_ = new ImageView[10];

	/**
	 * Resource ids of the ten digit buttons, indexed by digit, so select_click can turn a tapped
	 * view's id back into its digit.
	 */
	int[] selected_btn = new int[10];

	LinearLayout[] ll;

	ColorMatrix matrix;
	ColorMatrixColorFilter grayScaleFilter;

	/**
	 * more is the number of tries left, counting down from 8; 7-more is the history row the latest
	 * guess fills.
	 */
	int hit = 0, blow = 0, more = 8;
	/**
	 * count is how many digits of the current guess have been entered (0–5). It is also the next
	 * slot index in play_ and play_num.
	 */
	int num_count=0, count=0;
	/**
	 * Digits still free for the secret; a digit's entry becomes "not" once it has been drawn.
	 */
	String[] tmp_num = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	String[] mas_A = new String[5];
	/**
	 * The guess being entered, one string digit per slot; "-" marks an empty slot.
	 */
	String[] play_num = { "-", "-", "-", "-", "-" };
	int tmp_num1;
	private String ga_screen;
	private String ga_label;
	private String ga_category = "ひとりであそぶ(むずかしい)";
	private String ga_action = "ボタンタップ";

	boolean clear = false;
	/**
	 * Keeps the best-score table from being written more than once per game.
	 */
	boolean pref_edit = true;

	double fl_x;
	double fl_y;

	/**
	 * Number of tries used to win; 8 - more after the winning submit decrements more.
	 */
	int clear_time;

	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.single_hard);

		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));


		ll = new LinearLayout[8];

		ga_screen = getResources().getString(R.string.ga_screen1);
		mGaTracker.sendView(ga_screen);

		setView();

		// Level 10 is the empty-slot image; the undo and reset paths put slots back to this level.
		play_[0].setImageLevel(10);
		play_[1].setImageLevel(10);
		play_[2].setImageLevel(10);
		play_[3].setImageLevel(10);
		play_[4].setImageLevel(10);

		matrix = new ColorMatrix();
		matrix.setSaturation(0);
		grayScaleFilter = new ColorMatrixColorFilter(matrix);

		// Digit button i shows level i while usable; the code switches it to i+10 and disables it
		// once that digit is in the guess.
		for(int i=0; i<10; i++){

			select_[i].setImageLevel(i);
			select_[i].setEnabled(true);
		}

		// The undo button is disabled (level 22) and the OK button is disabled (level 23) until
		// digits are entered.
		select_x.setImageLevel(22);
		select_x.setEnabled(false);

		select_ok.setImageLevel(23);
		select_ok.setEnabled(false);

		play_more.setImageLevel(more);

		// pick five distinct digits as the answer
		for(int i=0; i<5; i++){
			// Redraws a random 0–9 until it hits a digit not yet used, so the secret has five
			// different digits in order. Example: draws 4, 4, 7 for slots 0 and 1 give 4 then 7.
			num_count = 0;
			while(num_count < 1){
				tmp_num1 = (int)(Math.random() * 10);
				if(tmp_num[tmp_num1] != "not"){
					mas_A[i] = String.valueOf(tmp_num1);
					tmp_num[tmp_num1] = "not";
					num_count++;
				}
			}
		}
	}

	/**
	 * Looks up views, several of them by a composed resource name, then configures the ad WebView
	 * and the banner. onCreate relies on play_, select_, select_x and select_ok being bound here
	 * before it sets their levels.
	 */
	protected void setView(){

		fl = (FrameLayout)findViewById(R.id.single_fl);

		int[] array = new int[10];
		for(int i=0; i<10; i++){
			array[i] = getResources().getIdentifier("select_"+i, "id", getPackageName());
		}

		//search ID

		for(int i=0; i<10; i++){

			selected_btn[i] =  array[i];
			select_[i] = (ImageView)findViewById(selected_btn[i]);
		}

		array = new int[8];
		for(int i=0; i<8; i++){
			array[i] = getResources().getIdentifier("tes_group"+i, "id", getPackageName());
		}

		for(int i=0; i<8; i++){
			// History rows start hidden; a submit reveals the row it filled.
			ll[i] = (LinearLayout)findViewById(array[i]);
			ll[i].setVisibility(View.GONE);

		//search ID

			for(int i1=0; i1<9; i1++){
				// Every row reuses the same child ids ll_img_0..8, so each lookup is scoped to its
				// row to get that row's own images.
				int imgId = getResources().getIdentifier("ll_img_"+i1, "id", getPackageName());
				ll_img[i][i1] = (ImageView)ll[i].findViewById(imgId);
			}
		}

		bg = (ImageView)findViewById(R.id.bg);
		single_bg = (ImageView)findViewById(R.id.single_bg);
		give_up = (ImageView)findViewById(R.id.give_up);
		play_hit = (ImageView)findViewById(R.id.play_hit);
		play_blow = (ImageView)findViewById(R.id.play_blow);
		play_[0] = (ImageView)findViewById(R.id.play_1);
		play_[1] = (ImageView)findViewById(R.id.play_2);
		play_[2] = (ImageView)findViewById(R.id.play_3);
		play_[3] = (ImageView)findViewById(R.id.play_4);
		play_[4] = (ImageView)findViewById(R.id.play_5);
		play_more = (ImageView)findViewById(R.id.play_more);

		array = new int[8];
		for(int i=0; i<8; i++){
			// The try markers are named from 1 to 8 but stored at indexes 0 to 7.
			array[i] = getResources().getIdentifier("play_more_try"+(i+1), "id", getPackageName());
		}

		for(int i=0; i<8; i++){

			play_more_try[i] = (ImageView)findViewById(array[i]);
		}


		select_x = (ImageView)findViewById(R.id.select_x);
		select_ok = (ImageView)findViewById(R.id.select_ok);

		webView01 = (WebView)findViewById(R.id.webview01);

//setting_ad_web
		webView01.getSettings().setLoadWithOverviewMode(true);
		webView01.getSettings().setUseWideViewPort(true);
		webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView01.getSettings().setJavaScriptEnabled(true);
		// Loads the in-house ad page with JavaScript on, scaled to fit the view's width.
		webView01.loadUrl("http://house-ad.example/own/ad/housead.html?appid=YOUR_APP_ID");
		int currentapiVersion = Build.VERSION.SDK_INT;
		// On API 10 and below the initial zoom is forced to 1000 percent.
		if (currentapiVersion <= Build.VERSION_CODES.GINGERBREAD_MR1){
			webView01.setInitialScale(1000);
		}

		//addView
		LinearLayout bannerFrame = (LinearLayout) findViewById(R.id.ll_start_adview);
		// Creates the rotating banner, adds it centered to the banner frame, and starts rotation
		// straight away.
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
		adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		bannerFrame.addView(adfurikunView, params);
		adfurikunView.startRotateAd();
		adfurikunView.onResume();
	}

	// true when num is not among the first four entered digits
	public boolean select_click_play(int num){
		int c=0;
		boolean tf = false;
		// Only slots 0–3 need checking: digits are added only while count < 5, so at most four are
		// already placed, and the fifth slot is still "-". tf ends true only when all four differ
		// from num.
		for(int g=0; g<4; g++){
			if( !play_num[g].equals(String.valueOf(num)) ){
				c++;
			}
			if(c == 4) tf = true;
		}
		return tf;
	}

	/**
	 * One click handler for every button. It tests the view id against each action in turn: give
	 * up, digit, undo, then OK. Undo and OK only act in the states their guards allow.
	 */
	public void select_click(View v){
		startSe3();

		//ギブアップ
		if(v.getId() == R.id.give_up){
			// Logs the give-up tap, then opens the game-over screen for the hard grade and
			// finishes this one.
			ga_label="ギブアップ";
			mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

			Intent intent = new Intent(this, Single_game_over.class);
			intent.putExtra("grade","hard");
			ExtActivity.changeActivity=true;
			startActivity(intent);
			finish();
		}

		// Maps the tapped id to digit i. The digit is appended only while fewer than five are
		// entered and it is not already in the guess. The slot image then shows it, and its button
		// is disabled.
		for(int i=0; i<10; i++){
			if(v.getId() == selected_btn[i] && count < 5 ){
				if(select_click_play(i)){

					play_num[count] = ""+i;

					play_[count].setImageLevel(i);

					select_[i].setImageLevel(i+10);
					select_[i].setEnabled(false);

					count++;

					// With five digits entered, all digit buttons are locked and OK is enabled, so
					// no sixth digit can be added.
					if(count == 5){
						for(int k=0; k<10; k++){

							select_[k].setImageLevel(k+10);
							select_[k].setEnabled(false);

							select_ok.setImageLevel(21);
							select_ok.setEnabled(true);
						}
					}

				select_x.setImageLevel(20);
				select_x.setEnabled(true);
				break;
				}
			}
		}

		// Undo removes the last entered digit. It is ignored after a win or when no tries are
		// left.
		if(v.getId() == R.id.select_x && more != 0 && !clear){
			if(count == 5){

				// For a full guess, first every button is unlocked, then the digits in slots 0–3
				// are locked again. The step below pops slot 4 and unlocks its digit. Example:
				// guess 3 7 1 9 0 leaves 3, 7, 1, 9 locked and 0 free, with count 4.
				for(int k=0; k<10; k++){

					select_[k].setImageLevel(k);
					select_[k].setEnabled(true);
				}

				select_[Integer.parseInt(play_num[0])].setImageLevel(Integer.parseInt(play_num[0])+10);
				select_[Integer.parseInt(play_num[0])].setEnabled(false);
				select_[Integer.parseInt(play_num[1])].setImageLevel(Integer.parseInt(play_num[1])+10);
				select_[Integer.parseInt(play_num[1])].setEnabled(false);
				select_[Integer.parseInt(play_num[2])].setImageLevel(Integer.parseInt(play_num[2])+10);
				select_[Integer.parseInt(play_num[2])].setEnabled(false);
				select_[Integer.parseInt(play_num[3])].setImageLevel(Integer.parseInt(play_num[3])+10);
				select_[Integer.parseInt(play_num[3])].setEnabled(false);

				select_ok.setImageLevel(23);
				select_ok.setEnabled(false);
			}

			// Pops one digit: its button is re-enabled, and its slot shows empty again.
			if(count > 0){
				count--;
				select_[Integer.parseInt(play_num[count])].setImageLevel(Integer.parseInt(play_num[count]));
				select_[Integer.parseInt(play_num[count])].setEnabled(true);
				play_[count].setImageLevel(10);
				play_num[count] = "-";
			}

			if (count == 0){
				select_x.setImageLevel(22);
				select_x.setEnabled(false);
			}
		}

		// Scores a full guess. hit counts slots where guess and secret agree. For each secret
		// digit that is not a hit, blow counts how often it appears elsewhere in the guess.
		// Example: secret 1 2 3 4 5 and guess 1 3 2 9 8 give hit 1, blow 2.
		if(v.getId() == R.id.select_ok && count == 5){

			hit = 0;
			blow = 0;
			// A try is spent only while the game is still running and tries remain.
			if(clear == false && more != 0){
				more--;
			}
			for(int i=0; i<5; i++){
				if( mas_A[i].equals(play_num[i]) ){
					hit++;

					if(hit == 5){
						clear = true;
						// Tries used: a first-try win leaves more at 7, so clear_time is 1.
						clear_time =8-more;
						if(pref_edit){
							SharedPreferences pref = getSharedPreferences("Score", MODE_PRIVATE);
							SharedPreferences.Editor editor = pref.edit();
							int tmp_clear_time = clear_time;
							// Inserts clear_time into the five sorted best times clear1..clear5,
							// where an empty slot reads 9. Each value it beats is pushed down one
							// place. Example: [2,4,9,9,9] with a new 3 becomes [2,3,4,9,9].
							for(int j=0; j<5; j++){
								int num = pref.getInt("clear"+(j+1), 9);
								if(tmp_clear_time  < num){
									editor.putInt("clear"+(j+1), tmp_clear_time);
									tmp_clear_time = num;
								}
							}
							editor.commit();
							pref_edit = false;
						}

						Intent intent = new Intent(this, Single_clear.class);
						intent.putExtra("boolean", true);
						intent.putExtra("clear", clear_time);
						intent.putExtra("grade","hard");
						ExtActivity.changeActivity=true;
						startActivity(intent);
						finish();
					}
				}else{
					for(int j=0; j<5; j++){
						if(mas_A[i].equals(play_num[j])){
							blow++;
						}
					}
				}
			}
			// Tries are exhausted without a win. The game-over screen is started, but this handler
			// still goes on to fill history row 7 and to show the secret in the guess slots.
			if(more == 0 && hit != 5){

				select_x.setImageLevel(22);
				select_x.setEnabled(false);
				Intent intent = new Intent(this, Single_game_over.class);
				intent.putExtra("grade","hard");
				ExtActivity.changeActivity=true;
				startActivity(intent);
				finish();

				for(int i=0; i<5; i++){
					ll_img[7-more][i].setImageLevel(Integer.parseInt(play_num[i]));

					play_[i].setImageLevel(Integer.parseInt(mas_A[i]));
				}
			}else{
				// Not game over: copies the guess into its history row, clears all five slots,
				// unlocks all ten digit buttons, and resets count. This leaves undo and OK
				// disabled for the next guess.
				for(int i=0; i<5; i++){
					ll_img[7-more][i].setImageLevel(Integer.parseInt(play_num[i]));

					select_[i].setImageLevel(i);
					select_[i].setEnabled(true);
					play_[i].setImageLevel(10);
					play_num[i] = "-";
				}
				for(int k=0; k<10; k++){

					select_[k].setImageLevel(k);
					select_[k].setEnabled(true);
				}
				count=0;

				select_x.setImageLevel(22);
				select_x.setEnabled(false);

				select_ok.setImageLevel(23);
				select_ok.setEnabled(false);
			}
			play_hit.setImageLevel(hit);
			play_blow.setImageLevel(blow);
			// Hit and blow counts go to images 6 and 8 of the row just filled.
			ll_img[7-more][6].setImageLevel(hit);
			ll_img[7-more][8].setImageLevel(blow);
			play_more.setImageLevel(more);
			// Hides the marker for the try just used and shows the matching history row. Both use
			// 7-more, so rows fill from index 0 up to 7.
			play_more_try[7-more].setVisibility(View.GONE);
			ll[7-more].setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Rebuilds every view's size and position from the frame's current width and height each time
	 * focus changes. With CENTER gravity in a FrameLayout, a left or top margin moves a view right
	 * or down from the centre, and a right or bottom margin moves it left or up. Most offsets are
	 * fractions of the width, even the vertical ones.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		//single_bg
		int w, h, m_left, m_bottom;
		w = (int)fl_x;
		// Dividing by 2/3 makes the height 1.5× the width; for example, a 720 px wide frame gives
		// 1080 px, raised by 36 px (0.05 × 720).
		h = (int)(fl_x / 0.6666666666666667);
		m_bottom = (int)((fl_x * 0.05));
		FrameLayout.LayoutParams single_bg_lp = new FrameLayout.LayoutParams(w, h);
		single_bg_lp.gravity = Gravity.CENTER;
		single_bg_lp.setMargins(0, 0, 0, m_bottom);
		single_bg.setLayoutParams(single_bg_lp);

		//bg
		h = (int)(fl_x / 0.3);
		// The outer background is width / 0.3, about 3.33× as tall as it is wide; for example, a
		// 720 px wide frame gives 2400 px.
		FrameLayout.LayoutParams hw_lp = new FrameLayout.LayoutParams(w, h);
		hw_lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(hw_lp);

		//give_up_btn
		w =(int)(fl_x * 0.2312);
		// The give-up button takes its width from the frame width and its height from the frame
		// height, so its shape follows the screen's aspect ratio.
		h = (int)(fl_y * 0.1062);
		m_left = (int)(fl_x * 0.36);
		m_bottom = (int)(fl_x * 0.5808);
		FrameLayout.LayoutParams give_up_btn = new FrameLayout.LayoutParams(w, h);
		give_up_btn.gravity = Gravity.CENTER;
		give_up_btn.setMargins(m_left, 0, 0, m_bottom);
		give_up.setLayoutParams(give_up_btn);

		//hit&blow num
		w = (int)(fl_x * 0.0335);
		h = (int)(fl_y * 0.0576);
		int m_right = (int)(fl_x * 0.0497);
		m_bottom = (int)(fl_x *0.4468);
		FrameLayout.LayoutParams hit_num = new FrameLayout.LayoutParams(w, h);
		hit_num.gravity = Gravity.CENTER;
		hit_num.setMargins(0, 0, m_right, m_bottom);
		play_hit.setLayoutParams(hit_num);

		m_left = (int)(fl_x * 0.275);
		FrameLayout.LayoutParams blow_num = new FrameLayout.LayoutParams(w, h);
		blow_num.gravity = Gravity.CENTER;
		blow_num.setMargins(m_left, 0, 0, m_bottom);
		play_blow.setLayoutParams(blow_num);

		//play_num
		w = (int)(fl_x * 0.1781);
		// The five guess slots sit in one row. Their horizontal offsets are 0.3906 and 0.1953 of
		// the width on each side of the centre slot, and all five are raised by 0.3005 of the
		// width.
		h = (int)(fl_y * 0.2);
		m_right = (int)(fl_x * 0.3906);
		m_bottom = (int)(fl_x * 0.3005);
		FrameLayout.LayoutParams play_num_1 = new FrameLayout.LayoutParams(w, h);
		play_num_1.gravity = Gravity.CENTER;
		play_num_1.setMargins(0, 0, m_right, m_bottom);
		play_[0].setLayoutParams(play_num_1);

		m_right = (int)(fl_x * 0.1953);
		FrameLayout.LayoutParams play_num_2 = new FrameLayout.LayoutParams(w, h);
		play_num_2.gravity = Gravity.CENTER;
		play_num_2.setMargins(0, 0, m_right, m_bottom);
		play_[1].setLayoutParams(play_num_2);

		m_right = (int)(fl_x * 0.0859);
		FrameLayout.LayoutParams play_num_3 = new FrameLayout.LayoutParams(w, h);
		play_num_3.gravity = Gravity.CENTER;
		play_num_3.setMargins(0, 0, 0, m_bottom);
		play_[2].setLayoutParams(play_num_3);

		m_left = (int)(fl_x * 0.1953);
		FrameLayout.LayoutParams play_num_4 = new FrameLayout.LayoutParams(w, h);
		play_num_4.gravity = Gravity.CENTER;
		play_num_4.setMargins(m_left, 0, 0, m_bottom);
		play_[3].setLayoutParams(play_num_4);

		m_left = (int)(fl_x * 0.3906);
		FrameLayout.LayoutParams play_num_5 = new FrameLayout.LayoutParams(w, h);
		play_num_5.gravity = Gravity.CENTER;
		play_num_5.setMargins(m_left, 0, 0, m_bottom);
		play_[4].setLayoutParams(play_num_5);

		//more_num
		w = (int)(fl_x * 0.0281);
		h = (int)(fl_y * 0.0468);
		m_left = (int)(fl_x * 0.1177);
		m_bottom = (int)(fl_x * 0.1219);
		FrameLayout.LayoutParams more_num = new FrameLayout.LayoutParams(w, h);
		more_num.gravity = Gravity.CENTER;
		more_num.setMargins(m_left, 0, 0, m_bottom);
		play_more.setLayoutParams(more_num);

		//play_more_try
		w = (int)(fl_x * 0.1046);
		// The eight try markers form two columns at ±0.2343 of the width. Markers 0–3 go left and
		// 4–7 go right, at vertical offsets of -0.02657, +0.0343, +0.0953 and +0.1562 of the
		// width.
		h = (int)(fl_y * 0.0359);
		m_right = (int)(fl_x * 0.2343);
		m_bottom = (int)(fl_x * 0.02657);
		FrameLayout.LayoutParams play_more_try01 = new FrameLayout.LayoutParams(w, h);
		play_more_try01.gravity = Gravity.CENTER;
		play_more_try01.setMargins(0, 0, m_right, m_bottom);
		play_more_try[0].setLayoutParams(play_more_try01);

		int m_top = (int)(fl_x * 0.0343);
		FrameLayout.LayoutParams play_more_try02 = new FrameLayout.LayoutParams(w, h);
		play_more_try02.gravity = Gravity.CENTER;
		play_more_try02.setMargins(0, m_top, m_right, 0);
		play_more_try[1].setLayoutParams(play_more_try02);


		m_top = (int)(fl_x * 0.0953);
		FrameLayout.LayoutParams play_more_try03 = new FrameLayout.LayoutParams(w, h);
		play_more_try03.gravity = Gravity.CENTER;
		play_more_try03.setMargins(0, m_top, m_right, 0);
		play_more_try[2].setLayoutParams(play_more_try03);


		m_top = (int)(fl_x * 0.1562);
		FrameLayout.LayoutParams play_more_try04 = new FrameLayout.LayoutParams(w, h);
		play_more_try04.gravity = Gravity.CENTER;
		play_more_try04.setMargins(0, m_top, m_right, 0);
		play_more_try[3].setLayoutParams(play_more_try04);

		m_left = (int)(fl_x * 0.2343);
		m_bottom = (int)(fl_x * 0.02657);
		FrameLayout.LayoutParams play_more_try05 = new FrameLayout.LayoutParams(w, h);
		play_more_try05.gravity = Gravity.CENTER;
		play_more_try05.setMargins(m_left, 0, 0, m_bottom);
		play_more_try[4].setLayoutParams(play_more_try05);

		m_top = (int)(fl_x * 0.0343);
		FrameLayout.LayoutParams play_more_try06 = new FrameLayout.LayoutParams(w, h);
		play_more_try06.gravity = Gravity.CENTER;
		play_more_try06.setMargins(m_left, m_top, 0, 0);
		play_more_try[5].setLayoutParams(play_more_try06);

		m_top = (int)(fl_x * 0.0953);
		FrameLayout.LayoutParams play_more_try07 = new FrameLayout.LayoutParams(w, h);
		play_more_try07.gravity = Gravity.CENTER;
		play_more_try07.setMargins(m_left, m_top, 0, 0);
		play_more_try[6].setLayoutParams(play_more_try07);

		m_top = (int)(fl_x * 0.1562);
		FrameLayout.LayoutParams play_more_try08 = new FrameLayout.LayoutParams(w, h);
		play_more_try08.gravity = Gravity.CENTER;
		play_more_try08.setMargins(m_left, m_top, 0, 0);
		play_more_try[7].setLayoutParams(play_more_try08);

		//select_btn
		w = (int)(fl_x * 0.1468);
		// Keypad buttons are square, since both sides come from the width. The top row (0.3 of the
		// width down) holds digits 0–4 and then undo; the second row (0.4593 down) holds 5–9 and
		// then OK.
		h = (int)(fl_x * 0.1468);
		m_right = (int)(fl_x * 0.3975);
		m_top = (int)(fl_x *0.3);
		FrameLayout.LayoutParams select_btn_1 = new FrameLayout.LayoutParams(w, h);
		select_btn_1.gravity = Gravity.CENTER;
		select_btn_1.setMargins(0, m_top, m_right, 0);
		select_[0].setLayoutParams(select_btn_1);

		m_right = (int)(fl_x * 0.2394);
		FrameLayout.LayoutParams select_btn_2 = new FrameLayout.LayoutParams(w, h);
		select_btn_2.gravity = Gravity.CENTER;
		select_btn_2.setMargins(0, m_top, m_right, 0);
		select_[1].setLayoutParams(select_btn_2);

		m_right = (int)(fl_x * 0.0773);
		FrameLayout.LayoutParams select_btn_3 = new FrameLayout.LayoutParams(w, h);
		select_btn_3.gravity = Gravity.CENTER;
		select_btn_3.setMargins(0, m_top, m_right, 0);
		select_[2].setLayoutParams(select_btn_3);

		m_left = (int)(fl_x * 0.0873);
		FrameLayout.LayoutParams select_btn_4 = new FrameLayout.LayoutParams(w, h);
		select_btn_4.gravity = Gravity.CENTER;
		select_btn_4.setMargins(m_left, m_top, 0, 0);
		select_[3].setLayoutParams(select_btn_4);

		m_left = (int)(fl_x *0.2474);
		FrameLayout.LayoutParams select_btn_5 = new FrameLayout.LayoutParams(w, h);
		select_btn_5.gravity = Gravity.CENTER;
		select_btn_5.setMargins(m_left, m_top, 0, 0);
		select_[4].setLayoutParams(select_btn_5);

		m_left = (int)(fl_x * 0.4075);
		FrameLayout.LayoutParams select_btn_6 = new FrameLayout.LayoutParams(w, h);
		select_btn_6.gravity = Gravity.CENTER;
		select_btn_6.setMargins(m_left, m_top, 0, 0);
		select_x.setLayoutParams(select_btn_6);

		m_right = (int)(fl_x * 0.3975);
		m_top = (int)(fl_x * 0.4593);
		FrameLayout.LayoutParams select_btn_7 = new FrameLayout.LayoutParams(w, h);
		select_btn_7.gravity = Gravity.CENTER;
		select_btn_7.setMargins(0, m_top, m_right, 0);
		select_[5].setLayoutParams(select_btn_7);

		m_right = (int)(fl_x * 0.2394375);
		FrameLayout.LayoutParams select_btn_8 = new FrameLayout.LayoutParams(w, h);
		select_btn_8.gravity = Gravity.CENTER;
		select_btn_8.setMargins(0, m_top, m_right, 0);
		select_[6].setLayoutParams(select_btn_8);

		m_right = (int)(fl_x * 0.0773);
		FrameLayout.LayoutParams select_btn_9 = new FrameLayout.LayoutParams(w, h);
		select_btn_9.gravity = Gravity.CENTER;
		select_btn_9.setMargins(0, m_top, m_right, 0);
		select_[7].setLayoutParams(select_btn_9);

		m_left = (int)(fl_x * 0.0873);
		FrameLayout.LayoutParams select_btn_10 = new FrameLayout.LayoutParams(w, h);
		select_btn_10.gravity = Gravity.CENTER;
		select_btn_10.setMargins(m_left, m_top, 0, 0);
		select_[8].setLayoutParams(select_btn_10);

		m_left = (int)(fl_x *0.24743);
		FrameLayout.LayoutParams select_btn11 = new FrameLayout.LayoutParams(w, h);
		select_btn11.gravity = Gravity.CENTER;
		select_btn11.setMargins(m_left, m_top, 0, 0);
		select_[9].setLayoutParams(select_btn11);

		m_left = (int)(fl_x * 0.4075);
		FrameLayout.LayoutParams select_btn12 = new FrameLayout.LayoutParams(w, h);
		select_btn12.gravity = Gravity.CENTER;
		select_btn12.setMargins(m_left, m_top, 0, 0);
		select_ok.setLayoutParams(select_btn12);

		//in game
		w = (int)(fl_x * 0.4218);
		// History rows use the same two-column, four-row arrangement as the try markers, so row k
		// sits beside marker k.
		h = (int)(fl_x * 0.0668);
		m_right = (int)(fl_x * 0.2343);
		m_bottom = (int)(fl_x * 0.0326);
		FrameLayout.LayoutParams s_ll_1 = new FrameLayout.LayoutParams(w, h);
		s_ll_1.gravity = Gravity.CENTER;
		s_ll_1.setMargins(0, 0, m_right, m_bottom);
		ll[0].setLayoutParams(s_ll_1);

		m_top = (int)(fl_x * 0.0283);
		FrameLayout.LayoutParams s_ll_2 = new FrameLayout.LayoutParams(w, h);
		s_ll_2.gravity = Gravity.CENTER;
		s_ll_2.setMargins(0, m_top, m_right, 0);
		ll[1].setLayoutParams(s_ll_2);

		m_top = (int)(fl_x * 0.0893);
		FrameLayout.LayoutParams s_ll_3 = new FrameLayout.LayoutParams(w, h);
		s_ll_3.gravity = Gravity.CENTER;
		s_ll_3.setMargins(0, m_top, m_right, 0);
		ll[2].setLayoutParams(s_ll_3);

		m_top = (int)(fl_x * 0.1502);
		FrameLayout.LayoutParams s_ll_4 = new FrameLayout.LayoutParams(w, h);
		s_ll_4.gravity = Gravity.CENTER;
		s_ll_4.setMargins(0, m_top, m_right, 0);
		ll[3].setLayoutParams(s_ll_4);

		m_left = (int)(fl_x * 0.2343);
		m_bottom = (int)(fl_x * 0.0326);
		FrameLayout.LayoutParams s_ll_5 = new FrameLayout.LayoutParams(w, h);
		s_ll_5.gravity = Gravity.CENTER;
		s_ll_5.setMargins(m_left, 0, 0, m_bottom);
		ll[4].setLayoutParams(s_ll_5);

		m_top = (int)(fl_x * 0.0283);
		FrameLayout.LayoutParams s_ll_6 = new FrameLayout.LayoutParams(w, h);
		s_ll_6.gravity = Gravity.CENTER;
		s_ll_6.setMargins(m_left, m_top, 0, 0);
		ll[5].setLayoutParams(s_ll_6);

		m_top = (int)(fl_x * 0.0893);
		FrameLayout.LayoutParams s_ll_7 = new FrameLayout.LayoutParams(w, h);
		s_ll_7.gravity = Gravity.CENTER;
		s_ll_7.setMargins(m_left, m_top, 0, 0);
		ll[6].setLayoutParams(s_ll_7);

		m_top = (int)(fl_x * 0.1502);
		FrameLayout.LayoutParams s_ll_8 = new FrameLayout.LayoutParams(w, h);
		s_ll_8.gravity = Gravity.CENTER;
		s_ll_8.setMargins(m_left, m_top, 0, 0);
		ll[7].setLayoutParams(s_ll_8);

		//in game imgView

		w = (int)(fl_x * 0.0281);
		h = (int)(fl_y * 0.0468);
		m_right = (int)(fl_x * 0.008);
		LinearLayout.LayoutParams s_ll_img = new LinearLayout.LayoutParams(w, h);
		s_ll_img.setMargins(0, 0, 0, 0);


		w = (int)(fl_x * 0.089);
		h = (int)(fl_y * 0.0359);
		m_left = (int)(fl_x * 0.015);
		m_right = (int)(fl_x * 0.008);
		m_top = (int)(fl_x * 0.013);
		LinearLayout.LayoutParams s_ll_img3 = new LinearLayout.LayoutParams(w, h);
		s_ll_img3.setMargins(m_left, m_top, m_right, 0);

		// All images in a row first get the small digit size. Positions 5 and 7 are then switched
		// to the wider parameters with their own margins.
		for(int p1=0; p1<8; p1++){
			for(int p2=0; p2<9; p2++){
				ll_img[p1][p2].setLayoutParams(s_ll_img);
				if(p2 == 5 || p2 == 7){
					ll_img[p1][p2].setLayoutParams(s_ll_img3);
				}
			}
		}
	}
}

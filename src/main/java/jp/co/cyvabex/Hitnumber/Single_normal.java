/*
 * Runs a four-digit hit-and-blow guessing game against a hidden answer of distinct digits, with
 * eight tries. onCreate binds the views through setView, sets the starting image levels and draws
 * the answer into mas_A. select_click then handles every tap: picking digits into play_num,
 * undoing them, giving up, and scoring a full guess against mas_A. The fields count, more and
 * clear carry the game state between taps, and each scored guess fills the next history row.
 * onWindowFocusChanged sizes and places every view as fractions of the frame's measured size, and
 * a win stores the try count in a five-entry table in SharedPreferences.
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

public class Single_normal extends ExtActivity {

	/**
	 * Resource ids of the ten digit dice, where the index equals the digit; setView fills it and
	 * select_click matches the tapped view's id against it.
	 */
	int[] selected_btn = new int[10];
	FrameLayout fl;

	//BG
	ImageView bg;
	//背景
	ImageView single_bg;
	//ギブアップボタン
	ImageView give_up;
	//答えのHITの数
	ImageView play_hit;
	//答えのBLOWの数
	ImageView play_blow;
	//自分の答えの数
	ImageView[] play_ = new ImageView[4];
	//残りの試行数の＃
	ImageView play_more;
	//残りの試行数の表
	ImageView[] play_more_try = new ImageView[8];
	//選択数字表
	ImageView[][] ll_img = new ImageView[8][8];
	//選択数字表1-8
	LinearLayout ll[] = new LinearLayout[8];
	//選択サイコロ
	ImageView[] select_ = new ImageView[10];
	//選択リセット
	ImageView select_x;
	//選択OK
	ImageView select_ok;
	//広告用
	WebView webView01;

	/**
	 * Result of the latest scored guess; both are reset to zero before each scoring pass.
	 */
	int hit = 0,  blow = 0;
	//残り試行回数
	int more = 8;
	//クリア判定
	boolean clear = false, pref_edit = true;

	/**
	 * Frame width and height in pixels, read in onWindowFocusChanged; every size and margin there
	 * is a fraction of these two values.
	 */
	double fl_x, fl_y;
	// インクリメント
	int num_count = 0, count = 0, clear_time;
	// 乱数のTMP
	int tmp_num1;

	// 乱数格納配列
	String[] tmp_num = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	// 答え
	String[] mas_A = new String[4];
	// 自分の答え
	String[] play_num = {"-", "-", "-", "-"};

	// トラッカー
	private GoogleAnalytics mGaInstance;
	/**
	 * Built in onCreate from the tracking id resource; onCreate sends the screen view through it,
	 * and select_click sends the give-up event.
	 */
	private Tracker mGaTracker;

	// 画面名
	private String ga_screen;
	private String ga_label;

	// GAトラッキング用
	private String ga_category = "ひとりであそぶ(ふつう)";
	private String ga_action = "ボタンタップ";

	@Override
	protected void onCreate(Bundle saveInstanceState) {

		super.onCreate(saveInstanceState);

		// Must come before setView, because findViewById only finds views once the layout is
		// inflated.
		setContentView(R.layout.single_normal);

        // トラッカー
        mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));

        // 画面名
        ga_screen = getResources().getString(R.string.ga_screen1);
        // GA
        mGaTracker.sendView(ga_screen);

		// Must run before the image-level setup below, which dereferences play_, select_,
		// select_x, select_ok and play_more.
		setView();

		// 自分の選択サイコロ１−４の初期イメージを白に
		play_[0].setImageLevel(10);
		play_[1].setImageLevel(10);
		play_[2].setImageLevel(10);
		play_[3].setImageLevel(10);

		// グレースケールフィルタを作成し、サイコロを有効に
		matrix = new ColorMatrix();
		matrix.setSaturation(0);

		grayScaleFilter = new ColorMatrixColorFilter(matrix);
		// Level i shows digit i on an enabled die; select_click uses i + 10 for the greyed die of
		// the same digit.
		for(int i = 0; i < 10; i++) {
			select_[i].setImageLevel(i);
			select_[i].setEnabled(true);
		}

		// RESETをグレーアウト
		select_x.setImageLevel(22);
		select_x.setEnabled(false);

		// 選択OKをグレー
		select_ok.setImageLevel(23);
		select_ok.setEnabled(false);

		// more starts at 8, so the remaining-tries image starts at level 8; select_click lowers it
		// after each scored guess.
		play_more.setImageLevel(more);

		//乱数の初期化
		for (int i = 0; i < 4; i++) {
			// Each answer position loops until it draws a digit not used yet. A used digit's slot
			// in tmp_num is overwritten with "not", so draws 3, 7, 3, 1, 5 give mas_A = 3, 7, 1, 5
			// because the second 3 is rejected.
			num_count = 0;

			while (num_count < 1) {
				// Math.random() is in [0, 1), so the truncated product is always 0 to 9, a valid
				// index into tmp_num.
				tmp_num1 = (int) (Math.random() * 10);
				// 0～9 の乱数発生

				if (tmp_num[tmp_num1] != "not") {
				// The answer is kept as strings so that scoring can compare it with play_num using
				// equals.
				mas_A[i] = String.valueOf(tmp_num1);
				tmp_num[tmp_num1] = "not";
				// 0から9の乱数を変数に入れる。

				num_count++;
				}
			}
		}

	}

	/**
	 * Set up in onCreate.
	 */
	ColorMatrix matrix;
	ColorMatrixColorFilter grayScaleFilter;

	/**
	 * Looks up views by generated names: dice "select_0" to "select_9", history rows "tes_group0"
	 * to "tes_group7", their cells "ll_img_0" to "ll_img_7", and try markers "play_more_try1" to
	 * "play_more_try8". It also configures the web view and attaches the banner view.
	 */
	protected void setView() {
		fl = (FrameLayout)findViewById(R.id.single_fl);

		for(int i = 0; i < 10; i++) {

			int resId = getResources().getIdentifier("select_" + i, "id", getPackageName());
			// Keeping the looked-up id lets select_click map a tapped id straight back to its
			// digit.
			selected_btn[i] = resId;
			select_[i] = (ImageView) findViewById(resId);
		}
		for(int i = 0; i < 8; i++) {
			
			int llId = getResources().getIdentifier("tes_group" + i, "id", getPackageName());
			ll[i] = (LinearLayout) findViewById(llId);
			// History rows start hidden; select_click reveals row 7 - more after each scored
			// guess.
			ll[i].setVisibility(View.GONE);
			
			for(int j = 0; j < 8; j++) {
				
				int llImgId = getResources().getIdentifier("ll_img_" + j, "id", getPackageName());
				// Searching inside ll[i] keeps the rows apart, because every row reuses the same
				// child ids.
				ll_img[i][j] = (ImageView) ll[i].findViewById(llImgId);
			}
		}

		//BG
		bg = (ImageView)findViewById(R.id.bg);
		//背景
		single_bg = (ImageView)findViewById(R.id.single_bg);
		//ギブアップボタン
		give_up = (ImageView)findViewById(R.id.give_up);
		// 答えのヒットの数
		play_hit = (ImageView)findViewById(R.id.play_hit);
		// 答えのブローの数
		play_blow = (ImageView)findViewById(R.id.play_blow);
		// 自分の答え1表
		play_[0] = (ImageView)findViewById(R.id.play_1);
		// 自分の答え2表
		play_[1] = (ImageView)findViewById(R.id.play_2);
		// 自分の答え3表
		play_[2] = (ImageView)findViewById(R.id.play_3);
		// 自分の答え4表
		play_[3] = (ImageView)findViewById(R.id.play_4);
		// 残りの試行回数
		play_more = (ImageView)findViewById(R.id.play_more);
		// 残りの試行回数表
		for(int i = 0; i < 8; i++) {

			// The resource names are numbered from 1, and the array from 0.
			int getRes = getResources().getIdentifier("play_more_try" + (i + 1), "id", getPackageName());
			play_more_try[i] = (ImageView) findViewById(getRes);
		}

		// 選択数字表のリセット
		select_x = (ImageView)findViewById(R.id.select_x);
		// 選択数字表のOK
		select_ok = (ImageView)findViewById(R.id.select_ok);

		// Wide viewport plus overview mode scales the loaded page to the view width; JavaScript is
		// enabled before the page is loaded.
		webView01 = (WebView) findViewById(R.id.webview01);
        // ブラウザに合わせて表示サイズを変える
		webView01.getSettings().setLoadWithOverviewMode(true);
		webView01.getSettings().setUseWideViewPort(true);
		// スクロールバーを内側に重ねて表示
		webView01.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// JavaScriptを実行するための許可を与える
		webView01.getSettings().setJavaScriptEnabled(true);

        // URLを指定する
        webView01.loadUrl("http://housead.example/own/ad/housead.html?appid=YOUR_APP_ID");

        // 画面率
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
        	webView01.setInitialScale(1000);

        // 広告読み込み
       LinearLayout bannerFrame = (LinearLayout) findViewById(R.id.ll_start_adview);

       //アドフリ
       AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
       adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

       FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
       params.gravity = Gravity.CENTER_HORIZONTAL;

       // The banner view is centred horizontally in the ll_start_adview container and starts
       // rotating ads right after it is attached.
       bannerFrame.addView(adfurikunView, params);

       // 広告のスタート
       adfurikunView.startRotateAd();
       adfurikunView.onResume();
	}


	/**
	 * Returns true only when num differs from play_num[0], [1] and [2]; c reaches 3 only if all
	 * three differ. While fewer than four digits are chosen, at most those three slots hold
	 * digits, so a true result means num is not already chosen.
	 */
	public boolean select_click_play(int num) {

		boolean tf = false;
		int c = 0;

		for (int i = 0; i < 3; i++) {
			if (! play_num[i].equals(String.valueOf(num))) {
			c++;
			if (c == 3) { tf = true; }
			}
		}
		return tf;
	}

	// 選択数字表へのクリックイベント
	public void select_click(View v) {
		startSe3();

		// Give_Upボタンイベント
		if (v.getId() == R.id.give_up) {

			// Giving up reports the event, then opens the game-over screen with grade "normal" and
			// finishes this activity, whatever the game state.
			ga_label = "ギブアップ";

			// GA
	        // Googleアナリティクスにトラッキングを送ります
	        mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

			Intent intent = new Intent(Single_normal.this, Single_game_over.class);
			intent.putExtra("grade", "normal");
        	// The shared static flag in ExtActivity is set before every screen change in this
        	// class.
        	ExtActivity.changeActivity = true;
			startActivity(intent);
			this.finish();
		}
		// Finds which die was tapped; a tap on another view matches no entry and falls through to
		// the checks below.
		for(int i = 0; i < 10; i++) {

			if (v.getId() == selected_btn[i]) {
				// Once four digits are chosen, further dice taps do nothing until a reset or a
				// scored guess lowers count.
				if (count < 4) {
					// 数字選択しグレーアウト
					if(select_click_play(i)) {
					// The digit goes into the next free slot, that slot shows its face, and the
					// die is greyed and disabled so the same digit cannot be picked twice.
					play_num[count] = i + "";
					play_[count].setImageLevel(i);
					select_[i].setImageLevel(i + 10);
					select_[i].setEnabled(false);
					count++;

					// 全サイコログレーアウト
					if (count == 4) {
						// With four digits chosen, every die is greyed so that only reset or OK
						// can act next; OK turns orange (level 21) and is enabled.
						for(int j = 0; j < 10; j++) {
							select_[j].setImageLevel(j + 10);
							select_[j].setEnabled(false);
						// 選択OKをオレンジ色で有効に
						select_ok.setImageLevel(21);
						select_ok.setEnabled(true);
						} // For終わり
					} // If(count == 4)終わり

					// リセットをオレンジ色で有効に
					select_x.setImageLevel(20);
					// After any accepted pick, reset turns orange and is enabled.
					select_x.setEnabled(true);
					} // If終わり
				} // If(count < 4)終わり
				// Stops after the tapped die is found; each id matches at most one entry.
				break;
			}
		}

		// RESETイベント
		if (v.getId() == R.id.select_x && more != 0 && !clear) {

			// With four digits chosen, all dice were greyed, so they are re-lit first and the
			// first three chosen are greyed again. The step below then undoes the fourth and
			// re-enables it, and OK goes back to grey.
			if (count == 4) {
				// 全サイコロを明るく
				for(int i = 0; i < 10; i++) {
					select_[i].setImageLevel(i);
					select_[i].setEnabled(true);
					} // For終わり
				select_[Integer.parseInt(play_num[0])].setImageLevel(Integer.parseInt(play_num[0]) + 10);
				select_[Integer.parseInt(play_num[0])].setEnabled(false);
				select_[Integer.parseInt(play_num[1])].setImageLevel(Integer.parseInt(play_num[1]) + 10);
				select_[Integer.parseInt(play_num[1])].setEnabled(false);
				select_[Integer.parseInt(play_num[2])].setImageLevel(Integer.parseInt(play_num[2]) + 10);
				select_[Integer.parseInt(play_num[2])].setEnabled(false);
				select_ok.setImageLevel(23);
				select_ok.setEnabled(false);
			} // If(count == 4)終わり

			if (count > 0) {
				// 最後に選んだ数字を取り消す
				count--;
				select_[Integer.parseInt(play_num[count])].setImageLevel(Integer.parseInt(play_num[count]));
				select_[Integer.parseInt(play_num[count])].setEnabled(true);
				play_[count].setImageLevel(10);
				play_num[count] = "-";

			} // If(count > 0)終わり

			// Nothing left to undo, so reset is greyed and disabled.
			if (count == 0) {
				// リセットをグレーアウト
				select_x.setImageLevel(22);
				select_x.setEnabled(false);
			} // If(count == 0)終わり
		} // If(select_x)終わり

		// 選択OKイベント
		if (v.getId() == R.id.select_ok && count == 4) {
			// 数値ＨＩＴ＆ＢＬＯＷ判定

			hit = 0;
			blow = 0;

			// more drops before scoring, so later steps use the new value. A first guess takes
			// more from 8 to 7, fills history row 7 - 7 = 0, and a first-try win gives clear_time
			// 1.
			if (!clear && more != 0 ) { more--; }

			// A match at the same position counts as a hit; otherwise the answer digit is searched
			// for anywhere in the guess. For answer 1234 and guess 1325: hit at position 0, the 2
			// and the 3 are found elsewhere, and the 4 is missing, so hit = 1 and blow = 2.
			for (int i = 0; i < 4; i++) {

				// ヒットの判定
				if (mas_A[i].equals(play_num[i])) {
					hit++;
					if (hit == 4) {
					clear = true;
					// Number of tries used, from 1 to 8.
					clear_time = 8 - more;
					//自分自身の古いスコアーとの比較
					if (pref_edit) {

						// Keeps a sorted five-entry table "clear1" to "clear5" of the fewest
						// tries, where a missing entry reads as 9, one more than the maximum
						// tries.
						SharedPreferences pref = getSharedPreferences("Score", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();

						// Insertion with shifting: each smaller value replaces the stored one and
						// carries the old value down. For a table 3, 5, 9, 9, 9 and clear_time 4,
						// the 4 replaces the 5, the 5 replaces the next 9, and the result is 3, 4,
						// 5, 9, 9.
						for (int j = 0, tmp_clear_time = clear_time; j < 5; j++) {
							int num = pref.getInt("clear" + (j + 1), 9);

							if(tmp_clear_time < num){
							editor.putInt("clear" + (j + 1), tmp_clear_time);
							tmp_clear_time = num;
							} // IF終わり
						} // FOR文終わり
						editor.commit();
						// Ensures the score is written at most once for this game.
						pref_edit = false;
					} // IF文終わり

					// The clear screen receives the try count and grade "normal"; then this
					// activity finishes.
					Intent intent = new Intent(Single_normal.this, Single_clear.class);
					intent.putExtra("boolean", true);
					intent.putExtra("clear", clear_time);
					intent.putExtra("grade", "normal");
		        	ExtActivity.changeActivity = true;
					startActivity(intent);
					this.finish();
					}
				}

				// ブローの判定
				else {
					// ４回数字の確認
					for (int j = 0; j < 4; j++) {
						// Answer and guess both hold distinct digits, so this adds at most one per
						// answer position.
						if (mas_A[i].equals(play_num[j])) {
							blow++;
						}
					}
				}
			}

			// Tries are used up without four hits, so reset is disabled and the game-over screen
			// is opened.
			if(more == 0 && hit != 4) {
				// リセットをグレーアウト
				select_x.setImageLevel(22);
				select_x.setEnabled(false);

				Intent intent = new Intent(Single_normal.this, Single_game_over.class);
				intent.putExtra("grade", "normal");
	        	ExtActivity.changeActivity = true;
				startActivity(intent);
				this.finish();

				//↓生かしておきましょう＾＾↓
				for (int i = 0; i < 4; i++){
					// Fills the last history row with the guess and shows the answer digits in the
					// answer slots.
					ll_img[7 - more][i].setImageLevel(Integer.parseInt(play_num[i]));
					play_[i].setImageLevel(Integer.parseInt(mas_A[i]));
				}

			} else {
				//数値表に選択した数字を登録・白に
				for (int i = 0; i < 4; i++){
					// Copies the guess into the current history row, then empties the answer slots
					// for the next guess.
					ll_img[7 - more][i].setImageLevel(Integer.parseInt(play_num[i]));
					select_[i].setImageLevel(i);
					select_[i].setEnabled(true);
					play_[i].setImageLevel(10);
					play_num[i] = "-";
				}

				//選択サイコロを初期化
				for (int i = 0; i < 10; i++) {
					select_[i].setImageLevel(i);
					select_[i].setEnabled(true);
				}

				count = 0;

				// リセットをグレーアウト
				select_x.setImageLevel(22);
				select_x.setEnabled(false);
				// 選択OKをグレーアウト
				select_ok.setImageLevel(23);
				select_ok.setEnabled(false);
			}

			//ＨＩＴ・BLOWをイメージレベルに登録して再表示

			play_hit.setImageLevel(hit);
			play_blow.setImageLevel(blow);
			ll_img[7 - more][5].setImageLevel(hit);
			ll_img[7 - more][7].setImageLevel(blow);

			// 残りの試行回数を表示
			play_more.setImageLevel(more);
			// Hides the marker for the try just used and shows its history row in the same place.
			play_more_try[7 - more].setVisibility(View.GONE);
			ll[7 - more].setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Runs only once the window has focus, when the frame has a measured size; every view is
	 * placed with CENTER gravity and moved off centre by its margins.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		// For a 640-pixel-wide frame, single_bg is 640 by 960 (640 / 0.6667) with a 32-pixel
		// bottom margin, and bg is 640 by 2133 (640 / 0.3).
		LayoutParams lp;
			//背景
			lp = new LayoutParams((int)fl_x, (int)(fl_x / 0.6666666666666667));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, 0, (int)(fl_x * 0.05));
			single_bg.setLayoutParams(lp);
			//BG
			lp = new LayoutParams((int)fl_x, (int)(fl_x / 0.3));
			lp.gravity = Gravity.CENTER;
			bg.setLayoutParams(lp);
			//ギブアップボタン
			lp = new LayoutParams((int)(fl_x * 0.2312), (int)(fl_y * 0.1062));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.3600), 0, 0,
					(int)(fl_x * 0.5808));
			give_up.setLayoutParams(lp);
			// 答えのヒットの数
			lp = new LayoutParams((int)(fl_x * 0.0335), (int)(fl_y * 0.0576));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, (int)(fl_x * 0.0497),
					(int)(fl_x * 0.4468));
			play_hit.setLayoutParams(lp);
			// 答えのブローの数
			lp = new LayoutParams((int)(fl_x * 0.0335), (int)(fl_y * 0.0576));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2750), 0, 0,
					(int)(fl_x * 0.4468));
			play_blow.setLayoutParams(lp);
			// 自分の答え1表
			lp = new LayoutParams((int)(fl_x * 0.1781), (int)(fl_y * 0.2));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, (int)(fl_x * 0.2929),
					(int)(fl_x * 0.3005));
			play_[0].setLayoutParams(lp);
			// 自分の答え2表
			lp = new LayoutParams((int)(fl_x * 0.1781), (int)(fl_y * 0.2));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, (int)(fl_x * 0.09765625),
					(int)(fl_x * 0.3005));
			play_[1].setLayoutParams(lp);
			// 自分の答え3表
			lp = new LayoutParams((int)(fl_x * 0.1781), (int)(fl_y * 0.2));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.09765625), 0, 0,
					(int)(fl_x * 0.3005));
			play_[2].setLayoutParams(lp);
			// 自分の答え4表
			lp = new LayoutParams((int)(fl_x * 0.1781), (int)(fl_y * 0.2));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.29296875), 0, 0,
					(int)(fl_x * 0.3005));
			play_[3].setLayoutParams(lp);
			// 残りの試行回数
			lp = new LayoutParams((int)(fl_x * 0.0281), (int)(fl_y * 0.0468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.1177), 0, 0,
					(int)(fl_x * 0.1219));
			play_more.setLayoutParams(lp);

			// 残りの試行回数表1
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			// Try markers 1 to 4 are pushed left by a right margin and markers 5 to 8 right by a
			// left margin, so they form two columns of four with matching vertical offsets.
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, (int)(fl_x * 0.2343),
					(int)(fl_x * 0.02657));
			play_more_try[0].setLayoutParams(lp);
			// 残りの試行回数表2
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.0343), (int)(fl_x * 0.2343),
					0);
			play_more_try[1].setLayoutParams(lp);
			// 残りの試行回数表3
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.0953), (int)(fl_x * 0.2343),
					0);
			play_more_try[2].setLayoutParams(lp);
			// 残りの試行回数表4
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.1562), (int)(fl_x * 0.2343),
					0);
			play_more_try[3].setLayoutParams(lp);
			// 残りの試行回数表5
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), 0, 0,
					(int)(fl_x * 0.02657));
			play_more_try[4].setLayoutParams(lp);
			// 残りの試行回数表6
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), (int)(fl_x * 0.0343), 0,
					0);
			play_more_try[5].setLayoutParams(lp);
			// 残りの試行回数表7
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), (int)(fl_x * 0.0953), 0,
					0);
			play_more_try[6].setLayoutParams(lp);
			// 残りの試行回数表8
			lp = new LayoutParams((int)(fl_x * 0.1046), (int)(fl_y * 0.0359));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), (int)(fl_x * 0.1562), 0,
					0);
			play_more_try[7].setLayoutParams(lp);

			// 選択1サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			// Dice are squares sized from the width alone. Dice 1 to 5 and reset form a row at top
			// margin 0.3 of the width; dice 6 to 10 and OK form a second row at 0.4593, with
			// matching horizontal offsets.
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.3),
					(int)(fl_x * 0.3975), 0);
			select_[0].setLayoutParams(lp);

			// 選択2サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.3),
					(int)(fl_x * 0.2394), 0);
			select_[1].setLayoutParams(lp);

			// 選択3サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.3),
					(int)(fl_x * 0.0773), 0);
			select_[2].setLayoutParams(lp);

			// 選択4サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.0873), (int)(fl_x * 0.3),
					0, 0);
			select_[3].setLayoutParams(lp);

			// 選択5サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2474), (int)(fl_x * 0.3),
					0, 0);
			select_[4].setLayoutParams(lp);

			// 選択サイコロリセット
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.4075), (int)(fl_x * 0.3),
					0, 0);
			select_x.setLayoutParams(lp);

			// 選択6サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.4593),
					(int)(fl_x * 0.3975), 0);
			select_[5].setLayoutParams(lp);

			// 選択7サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.4593),
					(int)(fl_x * 0.2394375), 0);
			select_[6].setLayoutParams(lp);

			// 選択8サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.4593),
					(int)(fl_x * 0.0773), 0);
			select_[7].setLayoutParams(lp);

			// 選択9サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.0873), (int)(fl_x * 0.4593),
					0, 0);
			select_[8].setLayoutParams(lp);

			// 選択10サイコロ
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.24743), (int)(fl_x * 0.4593),
					0, 0);
			select_[9].setLayoutParams(lp);

			// 選択OK縦
			lp = new LayoutParams((int)(fl_x * 0.1468), (int)(fl_x * 0.1468));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.4075), (int)(fl_x * 0.4593),
					0, 0);
			select_ok.setLayoutParams(lp);

			// 数字表1
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			// History rows follow the same two-column layout as the try markers, so row i sits
			// where marker i is hidden after a guess.
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, (int)(fl_x * 0.2343),
					(int)(fl_x * 0.0326));
			ll[0].setLayoutParams(lp);
			// 数字表2
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.0283), (int)(fl_x * 0.2343),
					0);
			ll[1].setLayoutParams(lp);
			// 数字表3
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.0893), (int)(fl_x * 0.2343),
					0);
			ll[2].setLayoutParams(lp);
			// 数字表4
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, (int)(fl_x * 0.1502), (int)(fl_x * 0.2343),
					0);
			ll[3].setLayoutParams(lp);
			// 数字表5
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), 0, 0,
					(int)(fl_x * 0.0326));
			ll[4].setLayoutParams(lp);
			// 数字表6
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), (int)(fl_x * 0.0283), 0,
					0);
			ll[5].setLayoutParams(lp);
			// 数字表7
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), (int)(fl_x * 0.0893), 0,
					0);
			ll[6].setLayoutParams(lp);
			// 数字表8
			lp = new LayoutParams((int)(fl_x * .4218), (int)(fl_x * .0668));
			lp.gravity = Gravity.CENTER;
			lp.setMargins((int)(fl_x * 0.2343), (int)(fl_x * 0.1502), 0,
					0);
			ll[7].setLayoutParams(lp);

			// A single lp2 instance is given to every cell, and a single lp3 to columns 4 and 6,
			// which are wider than the rest.
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int)(fl_x * 0.0281), (int)(fl_y * 0.0468));
			lp2.setMargins(0, 0, (int)(fl_x * 0.005), 0);

			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams((int)(fl_x * 0.089), (int)(fl_y * 0.0359));
			lp3.setMargins((int)(fl_x * 0.015), (int)(fl_x * 0.013), (int)(fl_x * 0.008), 0);


			// 数値表のサイズを設定
			for (int i = 0; i < 8; i++) {
				// Each cell gets lp2 first; columns 4 and 6 then have it replaced with lp3.
				for (int j = 0; j < 8; j++) {
					ll_img[i][j].setLayoutParams(lp2);
					if (j == 4 || j == 6) {
						ll_img[i][j].setLayoutParams(lp3);
					}
				}
			}

	}
}

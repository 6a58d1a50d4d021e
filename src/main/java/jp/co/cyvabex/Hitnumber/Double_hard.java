/*
 * Runs the hard two-player mode of a hit-and-blow number game. Each player secretly enters five
 * distinct digits, then the two take turns guessing the other's code. Every tap on the ten digit
 * buttons, undo, OK or give-up goes to select_click. That method builds the current entry in
 * play_num and count, and on OK either stores a secret (mas_A, then mas_B) or scores a guess. The
 * shared field more counts guesses down from 16: its parity picks whose turn it is and more / 2
 * picks the history row. A one-second CountDownTimer shows each result before handing over the
 * board, and onWindowFocusChanged sizes and places every view as fractions of the container frame.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Double_hard extends ExtActivity {
	/**
	 * Resource ids of the ten digit buttons, filled in setView by name lookup so select_click can
	 * match a tapped view's id to its digit index.
	 */
	int[] selected_btn = new int[10];
	/**
	 * Scores of the latest guess, reset at each OK and read later by the timer callbacks, which is
	 * why they are fields rather than locals.
	 */
	int hit = 0;
	int blow = 0;
	/**
	 * Guesses left for both players together, so 16 means eight each. An even value means player 1
	 * guesses next, against mas_B; an odd value means player 2 guesses, against mas_A. Each scored
	 * guess decrements it once.
	 */
	int more = 16;
	/**
	 * Stays true until player 1 has stored a secret in mas_A; player2_Q does the same for mas_B.
	 * Together they make the first two OK presses store secrets instead of scoring.
	 */
	boolean player1_Q = true;
	boolean player2_Q = true;
	/**
	 * clear is set when player 1 hits all five digits of mas_B, and clear2 when player 2 hits all
	 * five of mas_A. The outcome is checked only after player 2's turn, so both can be set in the
	 * same round.
	 */
	boolean clear = false;
	boolean clear2 = false;

	private String ga_screen;
	/**
	 * Analytics event category and action; ga_label is filled per event, as on give-up.
	 */
	private String ga_category = "ふたりであそぶ(むずかしい)";
	private String ga_action = "ボタンタップ";
	private String ga_label;
	int num_count = 0;
	/**
	 * Digits entered so far in the current entry, from 0 to 5; it is also the next index written
	 * in play_num and play_.
	 */
	int count = 0;
	String[] tmp_num = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	/**
	 * Player 1's secret as five one-digit strings, copied from play_num on the first OK; mas_B
	 * holds player 2's secret.
	 */
	String[] mas_A = new String[5];
	String[] mas_B = new String[5];
	/**
	 * The entry being typed. "-" marks an empty slot; any other value is a digit string that is
	 * later passed to Integer.parseInt.
	 */
	String[] play_num = { "-", "-", "-", "-", "-" };
	FrameLayout fl;
	ImageView bg, bg2, single_bg, give_up, give_up2, play_hit, play_blow,
	play_more, select_x, select_ok;

	/**
	 * Player 1's eight history rows. In each row the ll_img children hold the guessed digits at
	 * 0-4, the hit count at 6 and the blow count at 8. ll2 and ll_img2 do the same for player 2.
	 */
	LinearLayout[] ll = new LinearLayout[8];
	ImageView[][] ll_img = new ImageView[8][9];
	double fl_x;
	double fl_y;

	// 答えを入力する画像
	ImageView[] play_ = new ImageView[5];
	TextView select_txt;

	/**
	 * Images placed in the same eight slots as the history rows; they are hidden as rows are
	 * revealed.
	 */
	ImageView[] play_more_try = new ImageView[8];
	LinearLayout[] ll2 = new LinearLayout[8];
	ImageView[][] ll_img2 = new ImageView[8][9];
	// 各選択用の数字画像

	ImageView[] select_ = new ImageView[10];
	Intent intent;

	int tmp_num1;

	/**
	 * Lets each timer's onTick body run once, since a 1000 ms timer with a 500 ms interval can
	 * tick more than once.
	 */
	boolean countDown;

	int clear_time;

	// 広告
	WebView webView01;

	ColorMatrix matrix;
	ColorMatrixColorFilter grayScaleFilter;


	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	/**
	 * Sends the analytics screen view and binds all views through setView, which must come before
	 * any view is touched. It then sets up the first phase, where player 1 enters a secret.
	 */
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.double_hard);

		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		ga_screen = getResources().getString(R.string.ga_screen1);
		mGaTracker.sendView(ga_screen);

		// view設定
		setView();


		// Set默认值s
		play_[0].setImageLevel(10);
		play_[1].setImageLevel(10);
		play_[2].setImageLevel(10);
		play_[3].setImageLevel(10);
		play_[4].setImageLevel(10);

		// Set Saturation   
		matrix = new ColorMatrix();
		matrix.setSaturation(0);
		grayScaleFilter = new ColorMatrixColorFilter(matrix);

		play_hit.setVisibility(View.GONE);
		play_blow.setVisibility(View.GONE);

		// 初期値セット
		 select_ok.setImageLevel(23);
		 // OK starts disabled. Level 23 is paired with a disabled OK and 21 with an enabled one,
		 // just as select_x pairs 22 with disabled and 20 with enabled.
		 select_ok.setEnabled(false);

		for (int i = 0; i < 10; i++) {
		select_[i].setImageLevel(i);
		select_[i].setEnabled(true);
		}
		 select_x.setImageLevel(22);
		 select_x.setEnabled(false);
		
		 // Shows the guesses left per player: 16 / 2 = 8 at the start.
		 play_more.setImageLevel(more/2);


	}

	/**
	 * Binds every view by id and looks up the numbered ones by resource name. It also hides all
	 * history rows and starts the two ad views.
	 */
	protected void setView() {

		// TODO 各設定
		fl = (FrameLayout) findViewById(R.id.single_fl);

		for (int i = 0; i < 10; i++) {
			int getRes = getResources().getIdentifier("select_" + i, "id",
					getPackageName());
			// Kept so select_click can compare v.getId() against each digit's id.
			selected_btn[i] = getRes;
			select_[i] = (ImageView) findViewById(selected_btn[i]);
		}

		for (int i = 0; i < 8; i++) {
			int getll = getResources().getIdentifier("tes_group" + i, "id",
					getPackageName());
			ll[i] = (LinearLayout) findViewById(getll);
			ll[i].setVisibility(View.GONE);
			for (int j = 0; j < 9; j++) {

				int getll_img = getResources().getIdentifier("ll_img_" + j,
						"id", getPackageName());

				// Searched inside row i, so the same child names ll_img_0 to ll_img_8 resolve to a
				// different view in each row.
				ll_img[i][j] = (ImageView) ll[i].findViewById(getll_img);

			}
		}

		for (int i = 0; i < 8; i++) {
			int getll = getResources().getIdentifier("tes_group2_" + i, "id",
					getPackageName());
			// Player 2's rows use the tes_group2_ prefix but the same child names.
			ll2[i] = (LinearLayout) findViewById(getll);
			ll2[i].setVisibility(View.GONE);
			for (int j = 0; j < 9; j++) {

				int getll_img = getResources().getIdentifier("ll_img_" + j,
						"id", getPackageName());

				ll_img2[i][j] = (ImageView) ll2[i].findViewById(getll_img);

			}
		}

		bg = (ImageView) findViewById(R.id.bg);
		bg2 = (ImageView) findViewById(R.id.bg2);

		single_bg = (ImageView) findViewById(R.id.single_bg);

		give_up = (ImageView) findViewById(R.id.give_up);
		give_up2 = (ImageView) findViewById(R.id.give_up2);

		play_hit = (ImageView) findViewById(R.id.play_hit);
		play_blow = (ImageView) findViewById(R.id.play_blow);

		play_[0] = (ImageView) findViewById(R.id.play_1);
		play_[1] = (ImageView) findViewById(R.id.play_2);
		play_[2] = (ImageView) findViewById(R.id.play_3);
		play_[3] = (ImageView) findViewById(R.id.play_4);
		play_[4] = (ImageView) findViewById(R.id.play_5);

		play_more = (ImageView) findViewById(R.id.play_more);

		for (int i = 0; i < 8; i++) {
			// The names are 1-based (play_more_try1 to play_more_try8) while the array is 0-based.
			int getRes = getResources().getIdentifier(
					"play_more_try" + (i + 1), "id", getPackageName());
			play_more_try[i] = (ImageView) findViewById(getRes);
		}

		select_x = (ImageView) findViewById(R.id.select_x);
		select_ok = (ImageView) findViewById(R.id.select_ok);
		select_txt = (TextView) findViewById(R.id.select_txt);

		// 広告
		webView01 = (WebView) findViewById(R.id.webview01);


		// The overview-mode and wide-viewport settings fit the ad page to the view width;
		// JavaScript is turned on before the page loads.
		webView01.getSettings().setLoadWithOverviewMode(true);
		webView01.getSettings().setUseWideViewPort(true);
		webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView01.getSettings().setJavaScriptEnabled(true);
		webView01.loadUrl("http://housead.example/own/ad/housead.html?appid=YOUR_APP_ID");	

		// On API 10 and below the initial scale is set explicitly, in percent.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			webView01.setInitialScale(1000);
		}


		LinearLayout bannerFrame = (LinearLayout)findViewById(R.id.ll_start_adview);

		// A banner ad view is created in code and added to ll_start_adview, centered horizontally.
		// Ad rotation starts at once and onResume is called right after.
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
		adfurikunView.setLayoutParams(
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		bannerFrame.addView(adfurikunView,lp);
		adfurikunView.startRotateAd();	

		adfurikunView.onResume();


	}

	/***
	 * セレクターの数値選択時の判定
	 */
	// 選択したら
	public boolean select_click_play(int num) {
		// Returns true only when num differs from each of play_num[0] to play_num[3], because c
		// counts mismatches and reaches 4 only if all four differ. Example: with entry 3,7,-,-,- a
		// num of 7 gives c = 3 and false, while 5 gives c = 4 and true. A digit is only taken
		// while count < 5, and then slot 4 is still "-".
		boolean tf = false;
		// 1プレイ分の回数をセット
		int c = 0;
		for (int i = 0; i < 4; i++) {
			// 選択したものと一致したら一回目
			if (!play_num[i].equals(String.valueOf(num))) {
				c++;
				// 一致しないが既存のもの超えていたらtrue
				if (c == 4) {
					tf = true;
				}
			}

		}
		return tf;
	}

	// クリックした時
	public void select_click(View v) {

		// 選択音
		startSe3();

		// Give-up logs the event and opens the game-over screen with grade hard. Every branch
		// below tests other ids, so none of them run for this tap.
		if(v.getId() == R.id.give_up || v.getId() == R.id.give_up2){
	        ga_label = "ギブアップ";
	        mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);
			Intent intent = new Intent(this, Double_game_over.class);
			intent.putExtra("grade", "hard");
			ExtActivity.changeActivity = true;
			startActivity(intent);
			finish();
		}
		// どのボタンが押されたか
		for (int i = 0; i < 10; i++) {
			// 選択したものと一致したら１回
			if (v.getId() == selected_btn[i] && count < 5
					&& select_click_play(i)) {
				// 累積
				play_num[count] = i + "";
				// The slot shows digit i at image level i. The button switches to level i + 10,
				// its used look, and is disabled so the digit cannot repeat.
				play_[count].setImageLevel(i);
				// 使われたbtnを使用不可に
				select_[i].setImageLevel(i + 10);
				// 使われたbtnを使用不可に
				select_[i].setEnabled(false);
				count++;

				// 5回選択されたら全btnを使用不可にしてOKを使用可に
				if (count == 5) {
					// With five digits in, every digit button is greyed out and OK is enabled, so
					// the entry can only be confirmed or undone.
					for (int j = 0; j < 10; j++) {
						select_[j].setImageLevel(j + 10);
						select_[j].setEnabled(false);
					select_ok.setImageLevel(21);
					select_ok.setEnabled(true);
					}
				}

				 // Any accepted digit makes undo available, and break stops after the one matching
				 // button.
				 select_x.setImageLevel(20);
				 select_x.setEnabled(true);
				break;
			}
		}

		// Undo removes the last digit; it is ignored once more reaches 0.
		if (v.getId() == R.id.select_x && more != 0) {
			// A full entry had every button disabled, so all are re-enabled and the first four
			// chosen digits are disabled again. The step below then releases the fifth. Example:
			// entry 4,1,7,0,9 leaves 4, 1, 7 and 0 disabled and re-enables 9.
			if (count == 5) {
				for (int i = 0; i < 10; i++) {
					select_[i].setImageLevel(i);
					select_[i].setEnabled(true);
				}
				select_[Integer.parseInt(play_num[0])].setImageLevel(Integer
						.parseInt(play_num[0]) + 10);
				select_[Integer.parseInt(play_num[0])].setEnabled(false);
				select_[Integer.parseInt(play_num[1])].setImageLevel(Integer
						.parseInt(play_num[1]) + 10);
				select_[Integer.parseInt(play_num[1])].setEnabled(false);
				select_[Integer.parseInt(play_num[2])].setImageLevel(Integer
						.parseInt(play_num[2]) + 10);
				select_[Integer.parseInt(play_num[2])].setEnabled(false);
				select_[Integer.parseInt(play_num[3])].setImageLevel(Integer
						.parseInt(play_num[3]) + 10);
				select_[Integer.parseInt(play_num[3])].setEnabled(false);
				 select_ok.setImageLevel(23);
				 select_ok.setEnabled(false);
			}

			// Re-enables the removed digit and blanks its slot.
			if (count > 0) {
				count--;
				select_[Integer.parseInt(play_num[count])]
						.setImageLevel(Integer.parseInt(play_num[count]));
				select_[Integer.parseInt(play_num[count])].setEnabled(true);

				// The blank slot uses level 11 on player 2's turns (more odd) and while player 2
				// enters a secret. Otherwise it uses level 10, matching the levels set when each
				// phase begins.
				if (more % 2 == 1 || !player1_Q && player2_Q) {
					play_[count].setImageLevel(11);
				} else {
					play_[count].setImageLevel(10);
				}
				play_num[count] = "-";
			}
			// With nothing left to undo, the X button is disabled.
			if (count == 0) {
				 select_x.setImageLevel(22);
				 select_x.setEnabled(false);
			}
		}

		// The first OK with a full entry stores player 1's secret in mas_A, clears the slots and
		// switches the board to player 2's background.
		if (v.getId() == R.id.select_ok && count == 5 && player1_Q) {

			// マスターのほうに入力した値
			for (int i = 0; i < count; i++) {
				mas_A[i] = play_num[i];

				play_[i].setImageLevel(11);
				play_num[i] = "-";
			}

			for (int i = 0; i < 10; i++) {
				select_[i].setImageLevel(i);
				select_[i].setEnabled(true);
			}
			count = 0;
			single_bg.setImageLevel(1);
			bg.setVisibility(View.GONE);
			bg2.setVisibility(View.VISIBLE);
			 select_x.setImageLevel(22);
			 select_x.setEnabled(false);
			 select_ok.setImageLevel(23);
			 select_ok.setEnabled(false);

			player1_Q = false;

		} else if (v.getId() == R.id.select_ok && count == 5 && player2_Q) {


			// アンサーのほうに入力した値
			for (int i = 0; i < count; i++) {
				mas_B[i] = play_num[i];

				play_[i].setImageLevel(10);
				play_num[i] = "-";
			}

			for (int i = 0; i < 10; i++) {
				select_[i].setImageLevel(i);
				select_[i].setEnabled(true);
			}
			count = 0;

			single_bg.setImageLevel(0);
			bg.setVisibility(View.VISIBLE);
			bg2.setVisibility(View.GONE);
			 select_x.setImageLevel(22);
			 select_x.setEnabled(false);
			 select_ok.setImageLevel(23);
			 select_ok.setEnabled(false);

			// After player 2's secret is stored, the board returns to player 1's side and the
			// hit/blow counters and give-up button appear. more is still 16, which is even, so the
			// next OK scores player 1's guess.
			player2_Q = false;

			play_hit.setVisibility(View.VISIBLE);
			play_blow.setVisibility(View.VISIBLE);
			give_up.setVisibility(View.VISIBLE);
			select_txt.setVisibility(View.GONE);
///////////////////////////////////////////////////////////////////////////////////////////////////////前攻///////////////////////////////////////////////////////
		} else if (v.getId() == R.id.select_ok && count == 5
				&& more % 2 == 0) {
			// Player 1's guess is scored against mas_B. more-- runs first, so every later more / 2
			// here uses the decremented value. From 16 it becomes 15, play_more shows 7 and the
			// row index 7 - 15 / 2 is 0.
			hit = 0;
			blow = 0;
			more--;
			play_more.setImageLevel(more/2);

			for (int i = 0; i < 5; i++) {
				// 入力値とマスターのほう
				if (mas_B[i].equals(play_num[i])) {
					// hit
					hit++;
					// A hit at every position means player 1 has solved the code.
					if (hit == 5) {
						clear = true;
					}
				} else {
					// 入力せした値の数及び、入力値がBに含まれているかを検索
					for (int j = 0; j < 5; j++) {
						// 値が存在していたら
						if (mas_B[i].equals(play_num[j])) {
							// one more
							blow++;
						}
					}
				}

			}
			// Each position is now a hit or, if its secret digit appears elsewhere in the guess, a
			// blow. Example: secret 0,1,2,3,4 and guess 1,0,2,3,9 give hits at positions 2 and 3
			// (hit 2) and blows for 0 and 1 (blow 2); 4 is absent. countDown arms the one-time
			// display.
			countDown = true;
			// Shows the result for about a second; onTick does the display once and onFinish hands
			// the board to player 2.
			new CountDownTimer(1000, 500) {

				public void onTick(long millisUntilFinished) {

					if (countDown) {

						play_hit.setImageLevel(hit);
						play_blow.setImageLevel(blow);

						// Writes hit and blow into player 1's row 7 - more / 2 and the guessed
						// digits into positions 0-4. play_num still holds the guess here, because
						// onFinish clears it later.
						ll_img[7 - more / 2][6].setImageLevel(hit);
						ll_img[7 - more / 2][8].setImageLevel(blow);

						for (int i = 0; i < 5; i++) {
							ll_img[7 - more / 2][i]
									.setImageLevel(Integer
											.parseInt(play_num[i]));
						}

						// Reveals player 1's rows up to the new one, 8 - more / 2 of them, and
						// hides player 2's rows in the same slots. Example: more 13 shows rows 0
						// and 1.
						for (int i = 0; i < 8 - more / 2; i++) {

							// TODO LLの表示以外の時
							// 回数 アレイ多い
							if (more != 0) {
								play_more_try[i].setVisibility(View.GONE);
								ll[i].setVisibility(View.VISIBLE);
								ll2[i].setVisibility(View.GONE);
							}

						}

						countDown = false;

						// Input stays locked while the result is on screen; onFinish restores
						// clickability.
						select_x.setClickable(false);
						select_ok.setClickable(false);
						select_x.setImageLevel(22);
						select_x.setEnabled(false);
						select_ok.setImageLevel(23);
						select_ok.setEnabled(false);
					}

				}

				// Switches to player 2's turn: blank slots at level 11, player 2's background and
				// all digits available again.
				public void onFinish() {
					for (int i = 0; i < 5; i++) {
						play_[i].setImageLevel(11);
						play_num[i] = "-";
					}

					single_bg.setImageLevel(1);

					bg.setVisibility(View.GONE);
					bg2.setVisibility(View.VISIBLE);

					for (int i = 0; i < 10; i++) {
						select_[i].setImageLevel(i);
						select_[i].setEnabled(true);
					}


					// The slot of player 1's newest row shows its play_more_try image instead.
					// Player 2's earlier rows, 7 - more / 2 of them, appear. Example: more 13
					// shows ll2 row 0, while at more 15 player 2 has none yet.
					play_more_try[7 - more / 2].setVisibility(View.VISIBLE);
					ll[7 - more / 2].setVisibility(View.GONE);

					if(more != 15){
						for (int i = 0; i < 7 - more / 2; i++) {
							ll[i].setVisibility(View.GONE);
							ll2[i].setVisibility(View.VISIBLE);

						}
					}
					// p2ストック
					count = 0;
					// Shows player 2's remaining guesses, one more than player 1's after this
					// turn: more 15 shows 8.
					play_more.setImageLevel(more/2 +1);

					play_hit.setImageLevel(0);
					play_blow.setImageLevel(0);

					select_x.setClickable(true);
					select_ok.setClickable(true);

					// Each player's give-up button is shown only on that player's own turn.
					give_up.setVisibility(View.GONE);
					give_up2.setVisibility(View.VISIBLE);

				}
			}.start();

///////////////////////////////////////////////////////////////////////////////////////////////////////////////最後攻///////////////////////////////////////////////////////////
		} else if (v.getId() == R.id.select_ok && count == 5) {
			// Player 2's guess is scored the same way against mas_A. more becomes even, so more /
			// 2 matches player 1's previous turn and both turns of a round use the same row.
			// Example: 15 becomes 14, giving row 7 - 7 = 0.
			hit = 0;
			blow = 0;
			more--;
			play_more.setImageLevel(more/2);

			for (int i = 0; i < 5; i++) {
				// 入力値とマスターのほう
				if (mas_A[i].equals(play_num[i])) {
					// hit
					hit++;
					if (hit == 5) {
						clear2 = true;
					}
				} else {
					// 入力せした値の数及び、入力値がAに含まれているかを検索
					for (int j = 0; j < 5; j++) {
						// 値が存在していたら
						if (mas_A[i].equals(play_num[j])) {
							// one more
							blow++;
						}
					}
				}

			}
			countDown = true;
			new CountDownTimer(1000, 500) {

				public void onTick(long millisUntilFinished) {
					if (countDown) {
						play_hit.setImageLevel(hit);
						play_blow.setImageLevel(blow);

						// Writes into player 2's row through ll_img2, so each player's history is
						// kept apart.
						ll_img2[7 - more / 2][6].setImageLevel(hit);
						ll_img2[7 - more / 2][8].setImageLevel(blow);

						for (int i = 0; i < 5; i++) {
							ll_img2[7 - more / 2][i]
									.setImageLevel(Integer
											.parseInt(play_num[i]));
						}

						// Shows player 2's rows through the new one and hides player 1's rows in
						// the same slots.
						for (int i = 0; i < 8 - more / 2; i++) {

							// 回数 アレイ多い
							play_more_try[i].setVisibility(View.GONE);
							ll[i].setVisibility(View.GONE);
							ll2[i].setVisibility(View.VISIBLE);

						}

						countDown = false;

						select_x.setClickable(false);
						select_ok.setClickable(false);
						select_x.setImageLevel(22);
						select_x.setEnabled(false);
						select_ok.setImageLevel(23);
						select_ok.setEnabled(false);
					}

				}

				// The round is decided only after player 2 answers, so a solve by player 1 still
				// leaves player 2 one turn to draw.
				public void onFinish() {
					if (isFinishing()) return; // left by give-up or back during the result
					// If both solved, it is a draw; if one solved, that player wins. If neither
					// solved, play continues or, with no guesses left, the game ends as a draw.
					if (clear == true && clear2 == true) {
						// 0枝（両方とも正解だった場合　引き分け）
						intent = new Intent(Double_hard.this,
								Double_draw.class);
						intent.putExtra("grade", "hard");
						changeActivity = true;
						startActivity(intent);
						finish();
					} else if (clear == true) {
						// １のみ正解した場合
						intent = new Intent(Double_hard.this,
								Double_win1.class);
						intent.putExtra("grade", "hard");
						changeActivity = true;
						startActivity(intent);
						finish();
					} else if (clear2 == true) {
						// 2のみ正解した場合
						intent = new Intent(Double_hard.this,
								Double_win2.class);
						intent.putExtra("grade", "hard");
						changeActivity = true;
						startActivity(intent);
						finish();
					} else {
						// more is even here, and 0 means all 16 guesses are used.
						if (more != 0) {

							// Back to player 1, with blank slots at level 10 and player 1's
							// background.
							for (int i = 0; i < 5; i++) {
								play_[i].setImageLevel(10);
								play_num[i] = "-";
							}

							single_bg.setImageLevel(0);

							bg.setVisibility(View.VISIBLE);
							bg2.setVisibility(View.GONE);

							for (int i = 0; i < 10; i++) {
								select_[i].setImageLevel(i);
								select_[i].setEnabled(true);
							}


							// Shows player 1's rows so far, 8 - more / 2 of them, in place of
							// player 2's. Example: more 14 shows row 0.
							for (int i = 0; i < 8 - more / 2; i++) {
								// 回数 アレイ多い
								if (more != 15 || more != 0) {
									ll[i].setVisibility(View.VISIBLE);
									ll2[i].setVisibility(View.GONE);
								}
							}
							// p1ストック
							count = 0;


							play_hit.setImageLevel(0);
							play_blow.setImageLevel(0);

							select_x.setClickable(true);
							select_ok.setClickable(true);


							give_up2.setVisibility(View.GONE);
							give_up.setVisibility(View.VISIBLE);
						} else {
							// Neither player solved within eight guesses each, so the game ends as
							// a draw.
							intent = new Intent(Double_hard.this,
									Double_draw.class);
							intent.putExtra("grade", "hard");
							changeActivity = true;
							startActivity(intent);
							finish();
						}

					}
				}
			}.start();
		}
	}

	// TODO 全デバイス共通の書き方
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, whether focus is gained or lost, and lays out all views from
		// the current size of fl. Views use CENTER gravity and margins push them off center. Most
		// sizes and margins are fractions of the frame width, even vertical ones, so the layout
		// scales with width.
		super.onWindowFocusChanged(hasFocus);

		// Before the first layout pass getWidth and getHeight return 0, so sizes are read here
		// rather than in onCreate.
		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		// TODO single_bgのX,Y指定

		int s_bg_x = (int) (fl_x / 0.6666666666666667);
		int s_bg_b = (int) (fl_x * 0.05);

		// single_bg is fl_x wide and fl_x / 0.6667 (1.5 times fl_x) tall, raised by 5% of the
		// width. Example: fl_x 720 gives 720 by 1080 with a 36 bottom margin.
		LayoutParams s_bg_lp = new FrameLayout.LayoutParams((int) fl_x, s_bg_x);
		s_bg_lp.gravity = Gravity.CENTER;
		s_bg_lp.setMargins(0, 0, 0, s_bg_b);
		single_bg.setLayoutParams(s_bg_lp);

		// TODO bgのX,Y指定
		int bg_x = (int) (fl_x / 0.3);

		// bg and bg2 are fl_x / 0.3 tall, about 3.33 times the width (2400 for 720). They occupy
		// the same spot and the turn code swaps which one is visible.
		LayoutParams hw_lp = new FrameLayout.LayoutParams((int) fl_x, bg_x);
		hw_lp.gravity = Gravity.CENTER;
		bg.setLayoutParams(hw_lp);

		// TODO bg2のX,Y指定
		int bg2_x = (int) (fl_x / 0.3);

		LayoutParams bw_lp = new FrameLayout.LayoutParams((int) fl_x, bg2_x);
		bw_lp.gravity = Gravity.CENTER;
		bg2.setLayoutParams(bw_lp);

		// TODO give_upのX,Y指定
		int give_up_x = (int) (fl_x * 0.2312);
		int give_up_y = (int) (fl_y * 0.1062);

		int give_up_l = (int) (fl_x * 0.3600);
		int give_up_b = (int) (fl_x * 0.5808);

		LayoutParams give_up_btn = new FrameLayout.LayoutParams(give_up_x,
				give_up_y);
		give_up_btn.gravity = Gravity.CENTER;
		give_up_btn.setMargins(give_up_l, 0, 0, give_up_b);
		give_up.setLayoutParams(give_up_btn);

		// TODO give_up2のX,Y指定
		int give_up2_r = (int) (fl_x * 0.3600);

		// give_up2 reuses give_up's size and bottom margin and mirrors it: give_up gets a 36% left
		// margin and give_up2 a 36% right margin.
		LayoutParams give_up2_btn = new FrameLayout.LayoutParams(give_up_x,
				give_up_y);
		give_up2_btn.gravity = Gravity.CENTER;
		give_up2_btn.setMargins(0, 0, give_up2_r, give_up_b);
		give_up2.setLayoutParams(give_up2_btn);

		// TODO play_hitのX,Y指定
		int play_hit_x = (int) (fl_x * 0.0335);
		int play_hit_y = (int) (fl_y * 0.0576);

		int play_hit_r = (int) (fl_x * 0.0497);
		int play_hit_b = (int) (fl_x * 0.4468);

		// The hit and blow counters share one size and bottom margin; hit is pushed left by a
		// right margin and blow right by a left margin.
		LayoutParams hit_num = new FrameLayout.LayoutParams(play_hit_x,
				play_hit_y);
		hit_num.gravity = Gravity.CENTER;
		hit_num.setMargins(0, 0, play_hit_r, play_hit_b);
		play_hit.setLayoutParams(hit_num);

		// TODO play_blowのX,Y指定
		int play_blow_l = (int) (fl_x * 0.2750);

		LayoutParams blow_num = new FrameLayout.LayoutParams(play_hit_x,
				play_hit_y);
		blow_num.gravity = Gravity.CENTER;
		blow_num.setMargins(play_blow_l, 0, 0, play_hit_b);
		play_blow.setLayoutParams(blow_num);

		// TODO play_1のX,Y指定
		int play_x = (int) (fl_x * 0.1781);
		int play_y = (int) (fl_y * 0.2);

		int play_r = (int) (fl_x * 0.3906);
		int play_b = (int) (fl_x * 0.3005);

		// The five entry slots share one size and bottom margin. Right margins of 39.06% and
		// 19.53% place slots 1-2 left of center, slot 3 sits at center, and equal left margins
		// place slots 4-5 on the right.
		LayoutParams play_num_1 = new FrameLayout.LayoutParams(play_x, play_y);
		play_num_1.gravity = Gravity.CENTER;
		play_num_1.setMargins(0, 0, play_r, play_b);
		play_[0].setLayoutParams(play_num_1);
		// TODO play_2のX,Y指定
		int play2_r = (int) (fl_x * 0.1953);

		LayoutParams play_num_2 = new FrameLayout.LayoutParams(play_x, play_y);
		play_num_2.gravity = Gravity.CENTER;
		play_num_2.setMargins(0, 0, play2_r, play_b);
		play_[1].setLayoutParams(play_num_2);

		// TODO play_3のX,Y指定
		LayoutParams play_num_3 = new FrameLayout.LayoutParams(play_x, play_y);
		play_num_3.gravity = Gravity.CENTER;
		play_num_3.setMargins(0, 0, 0, play_b);
		play_[2].setLayoutParams(play_num_3);
		// TODO play_4のX,Y指定

		int play4_l = (int) (fl_x * 0.1953);

		LayoutParams play_num_4 = new FrameLayout.LayoutParams(play_x, play_y);
		play_num_4.gravity = Gravity.CENTER;
		play_num_4.setMargins(play4_l, 0, 0, play_b);
		play_[3].setLayoutParams(play_num_4);
		// TODO play_5のX,Y指定

		int play5_l = (int) (fl_x * 0.3906);

		LayoutParams play_num_5 = new FrameLayout.LayoutParams(play_x, play_y);
		play_num_5.gravity = Gravity.CENTER;
		play_num_5.setMargins(play5_l, 0, 0, play_b);
		play_[4].setLayoutParams(play_num_5);

		// TODO play_moreのX,Y指定
		int more_x = (int) (fl_x * 0.0281);
		int more_y = (int) (fl_y * 0.0468);

		int more_l = (int) (fl_x * 0.1177);
		int more_b = (int) (fl_x * 0.1219);

		LayoutParams more_num = new FrameLayout.LayoutParams(more_x, more_y);
		more_num.gravity = Gravity.CENTER;
		more_num.setMargins(more_l, 0, 0, more_b);
		play_more.setLayoutParams(more_num);

		// TODO play_more_try1のX,Y指定
		int more_try_x = (int) (fl_x * 0.1046);
		int more_try_y = (int) (fl_y * 0.0359);

		int more_try_r = (int) (fl_x * 0.2343);
		int more_try_b = (int) (fl_x * 0.02657);

		// The eight play_more_try slots form two columns of four: 0-3 use a 23.43% right margin
		// and 4-7 the same value as a left margin. The first of each column is raised by a bottom
		// margin and the rest are pushed down by growing top margins.
		LayoutParams first = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		first.gravity = Gravity.CENTER;
		first.setMargins(0, 0, more_try_r, more_try_b);
		play_more_try[0].setLayoutParams(first);

		// TODO play_more_try2のX,Y指定

		int more_try2_t = (int) (fl_x * 0.0343);

		LayoutParams second = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		second.gravity = Gravity.CENTER;
		second.setMargins(0, more_try2_t, more_try_r, 0);
		play_more_try[1].setLayoutParams(second);

		// TODO play_more_try3のX,Y指定
		int more_try3_t = (int) (fl_x * 0.0953);

		LayoutParams third = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		third.gravity = Gravity.CENTER;
		third.setMargins(0, more_try3_t, more_try_r, 0);
		play_more_try[2].setLayoutParams(third);

		// TODO play_more_try4のX,Y指定
		int more_try4_t = (int) (fl_x * 0.1562);

		LayoutParams fourth = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		fourth.gravity = Gravity.CENTER;
		fourth.setMargins(0, more_try4_t, more_try_r, 0);
		play_more_try[3].setLayoutParams(fourth);
		// TODO play_more_try5のX,Y指定
		int more_try5_l = (int) (fl_x * 0.2343);
		int more_try5_b = (int) (fl_x * 0.02657);

		LayoutParams fifth = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		fifth.gravity = Gravity.CENTER;
		fifth.setMargins(more_try5_l, 0, 0, more_try5_b);
		play_more_try[4].setLayoutParams(fifth);

		// TODO play_more_try6のX,Y指定
		int more_try6_t = (int) (fl_x * 0.0343);

		LayoutParams sixth = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		sixth.gravity = Gravity.CENTER;
		sixth.setMargins(more_try5_l, more_try6_t, 0, 0);
		play_more_try[5].setLayoutParams(sixth);

		// TODO play_more_try7のX,Y指定
		int more_try7_t = (int) (fl_x * 0.0953);

		LayoutParams seventh = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		seventh.gravity = Gravity.CENTER;
		seventh.setMargins(more_try5_l, more_try7_t, 0, 0);
		play_more_try[6].setLayoutParams(seventh);

		// TODO play_more_try8のX,Y指定
		int more_try8_t = (int) (fl_x * 0.1562);

		LayoutParams eighth = new FrameLayout.LayoutParams(more_try_x,
				more_try_y);
		eighth.gravity = Gravity.CENTER;
		eighth.setMargins(more_try5_l, more_try8_t, 0, 0);
		play_more_try[7].setLayoutParams(eighth);

		// TODO select_1のX,Y指定
		int select_w = (int) (fl_x * 0.1468);
		int select_y = (int) (fl_x * 0.1468);

		int select_r = (int) (fl_x * 0.3975);
		int select_t = (int) (fl_x * 0.3);

		// Digit buttons, undo and OK form a 2 by 6 grid of squares 14.68% of the width. Digits 0-4
		// and undo sit in the row with a 30% top margin; digits 5-9 and OK sit in the row at
		// 45.93%.
		LayoutParams select_btn_0 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_0.gravity = Gravity.CENTER;
		select_btn_0.setMargins(0, select_t, select_r, 0);
		select_[0].setLayoutParams(select_btn_0);
		// TODO select_2のX,Y指定
		int select2_r = (int) (fl_x * 0.2394);

		LayoutParams select_btn_1 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_1.gravity = Gravity.CENTER;
		select_btn_1.setMargins(0, select_t, select2_r, 0);
		select_[1].setLayoutParams(select_btn_1);

		// TODO select_3のX,Y指定
		int select3_r = (int) (fl_x * 0.0773);

		LayoutParams select_btn_2 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_2.gravity = Gravity.CENTER;
		select_btn_2.setMargins(0, select_t, select3_r, 0);
		select_[2].setLayoutParams(select_btn_2);
		// TODO select_4のX,Y指定

		int select4_l = (int) (fl_x * 0.0873);

		LayoutParams select_btn_3 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_3.gravity = Gravity.CENTER;
		select_btn_3.setMargins(select4_l, select_t, 0, 0);
		select_[3].setLayoutParams(select_btn_3);
		// TODO select_5のX,Y指定

		int select5_l = (int) (fl_x * 0.2474);

		LayoutParams select_btn_4 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_4.gravity = Gravity.CENTER;
		select_btn_4.setMargins(select5_l, select_t, 0, 0);
		select_[4].setLayoutParams(select_btn_4);
		// TODO select_xのX,Y指定

		int select_x_l = (int) (fl_x * 0.4075);

		LayoutParams select_btn_x = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_x.gravity = Gravity.CENTER;
		select_btn_x.setMargins(select_x_l, select_t, 0, 0);
		select_x.setLayoutParams(select_btn_x);

		

		// TODO select_6のX,Y指定
		int select6_r = (int) (fl_x * 0.3975);
		int select6_t = (int) (fl_x * 0.4593);

		LayoutParams select_btn_5 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_5.gravity = Gravity.CENTER;
		select_btn_5.setMargins(0, select6_t, select6_r, 0);
		select_[5].setLayoutParams(select_btn_5);
		// TODO select_7のX,Y指定

		int select7_r = (int) (fl_x * 0.2394375);

		LayoutParams select_btn_6 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_6.gravity = Gravity.CENTER;
		select_btn_6.setMargins(0, select6_t, select7_r, 0);
		select_[6].setLayoutParams(select_btn_6);

		// TODO select_8のX,Y指定
		int select8_r = (int) (fl_x * 0.0773);

		LayoutParams select_btn_7 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_7.gravity = Gravity.CENTER;
		select_btn_7.setMargins(0, select6_t, select8_r, 0);
		select_[7].setLayoutParams(select_btn_7);

		// TODO select_9のX,Y指定
		int select9_l = (int) (fl_x * 0.0873);

		LayoutParams select_btn_8 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_8.gravity = Gravity.CENTER;
		select_btn_8.setMargins(select9_l, select6_t, 0, 0);
		select_[8].setLayoutParams(select_btn_8);

		int select10_l = (int) (fl_x * 0.24743);

		LayoutParams select_btn_9 = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_9.gravity = Gravity.CENTER;
		select_btn_9.setMargins(select10_l, select6_t, 0, 0);
		select_[9].setLayoutParams(select_btn_9);

		int select_ok_l = (int) (fl_x * 0.4075);

		LayoutParams select_btn_ok = new FrameLayout.LayoutParams(select_w,
				select_y);
		select_btn_ok.gravity = Gravity.CENTER;
		select_btn_ok.setMargins(select_ok_l, select6_t, 0, 0);
		select_ok.setLayoutParams(select_btn_ok);

		// TODO ll_1のX,Y指定
		int llx = (int) (fl_x * 0.4218);
		int lly = (int) (fl_x * 0.0668);

		int ll_r = (int) (fl_x * 0.2343);
		int ll_b = (int) (fl_x * 0.0326);

		// Each slot's params object is set on both ll[i] and ll2[i], so the two players' rows
		// occupy the same place and the turn code decides which one is visible. The grid mirrors
		// play_more_try.
		LayoutParams s_ll_1 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_1.gravity = Gravity.CENTER;
		s_ll_1.setMargins(0, 0, ll_r, ll_b);
		ll[0].setLayoutParams(s_ll_1);
		ll2[0].setLayoutParams(s_ll_1);

		// TODO ll_2のX,Y指定
		int ll2_t = (int) (fl_x * 0.0283);

		LayoutParams s_ll_2 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_2.gravity = Gravity.CENTER;
		s_ll_2.setMargins(0, ll2_t, ll_r, 0);
		ll[1].setLayoutParams(s_ll_2);
		ll2[1].setLayoutParams(s_ll_2);

		// TODO ll_3のX,Y指定
		int ll3_t = (int) (fl_x * 0.0893);

		LayoutParams s_ll_3 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_3.gravity = Gravity.CENTER;
		s_ll_3.setMargins(0, ll3_t, ll_r, 0);
		ll[2].setLayoutParams(s_ll_3);
		ll2[2].setLayoutParams(s_ll_3);

		// TODO ll_4のX,Y指定
		int ll4_t = (int) (fl_x * 0.1502);

		LayoutParams s_ll_4 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_4.gravity = Gravity.CENTER;
		s_ll_4.setMargins(0, ll4_t, ll_r, 0);
		ll[3].setLayoutParams(s_ll_4);
		ll2[3].setLayoutParams(s_ll_4);
		// TODO ll_5のX,Y指定
		int ll5_l = (int) (fl_x * 0.2343);
		int ll5_b = (int) (fl_x * 0.0326);

		LayoutParams s_ll_5 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_5.gravity = Gravity.CENTER;
		s_ll_5.setMargins(ll5_l, 0, 0, ll5_b);
		ll[4].setLayoutParams(s_ll_5);
		ll2[4].setLayoutParams(s_ll_5);

		// TODO ll_6のX,Y指定
		int ll6_t = (int) (fl_x * 0.0283);

		LayoutParams s_ll_6 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_6.gravity = Gravity.CENTER;
		s_ll_6.setMargins(ll5_l, ll6_t, 0, 0);
		ll[5].setLayoutParams(s_ll_6);
		ll2[5].setLayoutParams(s_ll_6);

		// TODO ll_7のX,Y指定
		int ll7_t = (int) (fl_x * 0.0893);

		LayoutParams s_ll_7 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_7.gravity = Gravity.CENTER;
		s_ll_7.setMargins(ll5_l, ll7_t, 0, 0);
		ll[6].setLayoutParams(s_ll_7);
		ll2[6].setLayoutParams(s_ll_7);

		// TODO ll_8のX,Y指定
		int ll8_t = (int) (fl_x * 0.1502);

		LayoutParams s_ll_8 = new FrameLayout.LayoutParams(llx, lly);
		s_ll_8.gravity = Gravity.CENTER;
		s_ll_8.setMargins(ll5_l, ll8_t, 0, 0);
		ll[7].setLayoutParams(s_ll_8);
		ll2[7].setLayoutParams(s_ll_8);

		// TODO LL
		// 6回目以降まで
		// 各LLに入っているIMAGEの数だけ回す
		int ll_img_x = (int) (fl_x * 0.0281);
		int ll_img_y = (int) (fl_y * 0.0468);

		// Default size for the row children, equal to the play_more counter size.
		LinearLayout.LayoutParams s_ll_img = new LinearLayout.LayoutParams(
				ll_img_x, ll_img_y);
		s_ll_img.setMargins(0, 0, 0, 0);

		// 横幅X.Y
		int ll_h_x = (int) (fl_x * 0.0890);
		int ll_h_y = (int) (fl_y * 0.0359);

		int ll_h_l = (int) (fl_x * 0.0150);
		int ll_h_r = (int) (fl_x * 0.0080);
		int ll_h_t = (int) (fl_x * 0.0130);

		LinearLayout.LayoutParams s_ll_img2 = new LinearLayout.LayoutParams(
				ll_h_x, ll_h_y);
		s_ll_img2.setMargins(ll_h_l, ll_h_t, ll_h_r, 0);

		// Children 5 and 7 get the wider s_ll_img2 box with side and top margins. The rest,
		// including digits 0-4 and the hit and blow counts at 6 and 8, get s_ll_img. Each size is
		// one params instance shared by every child that uses it.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 9; j++) {
				ll_img[i][j].setLayoutParams(s_ll_img);
				if (j == 5 || j == 7) {
					ll_img[i][j].setLayoutParams(s_ll_img2);
				}
			}
		}
		
		int ll2_h_l =(int) (fl_x * 0.0150);
		int ll2_h_r =(int) (fl_x * 0.0080);
		int ll2_h_t =(int) (fl_x * 0.0130);
		
		
// Sets the same margin values again on the shared s_ll_img2, then applies the identical scheme to
// player 2's rows.
s_ll_img2.setMargins(ll2_h_l, ll2_h_t, ll2_h_r, 0);

for (int j = 0; j < 8; j++) {
	for (int k = 0; k < 9; k++) {
		ll_img2[j][k].setLayoutParams(s_ll_img);
		if (k == 5 || k == 7) {
			ll_img2[j][k].setLayoutParams(s_ll_img2);
		}
	}
}
		
		
		
		
		
		
		// セレクトテキスト
		int select_text_x = (int) (fl_x * 0.9453);
		int select_text_y = (int) (fl_x * 0.375);

		int select_text_t = (int) (fl_x * 0.02);

		// select_txt spans 94.53% of the width, is 37.5% of the width tall and is centered; it is
		// hidden once both secrets are entered.
		LayoutParams select_text = new FrameLayout.LayoutParams(
				select_text_x, select_text_y);
		select_text.gravity = Gravity.CENTER;
		select_text.setMargins(0, select_text_t, 0, 0);
		select_txt.setLayoutParams(select_text);

	}

}

/*
 * Runs a two-player Hit and Blow game on one screen: each player first enters a secret of four
 * distinct digits, then the players take turns guessing the other's secret four digits at a time.
 * select_click handles taps on the digit, cancel, confirm and give-up buttons and tells them apart
 * by view id. It works on shared state: count and play_num for the entry being typed, player1_Q
 * and player2_Q for the setup phase, and more for whose turn it is and how many rounds remain.
 * After each guess it scores hits and blows and uses a one-second CountDownTimer to show the
 * result before passing the board to the other player. setView binds the views and starts ads from
 * onCreate, and onWindowFocusChanged sizes every view as a fraction of the frame.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Double_normal extends ExtActivity {
	ColorMatrix matrix;
	ColorMatrixColorFilter grayScaleFilter;

	 /**
	  * Resource ids of the ten digit buttons, filled in setView. select_click compares a tapped
	  * view's id against them, so index i is digit i.
	  */
	 int[] selected_btn = new int[10];

	ImageView single_bg,give_up,give_up2,play_hit,play_blow,bg,bg2;
	ImageView[] play_,play_more_try,select_;
	ImageView play_more,select_x,select_ok;
	TextView select_txt;
	FrameLayout fl;

	/**
	 * hit and blow hold the score of the latest guess and are read later by the timer callbacks.
	 * more drops by one for each submitted guess. An even value before the drop means player 1
	 * guesses and an odd value means player 2, so each player gets eight guesses and more/2 is the
	 * number of rounds left.
	 */
	int hit=0,blow=0,more=16;//more=残り試行回数
	/**
	 * player1_Q and player2_Q stay true until that player has confirmed a secret. clear is set
	 * when player 1 gets four hits on mas_B, and clear2 when player 2 gets four hits on mas_A.
	 */
	boolean player1_Q=true,player2_Q=true,clear=false,clear2=false;
	/**
	 * count is how many digits of the current entry are filled (0 to 4) and indexes the next free
	 * slot in play_num and play_.
	 */
	int num_count=0,count = 0,tmp_num1;
	int clear_time;
    String[] tmp_num = { "0", "1", "2", "3", "4", "5","6", "7", "8", "9"};
	/**
	 * mas_A holds player 1's secret, which player 2's guesses are scored against; mas_B holds
	 * player 2's secret for player 1's guesses. Both stay null until the setup branches of
	 * select_click fill them.
	 */
	String[] mas_A =new String[4],mas_B =new String[4];
	/**
	 * Digits of the entry being typed, kept as strings. "-" marks an empty slot and never equals a
	 * digit, which select_click_play relies on.
	 */
	String[] play_num ={"-","-","-","-"};

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	private String ga_category = "ふたりであそぶ(ふつう)";
	private String ga_action = "ボタンタップ";
	private String ga_label;
	private String ga_screen;

	/**
	 * One history row per round for player 1's guesses (ll) and, below, one per round for player
	 * 2's (ll2). In each row of eight cells, columns 0–3 hold the guessed digits, 5 the hits and 7
	 * the blows. Both players' rows for a round share one position, so only one of them is visible
	 * at a time.
	 */
	LinearLayout[] ll  = new LinearLayout[8];
	ImageView[][] ll_img = new ImageView[8][8];

	LinearLayout[] ll2 = new LinearLayout[8];
	ImageView[][] ll_img2 = new ImageView[8][8];

	double fl_x,fl_y;
	/**
	 * Makes sure only the first onTick of a result timer draws the result; it is set true just
	 * before each timer starts.
	 */
	boolean countDown;
	WebView webView01;
	Intent intent;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.double_normal);

		play_ = new ImageView[4];
		play_more_try = new ImageView[8];
		select_ = new ImageView[10];

		//GoogleAnalytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		// Sends a screen view to the tracker whose id comes from resources; give-up taps later
		// send events through this same tracker.
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		ga_screen = getResources().getString(R.string.ga_screen1);
		mGaTracker.sendView(ga_screen);

		setView();

		play_[0].setImageLevel(10);
		play_[1].setImageLevel(10);
		play_[2].setImageLevel(10);
		play_[3].setImageLevel(10);

        matrix = new ColorMatrix();
        matrix.setSaturation(0);
        grayScaleFilter = new ColorMatrixColorFilter(matrix);

        play_hit.setVisibility(View.GONE);
        play_blow.setVisibility(View.GONE);

		for(int i=0;i<10;i++){
			select_[i].setImageLevel(i);
			select_[i].setEnabled(true);
		}

		select_x.setImageLevel(22);
		select_x.setEnabled(false);
		select_ok.setImageLevel(23);
		select_ok.setEnabled(false);

		play_more.setImageLevel(more/2);

	}

	/**
	 * Finds most views by names built at runtime with getIdentifier, so the layout ids must follow
	 * the select_0…select_9, tes_group0…7, tes_group2_0…7, ll_img_0…7 and play_more_try1…8
	 * patterns.
	 */
	protected void setView(){

		fl = (FrameLayout)findViewById(R.id.single_fl);

		int j;
		for(int i=0;i<10;i++){
			j = getResources().getIdentifier("select_"+i, "id", getPackageName());
			selected_btn[i] = j;
			select_[i] = (ImageView)findViewById(j);
		}

		for(int c=0;c<8;c++){
			int g = getResources().getIdentifier("tes_group"+c,"id",getPackageName());
			ll[c] = (LinearLayout)findViewById(g);
			ll[c].setVisibility(View.GONE);
			for (int i = 0; i < 8; i++) {
				int b = getResources().getIdentifier("ll_img_" + i, "id", getPackageName());
				// The search runs inside ll[c] rather than the whole activity, so the same ll_img_
				// ids in every row resolve to that row's own cells.
				ll_img[c][i] = (ImageView) ll[c].findViewById(b);
			}
		}

		for(int c=0;c<8;c++){
			int g = getResources().getIdentifier("tes_group2_"+c,"id",getPackageName());
			ll2[c] = (LinearLayout)findViewById(g);
			ll2[c].setVisibility(View.GONE);
			for (int i = 0; i < 8; i++) {
				int b = getResources().getIdentifier("ll_img_" + i, "id", getPackageName());
				ll_img2[c][i] = (ImageView) ll2[c].findViewById(b);
			}
		}

		bg = (ImageView) findViewById(R.id.bg);
		bg2 = (ImageView) findViewById(R.id.bg2);
		single_bg = (ImageView) findViewById(R.id.single_bg);
		give_up  = (ImageView) findViewById(R.id.give_up);
		give_up2  = (ImageView) findViewById(R.id.give_up2);
		play_hit = (ImageView) findViewById(R.id.play_hit);
		play_blow = (ImageView) findViewById(R.id.play_blow);
		play_[0] = (ImageView) findViewById(R.id.play_1);
		play_[1] = (ImageView) findViewById(R.id.play_2);
		play_[2] = (ImageView) findViewById(R.id.play_3);
		play_[3] = (ImageView) findViewById(R.id.play_4);
		play_more = (ImageView) findViewById(R.id.play_more);

		for(int i=0;i<8;i++){
			// play_more_try1 to play_more_try8 map to indices 0 to 7, one remaining-try marker per
			// round.
			int g  = getResources().getIdentifier("play_more_try"+(i+1),"id", getPackageName());
			play_more_try[i]  = (ImageView) findViewById(g);
		}

		select_x = (ImageView) findViewById(R.id.select_x);
		select_ok = (ImageView) findViewById(R.id.select_ok);
		select_txt = (TextView)findViewById(R.id.select_txt);

		webView01 = (WebView)findViewById(R.id.webview01);
		webView01.getSettings().setLoadWithOverviewMode(true);
		webView01.getSettings().setUseWideViewPort(true);
		webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView01.getSettings().setJavaScriptEnabled(true);
		// Loads the house-ad page with JavaScript enabled, laid out to fit the viewport.
		webView01.loadUrl("http://house-ads.example/own/ad/housead.html?appid=YOUR_APP_ID");

		//スケールを画面に合わせて設定
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1){
			webView01.setInitialScale(1000);
		}

		//アドフリ　広告表示
		LinearLayout bannerFrame = (LinearLayout) findViewById(R.id.ll_start_adview);
		// The banner is built in code, added to the ll_start_adview container centred
		// horizontally, and then set rotating.
		AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
		adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		bannerFrame.addView(adfurikunView, params);
		adfurikunView.startRotateAd();
		adfurikunView.onResume();

	}

	/**
	 * Returns true only when num is not in the first three slots. c counts the slots whose text
	 * differs from num, and tf becomes true when that count reaches 3. Example: with play_num
	 * {"3","7","-","-"} and num 7, slot 1 matches, c ends at 2 and the result is false. Only three
	 * slots are checked because the method is called only while count < 4, when the fourth slot is
	 * still empty.
	 */
	public boolean select_click_play(int num){
		boolean tf = false;
		int c = 0;
		for(int i=0;i<3;i++) {
			if (!play_num[i].equals(String.valueOf(num))) {
				if (++c == 3) {
					tf = true;
				}
			}
		}

		return tf;
	}

  /**
   * Plays a sound, then handles the tap by id. A digit fills the next slot, cancel removes the
   * last digit, and confirm with four digits either stores a secret (player 1 first, then player
   * 2) or submits a guess. Each confirm branch returns, so at most one of them runs per tap.
   */
  public void select_click(View v){
	  startSe3();
	  // Give-up from either player opens the game-over screen with grade "normal". None of the
	  // later id checks match these buttons, so nothing else runs.
	  if(v.getId() ==R.id.give_up || v.getId() ==R.id.give_up2){

		//----- GA（ギブアップ ） -----------------------------------------------
		ga_label = "ギブアップ";
		mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

			Intent intent=new Intent(this,Double_game_over.class);
			intent.putExtra("grade", "normal");
			changeActivity=true;
			startActivity(intent);
			finish();
		}

		for(int i=0;i<10;i++){
			if (v.getId() == selected_btn[i]){

				//選択中の番号が4個以上なら選ばない
				if(count<4){
					// Adds digit i only when fewer than four digits are chosen and i is not
					// already in the entry. Its button then shows the used image (i + 10) and is
					// disabled, so it cannot be picked twice.
					if(select_click_play(i)) {
						play_num[count] = "" + i;
						play_[count].setImageLevel(i);

						//選んだ番号を選択ボタンから消す
						select_[i].setImageLevel(i + 10);
						select_[i].setEnabled(false);

						++count;

						// Once four digits are in, no more can be added. Every digit button is
						// shown as used and disabled, and confirm is enabled (image 21).
						if(count==4){//もう選べない時

							//選択ボタンをすべて消す
							for(int a=0;a<10;a++){
								select_[a].setImageLevel(a+10);
								select_[a].setEnabled(false);
								select_ok.setImageLevel(21);
								select_ok.setEnabled(true);
							}
						}

						// Any entry with at least one digit can be undone, so cancel is enabled
						// (image 20). break ends the scan once the tapped digit has been found.
						select_x.setImageLevel(20);
						select_x.setEnabled(true);
						break;
					}
				}
			}
		}

		// Handles cancel while tries remain. A full entry had every digit button disabled, so all
		// are re-enabled first and then the first three chosen digits are disabled again. The
		// fourth digit is freed by the count>0 step below, and confirm is disabled because the
		// entry is no longer complete.
		if(v.getId()==R.id.select_x && more!=0){
			if(count==4){
				//選択ボタンの消されたイメージを復活させる
				for(int a=0;a<10;a++){
					select_[a].setImageLevel(a);
					select_[a].setEnabled(true);
				}

				//選択されてるイメージを消えたイメージに変更
				select_[Integer.parseInt(play_num[0])].setImageLevel(Integer.parseInt(play_num[0])+10);
				select_[Integer.parseInt(play_num[0])].setEnabled(false);
				select_[Integer.parseInt(play_num[1])].setImageLevel(Integer.parseInt(play_num[1])+10);
				select_[Integer.parseInt(play_num[1])].setEnabled(false);
				select_[Integer.parseInt(play_num[2])].setImageLevel(Integer.parseInt(play_num[2])+10);
				select_[Integer.parseInt(play_num[2])].setEnabled(false);


				select_ok.setImageLevel(23);
				select_ok.setEnabled(false);
			}

			if(count>0){
				--count;

				//取り消し出来るようにする
				select_[Integer.parseInt(play_num[count])].setImageLevel(Integer.parseInt(play_num[count]));
				select_[Integer.parseInt(play_num[count])].setEnabled(true);

				// The freed slot gets the empty image of whoever is typing. Level 10 is used when
				// more is even and either player 1 is still entering a secret or both secrets are
				// set; otherwise level 11. During player 2's setup, player1_Q is false and
				// player2_Q true, so the test fails and 11 is shown.
				if(more%2!=1 && (player1_Q || !player2_Q)){
					play_[count].setImageLevel(10);
				}else{
					play_[count].setImageLevel(11);
				}

				play_num[count]="-";

			}

			// With the entry empty there is nothing left to undo, so cancel returns to its
			// disabled image.
			if(count==0){
				select_x.setImageLevel(22);
				select_x.setEnabled(false);
			}
		}

			// Player 1 confirms a secret. It is copied to mas_A, the slots are cleared with player
			// 2's empty image (11), all digits are freed, and the board switches to player 2's
			// look (single_bg level 1, bg2 shown). The setup branches must come before the guess
			// branches: more is still 16 (even) during setup, so the entry would otherwise be
			// scored against an unset mas_B.
			if(v.getId()==R.id.select_ok &&  count==4 && player1_Q){
				for(int a=0;a<count;a++){
					mas_A[a] = play_num[a];
					play_[a].setImageLevel(11);
					play_num[a] ="-";
				}

				for(int a=0;a<10;a++){
					select_[a].setImageLevel(a);
					select_[a].setEnabled(true);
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

				return;
			}

			// Player 2 confirms a secret into mas_B and the board returns to player 1's look. The
			// guessing phase starts: the hit and blow counters and player 1's give-up button
			// appear, and the setup prompt is hidden.
			if(v.getId()==R.id.select_ok &&  count==4 && player2_Q){

				for(int a=0;a<count;a++){
					mas_B[a] = play_num[a];
					play_[a].setImageLevel(10);
					play_num[a] ="-";
				}

				for(int a=0;a<10;a++){
					select_[a].setImageLevel(a);
					select_[a].setEnabled(true);
				}

				count = 0;
				single_bg.setImageLevel(0);
				bg.setVisibility(View.VISIBLE);
				bg2.setVisibility(View.GONE);

				select_x.setImageLevel(22);
				select_x.setEnabled(false);
				select_ok.setImageLevel(23);
				select_ok.setEnabled(false);

				player2_Q = false;

				play_hit.setVisibility(View.VISIBLE);
				play_blow.setVisibility(View.VISIBLE);
				give_up.setVisibility(View.VISIBLE);
				select_txt.setVisibility(View.GONE);

				return;
			}

			// Player 1's guess (more even), scored against mas_B. more is decremented first, and
			// the new value picks history row 7 - more/2. On the first guess 16 becomes 15, giving
			// row 7 - 7 = 0, and the round counter shows 7.
			if(v.getId()==R.id.select_ok &&  count==4 && more%2==0){
				hit=0;blow=0;

				--more;
				play_more.setImageLevel(more/2);

					// A hit is a position where the digits match. For any other position, blow
					// counts how often the secret's digit appears elsewhere in the guess. Example:
					// secret 1234 and guess 1325 give hit 1 (the 1) and blow 2 (the 2 and the 3).
					// Digits within an entry are distinct, so each blow is counted once. clear is
					// acted on only after player 2's guess, so both players get the same number of
					// turns.
					for(int a=0;a<4;a++){
						if(mas_B[a].equals(play_num[a])){
							++hit;
							if(hit==4){
								clear = true;
							}
						}else{
							for(int s=0;s<4;s++){
								if(mas_B[a].equals(play_num[s])){
									++blow;
								}
							}
						}
					}

					countDown = true;

					// Shows the result for about one second. The first tick writes the hits, blows
					// and guessed digits into row 7 - more/2, shows player 1's rows up to that
					// one, hides the matching remaining-try markers, and locks cancel and confirm
					// until onFinish.
					new CountDownTimer(1000,500) {
						@Override
						public void onTick(long millisUntilFinished) {

							// With a 500 ms interval the timer can tick more than once in its
							// second, so the flag limits drawing and locking to the first tick.
							if(countDown){

								play_hit.setImageLevel(hit);
								play_blow.setImageLevel(blow);
								ll_img[7-more/2][5].setImageLevel(hit);
								ll_img[7-more/2][7].setImageLevel(blow);

								for(int b=0;b<4;b++){
									ll_img[7-more/2][b].setImageLevel(Integer.parseInt(play_num[b]));
								}

								for(int i=0;i<8-(more/2);i++){
									if(more!=0){
										play_more_try[i].setVisibility(View.GONE);
										ll[i].setVisibility(View.VISIBLE);
										ll2[i].setVisibility(View.GONE);}
								}
								countDown = false;
								select_x.setClickable(false);
								select_ok.setClickable(false);
								select_x.setImageLevel(22);
								select_x.setEnabled(false);
								select_ok.setImageLevel(23);
								select_ok.setEnabled(false);
								return;
							}
						}

						@Override
						public void onFinish() {

							for(int i=0;i<4;i++){
								play_[i].setImageLevel(11);
								play_num[i]="-";
							}
							single_bg.setImageLevel(1);
							bg.setVisibility(View.GONE);
							bg2.setVisibility(View.VISIBLE);

							for(int i=0;i<10;i++){
								select_[i].setImageLevel(i);
								select_[i].setEnabled(true);
							}

							play_more_try[7-more/2].setVisibility(View.VISIBLE);
							ll[7-more/2].setVisibility(View.GONE);

							if(more!=15){
							for(int i=0;i<(7-more/2);i++){
									ll[i].setVisibility(View.GONE);
									ll2[i].setVisibility(View.VISIBLE);
								}
							}

							count =0;
							// Shows more/2 + 1 because player 2 still has a guess left in this
							// round; with more at 15 the counter reads 8.
							play_more.setImageLevel(more/2+1);
							play_hit.setImageLevel(0);
							play_blow.setImageLevel(0);
							select_x.setClickable(true);
							select_ok.setClickable(true);
							// Only the give-up button of the player whose turn it is stays
							// visible.
							give_up.setVisibility(View.GONE);
							give_up2.setVisibility(View.VISIBLE);
						}
					}.start();

				return;
			}

			// Player 2's guess (more odd), scored the same way against mas_A, with clear2 set on
			// four hits. Its row index matches player 1's guess in the same round: 15 becomes 14
			// and 7 - 14/2 = 0.
			if(v.getId()==R.id.select_ok &&  count==4){

				hit=0;blow=0;
				--more;
				play_more.setImageLevel(more/2);

				for(int a=0;a<4;a++){
					if(mas_A[a].equals(play_num[a])){
						++hit;
						if(hit==4){
							clear2 = true;
						}
					}else{
						for(int s=0;s<4;s++){
							if(mas_A[a].equals(play_num[s])){
								++blow;
							}
						}
					}
				}

				countDown = true;

				// The first tick writes the result into ll_img2, shows player 2's rows up to the
				// current one in place of player 1's, and locks cancel and confirm.
				new CountDownTimer(1000,500) {
					@Override
					public void onTick(long millisUntilFinished) {

						if(countDown){

							play_hit.setImageLevel(hit);
							play_blow.setImageLevel(blow);
							ll_img2[7-more/2][5].setImageLevel(hit);
							ll_img2[7-more/2][7].setImageLevel(blow);

							for(int b=0;b<4;b++){
								ll_img2[7-more/2][b].setImageLevel(Integer.parseInt(play_num[b]));
							}

							for(int i=0;i<8-(more/2);i++){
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
							return;
						}
					}

					@Override
					public void onFinish() {
						if (isFinishing()) return; // left by give-up or back during the result

					// A round is complete only after player 2's guess, so outcomes are settled
					// here. If both players solved it, the draw screen opens; if only player 1
					// did, Double_win1; if only player 2 did, Double_win2.
					if(clear && clear2){
						intent =new Intent(Double_normal.this,Double_draw.class);
						intent.putExtra("grade", "normal");
						changeActivity=true;
						startActivity(intent);
						finish();
						return;
					}else if(clear){
						intent = new Intent(Double_normal.this,Double_win1.class);
						intent.putExtra("grade", "normal");
						changeActivity=true;
						startActivity(intent);
						finish();
						return;
					}else if(clear2){
						intent = new Intent(Double_normal.this,Double_win2.class);
						intent.putExtra("grade", "normal");
						changeActivity=true;
						startActivity(intent);
						finish();
						return;
					}else{
							//入力間違いの処理
							if(more==0){
								// Neither player has solved it and more reached 0 after player 2's
								// eighth guess, so the game ends as a draw.
								intent =new Intent(Double_normal.this,Double_draw.class);
								intent.putExtra("grade", "normal");
								changeActivity=true;
								startActivity(intent);
								finish();
								return;
							}
							// Otherwise play returns to player 1: the slots are cleared with image
							// 10, player 1's background is shown, and the digits are freed.
							for(int i=0;i<4;i++){
								play_[i].setImageLevel(10);
								play_num[i]="-";
							}

							single_bg.setImageLevel(0);
							bg.setVisibility(View.VISIBLE);
							bg2.setVisibility(View.GONE);

							for(int i=0;i<10;i++){
								select_[i].setImageLevel(i);
								select_[i].setEnabled(true);
							}


							// Shows player 1's history rows for every round played so far in place
							// of player 2's; with more at 14 that is 8 - 7 = 1 row.
							for(int i=0;i<8-(more/2);i++){

							if(more!=15 || more!=0){
								ll[i].setVisibility(View.VISIBLE);
								ll2[i].setVisibility(View.GONE);
							}
							}

							// Resets the entry, unlocks cancel and confirm, and switches the
							// visible give-up button back to player 1's.
							count =0;

							play_hit.setImageLevel(0);
							play_blow.setImageLevel(0);

							select_x.setClickable(true);
							select_ok.setClickable(true);
							give_up2.setVisibility(View.GONE);
							give_up.setVisibility(View.VISIBLE);
						}
					}
				}.start();

				return;
	  		}
		}


//------ここからレイアウティング

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Every view is centred with CENTER gravity and then pushed off centre by one margin.
		// Sizes and margins are fractions of the frame's width fl_x, and some heights of fl_y, so
		// the board scales with the screen. This runs again on every focus change.
		super.onWindowFocusChanged(hasFocus);

		fl_x = fl.getWidth();
		fl_y = fl.getHeight();

		//問題ボード（クイズ表示場）
		int w = (int) fl_x;
		// The board height is width / 0.6667, which is 1.5 × width. A 640-px frame gives 640 × 960
		// with a 32-px bottom margin.
		int h = (int)(fl_x/ 0.66666666666666666666);
		int m_bottom = (int)( fl_x* 0.05);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(0, 0, 0, m_bottom);
		single_bg.setLayoutParams(lp);

		//Your Turnボード
		w = (int) fl_x ;
		// Both turn backgrounds are width / 0.3, about 3.33 × width, tall; that is about 2133 px
		// for a 640-px frame.
		h = (int)( fl_x / 0.300);
		FrameLayout.LayoutParams hw_lp = new FrameLayout.LayoutParams(w, h);
		hw_lp.gravity = Gravity.CENTER;

		bg.setLayoutParams(hw_lp);
		//Opponent Turnボード
		w = (int) fl_x ;
		h = (int)( fl_x / 0.300);

		FrameLayout.LayoutParams bw_lp = new FrameLayout.LayoutParams(w, h);
		bw_lp.gravity = Gravity.CENTER;
		bg2.setLayoutParams(bw_lp);

		//降参ボタン
		w = (int)( fl_x * 0.2312 );
		h = (int)( fl_y * 0.1062);
		// Player 1's give-up button is pushed right by a left margin and player 2's is pushed left
		// by an equal right margin, at the same height.
		int m_left = (int)( fl_x * 0.36);
		m_bottom = (int)(fl_x*0.5808);

		FrameLayout.LayoutParams give_up_btn= new FrameLayout.LayoutParams(w,h);
		give_up_btn.gravity =  Gravity.CENTER;
		give_up_btn.setMargins(m_left,0,0,m_bottom);
		give_up.setLayoutParams(give_up_btn);

		//降参ボタン2
		w = (int)( fl_x * 0.2312 );
		h = (int)( fl_y * 0.1062);
		int m_right = (int)( fl_x * 0.36);

		FrameLayout.LayoutParams give_up2_btn= new FrameLayout.LayoutParams(w,h);
		give_up2_btn.gravity =  Gravity.CENTER;
		give_up2_btn.setMargins(0,0, m_right,m_bottom);
		give_up2.setLayoutParams(give_up2_btn);

		//===========================================
		//HIT数表示
		w = (int) (fl_x * 0.0335);
		h = (int) (fl_y * 0.0576);
		m_right = (int) (fl_x * 0.0497);
		m_bottom = (int)( fl_x* 0.4468);

		FrameLayout.LayoutParams hit_num= new FrameLayout.LayoutParams(w,h);
		hit_num.gravity =  Gravity.CENTER;
		hit_num.setMargins(0,0, m_right,m_bottom);
		play_hit.setLayoutParams(hit_num);

		//BLOW数表示
		m_left = (int)( fl_x * 0.275);

		FrameLayout.LayoutParams blow_num= new FrameLayout.LayoutParams(w,h);
		blow_num.gravity =  Gravity.CENTER;
		blow_num.setMargins(m_left,0,0,m_bottom);
		play_blow.setLayoutParams(blow_num);

		//Number1
		w = (int) (fl_x * 0.178125);
		h = (int) (fl_y * 0.2);
		m_right = (int) (fl_x * 0.2929);
		m_bottom = (int)( fl_x* 0.3005);

		FrameLayout.LayoutParams play_num_1= new FrameLayout.LayoutParams(w,h);
		play_num_1.gravity =  Gravity.CENTER;
		play_num_1.setMargins(0,0, m_right,m_bottom);
		play_[0].setLayoutParams(play_num_1);

		//Number2
		m_right = (int)( fl_x * 0.0976);

		FrameLayout.LayoutParams play_num_2= new FrameLayout.LayoutParams(w,h);
		play_num_2.gravity =  Gravity.CENTER;
		play_num_2.setMargins(0,0, m_right,m_bottom);
		play_[1].setLayoutParams(play_num_2);

		//Number3
		m_left = (int)( fl_x * 0.0976);

		FrameLayout.LayoutParams play_num_3= new FrameLayout.LayoutParams(w,h);
		play_num_3.gravity =  Gravity.CENTER;
		play_num_3.setMargins(m_left,0,0,m_bottom);
		play_[2].setLayoutParams(play_num_3);

		//Number4
		m_left = (int)( fl_x * 0.2929);

		FrameLayout.LayoutParams play_num_4= new FrameLayout.LayoutParams(w,h);
		play_num_4.gravity =  Gravity.CENTER;
		play_num_4.setMargins(m_left,0,0,m_bottom);
		play_[3].setLayoutParams(play_num_4);
		//残り試行回数

		w = (int) (fl_x * 0.0281);
		h = (int) (fl_y * 0.0468);
		m_left = (int) (fl_x * 0.1177);
		m_bottom = (int)( fl_x* 0.1219);

		FrameLayout.LayoutParams more_num= new FrameLayout.LayoutParams(w,h);
		more_num.gravity =  Gravity.CENTER;
		more_num.setMargins(m_left,0,0,m_bottom);
		play_more.setLayoutParams(more_num);

		/*残り試行イメージ*/
		//残り試行回数①(1)
		w = (int) (fl_x * 0.1046);
		h = (int) (fl_y * 0.0359);
		m_right = (int) (fl_x * 0.2343);
		m_bottom = (int)( fl_x* 0.02657);

		FrameLayout.LayoutParams _more1_8_1= new FrameLayout.LayoutParams(w,h);
		_more1_8_1.gravity =  Gravity.CENTER;
		_more1_8_1.setMargins(0,0, m_right,m_bottom);
		play_more_try[0].setLayoutParams(_more1_8_1);

		//残り試行回数②(2)
		int m_top = (int) (fl_x * 0.0343);

		FrameLayout.LayoutParams _more2_8_2= new FrameLayout.LayoutParams(w,h);
		_more2_8_2.gravity =  Gravity.CENTER;
		_more2_8_2.setMargins(0,m_top, m_right,0);
		play_more_try[1].setLayoutParams(_more2_8_2);

		//残り試行回数③(3)
		m_top = (int)( fl_x * 0.0953);

		FrameLayout.LayoutParams _more3_8_3= new FrameLayout.LayoutParams(w,h);
		_more3_8_3.gravity =  Gravity.CENTER;
		_more3_8_3.setMargins(0,m_top, m_right,0);
		play_more_try[2].setLayoutParams(_more3_8_3);


		//残り試行回数④(4)
		m_top = (int)( fl_x * 0.1562);
		FrameLayout.LayoutParams _more4_8_4= new FrameLayout.LayoutParams(w,h);
		_more4_8_4.gravity =  Gravity.CENTER;
		_more4_8_4.setMargins(0,m_top, m_right,0);
		play_more_try[3].setLayoutParams(_more4_8_4);


		//残り試行回数⑤(5)
		m_left = (int) (fl_x * 0.2343);
		m_bottom = (int)( fl_x* 0.02657);

		FrameLayout.LayoutParams _more1_8_5= new FrameLayout.LayoutParams(w,h);
		_more1_8_5.gravity =  Gravity.CENTER;
		_more1_8_5.setMargins(m_left,0,0,m_bottom);
		play_more_try[4].setLayoutParams(_more1_8_5);

		//残り試行回数⑥(6)
		m_top = (int) (fl_x * 0.0343);

		FrameLayout.LayoutParams _more2_8_6= new FrameLayout.LayoutParams(w,h);
		_more2_8_6.gravity =  Gravity.CENTER;
		_more2_8_6.setMargins(m_left,m_top, 0,0);
		play_more_try[5].setLayoutParams(_more2_8_6);

		//残り試行回数⑦(7)
		m_top = (int)( fl_x * 0.0953);

		FrameLayout.LayoutParams _more3_8_7= new FrameLayout.LayoutParams(w,h);
		_more3_8_7.gravity =  Gravity.CENTER;
		_more3_8_7.setMargins(m_left,m_top, 0,0);
		play_more_try[6].setLayoutParams(_more3_8_7);

		//残り試行回数⑧(8)
		m_top = (int)( fl_x * 0.1562);

		FrameLayout.LayoutParams _more4_8_8= new FrameLayout.LayoutParams(w,h);
		_more4_8_8.gravity =  Gravity.CENTER;
		_more4_8_8.setMargins(m_left,m_top, 0, 0);
		play_more_try[7].setLayoutParams(_more4_8_8);

		//==========================================

		//0ボタン
		w = (int)( fl_x * 0.1468 );
		h = (int)( fl_x * 0.1468 );
		m_right = (int)( fl_x * 0.3975);
		m_top = (int)( fl_x * 0.3);

		FrameLayout.LayoutParams select_btn_0= new FrameLayout.LayoutParams(w,h);
		select_btn_0.gravity =  Gravity.CENTER;
		select_btn_0.setMargins(0,m_top, m_right,0);
		select_[0].setLayoutParams(select_btn_0);

		//1ボタン
		m_right = (int)( fl_x * 0.2394);

		FrameLayout.LayoutParams select_btn_1= new FrameLayout.LayoutParams(w,h);
		select_btn_1.gravity =  Gravity.CENTER;
		select_btn_1.setMargins(0,m_top, m_right,0);
		select_[1].setLayoutParams(select_btn_1);

		//2ボタン
		m_right = (int)( fl_x * 0.0773);

		FrameLayout.LayoutParams select_btn_2= new FrameLayout.LayoutParams(w,h);
		select_btn_2.gravity =  Gravity.CENTER;
		select_btn_2.setMargins(0,m_top, m_right,0);
		select_[2].setLayoutParams(select_btn_2);

		//3ボタン
		m_left = (int)( fl_x * 0.0873);

		FrameLayout.LayoutParams select_btn_3= new FrameLayout.LayoutParams(w,h);
		select_btn_3.gravity =  Gravity.CENTER;
		select_btn_3.setMargins(m_left,m_top,0,0);
		select_[3].setLayoutParams(select_btn_3);

		//4ボタン
		m_left = (int)( fl_x * 0.2474);

		FrameLayout.LayoutParams select_btn_4= new FrameLayout.LayoutParams(w,h);
		select_btn_4.gravity =  Gravity.CENTER;
		select_btn_4.setMargins(m_left,m_top, 0, 0);
		select_[4].setLayoutParams(select_btn_4);

		//取り消しボタン
		m_left = (int)( fl_x * 0.4075);

		FrameLayout.LayoutParams select_btn_x= new FrameLayout.LayoutParams(w,h);
		select_btn_x.gravity =  Gravity.CENTER;
		select_btn_x.setMargins(m_left,m_top, 0,0);
		select_x.setLayoutParams(select_btn_x);

		//5ボタン
		m_right = (int)( fl_x * 0.3975);
		m_top = (int)( fl_x * 0.4593);

		FrameLayout.LayoutParams select_btn_5= new FrameLayout.LayoutParams(w,h);
		select_btn_5.gravity =  Gravity.CENTER;
		select_btn_5.setMargins(0,m_top, m_right,0);
		select_[5].setLayoutParams(select_btn_5);

		//6ボタン
		m_right = (int)( fl_x * 0.2394375);

		FrameLayout.LayoutParams select_btn_6= new FrameLayout.LayoutParams(w,h);
		select_btn_6.gravity =  Gravity.CENTER;
		select_btn_6.setMargins(0,m_top, m_right,0);
		select_[6].setLayoutParams(select_btn_6);

		//7ボタン
		m_right = (int)( fl_x * 0.0773);

		FrameLayout.LayoutParams select_btn_7= new FrameLayout.LayoutParams(w,h);
		select_btn_7.gravity =  Gravity.CENTER;
		select_btn_7.setMargins(0,m_top, m_right,0);
		select_[7].setLayoutParams(select_btn_7);

		//8ボタン
		m_left = (int)( fl_x * 0.0873);

		FrameLayout.LayoutParams select_btn_8= new FrameLayout.LayoutParams(w,h);
		select_btn_8.gravity =  Gravity.CENTER;
		select_btn_8.setMargins(m_left,m_top, 0, 0);
		select_[8].setLayoutParams(select_btn_8);

		//9ボタン
		m_left = (int)( fl_x * 0.24743);

		FrameLayout.LayoutParams select_btn_9= new FrameLayout.LayoutParams(w,h);
		select_btn_9.gravity =  Gravity.CENTER;
		select_btn_9.setMargins(m_left,m_top, 0,0);
		select_[9].setLayoutParams(select_btn_9);

		//決定ボタン
		m_left = (int)( fl_x *0.4075);

		FrameLayout.LayoutParams select_btn_ok= new FrameLayout.LayoutParams(w,h);
		select_btn_ok.gravity =  Gravity.CENTER;
		select_btn_ok.setMargins(m_left,m_top, 0, 0);
		select_ok.setLayoutParams(select_btn_ok);

		//========== LinearLayout（下の履歴table)
		//table1
		w = (int) (fl_x * (0.4218));
		h = (int)( fl_x * (0.0668));
		m_right = (int) (fl_x * 0.2343);
		m_bottom = (int)( fl_x* 0.0326);

		FrameLayout.LayoutParams s_ll_1= new FrameLayout.LayoutParams(w,h);
		s_ll_1.gravity =  Gravity.CENTER;
		s_ll_1.setMargins(0,0, m_right,m_bottom);
		ll[0].setLayoutParams(s_ll_1);
		ll2[0].setLayoutParams(s_ll_1);

		//table2
		m_top = (int) (fl_x * 0.0283);

		FrameLayout.LayoutParams s_ll_2= new FrameLayout.LayoutParams(w,h);
		s_ll_2.gravity =  Gravity.CENTER;
		s_ll_2.setMargins(0,m_top, m_right,0);
		ll[1].setLayoutParams(s_ll_2);
		ll2[1].setLayoutParams(s_ll_2);

		//table3
		m_top = (int)( fl_x * 0.0893);

		FrameLayout.LayoutParams s_ll_3= new FrameLayout.LayoutParams(w,h);
		s_ll_3.gravity =  Gravity.CENTER;
		s_ll_3.setMargins(0,m_top, m_right,0);
		ll[2].setLayoutParams(s_ll_3);
		ll2[2].setLayoutParams(s_ll_3);

		//table4
		m_top = (int)( fl_x * 0.1502);

		FrameLayout.LayoutParams s_ll_4= new FrameLayout.LayoutParams(w,h);
		s_ll_4.gravity =  Gravity.CENTER;
		s_ll_4.setMargins(0,m_top, m_right,0);
		ll[3].setLayoutParams(s_ll_4);
		ll2[3].setLayoutParams(s_ll_4);

		//table5
		m_left = (int) (fl_x * 0.2343);
		m_bottom = (int)( fl_x* 0.0326);

		FrameLayout.LayoutParams s_ll_5= new FrameLayout.LayoutParams(w,h);
		s_ll_5.gravity =  Gravity.CENTER;
		s_ll_5.setMargins(m_left,0,0,m_bottom);
		ll[4].setLayoutParams(s_ll_5);
		ll2[4].setLayoutParams(s_ll_5);

		//table6
		m_top = (int) (fl_x * 0.0283);

		FrameLayout.LayoutParams s_ll_6= new FrameLayout.LayoutParams(w,h);
		s_ll_6.gravity =  Gravity.CENTER;
		s_ll_6.setMargins(m_left,m_top, 0, 0);
		ll[5].setLayoutParams(s_ll_6);
		ll2[5].setLayoutParams(s_ll_6);

		//table7
		m_top = (int)( fl_x * 0.0893);

		FrameLayout.LayoutParams s_ll_7= new FrameLayout.LayoutParams(w,h);
		s_ll_7.gravity =  Gravity.CENTER;
		s_ll_7.setMargins(m_left,m_top, 0,0);
		ll[6].setLayoutParams(s_ll_7);
		ll2[6].setLayoutParams(s_ll_7);

		//table8
		m_top = (int)( fl_x * 0.1502);

		FrameLayout.LayoutParams s_ll_8= new FrameLayout.LayoutParams(w,h);
		s_ll_8.gravity =  Gravity.CENTER;
		s_ll_8.setMargins(m_left,m_top, 0, 0);
		ll[7].setLayoutParams(s_ll_8);
		ll2[7].setLayoutParams(s_ll_8);

//================================================

		//ll_imgレイアウティング
		w = (int) (fl_x * 0.0281);
		h = (int) (fl_y * 0.0468);
		m_right = (int) (fl_x * 0.005);

		// One shared params object sizes every digit and count cell. Columns 4 and 6, which sit
		// before the hit and blow cells, then get the wider s_ll_img3 instead.
		LinearLayout.LayoutParams s_ll_img= new LinearLayout.LayoutParams(w,h);
		s_ll_img.setMargins(0,0, m_right,0);

		//hit_blow
		w = (int) (fl_x * 0.089);
		h = (int) (fl_y * 0.0359);
		m_left = (int) (fl_x * 0.015);
		m_right = (int) (fl_x * 0.008);
		m_top = (int) (fl_x * 0.013);

		LinearLayout.LayoutParams s_ll_img3= new LinearLayout.LayoutParams(w,h);
		s_ll_img3.setMargins( m_left,m_top, m_right, 0);

		for(int r =0;r<8;r++){
			for(int s=0;s<8;s++){

				ll_img[r][s].setLayoutParams(s_ll_img);

				if(s==4 || s==6){
					ll_img[r][s].setLayoutParams(s_ll_img3);
				}
			}
		}

//================================================
		//ll_img2レイアウティング

		//hit_blow
		w = (int) (fl_x * 0.089);
		h = (int) (fl_y * 0.0359);
		m_left = (int) (fl_x * 0.015);
		m_right = (int) (fl_x * 0.008);
		m_top = (int) (fl_x * 0.013);

		// ll_img2 reuses s_ll_img and s_ll_img3 with identical values, so player 2's history rows
		// match player 1's in size and spacing.
		s_ll_img3.setMargins(m_left,m_top, m_right,0);

		for(int r =0;r<8;r++){
			for(int s=0;s<8;s++){

				ll_img2[r][s].setLayoutParams(s_ll_img);

				if(s==4 || s==6){
					ll_img2[r][s].setLayoutParams(s_ll_img3);
				}
			}
		}

		//select_text
		w = (int)( fl_x * (0.9453));
		// The setup prompt spans about 95% of the width; select_click hides it once both secrets
		// are set.
		h = (int)( fl_x * (0.375));
		m_top = (int)( fl_x * (0.02));

		FrameLayout.LayoutParams select_text= new FrameLayout.LayoutParams(w,h);
		select_text.gravity =  Gravity.CENTER;
		select_text.setMargins(0,m_top,0,0);
		select_txt.setLayoutParams(select_text);

	}

}

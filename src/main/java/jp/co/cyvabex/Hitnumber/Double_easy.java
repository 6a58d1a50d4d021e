/*
 * Runs the easy two-player mode of a hit-and-blow guessing game on one screen, where each entry is
 * three different digits from 0 to 5. onCreate binds the views through setView and sets the
 * starting state, and every button tap then goes to select_click. That handler first stores player
 * 1's secret in mas_A, then player 2's in mas_B, and afterwards scores guesses in turns chosen by
 * the parity of the shared counter more. Each guess is scored into hit and blow, shown for about a
 * second by a CountDownTimer, written to that player's history rows, and then the board passes to
 * the other player. Only after player 2's guess are the clear flags checked, leading to a draw or
 * win screen, or to a draw once more reaches 0. onWindowFocusChanged sizes and places every view
 * as a fraction of the frame's width and height.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

/**
 * The two players share most of the state, and flags choose how it is read: count and play_num
 * hold the entry being made now, player1_Q and player2_Q mark which secrets are still to be set,
 * and more counts guesses down from 16, one per player per round.
 */
public class Double_easy extends ExtActivity {

    // 画像【ゲーム盤面・背景】呼び出し
    ImageView bg;
    /**
     * bg is made visible for player 1's turns and bg2 for player 2's; the two are always swapped
     * together when the turn changes.
     */
    ImageView bg2;

    // 画像【ゲーム盤面・背景】呼び出し
    ImageView single_bg;

    // テキスト【選択案内文】呼び出し
    TextView select_txt;

    // 画像【ギブアップボタン】呼び出し
    ImageView give_up;
    /**
     * Both give-up buttons lead to the game-over screen; give_up is shown during player 1's
     * guessing turns and give_up2 during player 2's.
     */
    ImageView give_up2;

    // 画像【ヒット数】呼び出し
    ImageView play_hit;

    // 画像【ブロー数】呼び出し
    ImageView play_blow;

    // 画像【設定した番号】呼び出し
    ImageView[] play_ = new ImageView[3];

    // 画像【残りプレイ回数】呼び出し
    ImageView play_more;

    // 画像【残りプレイ回数】呼び出し
    ImageView[] play_more_try = new ImageView[8];

    ColorMatrix matrix;
    ColorMatrixColorFilter grayScaleFilter;

    WebView webView01;

    // 画像【キャンセルボタン】呼び出し
    ImageView select_x;

    // 画像【決定ボタン】呼び出し
    ImageView select_ok;

    // 【セレクトボタン】呼び出し
    ImageView[] select_ = new ImageView[6];

    // 【クリア時間】呼び出し
    int clear_time;

    // 【残りプレイ回数】
    int more;

    // 【セレクトボタン】同期用
    int[] selected_btn = new int[9];

    // 【ヒット数】
    int hit = 0;
    /**
     * hit and blow hold the score of the latest guess; they are fields because the timer callbacks
     * created in select_click read them after the handler has returned.
     */
    int blow = 0;

    // カウントダウン
    boolean countDown;

    // 画面遷移
    Intent intent;

    //GA
    private Tracker mGaTracker;
    private GoogleAnalytics mGaInstance;
    private String ga_screen;
    /**
     * Category and action sent with the give-up event; ga_label is filled just before the event is
     * sent.
     */
    private String ga_category = "ふたりであそぶ(かんたん)";
    private String ga_action = "ボタンタップ";
    private String ga_label = null;

    int num_count = 0;

    // 決定ボタン判定
    boolean player1_Q;
    /**
     * player1_Q and player2_Q start true and are cleared in that order as each player confirms a
     * secret; while either is true, a complete OK stores a secret instead of scoring a guess.
     */
    boolean player2_Q;
    /**
     * Number of digits in the current entry, 0 to 3; it is also the index of the slot that the
     * next digit fills.
     */
    int count = 0;

    /**
     * clear is set when player 1's guess matches mas_B in all three places and clear2 when player
     * 2's matches mas_A; both are read only at the end of player 2's turn, so player 2 still gets
     * a guess in the round where player 1 solves it.
     */
    boolean clear = false;
    boolean clear2 = false;

    // 答えの配列
    String[] tmp_num = {"0","1","2","3","4","5","6","7","8","9"};
    /**
     * Player 1's secret as digit strings, copied from play_num when player 1 confirms; player 2's
     * guesses are scored against it.
     */
    String[] mas_A = new String[3];
    /**
     * Player 2's secret, copied from play_num on player 2's confirm; player 1's guesses are scored
     * against it.
     */
    String[] mas_B = new String[3];
    /**
     * Digits of the entry in progress, one per position; "-" marks an empty slot and is put back
     * after every confirm and cancel, and select_click_play compares against it to stop a digit
     * being picked twice.
     */
    String[] play_num = {"-","-","-"};
    int tmp_num1;

    /**
     * Eight history rows for player 1's guesses; row r holds the guess of round r+1, and ll2 holds
     * player 2's rows in the same places, with only one player's set shown at a time.
     */
    LinearLayout[] ll = new LinearLayout[8];
    /**
     * Cells inside each history row: columns 0 to 2 get the guessed digits, column 4 the hit count
     * and column 6 the blow count.
     */
    ImageView[][] ll_img = new ImageView[8][8];

    LinearLayout[] ll2 = new LinearLayout[8];
    ImageView[][] ll_img2 = new ImageView[8][8];

    /**
     * Frame width and height read in onWindowFocusChanged; every size and margin there is a
     * fraction of one of them.
     */
    double fl_x,fl_y;
    FrameLayout fl;

    @Override
    protected void onCreate(Bundle saveInstanceState) {

        super.onCreate(saveInstanceState);
        setContentView(R.layout.double_easy);

        // Get the GoogleAnalytics singleton.
        mGaInstance = GoogleAnalytics.getInstance(this);

        // Use the GoogleAnalytics singleton to get a Tracker.
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));

        // The screen name is sent once, when the activity is created.
        ga_screen   = getResources().getString(R.string.ga_screen1);
        mGaTracker.sendView(ga_screen);            // 画面名の送信(Send screen name)

        // setView has to run before the lines below, since they all use the views it binds.
        setView();

        // Sixteen guesses in all, eight per player; an even value means player 1 guesses next and
        // an odd value player 2.
        more = 16;
        player1_Q = true;
        player2_Q = true;
        // Level 10 is the blank-slot image used during player 1's entries; player 2's entries use
        // level 11, as select_click shows.
        play_[0].setImageLevel(10);
        play_[1].setImageLevel(10);
        play_[2].setImageLevel(10);

        matrix = new ColorMatrix();
        matrix.setSaturation(0);
        grayScaleFilter = new ColorMatrixColorFilter(matrix);

        // The hit and blow displays stay hidden until both secrets are set.
        play_hit.setVisibility(View.GONE);
        play_blow.setVisibility(View.GONE);

        // Digit buttons at levels 0 to 5 are usable; select_click gives a taken digit level i+10
        // and disables it.
        for(int i=0; i < 6; i++){
            select_[i].setImageLevel(i);
            select_[i].setEnabled(true);
        }

        // Cancel and OK start disabled at levels 26 and 27; select_click switches them to 24 and
        // 25 when they become usable.
        select_x.setImageLevel(26);
        select_x.setEnabled(false);
        select_ok.setImageLevel(27);
        select_ok.setEnabled(false);

        // Remaining rounds shown as more/2, so 16 shows 8.
        play_more.setImageLevel(more/2);
    }

    // ビューの取得と設定
    protected void setView() {

        // The frame whose size drives every layout value in onWindowFocusChanged.
        fl = (FrameLayout)findViewById(R.id.single_fl);

        for(int i=0;i < 6; i++){
            // Ids select_0 to select_5 are looked up by name and also kept in selected_btn, so
            // select_click can map a tapped view to its digit.
            int getRes = getResources().getIdentifier("select_" + i, "id", getPackageName());
            selected_btn[i] = getRes;
            select_[i] = (ImageView)findViewById(getRes);
        }

        // 履歴リスト（プレイヤー1）
        for(int i = 0; i < 8; i++){
            // Each player 1 row tes_group0 to tes_group7 starts hidden, and its cells are found
            // inside that row, which is why the same cell ids ll_img_0 to ll_img_6 can repeat in
            // every row.
            int getll = getResources().getIdentifier("tes_group" + i, "id", getPackageName());
            ll[i] = (LinearLayout)findViewById(getll);

            ll[i].setVisibility(View.GONE);
            for(int j = 0; j < 7; j++){
                int getll_img = getResources().getIdentifier("ll_img_" + j, "id", getPackageName());
                ll_img[i][j] = (ImageView)ll[i].findViewById(getll_img);
            }
        }

        // 履歴リスト（プレイヤー2）
        for(int i = 0; i < 8; i++){
            // Player 2's rows use tes_group2_0 to tes_group2_7 with the same cell ids, searched
            // inside each row.
            int getll = getResources().getIdentifier("tes_group2_" + i, "id", getPackageName());
            ll2[i] = (LinearLayout)findViewById(getll);

            ll2[i].setVisibility(View.GONE);
            for(int j = 0; j < 7; j++){
                int getll_img = getResources().getIdentifier("ll_img_" + j, "id", getPackageName());
                ll_img2[i][j] = (ImageView)ll2[i].findViewById(getll_img);
            }
        }

        // 画像【ゲーム盤面・背景】取得
        bg = (ImageView)findViewById(R.id.bg);
        bg2 = (ImageView)findViewById(R.id.bg2);
        // 画像【ゲーム盤面・背景】取得
        single_bg = (ImageView)findViewById(R.id.single_bg);

        // 画像【ギブアップボタン】取得
        give_up = (ImageView)findViewById(R.id.give_up);
        give_up2 = (ImageView)findViewById(R.id.give_up2);

        // 画像【ヒット数】取得
        play_hit = (ImageView)findViewById(R.id.play_hit);

        // 画像【ブロー数】取得
        play_blow = (ImageView)findViewById(R.id.play_blow);

        // 画像【設定した数】取得
        play_[0] = (ImageView)findViewById(R.id.play_1);
        play_[1] = (ImageView)findViewById(R.id.play_2);
        play_[2] = (ImageView)findViewById(R.id.play_3);

        // 画像【残りプレイ回数】取得
        play_more = (ImageView)findViewById(R.id.play_more);

        // 画像【残りプレイ回数】取得
        for(int i = 0; i < 8; i++){
            // Names play_more_try1 to play_more_try8 fill indices 0 to 7.
            int getRes = getResources().getIdentifier("play_more_try" + (i+1) , "id", getPackageName());
            play_more_try[i] = (ImageView)findViewById(getRes);
        }

        // 画像【キャンセルボタン】取得
        select_x = (ImageView)findViewById(R.id.select_x);

        // 画像【決定ボタン】取得
        select_ok = (ImageView)findViewById(R.id.select_ok);

        // テキスト【選択案内文】取得
        select_txt = (TextView)findViewById(R.id.select_txt);

        webView01 = (WebView)findViewById(R.id.webview01); // WebViewの設定
        WebSettings settings = webView01.getSettings(); // ビューページの自動ロード
        // The page is fitted to the view width through overview mode and a wide viewport, with
        // JavaScript turned on below.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setJavaScriptEnabled(true); // JavaScriptの有効化
        webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID"); // 表示したいWEBサイトのURLを指定

        // On API level 10 and below the WebView gets a fixed initial scale of 1000 percent.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1){
            webView01.setInitialScale(1000);
        }
        // 広告バナー
        LinearLayout bannerFrame = (LinearLayout)this.findViewById(R.id.ll_start_adview);
        // A banner view from the ad SDK is added to ll_start_adview, centered horizontally, and
        // its rotation is started.
        AdfurikunLayout adfurikunView = new AdfurikunLayout(this);

        adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        bannerFrame.addView(adfurikunView, params);

        adfurikunView.startRotateAd(); // ローテーション開始
        adfurikunView.onResume();
    }

    //********************************************************
    //  セレクトボタンが2回目以降に押せる処理
    //********************************************************
    public boolean select_click_play(int num) {

        // Returns true only when num differs from both play_num[0] and play_num[1], so a digit
        // already used in the first two places is refused; play_num[2] is only filled by the third
        // pick, after which count blocks further picks. Example: with play_num {"3","-","-"}, num
        // 3 fails at i=0, c1 ends at 1 and false is returned; num 4 reaches c1 = 2 and returns
        // true.
        boolean tf = false;
        int c1 = 0;

        for (int i = 0; i < 2; i++) {
            if (!play_num[i].equals(String.valueOf(num))) {
                c1 += 1;
                // 2つ目も判定済みの場合はtrueを返す
                if (c1 == 2) {
                    tf = true;
                }
            }
        }
        return tf;
    }

    //**********************************************
    //  ボタン押下時の処理
    //**********************************************
    public void select_click(View v){

        startSe3();

        // The OK cases below are tested in a fixed order (player 1's secret, player 2's secret,
        // player 1's guess, player 2's guess) and each one returns, so a tap is handled by one
        // case only.
        if(v.getId() == R.id.give_up || v.getId() == R.id.give_up2){           // ギブアップボタンを押した時

            // GA
            ga_label = "ギブアップ";
            // Sends the give-up event for this mode before leaving for the game-over screen.
            mGaTracker.sendEvent(ga_category, ga_action, ga_label, null);

            intent = new Intent(Double_easy.this,Double_game_over.class);
            // The game-over screen receives the grade "easy".
            intent.putExtra("grade","easy");
            changeActivity = true;

            startActivity(intent);
            finish();
        }

        for(int i = 0; i < 6; i++){           // セレクトボタンを押した時

            // A digit button counts only when fewer than three digits are in and select_click_play
            // allows it; the digit fills the next slot, and its button takes the taken look and is
            // disabled.
            if(v.getId() == selected_btn[i] && count < 3 && select_click_play(i)){        //　セレクトボタン番号で押せるボタンを制限
                // 選択ボタンをセレクトボタンを押したときに変化させる
                play_num[count] = i + "";
                // The slot image level equals the digit, 0 to 5.
                play_[count].setImageLevel(i);

                select_[i].setImageLevel(i + 10);
                select_[i].setEnabled(false);

                count += 1;

                // With the third digit every digit button is locked and OK becomes usable at level
                // 25.
                if (count == 3) {
                    for (int j = 0; j < 6; j++) {        // 数字ボタンを押せなくし、決定ボタンを有効にする
                        select_[j].setImageLevel(j + 10);
                        select_[j].setEnabled(false);
                        select_ok.setImageLevel(25);
                        select_ok.setEnabled(true);
                    }
                }

                // Cancel becomes usable as soon as one digit is in.
                select_x.setImageLevel(24);
                select_x.setEnabled(true);
                // Stops the search once the tapped button has been handled.
                break;
            }
        }

        // キャンセルボタンを押した時の処理
        if (v.getId() == R.id.select_x) {

            // Cancel has no effect once more has reached 0.
            if(more != 0) {
                // 選択中に押した時
                if (count == 3) {
                    // From a full entry, all digit buttons are enabled again and then the first
                    // two chosen digits are locked again, so only the third is freed by the step
                    // below. Example: entry 2,4,1 leaves 2 and 4 disabled, count drops to 2 and
                    // digit 1 becomes usable.
                    for (int j = 0; j < 6; j++) {        // 選択ボタンを押せるようにする
                        select_[j].setImageLevel(j);
                        select_[j].setEnabled(true);
                    }
                    // カウント１減る時強制的に２のセレクトボタンは押せないようにする
                    select_[Integer.parseInt(play_num[0])].setImageLevel(Integer.parseInt(play_num[0]) + 10);
                    select_[Integer.parseInt(play_num[0])].setEnabled(false);
                    select_[Integer.parseInt(play_num[1])].setImageLevel(Integer.parseInt(play_num[1]) + 10);
                    select_[Integer.parseInt(play_num[1])].setEnabled(false);

                    // OK is disabled again because the entry is no longer complete.
                    select_ok.setImageLevel(27);
                    select_ok.setEnabled(false);
                }

                //　カウントが１以上押したなら
                if (count > 0) {
                    // Removes the last digit: its button is restored and its slot is blanked.
                    count -= 1;

                    select_[Integer.parseInt(play_num[count])].setImageLevel(Integer.parseInt(play_num[count]));
                    select_[Integer.parseInt(play_num[count])].setEnabled(true);

                    // The blank follows whose entry this is: level 11 for player 2 (an odd more,
                    // or player 2 setting the secret) and level 10 for player 1.
                    if (more % 2 == 1 || (!player1_Q && player2_Q)) {
                        play_[count].setImageLevel(11);
                    } else {
                        play_[count].setImageLevel(10);
                    }

                    play_num[count] = "-";
                }

                // With no digits left, cancel is disabled again.
                if (count == 0) {
                    select_x.setImageLevel(26);
                    select_x.setEnabled(false);
                }
            }
        }

        // プレイヤー１が決定ボタンを押した時の処理
        if(v.getId() == R.id.select_ok && count == 3 && player1_Q){
            // Player 1's secret is copied to mas_A and the slots are blanked with level 11, the
            // look of player 2's entries.
            for(int i = 0; i < count; i++){
                mas_A[i] = play_num[i];
                play_[i].setImageLevel(11);
                play_num[i] = "-";
            }

            for(int i = 0; i < 6; i++){
                select_[i].setImageLevel(i);
                select_[i].setEnabled(true);
            }

            // count goes back to 0 so player 2 starts a fresh entry.
            count = 0;

            // single_bg level 1 with bg2 marks player 2's turn; level 0 with bg marks player 1's.
            single_bg.setImageLevel(1);

            bg.setVisibility(View.GONE);
            bg2.setVisibility(View.VISIBLE);

            select_x.setImageLevel(26);
            select_x.setEnabled(false);
            select_ok.setImageLevel(27);
            select_ok.setEnabled(false);

            // The next complete OK is taken as player 2's secret.
            player1_Q = false;
            return;
        }

        // プレイヤー２が決定ボタンを押した時の処理
        if(v.getId() == R.id.select_ok && count == 3 && player2_Q){
            // Player 2's secret is copied to mas_B and the board returns to player 1 with level 10
            // blanks.
            for(int i = 0; i < count; i++){
                mas_B[i] = play_num[i];
                play_[i].setImageLevel(10);
                play_num[i] = "-";
            }

            for(int i = 0; i < 6; i++){
                select_[i].setImageLevel(i);
                select_[i].setEnabled(true);
            }

            count = 0;

            single_bg.setImageLevel(0);

            bg.setVisibility(View.VISIBLE);
            bg2.setVisibility(View.GONE);

            select_x.setImageLevel(26);
            select_x.setEnabled(false);
            select_ok.setImageLevel(27);
            select_ok.setEnabled(false);

            // Both flags are now false, so every later complete OK is scored as a guess.
            player2_Q = false;

            // The hit and blow displays and player 1's give-up button appear, and the selection
            // prompt is hidden for the rest of the game.
            play_hit.setVisibility(View.VISIBLE);
            play_blow.setVisibility(View.VISIBLE);
            give_up.setVisibility(View.VISIBLE);

            select_txt.setVisibility(View.GONE);
            return;
        }

        // プレイヤー１の解答（残りプレイ回数が偶数の時）の処理
        if(v.getId() == R.id.select_ok && count == 3 && (more % 2) == 0){

            // Player 1's guess, taken while more is even, scored against mas_B: a digit in the
            // same place is a hit, otherwise each place of the guess holding that digit adds a
            // blow. Example: mas_B 0,1,2 and guess 2,1,5 give no match at i=0, a hit at i=1, and
            // at i=2 the 2 is found at guess position 0, so hit 1 and blow 1.
            hit = 0;
            blow = 0;

            // more becomes odd, which hands the next guess to player 2; the counter shows more/2,
            // so 16 becoming 15 shows 7.
            more -=1;

            play_more.setImageLevel(more/2);

            for(int i = 0; i < 3; i++){
                if(mas_B[i].equals(play_num[i])){
                    hit += 1;

                    // Three hits only set clear; the result waits until player 2 has guessed in
                    // this round.
                    if(hit == 3){
                        clear = true;
                    }
                }else{
                    for(int j = 0; j < 3; j++){
                        if(mas_B[i].equals(play_num[j])){
                            blow += 1;
                        }
                    }
                }
            }

            // countDown lets only the first tick update the views; onFinish runs after about one
            // second.
            countDown = true;
            new CountDownTimer(1000,500){

                @Override
                public void onTick(long millisUntilFinished) {
                    if(countDown){
                        play_hit.setImageLevel(hit);
                        play_blow.setImageLevel(blow);

                        // 履歴表記
                        ll_img[7-more/2][4].setImageLevel(hit);
                        // Row 7-more/2 is this round's row: more 15 gives row 0, 13 gives row 1,
                        // and 1 gives row 7.
                        ll_img[7-more/2][6].setImageLevel(blow);

                        for(int i = 0; i < 3; i++){
                            ll_img[7-more/2][i].setImageLevel(Integer.parseInt(play_num[i]));
                        }

                        // Rows 0 to 7-more/2 of player 1's history replace player 2's, and the
                        // same number of play_more_try images are hidden. Example: more 13 gives
                        // 8-6 = 2 rows.
                        for(int i = 0; i < 8-more/2; i++){
                            if(more != 0) {
                                play_more_try[i].setVisibility(View.GONE);
                                ll[i].setVisibility(View.VISIBLE);
                                ll2[i].setVisibility(View.GONE);
                            }
                        }

                        countDown = false;

                        // Cancel and OK are unclickable while the result is on screen; onFinish
                        // makes them clickable again.
                        select_x.setClickable(false);
                        select_ok.setClickable(false);

                        select_x.setImageLevel(26);
                        select_x.setEnabled(false);
                        select_ok.setImageLevel(27);
                        select_ok.setEnabled(false);
                    }
                }

                @Override
                public void onFinish() {
                    // Hands the board to player 2: level 11 blanks, player 2's background and
                    // every digit button usable.
                    for(int i = 0; i < 3; i++){
                        play_[i].setImageLevel(11);
                        play_num[i] = "-";
                    }

                    single_bg.setImageLevel(1);

                    bg.setVisibility(View.GONE);
                    bg2.setVisibility(View.VISIBLE);

                    for(int i = 0; i < 6; i++){
                        select_[i].setImageLevel(i);
                        select_[i].setEnabled(true);

                    }

                    // This round's try image comes back and its player 1 row is hidden, since
                    // player 2 has not guessed this round yet; earlier rows switch to player 2's
                    // history. Example: more 13 gives index 1, and row 0 of ll2 is shown.
                    play_more_try[7-more/2].setVisibility(View.VISIBLE);
                    ll[7-more/2].setVisibility(View.GONE);
                    if(more != 15) {
                        for(int i = 0; i < 7-more/2; i++){
                            ll[i].setVisibility(View.GONE);
                            ll2[i].setVisibility(View.VISIBLE);
                        }
                    }
                    // count is reset for player 2's entry, and the round counter is set one higher
                    // than before, so it only drops once player 2 finishes the round: more 15
                    // shows 15/2+1 = 8.
                    count = 0;

                    // 残りプレイ回数確認
                    play_more.setImageLevel(more/2+1);

                    play_hit.setImageLevel(0);
                    play_blow.setImageLevel(0);

                    select_x.setClickable(true);
                    select_ok.setClickable(true);

                    // Player 2 now gets give_up2.
                    give_up.setVisibility(View.GONE);
                    give_up2.setVisibility(View.VISIBLE);

                }
            }.start();

            return;
        }

        // プレイヤー２が決定ボタンを押した時（残りプレイ回数が奇数の時）の処理
        if (v.getId() == R.id.select_ok && count == 3) {

            // Player 2's guess, reached with an odd more once both secrets are set, scored against
            // mas_A in the same way as player 1's.
            hit = 0;
            blow = 0;
            // more becomes even, so the next guess is player 1's; 15 becoming 14 shows 7 rounds.
            more -= 1;

            play_more.setImageLevel(more / 2);

            for (int i = 0; i < 3; i++) {
                if (mas_A[i].equals(play_num[i])) {
                    hit += 1;
                    if (hit == 3) {
                        clear2 = true;
                    }
                } else {
                    for (int j = 0; j < 3; j++) {
                        if (mas_A[i].equals(play_num[j])) {
                            blow += 1;
                        }
                    }
                }
            }

            countDown = true;
            new CountDownTimer(1000,500){

                @Override
                public void onTick(long millisUntilFinished) {
                    if(countDown) {
                        play_hit.setImageLevel(hit);
                        play_blow.setImageLevel(blow);

                        // 履歴表記
                        ll_img2[7 - more / 2][4].setImageLevel(hit);
                        // ll_img2 uses the same row formula, so player 2's guess at more 14 lands
                        // in row 0, beside player 1's guess from that round.
                        ll_img2[7 - more / 2][6].setImageLevel(blow);

                        for (int i = 0; i < 3; i++) {
                            ll_img2[7-more/2][i].setImageLevel(Integer.parseInt(play_num[i]));
                        }

                        // Rows 0 to 7-more/2 of player 2's history replace player 1's while the
                        // result is shown. Example: more 14 gives one row.
                        for(int i = 0; i < 8-more/2; i++){
                            play_more_try[i].setVisibility(View.GONE);
                            ll[i].setVisibility(View.GONE);
                            ll2[i].setVisibility(View.VISIBLE);
                        }

                        countDown = false;
                        select_x.setClickable(false);
                        select_ok.setClickable(false);

                        select_x.setImageLevel(26);
                        select_x.setEnabled(false);
                        select_ok.setImageLevel(27);
                        select_ok.setEnabled(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) return; // left by give-up or back during the result
                    // プレイヤーの勝敗分け
                    if(clear && clear2){
                        // Both players solving in the same round is tested first and is a draw;
                        // otherwise whoever solved wins.
                        intent = new Intent(Double_easy.this,Double_draw.class);
                        intent.putExtra("grade","easy");
                        changeActivity = true;
                        startActivity(intent);
                        finish();
                    }else if(clear){
                        intent = new Intent(Double_easy.this,Double_win1.class);
                        intent.putExtra("grade","easy");
                        changeActivity = true;
                        startActivity(intent);
                        finish();
                    }else if(clear2) {
                        intent = new Intent(Double_easy.this,Double_win2.class);
                        intent.putExtra("grade","easy");
                        changeActivity = true;
                        startActivity(intent);
                        finish();
                    }else{
                        // Nobody solved: while guesses remain the board goes back to player 1, and
                        // when more has reached 0 the game ends as a draw.
                        if (more != 0) {
                            for (int i = 0; i < 3; i++) {
                                // Level 10 blanks with bg mark player 1's turn again.
                                play_[i].setImageLevel(10);

                                play_num[i] = "-";
                            }

                            single_bg.setImageLevel(0);

                            bg.setVisibility(View.VISIBLE);
                            bg2.setVisibility(View.GONE);


                            for (int i = 0; i < 6; i++) {
                                select_[i].setImageLevel(i);
                                select_[i].setEnabled(true);

                            }

                            // Player 1's history is shown again for rows 0 to 7-more/2, hiding
                            // player 2's. Example: more 14 shows row 0.
                            for (int i = 0; i < 8 - more / 2; i++) {
                                if(more != 15 || more != 0) {
                                    ll[i].setVisibility(View.VISIBLE);
                                    ll2[i].setVisibility(View.GONE);
                                }
                            }

                            count = 0;

                            play_hit.setImageLevel(0);
                            play_blow.setImageLevel(0);

                            // Undoes the lock the tick put on cancel and OK.
                            select_x.setClickable(true);
                            select_ok.setClickable(true);

                            // The give-up button switches back to player 1's.
                            give_up2.setVisibility(View.GONE);
                            give_up.setVisibility(View.VISIBLE);
                        } else {
                            // Sixteen guesses spent without a solve gives the draw screen.
                            intent = new Intent(Double_easy.this,Double_draw.class);
                            intent.putExtra("grade","easy");
                            changeActivity = true;
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }.start();
            return;
        }
    }

    /**************************************************
     * Layout関連処理
     **************************************************/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change and rebuilds all layout params from the frame's current size;
        // most sizes and margins scale with the width and a few heights with the height. Each view
        // is centered in the frame and then pushed by its margins: a left margin moves a centered
        // view right, a right margin moves it left, a bottom margin moves it up and a top margin
        // down.
        super.onWindowFocusChanged(hasFocus);

        // getWidth and getHeight are 0 until the frame has been laid out, and every size below
        // would then be 0 as well.
        fl_x = fl.getWidth();
        fl_y = fl.getHeight();

        FrameLayout.LayoutParams lp;
        FrameLayout.LayoutParams hw_lp;
        FrameLayout.LayoutParams bw_lp;
        FrameLayout.LayoutParams give_up_btn;
        FrameLayout.LayoutParams give_up2_btn;
        FrameLayout.LayoutParams hit_num;
        FrameLayout.LayoutParams blow_num;
        FrameLayout.LayoutParams play_num_1;
        FrameLayout.LayoutParams play_num_2;
        FrameLayout.LayoutParams play_num_3;
        FrameLayout.LayoutParams more_num;
        FrameLayout.LayoutParams first;
        FrameLayout.LayoutParams second;
        FrameLayout.LayoutParams third;
        FrameLayout.LayoutParams fourth;
        FrameLayout.LayoutParams fifth;
        FrameLayout.LayoutParams sixth;
        FrameLayout.LayoutParams seventh;
        FrameLayout.LayoutParams eighth;
        FrameLayout.LayoutParams select_btn_0;
        FrameLayout.LayoutParams select_btn_1;
        FrameLayout.LayoutParams select_btn_2;
        FrameLayout.LayoutParams select_btn_3;
        FrameLayout.LayoutParams select_btn_4;
        FrameLayout.LayoutParams select_btn_5;
        FrameLayout.LayoutParams select_btn_x;
        FrameLayout.LayoutParams select_btn_ok;
        FrameLayout.LayoutParams s_ll_1;
        FrameLayout.LayoutParams s_ll_2;
        FrameLayout.LayoutParams s_ll_3;
        FrameLayout.LayoutParams s_ll_4;
        FrameLayout.LayoutParams s_ll_5;
        FrameLayout.LayoutParams s_ll_6;
        FrameLayout.LayoutParams s_ll_7;
        FrameLayout.LayoutParams s_ll_8;
        LinearLayout.LayoutParams s_ll_img;
        LinearLayout.LayoutParams s_ll_img2;
        LinearLayout.LayoutParams s_ll_img3;
        FrameLayout.LayoutParams select_text;

        int x, y;
        int m_left, m_right, m_bottom, m_top;

        /***********************
         * 背景
         ***********************/
        //背景
        x = (int) (fl_x);
        // The board is 1.5 times as tall as it is wide: fl_x 720 gives 720/(2/3.0) = 1080, and the
        // 5% bottom margin lifts it by 36 px.
        y = (int) (fl_x/(2/3.0));
        m_top = (int) (fl_x*(0.05));
        lp = new FrameLayout.LayoutParams(x,y);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, 0, m_top);                  //下マージンで枠の位置を上にあげる
        single_bg.setLayoutParams(lp);

        x = (int) (fl_x);
        // bg and bg2 are 10/3 of the width tall, so 720 gives 2400.
        y = (int) (fl_x/(3/10.0));
        hw_lp = new FrameLayout.LayoutParams(x, y);
        hw_lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        bg.setLayoutParams(hw_lp);

        x = (int) (fl_x);
        y = (int) (fl_x/(3/10.0));
        bw_lp = new FrameLayout.LayoutParams(x, y);
        bw_lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        bg2.setLayoutParams(bw_lp);

        /*****************************
         * ボタン
         *****************************/
        x = (int) (fl_x*(2312/10000.0));
        // The give-up buttons are about 23% of the width by 10.6% of the height and are lifted by
        // 58% of the width; give_up is shifted right by 36% of the width and give_up2 left by the
        // same amount.
        y = (int) (fl_y*(1062/10000.0));
        m_left = (int) (fl_x*(0.36));
        m_bottom = (int) (fl_x*(5808/10000.0));
        give_up_btn = new FrameLayout.LayoutParams(x, y);
        give_up_btn.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        give_up_btn.setMargins(m_left, 0, 0, m_bottom);
        give_up.setLayoutParams(give_up_btn);

        m_right = (int) (fl_x*(0.36));
        give_up2_btn = new FrameLayout.LayoutParams(x, y);
        give_up2_btn.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        give_up2_btn.setMargins(0,0,m_right,m_bottom);
        give_up2.setLayoutParams(give_up2_btn);

        /*****************************************
         * ヒットカウント(ゲーム中のフッター部)
         ****************************************/
        x = (int) (fl_x*(335/10000.0));
        // Hit and blow share one size; the hit sits left of center through a right margin and the
        // blow right of center through a left margin, both raised by 44.68% of the width.
        y = (int) (fl_y*(576/10000.0));
        m_right = (int) (fl_x*(497/10000.0));
        m_bottom = (int) (fl_x*(4468/10000.0));
        hit_num = new FrameLayout.LayoutParams(x, y);
        hit_num.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        hit_num.setMargins(0, 0, m_right, m_bottom);
        play_hit.setLayoutParams(hit_num);

        m_left = (int) (fl_x*(2750/10000.0));
        blow_num = new FrameLayout.LayoutParams(x, y);
        blow_num.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        blow_num.setMargins(m_left, 0, 0, m_bottom);
        play_blow.setLayoutParams(blow_num);

        /*************************************
         * 番号(ゲーム中のフッター部)
         **************************************/
        x = (int) (fl_x*(178125/1000000.0));
        // Guess slot size is 0.178125 of the width, 128 px at fl_x 720.
        y = (int) (fl_y*(2000/10000.0));
        m_right = (int) (fl_x*(1953/10000.0));
        m_bottom = (int) (fl_x*(3005/10000.0));
        play_num_1 = new FrameLayout.LayoutParams(x, y);
        play_num_1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        play_num_1.setMargins(0, 0, m_right, m_bottom);
        play_[0].setLayoutParams(play_num_1);

        m_right = (int) (fl_x*(859/10000.0));
        play_num_2 = new FrameLayout.LayoutParams(x, y);
        play_num_2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // The middle slot gets no side margin and stays centered, while the outer slots sit 19.53%
        // of the width to either side.
        play_num_2.setMargins(0, 0, 0, m_bottom);
        play_[1].setLayoutParams(play_num_2);

        m_left = (int) (fl_x*(1953/10000.0));
        play_num_3 = new FrameLayout.LayoutParams(x, y);
        play_num_3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        play_num_3.setMargins(m_left, 0, 0, m_bottom);
        play_[2].setLayoutParams(play_num_3);

        /*******************************************
         * プレイ回数表示(ゲーム中,ヘッダー部の残りプレイ回数部)
         *******************************************/
        x = (int) (fl_x*(281/10000.0));
        y = (int) (fl_y*(468/10000.0));
        // The round counter sits right of center and raised by about 12% of the width.
        m_left = (int) (fl_x*(1177/10000.0));
        m_bottom = (int) (fl_x*(1219/10000.0));
        more_num = new FrameLayout.LayoutParams(x,y);
        more_num.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        more_num.setMargins(m_left,0,0,m_bottom);
        play_more.setLayoutParams(more_num);

        /*******************************************
         * プレイ回数のインク部 Left
         *******************************************/
        x = (int) (fl_x*(1046/10000.0));
        y = (int) (fl_y*( 359/10000.0));
        // The eight try images form two columns of four: indices 0 to 3 left of center through a
        // right margin, 4 to 7 right of it; in each column the first is lifted slightly by a
        // bottom margin and the rest are pushed down by growing top margins.
        m_right = (int) (fl_x*(2343/10000.0));
        m_bottom = (int) (fl_x*(2657/100000.0));
        first = new FrameLayout.LayoutParams(x,y);
        first.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        first.setMargins(0, 0, m_right, m_bottom);
        play_more_try[0].setLayoutParams(first);

        m_top = (int) (fl_x*(343/10000.0));
        second = new FrameLayout.LayoutParams(x,y);
        second.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        second.setMargins(0, m_top, m_right, 0);
        play_more_try[1].setLayoutParams(second);

        m_top = (int) (fl_x*(953/10000.0));
        third = new FrameLayout.LayoutParams(x,y);
        third.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        third.setMargins(0, m_top, m_right, 0);
        play_more_try[2].setLayoutParams(third);

        m_top = (int) (fl_x*(1562/10000.0));
        fourth = new FrameLayout.LayoutParams(x,y);
        fourth.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        fourth.setMargins(0, m_top, m_right, 0);
        play_more_try[3].setLayoutParams(fourth);

        /**********************************
         * プレイ回数のインク部 Right
         **********************************/
        m_left = (int) (fl_x*(2343/10000.0));
        m_bottom = (int) (fl_x*(2657/100000.0));
        fifth = new FrameLayout.LayoutParams(x,y);
        fifth.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        fifth.setMargins(m_left, 0, 0, m_bottom);
        play_more_try[4].setLayoutParams(fifth);

        m_top = (int) (fl_x*(343/10000.0));
        sixth = new FrameLayout.LayoutParams(x,y);
        sixth.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        sixth.setMargins(m_left, m_top, 0, 0);
        play_more_try[5].setLayoutParams(sixth);

        m_top = (int) (fl_x*(953/10000.0));
        seventh = new FrameLayout.LayoutParams(x,y);
        seventh.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        seventh.setMargins(m_left, m_top, 0, 0);
        play_more_try[6].setLayoutParams(seventh);

        m_top = (int) (fl_x*(1562/10000.0));
        eighth = new FrameLayout.LayoutParams(x,y);
        eighth.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        eighth.setMargins(m_left, m_top, 0, 0);
        play_more_try[7].setLayoutParams(eighth);

        /*****************************************************
         * 数字選択用ボタンの配置
         * (この中でもxとok用ボタンは別枠なので別設定でやる)
         ******************************************************/
        x = (int) (fl_x*(1468/10000.0));
        y = x;                                                  // 選択ボタンは正方形のためxに合わせればいいだけ
        // Three digit buttons sit left of center through right margins and three right of it
        // through left margins, all pushed down by 30% of the width. Example: fl_x 720 gives 105
        // px buttons and a 216 px top margin.
        m_right = (int) (fl_x*(3975/10000.0));
        m_top = (int) (fl_x*(3/10.0));
        select_btn_0 = new FrameLayout.LayoutParams(x,y);
        select_btn_0.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_0.setMargins(0, m_top, m_right, 0);
        select_[0].setLayoutParams(select_btn_0);

        m_right = (int) (fl_x*(2394/10000.0));
        select_btn_1 = new FrameLayout.LayoutParams(x,y);
        select_btn_1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_1.setMargins(0, m_top, m_right, 0);
        select_[1].setLayoutParams(select_btn_1);

        m_right = (int) (fl_x*(773/10000.0));
        select_btn_2 = new FrameLayout.LayoutParams(x,y);
        select_btn_2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_2.setMargins(0, m_top, m_right, 0);
        select_[2].setLayoutParams(select_btn_2);

        m_left = (int) (fl_x*(873/10000.0));
        select_btn_3 = new FrameLayout.LayoutParams(x,y);
        select_btn_3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_3.setMargins(m_left, m_top, 0, 0);
        select_[3].setLayoutParams(select_btn_3);

        m_left = (int) (fl_x*(2474/10000.0));
        select_btn_4 = new FrameLayout.LayoutParams(x,y);
        select_btn_4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_4.setMargins(m_left, m_top, 0, 0);
        select_[4].setLayoutParams(select_btn_4);

        m_left = (int) (fl_x*(4075/10000.0));
        select_btn_5 = new FrameLayout.LayoutParams(x,y);
        select_btn_5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_5.setMargins(m_left, m_top, 0, 0);
        select_[5].setLayoutParams(select_btn_5);

        /**************************************
         * 数字選択ボタンOK,リトライボタン設定
         *************************************/
        x = (int) (fl_x*(2812/10000.0));
        // Cancel and OK share a size of 28.12% by 14.68% of the width and sit left and right of
        // center, lower than the digit buttons.
        y = (int) (fl_x*(1468/10000.0));
        m_right = (int) (fl_x*(1473/10000.0));
        m_top = (int) (fl_x*(4593/10000.0));
        select_btn_x = new FrameLayout.LayoutParams(x,y);
        select_btn_x.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_x.setMargins(0, m_top, m_right, 0);
        select_x.setLayoutParams(select_btn_x);

        m_left = (int) (fl_x*(1533/10000.0));
        select_btn_ok = new FrameLayout.LayoutParams(x,y);
        select_btn_ok.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_btn_ok.setMargins(m_left, m_top, 0,0);
        select_ok.setLayoutParams(select_btn_ok);

        /***************************************
         * ここからはゲーム中のリスト
         ***************************************/
        /**********************
         * リスト部背景設定
         **********************/
        x = (int) (fl_x*(4218/10000.0));
        // History rows use the same two-column pattern as the try images, rows 0 to 3 on the left
        // and 4 to 7 on the right; ll[r] and ll2[r] share one params object, so the two players'
        // row r sit in the same place and can replace each other.
        y = (int) (fl_x*(668/10000.0));
        m_right = (int) (fl_x*(2343/10000.0));
        m_bottom = (int) (fl_x*(326/10000.0));
        s_ll_1 = new FrameLayout.LayoutParams(x,y);
        s_ll_1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_1.setMargins(0, 0, m_right, m_bottom);
        ll[0].setLayoutParams(s_ll_1);
        ll2[0].setLayoutParams(s_ll_1);

        m_top = (int) (fl_x*(283/10000.0));
        s_ll_2 = new FrameLayout.LayoutParams(x,y);
        s_ll_2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_2.setMargins(0, m_top, m_right, 0);
        ll[1].setLayoutParams(s_ll_2);
        ll2[1].setLayoutParams(s_ll_2);

        m_top = (int) (fl_x*(893/10000.0));
        s_ll_3 = new FrameLayout.LayoutParams(x,y);
        s_ll_3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_3.setMargins(0, m_top, m_right, 0);
        ll[2].setLayoutParams(s_ll_3);
        ll2[2].setLayoutParams(s_ll_3);

        m_top = (int) (fl_x*(1502/10000.0));
        s_ll_4 = new FrameLayout.LayoutParams(x,y);
        s_ll_4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_4.setMargins(0, m_top, m_right, 0);
        ll[3].setLayoutParams(s_ll_4);
        ll2[3].setLayoutParams(s_ll_4);

        m_left = (int) (fl_x*(2343/10000.0));
        m_bottom = (int) (fl_x*(326/10000.0));
        s_ll_5 = new FrameLayout.LayoutParams(x,y);
        s_ll_5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_5.setMargins(m_left, 0, 0, m_bottom);
        ll[4].setLayoutParams(s_ll_5);
        ll2[4].setLayoutParams(s_ll_5);

        m_top = (int) (fl_x*(283/10000.0));
        s_ll_6 = new FrameLayout.LayoutParams(x,y);
        s_ll_6.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_6.setMargins(m_left, m_top, 0, 0);
        ll[5].setLayoutParams(s_ll_6);
        ll2[5].setLayoutParams(s_ll_6);

        m_top = (int) (fl_x*(893/10000.0));
        s_ll_7 = new FrameLayout.LayoutParams(x,y);
        s_ll_7.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_7.setMargins(m_left, m_top, 0, 0);
        ll[6].setLayoutParams(s_ll_7);
        ll2[6].setLayoutParams(s_ll_7);

        m_top = (int) (fl_x*(1502/10000.0));
        s_ll_8 = new FrameLayout.LayoutParams(x,y);
        s_ll_8.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        s_ll_8.setMargins(m_left, m_top, 0, 0);
        ll[7].setLayoutParams(s_ll_8);
        ll2[7].setLayoutParams(s_ll_8);

        /****************************************************
         *　ゲーム中のリスト(linarlayout_numberlist)内の部品
         ****************************************************/
        x = (int) (fl_x*(281/10000.0));
        // Default cell size for the digit and count cells in each history row.
        y = (int) (fl_y*( 468/10000.0));
        s_ll_img = new LinearLayout.LayoutParams(x, y);
        s_ll_img.setMargins(0,0,0,0);

        m_left = (int) (fl_x*(302/10000.0));
        m_right = (int) (fl_x*(302/10000.0));
        s_ll_img2 = new LinearLayout.LayoutParams(x, y);
        s_ll_img2.setMargins(m_left,0,m_right,0);

        x = (int) (fl_x*(890/10000.0));
        y = (int) (fl_y*( 359/10000.0));
        m_left = (int) (fl_x*(150/10000.0));
        m_right = (int) (fl_x*(80/10000.0));
        m_top = (int) (fl_x*(130/10000.0));
        s_ll_img3 = new LinearLayout.LayoutParams(x, y);
        s_ll_img3.setMargins(m_left,m_top,m_right,0);

        // Every cell first gets the default params, then column 1 gets side margins and columns 3
        // and 5 get their own size; the same params objects are shared by all rows.
        for(int i = 0; i < 8; i++) {
            for (int j = 0; j < 7; j++) {
                ll_img[i][j].setLayoutParams(s_ll_img);

                if(j==1){                               // 「-」の位置に配置の設定
                    ll_img[i][j].setLayoutParams(s_ll_img2);
                }

                if(j==3 || j==5){                       // 「Hit/Blow」の位置に配置の設定
                    ll_img[i][j].setLayoutParams(s_ll_img3);
                }
            }
        }

        /**************************************************
         * プレイヤー2側のリストにも同じ設定
         **************************************************/
        x = (int) (fl_x*(890/10000.0));
        y = (int) (fl_y*( 359/10000.0));
        m_left = (int) (fl_x*(150/10000.0));
        m_right = (int) (fl_x*(80/10000.0));
        m_top = (int) (fl_x*(130/10000.0));
        // s_ll_img3 is given the same margins again before player 2's rows reuse the same objects.
        s_ll_img3.setMargins(m_left,m_top,m_right,0);

        for(int i = 0; i < 8; i++) {
            for (int j = 0; j < 7; j++) {
                ll_img2[i][j].setLayoutParams(s_ll_img);

                if(j==1){
                    ll_img2[i][j].setLayoutParams(s_ll_img2);
                }

                if(j==3 || j==5){
                    ll_img2[i][j].setLayoutParams(s_ll_img3);
                }
            }
        }

        /*****************************************
         * SINGLE：数字選択時のテキスト
         *****************************************/
        x = (int) (fl_x*(9453/10000.0));
        // The selection prompt spans 94.53% of the width and is pushed down by 2% of it.
        y = (int) (fl_x*(3750/10000.0));
        m_top = (int) (fl_x*(200/10000.0));
        select_text = new FrameLayout.LayoutParams(x,y);
        select_text.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        select_text.setMargins(0, m_top, 0, 0);
        select_txt.setLayoutParams(select_text);

    }
}

/*
 * Lets the player switch background music and sound effects on or off, storing each choice as a
 * boolean in the "Sound" preferences. onCreate builds the views through setView, then reads both
 * flags and shows each as an image level, 0 for on and 1 for off. set_click flips a flag, commits
 * it, updates the image and reads the value back; the same handler also closes the screen.
 * onWindowFocusChanged sizes the images from the measured root FrameLayout.
 */
package jp.co.cyvabex.Hitnumber;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Setting extends ExtActivity {
	double fl_x, fl_y;
	FrameLayout fl;
	ImageView bg,setting_bg,setting_bgm,setting_effect,setting_close;
	SharedPreferences pref;
	/**
	 * Opened in onCreate and kept, so each tap in set_click writes through the same editor.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Cached copies of the stored flags, both true when nothing is stored. set_click uses them to
	 * pick the toggle direction and refreshes them after each write.
	 */
	boolean bgm_set,effect_set;
	WebView webView01;
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.setting);
		
		//レイアウト設定
		setView();
		
		// This runs after setView, so setting_bgm and setting_effect already exist when their
		// levels are set.
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		editor = pref.edit();
		bgm_set = pref.getBoolean("BGM", true);
		effect_set = pref.getBoolean("EFFECT", true);
		if (bgm_set) setting_bgm.setImageLevel(0);
		else setting_bgm.setImageLevel(1);
		if (effect_set) setting_effect.setImageLevel(0);
		else setting_effect.setImageLevel(1);
	}
	
	//レイアウト設定
		protected void setView() {
			fl = (FrameLayout)findViewById(R.id.setting_fl);
			bg = (ImageView)findViewById(R.id.bg);
			//設定画面の背景
			setting_bg = (ImageView)findViewById(R.id.setting_bg);
			//音楽設定
			setting_bgm = (ImageView)findViewById(R.id.setting_bgm);
			//効果設定
			setting_effect = (ImageView)findViewById(R.id.setting_effect);
			
			setting_close = (ImageView)findViewById(R.id.setting_close);
			
			// The web view and banner are set up the same way as on the score screen.
			webView01 = (WebView)findViewById(R.id.webview01);
			webView01.getSettings().setLoadWithOverviewMode(true);
			webView01.getSettings().setUseWideViewPort(true);
			webView01.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			webView01.getSettings().setJavaScriptEnabled(true);
			webView01.loadUrl("http://ads.example/own/ad/housead.html?appid=YOUR_APP_ID");
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) webView01.setInitialScale(1000);
			
			//アドフリクン広告
			LinearLayout bannerFrame = (LinearLayout)findViewById(R.id.ll_start_adview);
			// AdfurikunLayoutのインスタンス化
			AdfurikunLayout adfurikunView = new AdfurikunLayout(this);
			adfurikunView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			//レイアウトに追加
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			bannerFrame.addView(adfurikunView, params);
			//スタート、リジューム
			adfurikunView.startRotateAd();
			adfurikunView.onResume();
		}
		
		//音楽とサウンド設定の処理
		public void set_click(View v) {
			switch (v.getId()) {
			//音楽設定された時
			case R.id.setting_bgm:
				// For music the tap sound plays before the change; for effects it plays after the
				// new value is committed.
				startSe3();
				//音楽がONだったら
				if (bgm_set) {
					// Music stops before OFF is stored. In the other branch it starts only after
					// ON is stored and the image is updated.
					stopBgm();
					editor.putBoolean("BGM", false);
					// commit writes synchronously, so the getBoolean read below already sees the
					// new value.
					editor.commit();
					setting_bgm.setImageLevel(1);
				}
				//音楽がOFFだったら
				else {
					editor.putBoolean("BGM", true);
					editor.commit();
					setting_bgm.setImageLevel(0);
					startBgm();
				}
				//新たな音楽設定を保存
				bgm_set = pref.getBoolean("BGM", true);
				break;
			//SE設定された時
			case R.id.setting_effect:
				//SE設定がONだったら
				if (effect_set) {
					editor.putBoolean("EFFECT", false);
					editor.commit();
					setting_effect.setImageLevel(1);
				}
				//SE設定がOFFだったら
				else {
					editor.putBoolean("EFFECT", true);
					editor.commit();
					setting_effect.setImageLevel(0);
				}
				//新たにSE設定を保存
				effect_set = pref.getBoolean("EFFECT", true);
				startSe3();
				break;
			// Close plays the tap sound, sets changeActivity and finishes. Ids not listed here do
			// nothing.
			case R.id.setting_close:
				startSe3();
				changeActivity = true;
				finish();
				break;
			}
		}
		
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			// Runs on every focus change once fl has been measured. The panel and background use
			// the same formulas as the score screen.
			super.onWindowFocusChanged(hasFocus);
			//FlameLayoutの横幅を取得
			fl_x = fl.getWidth();
			//FlameLayoutの縦幅を取得
			fl_y = fl.getHeight();
			
			int x, y, m_top, m_right, m_bottom, m_left;
			//背景fl_yを画面サイズに合わせるために変更
			x = (int)(fl_x / 0.6666666666666667);
			//背景下の余白をfl_xの0.05に設定
			m_bottom = (int)(fl_x * 0.05);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)fl_x, x);
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, 0, m_bottom);
			setting_bg.setLayoutParams(lp);
			//画面サイズによって背景の大きさ設定
			x = (int)(fl_x / 0.3);
			FrameLayout.LayoutParams hw_lp = new FrameLayout.LayoutParams((int)fl_x, x);
			hw_lp.gravity = Gravity.CENTER;
			bg.setLayoutParams(hw_lp);
			//画像のサイズ設定
			x = (int)(fl_x * 0.1062);
			//閉じるボタンの右下の余白
			m_right = (int)(fl_x * 0.0593);
			// The close button sits 0.504 of fl_x above center, 362 px for fl_x = 720, compared
			// with 0.494 on the score screen.
			m_bottom = (int)(fl_x * 0.504);
			FrameLayout.LayoutParams lp_close_btn = new FrameLayout.LayoutParams(x, x);
			lp_close_btn.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			lp_close_btn.setMargins(0, 0, m_right, m_bottom);
			setting_close.setLayoutParams(lp_close_btn);
			//音楽設定画像のサイズ設定
			x = (int)(fl_x * 0.4062);
			// For fl_x = 720 and fl_y = 1200, x = 292, y = 166, m_left = 72 and m_bottom = 146.
			y = (int)(fl_y * 0.139);
			//音楽設定の左下の余白
			m_left = (int)(fl_x * 0.1);
			m_bottom = (int)(fl_x * 0.204);
			// The music image uses x for both sides, a 292 px square in the example, moved 72 px
			// right and 146 px up from center. y is used only by the effect image.
			FrameLayout.LayoutParams bgm_btn = new FrameLayout.LayoutParams(x, x);
			bgm_btn.gravity = Gravity.CENTER;
			bgm_btn.setMargins(m_left, 0, 0, m_bottom);
			setting_bgm.setLayoutParams(bgm_btn);
			//効果音設定の左上の余白
			m_left = (int)(fl_x * 0.1);
			m_top = (int)(fl_x * 0.0028);
			// The effect image is x by y, 292 by 166 in the example, moved 72 px right and 2 px
			// down.
			FrameLayout.LayoutParams effect_btn = new FrameLayout.LayoutParams(x, y);
			effect_btn.gravity = Gravity.CENTER;
			effect_btn.setMargins(m_left, m_top, 0, 0);
			setting_effect.setLayoutParams(effect_btn);
		}
}

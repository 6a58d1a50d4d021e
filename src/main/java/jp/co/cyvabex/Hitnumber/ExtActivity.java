/*
 * Gives every screen of the game shared sound handling: background music runs as MP3PlayService,
 * and three per-activity MediaPlayer clips play win, lose and tap effects. Each play call first
 * rereads the "Sound" preferences "BGM" and "EFFECT", both defaulting to true. The static flags
 * pause, changeActivity and focusChange are shared by all subclasses and decide whether the
 * lifecycle callbacks stop or restart the music. Subclasses set changeActivity before moving to
 * another screen so the music keeps playing across the switch.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;

public class ExtActivity extends Activity{

    /**
     * Static, so shared by all screens; it is true between onPause and onResume and stops focus
     * changes from restarting the music.
     */
    static boolean pause =false;
    /**
     * True while moving to another screen, so onPause keeps the music on; onStop clears it again.
     */
    static boolean changeActivity =false;
    /**
     * Only stopBgm writes it (to false); while it is false and not paused, regaining focus
     * restarts the music.
     */
    static boolean focusChange = false;

    boolean bgm_set;
    boolean effect_set;
    SharedPreferences pref;
    private MediaPlayer se01;//あたり
    private MediaPlayer se02;//ハズレ
    private MediaPlayer se03;//タッチ音
    private static int activity_count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (se01 == null) {
			se01 = MediaPlayer.create(this, R.raw.clear);
			// Clips 1 and 2 stop the music before they play, so their completion restarts it; the
			// tap clip plays over the music and needs no listener.
			se01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					onComplete();
				}
			});

			se02 = MediaPlayer.create(this, R.raw.gameover);
			se02.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					onComplete();
				}
			});

			se03 = MediaPlayer.create(this, R.raw.tap);
		}
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		bgm_set = pref.getBoolean("BGM",true);
		effect_set = pref.getBoolean("EFFECT",true);

	}

    protected void onComplete() {
        startBgm();
    }

    protected void startBgm() {
		// Read on every call so a change made on the settings screen takes effect without
		// recreating this activity.
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		bgm_set = pref.getBoolean("BGM",true);
		if(bgm_set == true){
			Intent intent = new Intent(getApplicationContext(),MP3PlayService.class);
			startService(intent);
		}
	}

    protected void stopBgm() {
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		bgm_set = pref.getBoolean("BGM",true);
		if(bgm_set == true){
			Intent intent = new Intent(getApplicationContext(),MP3PlayService.class);
			stopService(intent);
			focusChange = false;
		}
	}

	protected void startSe1() {
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		effect_set = pref.getBoolean("EFFECT",true);
		if(effect_set == true){
			// The music is silenced so the jingle plays alone; onComplete brings it back.
			stopBgm();
			// Rewinding lets a clip replay from the start even if onStop paused it midway.
			se01.seekTo(0);
			se01.start();
		}
	}

	protected void startSe2() {
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		effect_set = pref.getBoolean("EFFECT",true);
		if(effect_set == true){
			stopBgm();
			se02.seekTo(0);
			se02.start();
		}
	}

	protected void startSe3() {
		pref = getSharedPreferences("Sound", MODE_PRIVATE);
		effect_set = pref.getBoolean("EFFECT",true);
		if(effect_set == true){
			se03.seekTo(0);
			se03.start();
		}
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Brings the music back when the window regains focus, for example after a dialog closes,
        // unless the activity is paused.
        if(focusChange == false && pause == false){
        	startBgm();
        }

    }

    @Override
	public void onResume() {
    	startBgm();
        super.onResume();
        pause = false;
    }

    @Override
    public void onPause() {
       pause = true;
       // While moving to another screen, the next activity keeps the music, so it is only stopped
       // when leaving in other ways.
       if(changeActivity ==false){
    	  stopBgm();
       }
        super.onPause();

    }

    @Override
    public void onStop(){
    	// A paused clip never fires its completion listener, so the music it stopped is restarted
    	// here when switching screens.
    	if(se01.isPlaying()){
    		se01.pause();
    		if(changeActivity == true) startBgm();
    	} else if(se02.isPlaying()){
    		se02.pause();
    		if(changeActivity == true) startBgm();
    	}

    	 changeActivity =false;
    	 super.onStop();
    }

    @Override
	public void onDestroy() {
		se01.stop();
		se02.stop();
		se03.stop();
		se01.release();
		se02.release();
		se03.release();

		super.onDestroy();
	}

    /**
     * The back key counts as a screen change, so the screen returned to keeps the music playing.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		changeActivity =true;
    		finish();
    		return true;
    	}

    	return false;
    }
}

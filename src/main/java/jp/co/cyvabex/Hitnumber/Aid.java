/*
 * Resets the preference counters AID_C and AID_MAIN in the default shared preferences to 0, then
 * opens Hitandblow_main and finishes, so this screen never stays on the back stack.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

public class Aid extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// タイトル非表示
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);  
		Editor editor = preferences.edit();

		editor.putInt("AID_C", 0);
		editor.putInt("AID_MAIN", 0);
		// commit() writes synchronously, so the zeroed counters are stored before the next screen
		// starts and reads them.
		editor.commit();

		
		// アクティビティ画面を開く
	    Intent intent = new Intent(Aid.this, Hitandblow_main.class);
		startActivity(intent);
		finish();	
	}
}

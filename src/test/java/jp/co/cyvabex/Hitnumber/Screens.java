package jp.co.cyvabex.Hitnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: the host's media, the app's static screen flags, and moving between screens. */
public abstract class Screens {

	@Before
	public void host() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ExtActivity.pause = false;
		ExtActivity.changeActivity = false;
		ExtActivity.focusChange = false;
	}

	/** Asserts that from started the next screen is cls, and opens it as the app would. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** The manifest's launcher intent, as the device starts the app. */
	static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("jp.co.cyvabex.Hitnumber");
	}

	/** The id that the code looks up by name. */
	static int id(Context c, String name) {
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}

	static int level(View v) {
		return ((ImageView) v).getDrawable().getLevel();
	}

	/** Whether the screen's sound effect se (se01 clear, se02 game over, se03 tap) is playing. */
	static boolean playing(Activity a, String se) {
		return ((MediaPlayer) ReflectionHelpers.getField(a, se)).isPlaying();
	}
}

/*
 * Launches the app's launcher activity under Robolectric on a fixed 360x640dp xhdpi screen, then
 * follows each activity the current one starts, building and setting it up in turn. After each
 * followed activity is set up, the main looper runs four simulated seconds, and the activity's
 * decor view is laid out at 720x1280 pixels and saved as a PNG under target/screens. Only followed
 * activities are captured, not the first one, and the loop stops once the newest activity has
 * started nothing.
 */
package jp.co.cyvabex.Hitnumber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity,
 * follows it to the home screen and writes a PNG of each screen it shows under target/screens.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Every MediaPlayer data source reports a 2000 ms duration with no preparation delay, so
		// the players the screens create can prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(Aid.class, launch).setup().get();
		int n = 0;
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
			// The started intent must name an explicit component, and asSubclass throws if that
			// class is not an Activity.
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(cls, next).setup().get();
			// Running four seconds of delayed main-thread work lets timed transitions start their
			// next activity, which the next pass of the loop then picks up.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			// The counter keeps files in visiting order, for example 1-Foo.png for the first
			// followed activity.
			screenshot(activity, ++n + "-" + cls.getSimpleName());
		}
	}

	/**
	 * 720x1280 pixels is the configured 360x640dp at xhdpi's 2x density.
	 */
	static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		measure(root);
		activity.onWindowFocusChanged(true);
		// Focus handlers may change views, so the layout is redone after focus before drawing.
		measure(root);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + new File(dir, name + ".png").getAbsolutePath());
	}

	private static void measure(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
	}
}

/*
 * Tests the home screen and what hangs off it: navigation from each button, the sample dialog and
 * offline warning, the exit dialog and the cross-promotion icon. It also covers music and effects,
 * settings that persist, scores, the recommended screen and the WebView banner. Screens are opened
 * with open() or built with Robolectric. Results are read through shadows: started intents and
 * services, the latest dialogs, the resource a drawable came from, and MediaPlayer fields read by
 * reflection. The icon test runs a local HTTP server that answers the app's request with chosen
 * bytes.
 */
package jp.co.cyvabex.Hitnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

	private static Hitandblow_main home() {
		return open(Hitandblow_main.class);
	}

	/**
	 * Only an ACTION_DOWN back event is sent; the tests expect that alone to act as back.
	 */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void idle() {
		// Runs only the tasks already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeButtonsOpenTheirScreensAndBackReturns() {
		// buttons and screens are parallel arrays: each button must start the screen at the same
		// index.
		int[] buttons = { R.id.top_setting, R.id.top_single, R.id.top_double, R.id.top_howto, R.id.top_score, R.id.top_recommend };
		Class<?>[] screens = { Setting.class, Single_grade.class, Double_grade.class, How_to.class, Score.class, Recommended.class };
		Hitandblow_main home = home();
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// Back must finish only the opened screen and leave home running for the next button.
			Activity screen = follow(home, screens[i].asSubclass(Activity.class));
			back(screen);
			assertTrue(screen.isFinishing());
			assertFalse(home.isFinishing());
		}
	}

	@Test
	public void sampleDialogClosesOpensStoreAndWarnsOffline() {
		Hitandblow_main home = home();
		home.findViewById(R.id.top_shibu).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.webview02));
		// The sample dialog holds a WebView, and its back button dismisses it.
		dialog.findViewById(R.id.back).performClick();
		assertFalse(dialog.isShowing());

		home.findViewById(R.id.top_shibu_btn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.store).performClick();
		// The store button starts an ACTION_VIEW intent and closes the dialog.
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
		assertFalse(dialog.isShowing());

		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same button shows an alert with the message asserted below
		// instead of the dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		home.findViewById(R.id.top_shibu).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("ネットワークに接続できません。", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void backOnHomeShowsExitDialogWhoseButtonLeaves() {
		Hitandblow_main home = home();
		back(home);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertFalse(home.isFinishing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The exit button finishes home only once the main looper runs, hence idle() before the
		// check.
		idle();
		assertTrue(home.isFinishing());
		// the first ad, due 3 s after the start, is not shown on the home screen that was left
		ShadowDialog.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The icon shown for an answer at the icon address: its drawable, or null when kyuukei_blue shows. */
	private static Drawable iconServed(byte[] body, Class<? extends Activity> screen, int icon) throws Exception {
		// A backlog of 0 lets the system choose its default queue length.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18631), 0);
		server.createContext("/crossroad/icon", exchange -> {
			assertTrue(exchange.getRequestURI().getQuery().endsWith("&device=1&tag=1"));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			return shown(Robolectric.buildActivity(screen, new Intent().putExtra("grade", "easy")).setup().get(), icon);
		} finally {
			server.stop(0);
		}
	}

	private static Drawable shown(Activity activity, int icon) {
		Drawable d = ((ImageView) activity.findViewById(icon)).getDrawable();
		// A drawable still created from kyuukei_blue means the served image was not used, so null
		// is returned; any other drawable counts as the served icon.
		return shadowOf(d).getCreatedFromResId() == R.drawable.kyuukei_blue ? null : d;
	}

	private static byte[] image(String format) {
		// A 4x4 bitmap is compressed to PNG on every call, and any format other than "PNG" returns
		// the fixed GIF bytes instead.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		if (format.equals("PNG")) return out.toByteArray();
		// GIF87a, 1x1, one colour
		return new byte[] { 'G', 'I', 'F', '8', '7', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';' };
	}

	@Test
	public void crossPromotionIconShowsServedImageElseLocalIcon() throws Exception {
		// PNG and GIF bodies both replace the local icon, on home and on the single-player clear
		// screen; a body that is not an image leaves kyuukei_blue.
		assertNotNull(iconServed(image("PNG"), Hitandblow_main.class, R.id.cross_road_icon_home));
		assertNotNull(iconServed(image("GIF"), Single_clear.class, R.id.cross_road_icon_single_clear));
		assertNull(iconServed("not an image".getBytes(), Hitandblow_main.class, R.id.cross_road_icon_home));
		// With the server stopped, home keeps its local icon, and tapping it shows an alert titled
		// CrossRoad.
		Hitandblow_main home = home();
		assertNull(shown(home, R.id.cross_road_icon_home));
		home.findViewById(R.id.cross_road_icon_home).performClick();
		assertEquals("CrossRoad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void musicRunsWhileInTheAppAndEffectsPlay() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<Hitandblow_main> controller = Robolectric.buildActivity(Hitandblow_main.class).setup();
		// Setting up home starts MP3PlayService; pausing home stops it.
		assertEquals(MP3PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		controller.pause();
		assertEquals(MP3PlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		controller.resume();
		controller.get().findViewById(R.id.top_howto).performClick();
		// Effects are on by default, so the tap sound se03 plays when the How to button is
		// pressed.
		assertTrue(playing(controller.get(), "se03"));
		controller.pause().stop(); // home stops as How to opens
		ActivityController<Single_game_over> over = Robolectric.buildActivity(Single_game_over.class, new Intent().putExtra("grade", "easy")).setup();
		assertTrue(playing(over.get(), "se02"));
		// as on a device, a call in the wrong state is an error, not a play
		shadowOf((MediaPlayer) ReflectionHelpers.getField(over.get(), "se02")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// leaving the app mid-sound cuts it and keeps the music off; back again, the sound still plays
		shadowOf(app).clearStartedServices();
		over.pause().stop();
		assertFalse(playing(over.get(), "se02"));
		// Started services were cleared just before, so null shows that leaving the screen did not
		// start the music again.
		assertNull(shadowOf(app).getNextStartedService());
		over.restart().resume();
		over.get().startSe2();
		assertTrue(playing(over.get(), "se02"));
	}

	@Test
	public void musicServiceLoopsOnceAndReleasesOnStop() {
		// Flags 0 and startId 1; the second start command must keep the same player, because
		// onStartCommand creates one only while bgm is null.
		ServiceController<MP3PlayService> service = Robolectric.buildService(MP3PlayService.class).create().startCommand(0, 1);
		MediaPlayer bgm = ReflectionHelpers.getField(service.get(), "bgm");
		assertTrue(bgm.isPlaying());
		assertTrue(bgm.isLooping());
		service.startCommand(0, 2);
		assertSame(bgm, ReflectionHelpers.getField(service.get(), "bgm"));
		// destroy must leave the player stopped.
		service.destroy();
		assertFalse(bgm.isPlaying());
	}

	@Test
	public void settingsSwitchMusicAndEffectsAndKeepTheChoice() {
		Application app = RuntimeEnvironment.getApplication();
		Setting setting = open(Setting.class);
		ImageView bgm = setting.findViewById(R.id.setting_bgm), effect = setting.findViewById(R.id.setting_effect);
		shadowOf(app).clearStartedServices();
		bgm.performClick();
		// Each getBoolean default is the opposite of the expected value, so a missing key fails
		// too; level 1 on the icon means off and level 0 means on.
		assertFalse(app.getSharedPreferences("Sound", 0).getBoolean("BGM", true));
		assertEquals(1, bgm.getDrawable().getLevel());
		// Turning music off stops the service at once.
		assertEquals(MP3PlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		effect.performClick();
		assertFalse(app.getSharedPreferences("Sound", 0).getBoolean("EFFECT", true));
		assertEquals(1, effect.getDrawable().getLevel());

		// A new Setting screen must read both choices back from preferences and show them as level
		// 1.
		setting = open(Setting.class);
		bgm = setting.findViewById(R.id.setting_bgm);
		effect = setting.findViewById(R.id.setting_effect);
		assertEquals(1, bgm.getDrawable().getLevel());
		assertEquals(1, effect.getDrawable().getLevel());
		// Clearing started services first lets the assertion below see only the start caused by
		// turning music back on.
		shadowOf(app).clearStartedServices();
		bgm.performClick();
		assertTrue(app.getSharedPreferences("Sound", 0).getBoolean("BGM", false));
		assertEquals(0, bgm.getDrawable().getLevel());
		assertEquals(MP3PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		effect.performClick();
		assertTrue(app.getSharedPreferences("Sound", 0).getBoolean("EFFECT", false));
		assertEquals(0, effect.getDrawable().getLevel());
		setting.findViewById(R.id.setting_close).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void effectsOffPlaysNoTap() {
		// With EFFECT stored as false before home opens, a tap must play no sound.
		RuntimeEnvironment.getApplication().getSharedPreferences("Sound", 0).edit().putBoolean("EFFECT", false).commit();
		Hitandblow_main home = home();
		home.findViewById(R.id.top_howto).performClick();
		assertFalse(playing(home, "se03"));
	}

	@Test
	public void howToShowsAndCloses() {
		How_to howTo = open(How_to.class);
		assertEquals(View.VISIBLE, howTo.findViewById(R.id.how_to_bg).getVisibility());
		howTo.findViewById(R.id.how_to_close).performClick();
		assertTrue(howTo.isFinishing());
	}

	@Test
	public void scoreShowsStoredCountsAndHidesEmptyRows() {
		// clear3 is stored as 9, and its row is hidden like rows 4 and 5, which have nothing
		// stored; only rows 1 and 2 show, at levels 2 and 5.
		RuntimeEnvironment.getApplication().getSharedPreferences("Score", 0).edit()
				.putInt("clear1", 2).putInt("clear2", 5).putInt("clear3", 9).commit();
		Score score = open(Score.class);
		int[] levels = { 2, 5 };
		for (int i = 1; i <= 5; i++) {
			ImageView num = score.findViewById(id(score, "score_num" + i));
			View label = score.findViewById(id(score, "score_clear" + i));
			assertEquals(i <= 2 ? View.VISIBLE : View.GONE, num.getVisibility());
			assertEquals(num.getVisibility(), label.getVisibility());
			if (i <= 2) assertEquals(levels[i - 1], level(num));
		}
		score.findViewById(R.id.score_close).performClick();
		assertTrue(score.isFinishing());
	}

	@Test
	public void recommendedButtonsOpenTheirWalls() {
		Recommended rec = open(Recommended.class);
		rec.findViewById(R.id.rec_game).performClick();
		// The first two buttons open alerts whose titles are asserted; the third starts the SDK's
		// wall activity by class name.
		assertEquals("GameFeat", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		rec.findViewById(R.id.rec_app).performClick();
		assertEquals("appC", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		rec.findViewById(R.id.rec_play).performClick();
		assertEquals("com.amoad.amoadsdk.AMoAdSdkWallActivity", shadowOf(rec).getNextStartedActivity().getComponent().getClassName());
		rec.findViewById(R.id.rec_home).performClick();
		assertTrue(rec.isFinishing());
	}

	@Test
	public void webViewBannerStartsOnceAndStops() {
		Hitandblow_main home = home();
		LinearLayout banner = home.findViewById(R.id.ll_start_adview);
		int before = banner.getChildCount();
		// startWebView and stopWebView are static and are called after this constructor. Starting
		// twice must still add only one WebView, and stopping removes it, leaving the child count
		// as before.
		new WebViewBanner(home, (FrameLayout) home.findViewById(R.id.top_fl));
		WebViewBanner.startWebView();
		WebViewBanner.startWebView();
		assertEquals(before + 1, banner.getChildCount());
		assertTrue(banner.getChildAt(before) instanceof WebView);
		WebViewBanner.stopWebView();
		assertEquals(before, banner.getChildCount());
	}
}

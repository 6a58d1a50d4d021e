package jp.co.cyvabex.Hitnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The one-player games, each job run from the app's start (Aid, then home) through the app's own
 * screens. The hidden answer (mas_A) is set to known digits, since the app draws it at random.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleGameTest extends Screens {

	/** One grade: its screen, answer length, digit buttons, levels of x/OK (on, off) and extras. */
	enum Grade {
		EASY(Single_easy.class, R.id.s_grade_easy, 3, 6, 24, 25, 26, 27, "easy", 0),
		NORMAL(Single_normal.class, R.id.s_grade_normal, 4, 10, 20, 21, 22, 23, "normal", 1),
		HARD(Single_hard.class, R.id.s_grade_hard, 5, 10, 20, 21, 22, 23, "hard", 2);

		final Class<? extends Activity> cls;
		final int button, n, digits, xOn, okOn, xOff, okOff, panel;
		final String name;

		Grade(Class<? extends Activity> cls, int button, int n, int digits, int xOn, int okOn, int xOff,
				int okOff, String name, int panel) {
			this.cls = cls;
			this.button = button;
			this.n = n;
			this.digits = digits;
			this.xOn = xOn;
			this.okOn = okOn;
			this.xOff = xOff;
			this.okOff = okOff;
			this.name = name;
			this.panel = panel;
		}

		/** n different digits, none of them in the answer 0..n-1, for a guess that scores 0/0. */
		int[] miss() {
			int[] g = new int[n];
			for (int i = 0; i < n; i++) {
				g[i] = digits - 1 - i;
			}
			return g;
		}

		int[] answer() {
			int[] a = new int[n];
			for (int i = 0; i < n; i++) {
				a[i] = i;
			}
			return a;
		}
	}

	// ---------------------------------------------------------------- moving through the app

	/** The controllers of the screens this test opened, to run their lifecycle as a device does. */
	static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();
	static ActivityController<? extends Activity> homeScreen;

	@Before
	public void noScreens() {
		screens.clear();
		homeScreen = null;
	}

	static Activity home() {
		ActivityController<Aid> aid = Robolectric.buildActivity(Aid.class, launcher()).setup();
		screens.put(aid.get(), aid);
		Activity home = go(aid.get(), Hitandblow_main.class);
		homeScreen = screens.get(home);
		return home;
	}

	/**
	 * Asserts that the screen from started cls, and moves there as the device does: from pauses,
	 * the new screen is created, shown and focused, then from stops, and is destroyed if it finished.
	 */
	static <T extends Activity> T go(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		ActivityController<? extends Activity> was = screens.get(from);
		if (was != null) {
			was.pause();
		}
		ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
		screens.put(c.get(), c);
		show(c.get());
		if (was != null) {
			was.stop();
			if (from.isFinishing()) {
				was.destroy();
				screens.remove(from);
			}
		}
		return c.get();
	}

	static Single_grade grade(Activity home) {
		tap(home, R.id.top_single);
		return go(home, Single_grade.class);
	}

	/** Opens the grade's game from the app's start and sets its answer to the given digits. */
	static Activity game(Grade g, int... answer) {
		return game(home(), g, answer);
	}

	static Activity game(Activity home, Grade g, int... answer) {
		Single_grade grade = grade(home);
		tap(grade, g.button);
		Activity game = go(grade, g.cls);
		String[] mas = new String[answer.length];
		for (int i = 0; i < answer.length; i++) {
			mas[i] = String.valueOf(answer[i]);
		}
		ReflectionHelpers.setField(game, "mas_A", mas);
		return game;
	}

	/** Lays the screen out and gives it focus, as the device does once it shows. */
	static <T extends Activity> T show(T a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		a.onWindowFocusChanged(true);
		return a;
	}

	/** A finger's tap: a disabled view does nothing. */
	static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		if (v.isEnabled()) {
			v.performClick();
		}
	}

	static void tapDigit(Activity a, int d) {
		tap(a, id(a, "select_" + d));
	}

	static void guess(Activity a, int... digits) {
		for (int d : digits) {
			tapDigit(a, d);
		}
		tap(a, R.id.select_ok);
	}

	static int level(Activity a, int id) {
		return level(a.findViewById(id));
	}

	static int digitLevel(Activity a, int d) {
		return level(a, id(a, "select_" + d));
	}

	static boolean digitEnabled(Activity a, int d) {
		return a.findViewById(id(a, "select_" + d)).isEnabled();
	}

	static int slot(Activity a, int i) {
		return level(a, id(a, "play_" + (i + 1)));
	}

	static View row(Activity a, int r) {
		return a.findViewById(id(a, "tes_group" + r));
	}

	static int cell(Activity a, int r, int c) {
		return level(row(a, r).findViewById(id(a, "ll_img_" + c)));
	}

	/** a finished without opening a screen: it goes away and the home screen below it comes back. */
	static boolean returnedHome(Activity a) {
		if (!a.isFinishing() || shadowOf(a).getNextStartedActivity() != null) {
			return false;
		}
		ActivityController<? extends Activity> c = screens.remove(a);
		c.pause().stop().destroy();
		homeScreen.restart().start().resume();
		show(homeScreen.get());
		return !homeScreen.get().isFinishing();
	}

	static SharedPreferences score() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Score", Context.MODE_PRIVATE);
	}

	static int[] best() {
		int[] b = new int[5];
		for (int i = 0; i < 5; i++) {
			b[i] = score().getInt("clear" + (i + 1), 9);
		}
		return b;
	}

	static void setBest(int... b) {
		SharedPreferences.Editor e = score().edit();
		for (int i = 0; i < 5; i++) {
			e.putInt("clear" + (i + 1), b[i]);
		}
		e.commit();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// ---------------------------------------------------------------- 1. Single_grade

	@Test
	public void gradeButtonsOpenTheirGamesAndHomeReturnsHome() {
		for (Grade g : Grade.values()) {
			Single_grade grade = grade(home());
			tap(grade, g.button);
			assertTrue(grade.isFinishing());
			go(grade, g.cls);
		}
		Activity home = home();
		Single_grade grade = grade(home);
		tap(grade, R.id.s_home);
		assertTrue(returnedHome(grade));
		assertFalse(home.isFinishing());
	}

	// ---------------------------------------------------------------- 2. the game screen

	@Test
	public void digitsFillTheSlotsAndGreyOut() {
		for (Grade g : Grade.values()) {
			Activity a = game(g, g.answer());
			for (int i = 0; i < g.n; i++) {
				assertEquals(10, slot(a, i));
			}
			for (int d = 0; d < g.digits; d++) {
				assertEquals(d, digitLevel(a, d));
				assertTrue(digitEnabled(a, d));
			}
			assertFalse(a.findViewById(R.id.select_ok).isEnabled());
			assertFalse(a.findViewById(R.id.select_x).isEnabled());
			assertEquals(8, level(a, R.id.play_more));

			int[] picks = g.miss();
			for (int i = 0; i < g.n; i++) {
				tapDigit(a, picks[i]);
				assertEquals(g + " slot " + i, picks[i], slot(a, i));
				assertEquals(picks[i] + 10, digitLevel(a, picks[i]));
				assertFalse(digitEnabled(a, picks[i]));
				assertTrue(a.findViewById(R.id.select_x).isEnabled());
				assertEquals(g.xOn, level(a, R.id.select_x));
				// OK only once all n are chosen
				assertEquals(g + " OK after " + (i + 1), i == g.n - 1, a.findViewById(R.id.select_ok).isEnabled());
			}
			assertEquals(g.okOn, level(a, R.id.select_ok));
			// with all n chosen every digit is locked
			for (int d = 0; d < g.digits; d++) {
				assertFalse(digitEnabled(a, d));
			}
		}
	}

	@Test
	public void undoTakesBackTheLastDigit() {
		for (Grade g : Grade.values()) {
			Activity a = game(g, g.answer());
			int[] picks = g.miss();
			for (int d : picks) {
				tapDigit(a, d);
			}
			for (int k = g.n - 1; k >= 0; k--) {
				tap(a, R.id.select_x);
				assertEquals(g + " slot " + k, 10, slot(a, k));
				assertEquals(picks[k], digitLevel(a, picks[k]));
				assertTrue(digitEnabled(a, picks[k]));
				for (int i = 0; i < k; i++) {
					assertEquals(picks[i], slot(a, i));
					assertFalse(g + " kept " + picks[i], digitEnabled(a, picks[i]));
					assertEquals(picks[i] + 10, digitLevel(a, picks[i]));
				}
				assertFalse(a.findViewById(R.id.select_ok).isEnabled());
				assertEquals(g.okOff, level(a, R.id.select_ok));
				assertEquals(k > 0, a.findViewById(R.id.select_x).isEnabled());
			}
			assertEquals(g.xOff, level(a, R.id.select_x));
			// a digit taken back can be chosen again, and the guess still scores
			guess(a, g.answer());
			go(a, Single_clear.class);
		}
	}

	@Test
	public void answerIsNDifferentDigitsInRange() {
		for (Grade g : Grade.values()) {
			boolean[] seen = new boolean[10];
			for (int k = 0; k < 25; k++) {
				String[] mas = (String[]) ReflectionHelpers.getField(open(g.cls), "mas_A");
				assertEquals(g.n, mas.length);
				java.util.Set<String> distinct = new java.util.HashSet<String>();
				for (String d : mas) {
					int v = Integer.parseInt(d);
					assertTrue(g + " digit " + v, v >= 0 && v < g.digits);
					assertTrue(g + " repeats " + d, distinct.add(d));
					seen[v] = true;
				}
			}
			for (int d = 0; d < g.digits; d++) {
				assertTrue(g + " never draws " + d, seen[d]);
			}
		}
	}

	@Test
	public void hitsAndBlowsAreCounted() {
		// easy: answer 0,1,2 and guess 2,1,5 give one hit and one blow
		Activity a = game(Grade.EASY, 0, 1, 2);
		guess(a, 2, 1, 5);
		assertEquals(1, level(a, R.id.play_hit));
		assertEquals(1, level(a, R.id.play_blow));
		guess(a, 3, 4, 5);
		assertEquals(0, level(a, R.id.play_hit));
		assertEquals(0, level(a, R.id.play_blow));
		guess(a, 1, 2, 0);
		assertEquals(0, level(a, R.id.play_hit));
		assertEquals(3, level(a, R.id.play_blow));

		// normal: answer 1,2,3,4
		a = game(Grade.NORMAL, 1, 2, 3, 4);
		guess(a, 4, 3, 2, 1);
		assertEquals(0, level(a, R.id.play_hit));
		assertEquals(4, level(a, R.id.play_blow));
		guess(a, 1, 2, 0, 3);
		assertEquals(2, level(a, R.id.play_hit));
		assertEquals(1, level(a, R.id.play_blow));
		guess(a, 1, 2, 3, 9);
		assertEquals(3, level(a, R.id.play_hit));
		assertEquals(0, level(a, R.id.play_blow));

		// hard: answer 0,1,2,3,4 and guess 0,1,2,4,3 give three hits and two blows
		a = game(Grade.HARD, 0, 1, 2, 3, 4);
		guess(a, 0, 1, 2, 4, 3);
		assertEquals(3, level(a, R.id.play_hit));
		assertEquals(2, level(a, R.id.play_blow));
		guess(a, 9, 8, 7, 6, 0);
		assertEquals(0, level(a, R.id.play_hit));
		assertEquals(1, level(a, R.id.play_blow));
		guess(a, 5, 6, 7, 8, 9);
		assertEquals(0, level(a, R.id.play_hit));
		assertEquals(0, level(a, R.id.play_blow));
	}

	@Test
	public void eachGuessGoesIntoTheNextHistoryRowAndUsesATry() {
		for (Grade g : Grade.values()) {
			Activity a = game(g, g.answer());
			for (int r = 0; r < 8; r++) {
				assertEquals(View.GONE, row(a, r).getVisibility());
			}
			// guess k (k = 0..6): the answer rotated by one, so 0 hits and n blows, then misses
			int[][] guesses = new int[7][];
			for (int k = 0; k < 7; k++) {
				int[] gs = new int[g.n];
				for (int i = 0; i < g.n; i++) {
					// even: the answer turned by one (n blows); odd: first digit right, others absent (one hit)
					gs[i] = k % 2 == 0 ? (i + 1) % g.n : i == 0 ? 0 : g.miss()[i];
				}
				guesses[k] = gs;
				guess(a, gs);
				int hits = k % 2, blows = k % 2 == 0 ? g.n : 0;
				assertEquals(g + " try " + k, 7 - k, level(a, R.id.play_more));
				assertEquals(View.VISIBLE, row(a, k).getVisibility());
				assertEquals(View.GONE, a.findViewById(id(a, "play_more_try" + (k + 1))).getVisibility());
				assertEquals(View.GONE, row(a, k + 1).getVisibility());
				for (int i = 0; i < g.n; i++) {
					assertEquals(g + " row " + k + " cell " + i, gs[i], cell(a, k, i));
					assertEquals(10, slot(a, i));
				}
				assertEquals(g + " row hits", hits, cell(a, k, g.n + 1));
				assertEquals(g + " row blows", blows, cell(a, k, g.n + 3));
				assertEquals(hits, level(a, R.id.play_hit));
				assertEquals(blows, level(a, R.id.play_blow));
				// ready for the next guess: all digits free, x and OK off
				for (int d = 0; d < g.digits; d++) {
					assertTrue(digitEnabled(a, d));
					assertEquals(d, digitLevel(a, d));
				}
				assertFalse(a.findViewById(R.id.select_ok).isEnabled());
				assertFalse(a.findViewById(R.id.select_x).isEnabled());
				assertNull(shadowOf(a).getNextStartedActivity());
			}
			// earlier rows keep their guesses
			for (int k = 0; k < 7; k++) {
				for (int i = 0; i < g.n; i++) {
					assertEquals(guesses[k][i], cell(a, k, i));
				}
			}
		}
	}

	// ---------------------------------------------------------------- 3. clearing

	@Test
	public void wholeGameOfEachGradeIsWon() {
		for (Grade g : Grade.values()) {
			Activity a = game(g, g.answer());
			for (int k = 0; k < 7; k++) {
				guess(a, g.miss());
			}
			assertNull(shadowOf(a).peekNextStartedActivity());
			guess(a, g.answer());
			assertEquals(g.n, level(a, R.id.play_hit));
			assertEquals(g.n, cell(a, 7, g.n + 1));
			assertTrue(a.isFinishing());
			Intent next = shadowOf(a).peekNextStartedActivity();
			assertEquals(8, next.getIntExtra("clear", 0));
			assertEquals(g.name, next.getStringExtra("grade"));
			assertTrue(next.getBooleanExtra("boolean", false));
			Single_clear clear = go(a, Single_clear.class);
			assertEquals(8, level(clear, R.id.clear_num));
			assertEquals(g + " panel", g.panel, level(clear, R.id.clear_bg));
			assertTrue(g + " clear sound", playing(clear, "se01"));
			assertArrayEquals(new int[] { 8, 9, 9, 9, 9 }, best());
			setBest(9, 9, 9, 9, 9);
		}
	}

	/**
	 * The guesses used go into the best five (smallest first, 9 empty) once per game: taking the
	 * winning guess again on the same screen adds nothing.
	 */
	@Test
	public void clearIsInsertedIntoTheBestFiveOncePerGame() {
		int[][][] cases = {
				// stored, guesses used, expected
				{ { 2, 4, 9, 9, 9 }, { 3 }, { 2, 3, 4, 9, 9 } },
				{ { 1, 2, 3, 4, 5 }, { 6 }, { 1, 2, 3, 4, 5 } },
				{ { 5, 6, 7, 8, 8 }, { 1 }, { 1, 5, 6, 7, 8 } }, };
		for (Grade g : Grade.values()) {
			for (int[][] c : cases) {
				setBest(c[0]);
				Activity a = game(g, g.answer());
				for (int k = 1; k < c[1][0]; k++) {
					guess(a, g.miss());
				}
				guess(a, g.answer());
				assertEquals(c[1][0], shadowOf(a).peekNextStartedActivity().getIntExtra("clear", 0));
				assertArrayEquals(c[2], best());
				guess(a, g.answer());
				assertArrayEquals(c[2], best());
			}
		}
	}

	@Test
	public void clearHomeReturnsHomeAndClearRecOpensRecommended() {
		Activity a = game(Grade.NORMAL, 1, 2, 3, 4);
		guess(a, 1, 2, 3, 4);
		Single_clear clear = go(a, Single_clear.class);
		tap(clear, R.id.clear_home);
		assertTrue(returnedHome(clear));

		a = game(Grade.EASY, 5, 4, 3);
		guess(a, 0, 1, 2);
		guess(a, 5, 4, 3);
		clear = go(a, Single_clear.class);
		tap(clear, R.id.clear_rec);
		assertTrue(clear.isFinishing());
		Intent next = shadowOf(clear).peekNextStartedActivity();
		assertEquals(2, next.getIntExtra("clear", 0));
		assertEquals("Single_clear", next.getStringExtra("BTN"));
		go(clear, Recommended.class);
	}

	// ---------------------------------------------------------------- 4. losing

	@Test
	public void wholeGameOfEachGradeIsLost() {
		for (Grade g : Grade.values()) {
			Activity a = game(g, g.answer());
			for (int k = 0; k < 7; k++) {
				guess(a, g.miss());
				assertNull(shadowOf(a).peekNextStartedActivity());
			}
			guess(a, g.miss());
			assertTrue(a.isFinishing());
			assertEquals(0, level(a, R.id.play_more));
			assertEquals(View.VISIBLE, row(a, 7).getVisibility());
			Intent next = shadowOf(a).peekNextStartedActivity();
			assertEquals(g.name, next.getStringExtra("grade"));
			go(a, Single_game_over.class);
			assertArrayEquals(new int[] { 9, 9, 9, 9, 9 }, best());
		}
	}

	@Test
	public void giveUpOpensGameOverAtAnyTime() {
		for (Grade g : Grade.values()) {
			Activity a = game(g, g.answer());
			tap(a, R.id.give_up);
			assertTrue(a.isFinishing());
			assertEquals(g.name, shadowOf(a).peekNextStartedActivity().getStringExtra("grade"));
			go(a, Single_game_over.class);

			a = game(g, g.answer());
			guess(a, g.miss());
			tapDigit(a, g.miss()[0]);
			tap(a, R.id.give_up);
			go(a, Single_game_over.class);
		}
	}

	@Test
	public void gameOverButtonsGoHomeRetryAndRecommended() {
		Activity a = game(Grade.HARD, 0, 1, 2, 3, 4);
		tap(a, R.id.give_up);
		Single_game_over over = go(a, Single_game_over.class);
		tap(over, R.id.game_over_home);
		assertTrue(returnedHome(over));

		a = game(Grade.EASY, 0, 1, 2);
		tap(a, R.id.give_up);
		over = go(a, Single_game_over.class);
		tap(over, R.id.game_over_retry);
		assertTrue(over.isFinishing());
		Single_grade grade = go(over, Single_grade.class);
		// and a new game can be played from there
		tap(grade, R.id.s_grade_normal);
		go(grade, Single_normal.class);

		a = game(Grade.NORMAL, 0, 1, 2, 3);
		tap(a, R.id.give_up);
		over = go(a, Single_game_over.class);
		tap(over, R.id.game_over_rec);
		assertTrue(over.isFinishing());
		assertEquals("Single_game_over", shadowOf(over).peekNextStartedActivity().getStringExtra("BTN"));
		go(over, Recommended.class);
	}

	// ---------------------------------------------------------------- 5. the interstitial ad

	/**
	 * The app's start sets AID_C to 0; each clear or game-over screen reads it, asks for the ad,
	 * and writes it back as 0 -> 1, 1 -> 3, then +1. The blocker lets the ad through when the
	 * written count n is n % 3 == 1 and n != 1: here on the third and sixth screens of one run.
	 */
	@Test
	public void interstitialFollowsTheAidCount() {
		int[] written = { 1, 3, 4, 5, 6, 7 };
		boolean[] shown = { false, false, true, false, false, true };
		SharedPreferences def = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Activity home = home();
		for (int visit = 0; visit < 6; visit++) {
			Grade g = Grade.values()[visit % 3];
			Activity a = game(home, g, g.answer());
			if (visit % 2 == 0) {
				guess(a, g.answer());
			} else {
				tap(a, R.id.give_up);
			}
			ShadowDialog.reset();
			Class<? extends Activity> result = visit % 2 == 0 ? Single_clear.class : Single_game_over.class;
			Activity screen = go(a, result);
			assertEquals("AID_C after screen " + (visit + 1), written[visit], def.getInt("AID_C", -1));
			idle(4);
			assertEquals("ad on screen " + (visit + 1), shown[visit] ? 1 : 0, ads(screen));
			tap(screen, visit % 2 == 0 ? R.id.clear_home : R.id.game_over_home);
			assertTrue(returnedHome(screen));
		}
		// a screen left before its ad's 3 s delay shows no ad
		for (int visit = 0; visit < 2; visit++) {
			def.edit().putInt("AID_C", 3).commit();
			Activity a = game(home, Grade.EASY, Grade.EASY.answer());
			if (visit == 0) {
				guess(a, Grade.EASY.answer());
			} else {
				tap(a, R.id.give_up);
			}
			ShadowDialog.reset();
			Class<? extends Activity> result = visit == 0 ? Single_clear.class : Single_game_over.class;
			Activity screen = go(a, result);
			tap(screen, visit == 0 ? R.id.clear_home : R.id.game_over_home);
			assertTrue(returnedHome(screen));
			idle(4);
			assertEquals(0, ads(screen));
		}
	}

	/** The ad dialogs shown on screen. */
	static int ads(Activity screen) {
		int ads = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && owner(d) == screen && "AD".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				ads++;
			}
		}
		return ads;
	}

	/** The activity a dialog was built on (the home screen shows ads of its own). */
	static Activity owner(Dialog d) {
		Context c = d.getContext();
		while (!(c instanceof Activity) && c instanceof ContextWrapper) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c instanceof Activity ? (Activity) c : null;
	}

	static void assertArrayEquals(int[] expected, int[] actual) {
		assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
	}
}

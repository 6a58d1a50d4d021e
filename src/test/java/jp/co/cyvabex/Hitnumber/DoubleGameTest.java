/*
 * Drives the two-player grades through the real screens, each helper building on the one before:
 * grade() launches the app, game() opens a grade, and started() enters both secrets. Views are
 * found by resource name and the main looper is run by hand, because each score is shown for one
 * second before the turn passes. Results are read from drawable levels, history rows and the next
 * started intent. The four result screens and their interstitial count are also tested on their
 * own.
 */
package jp.co.cyvabex.Hitnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The two-player games, played from the app's start through their result screens. */
@RunWith(RobolectricTestRunner.class)
public class DoubleGameTest extends Screens {

	/**
	 * GAMES, GRADE_BTN and GRADE are all indexed by the same grade number g, from 0 for easy to 2
	 * for hard.
	 */
	static final Class<?>[] GAMES = { Double_easy.class, Double_normal.class, Double_hard.class };
	static final int[] GRADE_BTN = { R.id.d_grade_easy, R.id.d_grade_normal, R.id.d_grade_hard };
	static final String[] GRADE = { "easy", "normal", "hard" };

	/**
	 * Each call starts a fresh chain: Aid from the launcher intent, then home, then a tap on the
	 * two-player button.
	 */
	static Activity grade() {
		Activity home = follow(Robolectric.buildActivity(Aid.class, launcher()).setup().get(), Hitandblow_main.class);
		home.findViewById(R.id.top_double).performClick();
		return follow(home, Double_grade.class);
	}

	/** Opens grade g (0 easy, 1 normal, 2 hard) from the app's start. */
	@SuppressWarnings("unchecked")
	static Activity game(int g) {
		Activity grade = grade();
		grade.findViewById(GRADE_BTN[g]).performClick();
		assertTrue(grade.isFinishing());
		// The cast is unchecked because GAMES holds Class<?>; follow() itself asserts that the
		// started component is this class.
		return follow(grade, (Class<Activity>) GAMES[g]);
	}

	/**
	 * Ids such as select_7 or play_5 are composed from strings, so views are looked up by name.
	 */
	static View v(Activity a, String name) {
		return a.findViewById(id(a, name));
	}

	static void tap(Activity a, String name) {
		v(a, name).performClick();
	}

	/** Taps the digits of s, then select_ok. */
	static void enter(Activity a, String s) {
		for (char c : s.toCharArray()) {
			tap(a, "select_" + c);
		}
		tap(a, "select_ok");
	}

	/**
	 * Advances the main looper's clock by ms and runs every posted or delayed task that falls due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Enters a guess and lets the one-second result timer run out. */
	static void guess(Activity a, String s) {
		enter(a, s);
		// idle(0) runs the tasks posted for now, which show the score; idle(1000) then fires the
		// one-second timer that passes the turn.
		idle(0);
		idle(1000);
	}

	/**
	 * Builds the consecutive digits from..from+n-1 as text, so digits(3, 3) is "345"; enter() taps
	 * each character in turn.
	 */
	static String digits(int from, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i < from + n; i++) {
			b.append(i);
		}
		return b.toString();
	}

	/** A game with player 1's secret 0..n-1 and player 2's secret n..2n-1 set; n is 3, 4 or 5. */
	static Activity started(int g) {
		Activity a = game(g);
		// n is the secret length, 3, 4 or 5 for g = 0, 1 or 2, so the two secrets together use 2n
		// different digits, 0..9 for hard.
		int n = g + 3;
		enter(a, digits(0, n));
		enter(a, digits(n, n));
		return a;
	}

	@Test
	public void gradeScreenOpensEachGameAndHome() {
		for (int g = 0; g < 3; g++) {
			Activity game = game(g);
			assertEquals(View.VISIBLE, v(game, "select_txt").getVisibility());
		}
		Activity grade = grade();
		grade.findViewById(R.id.d_home).performClick();
		assertTrue(grade.isFinishing());
		assertNull(shadowOf(grade).getNextStartedActivity());
	}

	@Test
	public void secretEntryTakesDigitsBackAndSetsBothSecrets() {
		for (int g = 0; g < 3; g++) {
			// off is the base of the x and OK levels, 24 for three digits and 20 otherwise. As
			// SingleGameTest's Grade table names them, off+1 is OK on, off+2 is x off and off+3 is
			// OK off.
			int n = g + 3, off = n == 3 ? 24 : 20;
			Activity a = game(g);
			// A second tap on 0 must fill no second slot: play_2 stays empty (level 10), and
			// select_0 stays disabled at level 10.
			tap(a, "select_0");
			tap(a, "select_0");
			assertEquals(10, level(v(a, "select_0")));
			assertFalse(v(a, "select_0").isEnabled());
			assertEquals(10, level(v(a, "play_2")));
			tap(a, "select_x");
			assertEquals(0, level(v(a, "select_0")));
			assertEquals(10, level(v(a, "play_1")));
			assertEquals(off + 2, level(v(a, "select_x")));
			// With only n-1 digits chosen, the OK tap inside enter() does nothing, so OK stays at
			// its off level.
			enter(a, digits(0, n - 1));
			assertEquals(off + 3, level(v(a, "select_ok")));
			tap(a, "select_" + (n - 1));
			assertEquals(off + 1, level(v(a, "select_ok")));
			tap(a, "select_x");
			assertEquals(10, level(v(a, "play_" + n)));
			// Choosing the last digit and tapping OK completes player 1's secret, and the screen
			// moves to player 2's board.
			enter(a, "" + (n - 1));
			// player 2 enters next on the other board; the prompt stays until both are set
			assertEquals(1, level(v(a, "single_bg")));
			assertEquals(View.VISIBLE, v(a, "bg2").getVisibility());
			assertEquals(11, level(v(a, "play_1")));
			assertEquals(View.VISIBLE, v(a, "select_txt").getVisibility());
			assertEquals(View.GONE, v(a, "give_up").getVisibility());
			// Player 2's x undoes its digit; the empty slot on this board shows level 11, not 10.
			tap(a, "select_" + n);
			tap(a, "select_x");
			assertEquals(11, level(v(a, "play_1")));
			// Once player 2's secret is set, play returns to player 1's board, with the prompt
			// hidden, give_up shown and play_more at 8.
			enter(a, digits(n, n));
			assertEquals(0, level(v(a, "single_bg")));
			assertEquals(View.VISIBLE, v(a, "bg").getVisibility());
			assertEquals(View.GONE, v(a, "bg2").getVisibility());
			assertEquals(View.GONE, v(a, "select_txt").getVisibility());
			assertEquals(View.VISIBLE, v(a, "give_up").getVisibility());
			assertEquals(View.VISIBLE, v(a, "play_hit").getVisibility());
			assertEquals(10, level(v(a, "play_1")));
			assertEquals(8, level(v(a, "play_more")));
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void playersTakeTurnsScoredAgainstTheOtherSecret() {
		for (int g = 0; g < 3; g++) {
			// hitCell and blowCell are the history-row cells for the hit and blow counts, placed
			// after the n guess cells; for n = 3 they are ll_img_4 and ll_img_6.
			int n = g + 3, hitCell = n + 1, blowCell = n + 3;
			Activity a = started(g);
			// player 1 guesses player 2's secret n..2n-1 with its last two digits swapped
			String p1 = digits(n, n - 2) + (2 * n - 1) + (2 * n - 2);
			enter(a, p1);
			idle(0);
			assertEquals(n - 2, level(v(a, "play_hit")));
			assertEquals(2, level(v(a, "play_blow")));
			// row and row2 are the first history rows of player 1 and player 2; only the current
			// player's rows are visible.
			View row = v(a, "tes_group0"), row2 = v(a, "tes_group2_0");
			assertEquals(View.VISIBLE, row.getVisibility());
			assertEquals(n, level(row.findViewById(R.id.ll_img_0)));
			// Cell n-2 holds the digit guessed at that position, which is the swapped 2n-1.
			assertEquals(2 * n - 1, level(v(row, n - 2)));
			assertEquals(n - 2, level(v(row, hitCell)));
			assertEquals(2, level(v(row, blowCell)));
			// OK stays disabled while the score is shown, until the timer passes the turn.
			assertFalse(v(a, "select_ok").isEnabled());
			idle(1000);
			// player 2's turn
			assertEquals(1, level(v(a, "single_bg")));
			assertEquals(View.VISIBLE, v(a, "bg2").getVisibility());
			assertEquals(View.GONE, v(a, "give_up").getVisibility());
			assertEquals(View.VISIBLE, v(a, "give_up2").getVisibility());
			assertEquals(11, level(v(a, "play_1")));
			assertEquals(0, level(v(a, "play_hit")));
			assertEquals(8, level(v(a, "play_more")));
			assertEquals(View.GONE, row.getVisibility());
			// player 2 guesses player 1's secret 0..n-1 with the last digit replaced by n
			enter(a, digits(0, n - 1) + n);
			idle(0);
			assertEquals(n - 1, level(v(a, "play_hit")));
			assertEquals(0, level(v(a, "play_blow")));
			assertEquals(View.VISIBLE, row2.getVisibility());
			assertEquals(n, level(v(row2, n - 1)));
			assertEquals(n - 1, level(v(row2, hitCell)));
			assertEquals(0, level(v(row2, blowCell)));
			idle(1000);
			// back to player 1, with player 1's rows shown
			assertEquals(0, level(v(a, "single_bg")));
			assertEquals(View.VISIBLE, v(a, "bg").getVisibility());
			assertEquals(View.VISIBLE, v(a, "give_up").getVisibility());
			assertEquals(View.GONE, v(a, "give_up2").getVisibility());
			assertEquals(10, level(v(a, "play_1")));
			// play_more reads 8 on player 2's first turn and 7 only after both players have
			// guessed once.
			assertEquals(7, level(v(a, "play_more")));
			assertEquals(View.VISIBLE, row.getVisibility());
			assertEquals(View.GONE, row2.getVisibility());
			assertEquals(n - 2, level(v(row, hitCell)));
			assertFalse(a.isFinishing());
		}
	}

	/**
	 * ll_img_ ids repeat in every history row, so the search is scoped to the given row.
	 */
	static View v(View row, int cell) {
		return row.findViewById(id(row.getContext(), "ll_img_" + cell));
	}

	/** Plays one round and returns the screen it opened, or null. */
	static Intent round(Activity a, String p1, String p2) {
		guess(a, p1);
		// Player 1's guess alone must never end the game: the outcome is decided only after player
		// 2's guess.
		assertNull(shadowOf(a).getNextStartedActivity());
		guess(a, p2);
		return shadowOf(a).getNextStartedActivity();
	}

	static void assertOpens(Class<?> cls, String grade, Intent next) {
		assertNotNull(next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		assertEquals(grade, next.getStringExtra("grade"));
	}

	@Test
	public void outcomeIsDecidedAfterPlayer2sGuess() {
		for (int g = 0; g < 3; g++) {
			int n = g + 3;
			// miss1 (1..n) and miss2 (n-1..2n-2) are each a secret shifted by one. For n = 3,
			// "123" against 012 and "234" against 345 both fall short of a full match.
			String a1 = digits(0, n), b2 = digits(n, n), miss1 = digits(1, n), miss2 = digits(n - 1, n);
			Activity a = started(g);
			// Only player 1 matching opens win1 and only player 2 matching opens win2; both
			// matching in the same round opens draw, and neither opens nothing.
			assertOpens(Double_win1.class, GRADE[g], round(a, b2, miss1));
			assertTrue(a.isFinishing());
			// A fresh started(g) is needed because the game before it has finished.
			assertOpens(Double_win2.class, GRADE[g], round(started(g), miss2, a1));
			a = started(g);
			assertNull(round(a, miss2, miss1));
			assertOpens(Double_draw.class, GRADE[g], round(a, b2, a1));
		}
	}

	@Test
	public void sixteenTurnsWithoutAFullMatchEndInADraw() {
		for (int g = 0; g < 3; g++) {
			int n = g + 3;
			Activity a = started(g);
			// Shifted guesses never match in full, so seven rounds open nothing and leave
			// play_more at 1; the eighth round, sixteen turns in all, opens the draw screen.
			for (int r = 0; r < 7; r++) {
				assertNull(round(a, digits(n - 1, n), digits(1, n)));
				assertEquals(View.VISIBLE, v(a, "tes_group" + r).getVisibility());
			}
			assertEquals(1, level(v(a, "play_more")));
			guess(a, digits(n - 1, n));
			// After player 1's eighth guess the board switches to player 2, whose seventh row from
			// the round before, tes_group2_6, is visible again.
			assertEquals(View.VISIBLE, v(a, "tes_group2_6").getVisibility());
			guess(a, digits(1, n));
			assertOpens(Double_draw.class, GRADE[g], shadowOf(a).getNextStartedActivity());
		}
	}

	@Test
	public void eitherGiveUpOpensGameOver() {
		for (int g = 0; g < 3; g++) {
			Activity a = started(g);
			tap(a, "give_up");
			assertOpens(Double_game_over.class, GRADE[g], shadowOf(a).getNextStartedActivity());
			assertTrue(a.isFinishing());
			a = started(g);
			// A miss by player 1 first, so that give_up2 is tapped on player 2's turn.
			guess(a, digits(1, g + 3));
			tap(a, "give_up2");
			assertOpens(Double_game_over.class, GRADE[g], shadowOf(a).getNextStartedActivity());
			// a give-up while player 2's deciding guess is shown opens game over alone
			a = started(g);
			guess(a, digits(g + 3, g + 3));
			enter(a, digits(1, g + 3));
			idle(0);
			tap(a, "give_up2");
			idle(1000);
			assertOpens(Double_game_over.class, GRADE[g], shadowOf(a).getNextStartedActivity());
			// A second empty poll proves that the timer, left to run out after the give-up,
			// started no result screen of its own.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}

	/**
	 * RESULTS, SOUND and PANEL share index i: both win screens play se01, and draw and game over
	 * play se02.
	 */
	static final Class<?>[] RESULTS = { Double_win1.class, Double_win2.class, Double_draw.class, Double_game_over.class };
	static final String[] SOUND = { "se01", "se01", "se02", "se02" };
	static final int[] PANEL = { R.drawable.panel_win1, R.drawable.panel_win2, R.drawable.panel_draw, R.drawable.panel_game_over };

	@SuppressWarnings("unchecked")
	static Activity result(int i) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), RESULTS[i]).putExtra("grade", "easy");
		return Robolectric.buildActivity((Class<Activity>) RESULTS[i], in).setup().get();
	}

	@Test
	public void resultScreensShowPlayAndLeadOn() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity r = result(i);
			assertEquals(View.VISIBLE, r.findViewById(R.id.game_over_bg).getVisibility());
			assertEquals(PANEL[i], shadowOf(((ImageView) r.findViewById(R.id.game_over_bg)).getDrawable()).getCreatedFromResId());
			assertTrue(RESULTS[i].getSimpleName(), playing(r, SOUND[i]));
			r.findViewById(R.id.game_over_home).performClick();
			assertTrue(r.isFinishing());
			assertNull(shadowOf(r).getNextStartedActivity());
			r = result(i);
			// retry leads back to the two-player grade screen, and rec leads to Recommended.
			r.findViewById(R.id.game_over_retry).performClick();
			follow(r, Double_grade.class);
			r = result(i);
			r.findViewById(R.id.game_over_rec).performClick();
			follow(r, Recommended.class);
			assertTrue(r.isFinishing());
		}
	}

	@Test
	public void interstitialShowsWhenTheRaisedCountLeavesOneByThree() {
		for (int i = 0; i < 4; i++) {
			// Stored 0, 1, 3 and 4 are written back as 1, 3, 4 and 5, since 1 jumps to 3 and the
			// others rise by one. Only stored 3, written as 4, shows the dialog.
			for (int stored : new int[] { 0, 1, 3, 4 }) {
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
						.putInt("AID_C", stored).commit();
				// Clears the recorded dialogs, so a dialog from an earlier screen is not mistaken
				// for this one's.
				ShadowDialog.reset();
				Activity r = result(i);
				// The ad is due 3 s after the screen opens, so the clock is run that far.
				idle(3000);
				int raised = PreferenceManager.getDefaultSharedPreferences(r).getInt("AID_C", -1);
				assertEquals(stored == 1 ? 3 : stored + 1, raised);
				Dialog d = ShadowDialog.getLatestDialog();
				assertEquals(RESULTS[i].getSimpleName() + " " + stored, stored == 3, d != null && d.isShowing());
			}
			// a screen left before its ad's 3 s delay shows no ad
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("AID_C", 3).commit();
			ShadowDialog.reset();
			Activity r = result(i);
			// Leaving the screen before the delay must stop its ad from ever showing.
			r.findViewById(R.id.game_over_home).performClick();
			idle(3000);
			assertNull(RESULTS[i].getSimpleName(), ShadowDialog.getLatestDialog());
		}
	}
}

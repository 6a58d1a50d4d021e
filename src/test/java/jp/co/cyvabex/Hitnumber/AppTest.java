/*
 * Checks the launch path. The launcher intent opens Aid, which zeroes the stored ad counters,
 * finishes itself and starts the home screen, whose buttons and icons must all be visible.
 */
package jp.co.cyvabex.Hitnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends Screens {

	@Test
	public void launcherResetsAdCountsAndOpensHome() {
		// Nonzero values are stored first, so the zeros read back afterwards prove that Aid reset
		// them; the default of -1 tells a missing key apart from a reset.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("AID_C", 3).putInt("AID_MAIN", 2).commit();
		Activity aid = Robolectric.buildActivity(Aid.class, launcher()).setup().get();
		assertTrue(aid.isFinishing());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(aid).getInt("AID_C", -1));
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(aid).getInt("AID_MAIN", -1));

		Activity home = follow(aid, Hitandblow_main.class);
		for (int id : new int[] { R.id.top_setting, R.id.top_single, R.id.top_double, R.id.top_howto,
				R.id.top_score, R.id.top_recommend, R.id.top_shibu, R.id.top_shibu_btn, R.id.cross_road_icon_home }) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
	}
}

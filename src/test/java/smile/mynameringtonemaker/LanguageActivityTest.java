/*
 * Checks the language screen end to end: its eight rows, and the choice stored in
 * HomeActivity.shareprefkey as a position under "Key" and a locale tag under "lng". It also checks
 * the marked row on reopening and that CreateRingtone's speech engine takes that locale once
 * initialised.
 */
package smile.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

	@Test
	public void chosenLanguageIsStoredShownAndReachesTheSpeechEngine() {
		HomeActivity home = AppRun.launch();
		RecyclerView list = openList(home);
		assertEquals(8, list.getAdapter().getItemCount());
		// With nothing stored yet, row 0 is the marked one.
		assertEquals(R.drawable.rsz_checkbox_fill, background(row(list, 0).findViewById(R.id.img_set)));

		row(list, 2).findViewById(R.id.img_set).performClick();
		assertEquals(2, HomeActivity.shareprefkey.getInt("Key", -1));
		assertEquals("de_DE", HomeActivity.shareprefkey.getString("lng", null));
		assertTrue(((android.app.Activity) list.getContext()).isFinishing());

		list = openList(home);
		assertEquals(R.drawable.list_patti_1, background(row(list, 2)));
		assertEquals(R.drawable.list_patti_2, background(row(list, 3)));
		assertEquals(R.drawable.rsz_checkbox_unfill, background(row(list, 0).findViewById(R.id.img_set)));
		assertEquals(R.drawable.rsz_checkbox_fill, background(row(list, 2).findViewById(R.id.img_set)));

		home.findViewById(R.id.btn_create).performClick();
		AppRun.follow(home);
		ShadowTextToSpeech speech = shadowOf(CreateRingtone.txtspeech);
		// Firing SUCCESS on the engine's init listener runs the code that applies the stored
		// language, which the check then reads back from the shadow.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.GERMANY, speech.getCurrentLanguage());
	}

	/**
	 * Each call opens a fresh LanguageActivity, so its rows reflect the preference as stored at
	 * that moment.
	 */
	private static RecyclerView openList(HomeActivity home) {
		home.findViewById(R.id.btn_lng).performClick();
		return AppRun.follow(home).findViewById(R.id.recycler_view1);
	}

	private static View row(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}

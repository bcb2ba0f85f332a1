/*
 * Exercises the create screen without saving anything. open goes from the launched home screen to
 * CreateRingtone, pickSuffix taps one row of the suffix dialog and checks that it closes, and text
 * reads a TextView by id. One test covers the prefix list, the suffix choice, the custom-part
 * toggle and the volume bar against the music stream. The other checks what Play hands to
 * text-to-speech.
 */
package smile.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateRingtoneTest {

	static CreateRingtone open() {
		HomeActivity home = AppRun.launch();
		home.findViewById(R.id.btn_create).performClick();
		return (CreateRingtone) AppRun.follow(home);
	}

	static void pickSuffix(CreateRingtone create, int row) {
		create.findViewById(R.id.btn_set).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(row).performClick();
		assertFalse(dialog.isShowing());
	}

	static String text(CreateRingtone create, int id) {
		return ((TextView) create.findViewById(id)).getText().toString();
	}

	@Test
	public void prefixSuffixToggleAndVolume() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.AUDIO_SERVICE);
		// The music stream tops out at 15 here, since 100% gives 15 below. So 7 shows as 46%: 7 ×
		// 100 / 15 = 46.67, with the fraction dropped.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		CreateRingtone create = open();
		assertEquals("Hey", text(create, R.id.txt_refix));
		assertEquals("Your Phone is ringing , please answer the phone ", text(create, R.id.txt_phone));

		create.findViewById(R.id.btn_prefix).performClick();
		AlertDialog prefixes = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(13, prefixes.getListView().getAdapter().getCount());
		prefixes.getListView().performItemClick(null, 5, 5);
		assertEquals("Doctor", text(create, R.id.txt_refix));

		create.findViewById(R.id.btn_set).performClick();
		// lnr_5 is one row of the suffix dialog; its first child holds the phrase, which the click
		// below copies into txt_phone.
		ViewGroup row = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lnr_5);
		assertEquals("Someone is calling you, take your phone",
				((TextView) row.getChildAt(0)).getText().toString());
		row.performClick();
		assertEquals("Someone is calling you, take your phone", text(create, R.id.txt_phone));

		View toggle = create.findViewById(R.id.btn_enable);
		toggle.performClick();
		// The toggle hides lnr_custom and swaps the checkbox drawable; a second click must restore
		// both.
		assertEquals(View.GONE, create.findViewById(R.id.lnr_custom).getVisibility());
		assertEquals(R.drawable.rsz_checkbox_unfill, shadowOf(toggle.getBackground()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(View.VISIBLE, create.findViewById(R.id.lnr_custom).getVisibility());
		assertEquals(R.drawable.rsz_checkbox_fill, shadowOf(toggle.getBackground()).getCreatedFromResId());

		assertEquals("46%", text(create, R.id.textViewVolume));
		assertEquals(46, ((SeekBar) create.findViewById(R.id.seekBarVolume)).getProgress());
		((SeekBar) create.findViewById(R.id.seekBarVolume)).setProgress(50);
		assertEquals("50%", text(create, R.id.textViewVolume));
		// 50% maps back to 7 because 50 × 15 / 100 = 7.5 loses its fraction.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		((SeekBar) create.findViewById(R.id.seekBarVolume)).setProgress(100);
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void playSpeaksPrefixNameAndSuffixButNotNone() {
		CreateRingtone create = open();
		// txtspeech is static, so this shadow reaches the engine of the screen just opened. Its
		// last spoken text persists between plays, hence the clear before the blank-name case.
		ShadowTextToSpeech speech = shadowOf(CreateRingtone.txtspeech);
		((EditText) create.findViewById(R.id.edit_txt)).setText("Sam");
		create.findViewById(R.id.btn_play).performClick();
		// The parts are joined with no spaces, so "Hey" and "Sam" run together.
		assertEquals("HeySamYour Phone is ringing , please answer the phone ", speech.getLastSpokenText());

		// lnr_0 is the suffix row that leaves the suffix out, and prefix position 0 drops the
		// prefix, so in the end only the name is spoken.
		pickSuffix(create, R.id.lnr_0);
		create.findViewById(R.id.btn_play).performClick();
		assertEquals("HeySam", speech.getLastSpokenText());
		create.findViewById(R.id.btn_prefix).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		create.findViewById(R.id.btn_play).performClick();
		assertEquals("Sam", speech.getLastSpokenText());

		speech.clearLastSpokenText();
		((EditText) create.findViewById(R.id.edit_txt)).setText("  ");
		create.findViewById(R.id.btn_play).performClick();
		assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
		assertNull(speech.getLastSpokenText());
	}
}

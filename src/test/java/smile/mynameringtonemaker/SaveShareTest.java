/*
 * Tests the create screen's save and share buttons, with DeviceProvider registered and AsyncTasks
 * running on the test's own executor. press opens the screen, types a name and clicks a button. It
 * then waits for the background task plus a delay in seconds. The tests inspect the NameRingtone
 * folder, the audio table and the activity started.
 */
package smile.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	@Before
	public void deviceProviders() {
		AppRun.deviceProviders();
		// This must precede any click that starts an AsyncTask, or finishBackgroundWork has no
		// executor to wait on.
		AppRun.ownBackgroundThread();
	}

	/** Types the name on the create screen, presses the button and waits out its task and delay. */
	static CreateRingtone press(int button, String name, int delaySeconds) throws InterruptedException {
		CreateRingtone create = CreateRingtoneTest.open();
		((EditText) create.findViewById(R.id.edit_txt)).setText(name);
		create.findViewById(button).performClick();
		AppRun.finishBackgroundWork(delaySeconds);
		return create;
	}

	@Test
	public void saveWritesRegistersAndOpensPlayer2() throws Exception {
		// Save is given 4 seconds after its task, enough for the create screen to finish and start
		// the player.
		CreateRingtone create = press(R.id.btn_save, "Sam", 4);

		File[] saved = new File(Environment.getExternalStorageDirectory(), "NameRingtone").listFiles();
		assertEquals(1, saved.length);
		// The typed Sam is saved lowercased, with digits between it and "_namering.mp3".
		assertTrue(saved[0].getName().matches("sam\\d+_namering\\.mp3"));
		try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals(saved[0].getPath(), row.getString(row.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
			assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
		}
		assertTrue(create.isFinishing());

		Player player = (Player) AppRun.follow(create);
		// AppRun builds the exact class named in the intent, so this tells Player2 apart from its
		// superclass Player.
		assertEquals(Player2.class, player.getClass());
		assertEquals(saved[0].getPath(), player.getIntent().getStringExtra("audiourl"));
		// mediaPlayer is package-visible, so the test reads the player's state directly; each
		// button press flips it.
		assertTrue(player.mediaPlayer.isPlaying());
		player.findViewById(R.id.btn_play_pause).performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		player.findViewById(R.id.btn_play_pause).performClick();
		assertTrue(player.mediaPlayer.isPlaying());
	}

	@Test
	public void shareOpensTheChooserOnTheNewFile() throws Exception {
		CreateRingtone create = press(R.id.btn_share, "Ann", 3);

		File[] saved = new File(Environment.getExternalStorageDirectory(), "NameRingtone").listFiles();
		Intent chooser = shadowOf(create).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("audio/*", share.getType());
		// Share sends a file uri for the new file, not a media-store uri.
		assertEquals(Uri.fromFile(saved[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveWithoutANameSavesNothing() {
		CreateRingtone create = CreateRingtoneTest.open();
		// With the name left empty, save is refused before any task starts, so no executor wait is
		// needed.
		create.findViewById(R.id.btn_save).performClick();
		assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "NameRingtone").listFiles().length);
		assertNull(shadowOf(create).getNextStartedActivity());
	}
}

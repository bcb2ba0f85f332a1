/*
 * Tests the saved-ringtones list against DeviceProvider, which is registered before each test as
 * home is launched. listWith writes one small .mp3 per name into NameRingtone, registers it
 * through the list's scanMedia_F and reopens the list. rows, titles and rowOf read back the list's
 * views and the audio table, while choose and clickItem drive a row's menu by item title.
 */
package smile.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRingtoneListTest {

	private HomeActivity home;
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void deviceProviders() {
		AppRun.deviceProviders();
		home = AppRun.launch();
	}

	private MyRingtoneList open() {
		home.findViewById(R.id.btn_my_ringtone).performClick();
		return (MyRingtoneList) AppRun.follow(home);
	}

	static File file(String name) {
		return new File(Environment.getExternalStorageDirectory(), "NameRingtone/" + name + ".mp3");
	}

	/** Saves each name as a file that the list's scanMedia_F registers, a second apart, oldest first. */
	private MyRingtoneList listWith(String... names) throws Exception {
		MyRingtoneList list = open();
		for (int i = 0; i < names.length; i++) {
			if (i > 0) {
				// The 1.1 s pause gives each file a later date_added, which DeviceProvider stores
				// in whole seconds, so newest-first order has no ties.
				Thread.sleep(1100);
			}
			Files.write(file(names[i]).toPath(), names[i].getBytes());
			list.scanMedia_F(file(names[i]).getPath());
		}
		// The first list only served to call scanMedia_F; a fresh one is returned and reads every
		// row.
		return open();
	}

	private static ListView rows(MyRingtoneList list) {
		return (ListView) list.findViewById(R.id.listview);
	}

	private static List<String> titles(MyRingtoneList list) {
		List<String> titles = new ArrayList<>();
		// Only rows the ListView has laid out are children, so this reads the visible rows in
		// screen order.
		for (int i = 0; i < rows(list).getChildCount(); i++) {
			titles.add(((TextView) rows(list).getChildAt(i).findViewById(R.id.row_title)).getText().toString());
		}
		return titles;
	}

	/** Opens the row's menu from its options button and picks the item with that title. */
	static void choose(MyRingtoneList list, int position, String item) {
		rows(list).getChildAt(position).findViewById(R.id.row_options_button).performClick();
		clickItem(item);
	}

	private static void clickItem(String item) {
		// Items are matched by displayed text rather than position; a title with no match fails
		// the test.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < menu.getListView().getCount(); i++) {
			if (item.equals(String.valueOf(menu.getListView().getItemAtPosition(i)))) {
				shadowOf(menu).clickOnItem(i);
				// Idling lets the click's main-thread work, such as a dialog or a started
				// activity, happen before the caller checks.
				AppRun.idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	private Uri rowOf(File file) {
		try (Cursor row = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID }, MediaStore.Audio.Media.DATA + " = ?",
				new String[] { file.getPath() }, null)) {
			// null means no audio row has that DATA path, as after a delete or a rename.
			return row.moveToFirst() ? Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					row.getString(0)) : null;
		}
	}

	@Test
	public void listsNewestFirstAndOpensPlayerOnARow() throws Exception {
		MyRingtoneList list = listWith("ann", "bob", "cid");

		assertEquals(List.of("cid", "bob", "ann"), titles(list));
		assertEquals(R.drawable.list_patti_1, shadowOf(rows(list).getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.list_patti_2, shadowOf(rows(list).getChildAt(1).getBackground()).getCreatedFromResId());
		ImageView icon = (ImageView) rows(list).getChildAt(2).findViewById(R.id.row_icon);
		assertEquals(R.drawable.ringtone_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

		rows(list).performItemClick(rows(list).getChildAt(1), 1, 0);
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(Player.class.getName(), play.getComponent().getClassName());
		assertEquals(file("bob").getPath(), play.getStringExtra("audiourl"));
	}

	@Test
	public void menuActionsActOnTheChosenRow() throws Exception {
		MyRingtoneList list = listWith("ann", "bob", "cid", "dan");
		// bob's uri is taken before the delete so the later menu actions can be checked against
		// it.
		Uri bob = rowOf(file("bob"));

		// Rows read dan, cid, bob, ann, so the long-press menu opens on cid.
		rows(list).showContextMenuForChild(rows(list).getChildAt(1));
		clickItem("Delete");
		// Another song is indexed while the alert is up, so the list requeries and binds its rows again.
		ContentValues song = new ContentValues();
		song.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/song.mp3");
		resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
		AppRun.idle();
		// Confirming only after the rebind checks that the delete still uses the row chosen from
		// the menu, which is cid.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.idle();
		assertFalse(file("cid").exists());
		assertEquals(null, rowOf(file("cid")));
		assertEquals(List.of("dan", "bob", "ann"), titles(list));

		// After the delete, row 1 is bob, so Share, Set as Default Ringtone and Rename all act on
		// bob.
		choose(list, 1, "Share");
		// The share goes through a chooser, and its inner intent carries bob's media-store uri
		// rather than a file uri.
		Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(bob, share.getParcelableExtra(Intent.EXTRA_STREAM));

		choose(list, 1, "Set as Default Ringtone");
		assertEquals("Changed default ringtone", ShadowToast.getTextOfLatestToast());
		assertEquals(bob, RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE));

		choose(list, 1, "Rename");
		Dialog rename = ShadowDialog.getLatestDialog();
		assertEquals("bob", ((EditText) rename.findViewById(R.id.filename)).getText().toString());
		((EditText) rename.findViewById(R.id.filename)).setText("bobby");
		// Save renames the file and replaces its audio row with one at the new path; the last
		// check shows another file untouched.
		rename.findViewById(R.id.save).performClick();
		assertFalse(file("bob").exists());
		assertTrue(file("bobby").exists());
		assertEquals(null, rowOf(file("bob")));
		assertTrue(rowOf(file("bobby")) != null);
		assertTrue(file("dan").exists());
	}

	@Test
	public void renameAlertsOnAnEmptyOrTakenName() throws Exception {
		MyRingtoneList list = listWith("ann", "bob");
		// Each pair is the text typed and the alert expected. Newest first, row 1 is ann, so
		// typing bob hits an existing file, while a blank counts as no name.
		String[][] alerts = { { " ", "Enter File name !" }, { "bob", " File name Already Exists !" } };
		for (String[] alert : alerts) {
			choose(list, 1, "Rename");
			Dialog rename = ShadowDialog.getLatestDialog();
			((EditText) rename.findViewById(R.id.filename)).setText(alert[0]);
			rename.findViewById(R.id.save).performClick();
			// In both cases the rename dialog is closed before the alert appears.
			assertFalse(rename.isShowing());
			assertEquals(alert[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		assertTrue(file("ann").exists());
		assertTrue(rowOf(file("ann")) != null);
	}
}

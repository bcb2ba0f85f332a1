/*
 * Checks the path from a saved ringtone to a contact. It seeds two contacts, saves a ringtone
 * named Sam through the create screen, and opens the contact list from the ringtone list's Assign
 * menu. It then taps the second contact row. Seeding and saving both need the device providers,
 * and the save also needs ownBackgroundThread to have run first.
 */
package smile.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateContactListTest {

	@Test
	public void assignsTheRingtoneToTheChosenContactOnly() throws Exception {
		AppRun.deviceProviders();
		AppRun.ownBackgroundThread();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (String name : new String[] { "Ada", "Bea" }) {
			ContentValues contact = new ContentValues();
			contact.put(Contacts.DISPLAY_NAME, name);
			resolver.insert(Contacts.CONTENT_URI, contact);
		}
		SaveShareTest.press(R.id.btn_save, "Sam", 4);

		HomeActivity home = AppRun.launch();
		home.findViewById(R.id.btn_my_ringtone).performClick();
		MyRingtoneList list = (MyRingtoneList) AppRun.follow(home);
		MyRingtoneListTest.choose(list, 0, "Assign to Contact");
		CreateContactList contacts = (CreateContactList) AppRun.follow(list);
		String ringtone;
		// With one saved file the audio table has one row, so its _ID gives the exact uri that the
		// list passed as "mp3Uri".
		try (Cursor saved = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID }, null, null, null)) {
			saved.moveToFirst();
			ringtone = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + saved.getLong(0);
		}
		assertEquals(ringtone, contacts.getIntent().getStringExtra("mp3Uri"));

		ListView rows = (ListView) contacts.findViewById(R.id.listview);
		// Row 1 is Bea because CreateContactList sorts by display name ascending; the id argument
		// is that row's contact _ID, which onItemClick writes to.
		rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
		assertTrue(contacts.isFinishing());
		try (Cursor c = resolver.query(Contacts.CONTENT_URI, new String[] { Contacts.DISPLAY_NAME,
				Contacts.CUSTOM_RINGTONE }, null, null, Contacts.DISPLAY_NAME)) {
			// Sorted by name, row 0 is Ada, whose ringtone must stay null.
			c.moveToFirst();
			assertNull(c.getString(1));
			c.moveToNext();
			assertEquals("Bea", c.getString(0));
			assertEquals(ringtone, c.getString(1));
		}
	}
}

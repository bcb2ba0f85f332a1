/*
 * Lets the user pick one contact and stores a ringtone uri on it. onCreate fills the list from a
 * managed contacts cursor sorted by DISPLAY_NAME. A tap writes the launching intent's "mp3Uri"
 * extra into that contact's CUSTOM_RINGTONE, shows a toast and finishes the screen.
 */
package smile.mynameringtonemaker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * Lists the contacts by name; the one chosen gets the ringtone passed as "mp3Uri".
 */
public class CreateContactList extends Activity {
	ListView listview;
	ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ringtonelist);
		listview = (ListView) findViewById(R.id.listview);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// _ID has to be in the projection, because the cursor adapter needs that column and hands
		// its value to onItemClick as id.
		listview.setAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, managedQuery(
						ContactsContract.Contacts.CONTENT_URI, new String[] {
								ContactsContract.Contacts._ID,
								ContactsContract.Contacts.DISPLAY_NAME }, null,
						null, ContactsContract.Contacts.DISPLAY_NAME + " ASC"),
				new String[] { ContactsContract.Contacts.DISPLAY_NAME },
				new int[] { android.R.id.text1 }));
		listview.setOnItemClickListener(new ContactClickListener());
	}

	private final class ContactClickListener implements
			ListView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			ContentValues values = new ContentValues();
			// A missing extra puts null here, so the update then clears the contact's custom
			// ringtone.
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
					getIntent().getStringExtra("mp3Uri"));
			// The uri ends in the tapped row's _ID, so only that one contact changes.
			getContentResolver().update(
					ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, id), values,
					null, null);
			Toast.makeText(getApplicationContext(),
					"Ringtone assigned to contact", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}

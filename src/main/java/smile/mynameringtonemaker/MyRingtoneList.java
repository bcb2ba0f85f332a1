/*
 * This activity lists external MediaStore audio whose file path contains "NameRingtone", newest
 * first, and lets the user play, delete, share, rename, set as default ringtone or hand to a
 * contact picker. onCreate binds the query cursor to a SimpleCursorAdapter whose binder fills each
 * row's icon and options button. A long press or the options button opens a context menu that
 * records the row in menuPosition, and each chosen action reads "the current row" straight from
 * the adapter's cursor. Renaming moves the file, inserts a media row for the new path, broadcasts
 * a scan, then deletes the old row. Sharing first calls ThumbAudio to fill the shared field
 * shareuri.
 */
package smile.mynameringtonemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import smile.mynameringtonemaker.Utils.ContentUtill;

public class MyRingtoneList extends Activity {
	ListView listview;
	/**
	 * The same cursor the adapter holds; onDelete requeries it so the list reflects removed rows.
	 */
	Cursor cursor;
	SimpleCursorAdapter mAdapter;
	ImageView ivBack;
	/**
	 * Written by ThumbAudio and read by confirmShare right after, so its value is only meaningful
	 * between those two calls.
	 */
	Uri shareuri;
	/**
	 * Assigned by each FileRenameDialog constructor, so they point at the buttons of the most
	 * recently built rename dialog.
	 */
	Button save, cancel;
	/**
	 * Adapter position of the row whose context menu was last built; the cursor is moved back to
	 * it before every menu action and again in onDelete.
	 */
	int menuPosition;

	/**
	 * Item ids passed to menu.add and matched in the switch of onContextItemSelected.
	 */
	private static final int CMD_EDIT = 4;
	private static final int CMD_DELETE = 5;
	private static final int CMD_SET_AS_DEFAULT = 6;
	private static final int CMD_SET_AS_CONTACT = 7;
	private static final int CMD_SHARE = 8;
	private static final int CMD_RENAME = 9;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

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
		// startManagingCursor ties the cursor to the activity lifecycle, so the framework
		// deactivates it on stop and requeries it on restart.
		cursor = getMyMP3List();
		startManagingCursor(cursor);

		// ARTIST, ALBUM and TITLE all map to row_title; the binder returns false for that view, so
		// each is set as text in turn and TITLE, bound last, is what shows. Both _ID mappings are
		// only hooks for RowViewBinder, and every mapped column must be in the getMyMP3List
		// projection.
		mAdapter = new SimpleCursorAdapter(getApplicationContext(),
				R.layout.row_select_audio, cursor, new String[] {
						MediaStore.Audio.Media.ARTIST,
						MediaStore.Audio.Media.ALBUM,
						MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media._ID,
						MediaStore.Audio.Media._ID }, new int[] {
						R.id.row_title, R.id.row_title, R.id.row_title,
						R.id.row_icon, R.id.row_options_button }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// The background is set on every call because recycled rows may carry the other
				// one; position 0 gets list_patti_1 and position 1 gets list_patti_2.
				if (position % 2 == 0)
					row.setBackgroundResource(R.drawable.list_patti_1);
				else
					row.setBackgroundResource(R.drawable.list_patti_2);
				return row;
			}
		};
		listview.setDivider(null);
		// Registering the list makes long presses, and openContextMenu calls from a row's button
		// that travel up to the list, arrive with AdapterContextMenuInfo holding the row position.
		registerForContextMenu(listview);

		listview.setAdapter(mAdapter);
		// Lets focusable children such as the options button take focus while the row itself still
		// receives item clicks.
		listview.setItemsCanFocus(true);
		listview.setOnItemClickListener(new ItemClickListener());
		mAdapter.setViewBinder(new RowViewBinder());

	}

	/**
	 * Filters on DATA LIKE '%NameRingtone%', so a file such as /sdcard/NameRingtone/Hello.mp3
	 * matches anywhere in its path. Results are ordered by DATE_ADDED descending. The flag columns
	 * are read with getColumnIndexOrThrow elsewhere, so removing one from the projection makes
	 * those reads throw.
	 */
	private Cursor getMyMP3List() {
		Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] { android.provider.MediaStore.Audio.AudioColumns._ID,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.DATE_ADDED,
				MediaStore.Audio.Media.IS_RINGTONE,
				MediaStore.Audio.Media.IS_ALARM,
				MediaStore.Audio.Media.IS_NOTIFICATION,
				MediaStore.Audio.Media.IS_MUSIC };
		String selection = MediaStore.Audio.AudioColumns.DATA + " like ? ";
		return getContentResolver().query(contentUri, projection, selection,
				new String[] { "%" + "NameRingtone" + "%" },
				MediaStore.Audio.Media.DATE_ADDED + " DESC");
	}

	/**
	 * Shows ringtone_icon when IS_RINGTONE or IS_MUSIC is non-zero; for any other row the image
	 * view is left as it was.
	 */
	private void setSoundIconFromCursor(ImageView imageView, Cursor cursor) {
		int isRingtone = cursor.getInt(cursor
				.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE));
		if (isRingtone != 0) {
			imageView.setImageResource(R.drawable.ringtone_icon);
		} else {
			int isMusic = cursor.getInt(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC));
			if (isMusic != 0) {
				imageView.setImageResource(R.drawable.ringtone_icon);
			}
		}
	}

	/**
	 * Returning true tells the adapter the view is fully handled; false makes it fall back to its
	 * default text binding, which is what row_title gets.
	 */
	private final class RowViewBinder implements SimpleCursorAdapter.ViewBinder {
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			int viewId = view.getId();
			if (viewId == R.id.row_options_button) {
				ImageView imageView = (ImageView) view;
				// Clicking the button asks for the context menu from that view, which reaches the
				// list and opens the same menu a long press does.
				imageView.setOnClickListener(new OptionsClickListener());
				return true;
			} else if (viewId == R.id.row_icon) {
				ImageView imageView = (ImageView) view;

				setSoundIconFromCursor(imageView, cursor);
				return true;
			}
			return false;
		}

		private final class OptionsClickListener implements
				View.OnClickListener {
			public void onClick(View v) {
				openContextMenu(v);
			}
		}
	}

	private final class ItemClickListener implements
			ListView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			open(position);
		}
	}

	/**
	 * Delete, Share and Rename are always offered. The default-ringtone and contact items are
	 * added only when the row's IS_RINGTONE flag is non-zero.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// Reads the row the adapter cursor is positioned on and keeps its position: the list may
		// bind other rows before an action runs, so each action moves the cursor back to it first.
		menuPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		Cursor c = mAdapter.getCursor();
		String title = c.getString(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
		View view_title = getLayoutInflater().inflate(R.layout.popup_title,
				null);
		TextView txt_display_title = (TextView) view_title
				.findViewById(R.id.txt_display_title);
		txt_display_title.setText(title);
		menu.setHeaderView(view_title);
		menu.add(0, CMD_DELETE, 0, "Delete");
		menu.add(0, CMD_SHARE, 0, "Share");
		menu.add(0, CMD_RENAME, 0, "Rename");

		int isRingtone = c.getInt(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE));

		if (isRingtone != 0) {
			menu.add(0, CMD_SET_AS_DEFAULT, 0, "Set as Default Ringtone");
			menu.add(0, CMD_SET_AS_CONTACT, 0, "Assign to Contact");
		}
	}

	/**
	 * Known ids return true so the menu event counts as consumed; any other id falls through to
	 * the superclass.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		mAdapter.getCursor().moveToPosition(menuPosition);
		switch (item.getItemId()) {
		case CMD_EDIT:
			mAdapter.getCursor();
			return true;

		case CMD_DELETE:
			confirmDelete();
			return true;

		case CMD_SHARE:
			confirmShare();
			return true;

		case CMD_RENAME:
			confirmRename();
			return true;

		case CMD_SET_AS_DEFAULT:
			setAsDefaultRingtoneOrNotification();
			return true;

		case CMD_SET_AS_CONTACT:
			// chooseContactForRingtone always returns true, even if starting the picker failed.
			return chooseContactForRingtone(item);
		}
		return super.onContextItemSelected(item);
	}

	private boolean chooseContactForRingtone(MenuItem item) {
		try {
			Intent ics = new Intent(getApplicationContext(), CreateContactList.class);
			ics.putExtra("mp3Uri", getSongURI().toString());
			startActivity(ics);
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * TITLE becomes the starting text of the rename field and DATA the file path the dialog will
	 * move.
	 */
	private void confirmRename() {
		Cursor c = mAdapter.getCursor();
		String filePath_full = c.getString(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		String filename_full = c.getString(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

		FileRenameDialog fileRenameDialog = new FileRenameDialog(this,
				getResources(), filename_full, filePath_full);
		fileRenameDialog.show();
	}

	/**
	 * ThumbAudio resolves the file path to a content URI in shareuri, which is attached as
	 * EXTRA_STREAM of an ACTION_SEND shown through a chooser. If ThumbAudio finds no row, shareuri
	 * keeps whatever value it had before. Exceptions are swallowed.
	 */
	public void confirmShare() {
		Cursor c = mAdapter.getCursor();
		String songname = c
				.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		try {
			ThumbAudio(MyRingtoneList.this, songname);
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/*");
			share.putExtra(Intent.EXTRA_STREAM, shareuri);
			startActivity(Intent.createChooser(share, "Share File"));
		} catch (Exception ex) {
		}
	}

	/**
	 * Acts only when IS_RINGTONE is non-zero, so other rows do nothing and show no toast. Writing
	 * the system default needs permission to modify system settings; without it the call throws.
	 */
	private void setAsDefaultRingtoneOrNotification() {
		Cursor c = mAdapter.getCursor();

		int isRingtone = c.getInt(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE));

		if (isRingtone != 0) {
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
					RingtoneManager.TYPE_RINGTONE, getSongURI());
			Toast.makeText(getApplicationContext(),
					"Changed default ringtone", Toast.LENGTH_LONG).show();
		}
	}

	private void confirmDelete() {
		Cursor c = mAdapter.getCursor();
		String artist = c.getString(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
		CharSequence message = "Are you sure?";
		int isRingtone = c.getInt(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE));

		if (isRingtone != 0) {
		}

		// Only the positive button leads to onDelete; Cancel and back both close the dialog with
		// no change.
		new AlertDialog.Builder(this).setTitle("Delete Ringtone")
				.setMessage(message)
				.setPositiveButton("Delete", new ConfirmDeleteListener())
				.setNegativeButton("Cancel", new CancelDeleteListener())
				.setCancelable(true).show();
	}

	class ConfirmDeleteListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int whichButton) {
			onDelete();
		}
	}

	class CancelDeleteListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	}

	/**
	 * The cursor is moved again because the list may have rebound other rows while the dialog was
	 * open. The MediaStore row is deleted even if the file could not be, and getSongURI must run
	 * before requery because it reads the current row. A failed file delete shows an alert whose
	 * OK closes the activity.
	 */
	private void onDelete() {
		Cursor c = mAdapter.getCursor();
		c.moveToPosition(menuPosition);
		String filename = c.getString(c
				.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		File f = new File(filename);
		if (!f.delete()) {
			showFinalAlert("Unable to delete file");
		}

		getContentResolver().delete(getSongURI(), null, null);
		cursor.requery();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * @return content URI for the currently selected song.
	 */
	private Uri getSongURI() {
		Cursor c = mAdapter.getCursor();
		return ContentUris
				.withAppendedId(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						c.getLong(c
								.getColumnIndex(MediaStore.Audio.AudioColumns._ID)));
	}

	/**
	 * Not cancelable, so the user must press OK, which finishes the whole activity.
	 */
	private void showFinalAlert(CharSequence message) {
		new AlertDialog.Builder(this).setTitle("Error").setMessage(message)
				.setPositiveButton("OK", new ErrorOkListener())
				.setCancelable(false).show();
	}

	class ErrorOkListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int whichButton) {
			MyRingtoneList.this.finish();
		}
	}

	/**
	 * getItem returns the adapter's cursor moved to pos, so this also changes the row the shared
	 * cursor sits on. Player receives the file path under "audiourl". Any exception is swallowed.
	 */
	public void open(int pos) {
		try {
			Cursor cursor = (Cursor) mAdapter.getItem(pos);
			String mp3FilePath = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			Intent intent = new Intent(MyRingtoneList.this, Player.class);
			intent.putExtra("audiourl", mp3FilePath);
			startActivity(intent);
		} catch (Exception e) {
		}

	}

	/**
	 * The title is the file name without its last extension: /sdcard/NameRingtone/Hello.mp3 gives
	 * Hello.mp3 and then Hello. A name with no dot makes lastIndexOf return -1 and substring
	 * throw. Any existing row for the same path is deleted first, so the insert leaves one row.
	 * The flags mark it as a ringtone, so it gets the ringtone icon and menu items.
	 */
	public void scanMedia_F(String path) {

		String filename = path.substring(path.lastIndexOf("/") + 1);
		String Ringtonename = filename.substring(0, filename.lastIndexOf("."));
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, path);
		values.put(MediaStore.MediaColumns.TITLE, Ringtonename);
		values.put(MediaStore.MediaColumns.SIZE, new File(path).length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST,
				getResources().getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
		getContentResolver().delete(uri,
				MediaStore.MediaColumns.DATA + "=?", new String[] { path });
		getApplicationContext().getContentResolver().insert(uri, values);

	}

	/**
	 * Holds the original file path and an edit field prefilled with the title. Saving builds a new
	 * path under the NameRingtone folder, keeping the original extension, and moves the file there
	 * only if nothing already exists at that path.
	 */
	public class FileRenameDialog extends Dialog {
		EditText edit_filename;
		private DialogInterface.OnClickListener saveListener;
		private DialogInterface.OnClickListener cancelListener;
		String original_path;

		public FileRenameDialog(Context context, Resources r,
				String filename_full, String filePath_full) {
			super(context);
			saveListener = new SaveRenameListener();
			cancelListener = new CancelRenameListener();
			original_path = filePath_full;

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.file_rename);
			TextView txt_display_title = (TextView) findViewById(R.id.txt_display_title);
			txt_display_title.setText("Rename :");
			edit_filename = (EditText) findViewById(R.id.filename);
			edit_filename.setText(filename_full);
			edit_filename.setOnFocusChangeListener(new FocusSelectAllListener());

			save = ((Button) findViewById(R.id.save));
			cancel = ((Button) findViewById(R.id.cancel));
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The name is trimmed before the check, so input of only spaces counts as
					// empty.
					if (edit_filename.getText().toString().trim().isEmpty()) {
						new AlertDialog.Builder(MyRingtoneList.this)
								.setMessage("Enter File name !")
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface d, int i) {
												d.dismiss();
											}
										}).setCancelable(false).show();
					} else {

						// The extension is the text after the last dot of the whole path:
						// /sdcard/NameRingtone/Old.name.mp3 splits into three parts and yields
						// mp3. Typing Hello then gives <external storage>/NameRingtone/Hello.mp3.
						// A path with no dot yields the whole path as the "extension".
						String[] filenameArray = original_path.split("\\.");
						String renamedPath = new File(Environment
								.getExternalStorageDirectory()
								+ "/NameRingtone")
								+ "/"
								+ edit_filename.getText().toString()
								+ "."
								+ filenameArray[filenameArray.length - 1];
						File oldfile = new File(original_path);
						File renamedFile = new File(renamedPath);
						if (!renamedFile.exists()) {
							// Order: move the file and, only if that worked, insert a media row for
							// the new path, ask the scanner to index it, then drop the row for the
							// old path.
							if (oldfile.renameTo(renamedFile)) {
								scanMedia_F(renamedPath);
								Intent mediaScanIntent = new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								mediaScanIntent.setData(Uri.fromFile(new File(
										renamedPath)));
								sendBroadcast(mediaScanIntent);
								// Removes the media row of the original path so the list does not
								// show the old name alongside the new one.
								MyRingtoneList.this
										.getContentResolver()
										.delete(MediaStore.Audio.Media
												.getContentUriForPath(original_path),
												MediaStore.MediaColumns.DATA
														+ "=?",
												new String[] { original_path });
							}
						} else {
							// When the target exists, nothing is moved and no media rows change.
							new AlertDialog.Builder(MyRingtoneList.this)
									.setMessage(" File name Already Exists !")
									.setPositiveButton("OK",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											}).setCancelable(false).show();
						}
					}
					// Runs on every branch, including after an alert; those alerts belong to the
					// activity, so they stay on screen after this dialog closes.
					FileRenameDialog.this.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FileRenameDialog.this.dismiss();
				}
			});
		}

		/**
		 * Runs the same validate, move, insert, scan and delete sequence as the save button
		 * handler, in a dialog-button form and a view-click form.
		 */
		class SaveRenameListener implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (edit_filename.getText().toString().trim().isEmpty()) {
					new AlertDialog.Builder(MyRingtoneList.this)
							.setMessage("Enter File name !")
							.setPositiveButton("OK", new EmptyNameOkListener())
							.setCancelable(false).show();
				}

				else {

					String[] filenameArray = original_path.split("\\.");
					String renamedPath = new File(Environment
							.getExternalStorageDirectory()
							+ "/NameRingtone")
							+ "/"
							+ edit_filename.getText().toString()
							+ "."
							+ filenameArray[filenameArray.length - 1];
					File oldfile = new File(original_path);
					File renamedFile = new File(renamedPath);
					if (!renamedFile.exists()) {
						if (oldfile.renameTo(renamedFile)) {
							scanMedia_F(renamedPath);
							Intent mediaScanIntent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							mediaScanIntent.setData(Uri.fromFile(new File(renamedPath)));
							sendBroadcast(mediaScanIntent);
							MyRingtoneList.this.getContentResolver().delete(
									MediaStore.Audio.Media
											.getContentUriForPath(original_path),
									MediaStore.MediaColumns.DATA + "=?",
									new String[] { original_path });
						}
					} else {

						new AlertDialog.Builder(MyRingtoneList.this)
								.setMessage(" File name Already Exists !")
								.setPositiveButton("OK",
										new FileExistsOkListener())
								.setCancelable(false).show();
					}
				}
				FileRenameDialog.this.dismiss();
			}

			public void onClick(View view) {
				if (edit_filename.getText().toString().trim().isEmpty()) {
					new AlertDialog.Builder(MyRingtoneList.this)
							.setMessage("Enter File name !")
							.setPositiveButton("OK", new EmptyNameOkListener())
							.setCancelable(false).show();
				}

				else {

					String[] filenameArray = original_path.split("\\.");
					String renamedPath = new File(Environment
							.getExternalStorageDirectory()
							+ "/NameRingtone")
							+ "/"
							+ edit_filename.getText().toString()
							+ "."
							+ filenameArray[filenameArray.length - 1];
					File oldfile = new File(original_path);
					File renamedFile = new File(renamedPath);
					if (!renamedFile.exists()) {
						if (oldfile.renameTo(renamedFile)) {
							scanMedia_F(renamedPath);
							Intent mediaScanIntent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							mediaScanIntent.setData(Uri.fromFile(new File(renamedPath)));
							sendBroadcast(mediaScanIntent);
							MyRingtoneList.this.getContentResolver().delete(
									MediaStore.Audio.Media
											.getContentUriForPath(original_path),
									MediaStore.MediaColumns.DATA + "=?",
									new String[] { original_path });
						}
					} else {

						new AlertDialog.Builder(MyRingtoneList.this)
								.setMessage(" File name Already Exists !")
								.setPositiveButton("OK",
										new FileExistsOkListener())
								.setCancelable(false).show();
					}
				}
				FileRenameDialog.this.dismiss();
			}

			class EmptyNameOkListener implements DialogInterface.OnClickListener {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}

			class FileExistsOkListener implements DialogInterface.OnClickListener {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}
		}

		class CancelRenameListener implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int whichButton) {
				FileRenameDialog.this.dismiss();
			}
		}

		/**
		 * Gaining focus turns on select-all-on-focus. selectAll runs on both gain and loss, so the
		 * whole name is highlighted whenever focus changes.
		 */
		class FocusSelectAllListener implements View.OnFocusChangeListener {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					((EditText) v).setSelectAllOnFocus(true);
				}
				((EditText) v).selectAll();
			}
		}

	}

	/**
	 * Finds media rows whose DATA contains path, through an activity-managed query sorted by _ID
	 * descending. The loop overwrites shareuri on every row, so it ends with the last row visited,
	 * the lowest _ID. With zero matches shareuri is left unchanged.
	 */
	public void ThumbAudio(Context c, String path) {
		Cursor cursor = managedQuery(
				android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] {
						android.provider.MediaStore.Audio.Media.DATA,
						android.provider.MediaStore.Audio.Media._ID },
				android.provider.MediaStore.Audio.Media.DATA + "  like ?",
				new String[] { "%" + path + "%" },
				android.provider.MediaStore.Audio.Media._ID + " DESC");
		final int count = cursor.getCount();
		if (count > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < count; i++) {
				// The path segment appended to the external audio URI comes from
				// ContentUtill.getLong for the row the cursor is on.
				shareuri = Uri
						.withAppendedPath(
								android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								ContentUtill.getLong(cursor));
				cursor.moveToNext();
			}
		}
	}
}

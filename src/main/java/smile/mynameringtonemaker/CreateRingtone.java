/*
 * Builds a spoken ringtone from an optional prefix, a typed name and an optional suffix, plays it
 * through the platform text-to-speech engine, and renders it to an mp3 file under a NameRingtone
 * folder on external storage. The play listener and the save and share tasks build the phrase in
 * the shared final_speak, skipping any label whose text is "None". After a file is synthesized,
 * Set_Ringtone and scanMedia register it with the media store and leave a uri in shareuri. A
 * delayed handler then opens a player screen or a share chooser. On create the screen also loads
 * two interstitial ads and ties a seek bar to the music stream volume.
 */
package smile.mynameringtonemaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import smile.mynameringtonemaker.Utils.ContentUtill;

/**
 * The activity is its own TextToSpeech listener, so onInit runs once the engine created in
 * onCreate has finished starting.
 */
public class CreateRingtone extends Activity implements
		TextToSpeech.OnInitListener {

	ImageButton btn_save, btn_share, btn_play, btn_set, btn_enable, btn_prefix;
	EditText edit_txt;
	LinearLayout lnr_custom;
	/**
	 * Static, so the engine outlives any one instance; onDestroy shuts it down but leaves the
	 * reference non-null.
	 */
	public static TextToSpeech txtspeech;
	/**
	 * Holds the last uri written by Set_Ringtone, scanMedia, ThumbAudio or find_uri. The share
	 * runnable reads whichever of these wrote last.
	 */
	Uri shareuri;
	File ringtoneDir;
	TextView txt_prefix, txt_phone, textViewVolume;

	/**
	 * Two-state flag read by EnableToggleListener: 1 means the custom row is visible, 2 means it
	 * is hidden.
	 */
	int Enable_Text = 1;

	/**
	 * Shared phrase buffer. Callers clear it with setLength(0) before a play or save, because the
	 * save tasks only append to it.
	 */
	StringBuilder final_speak = new StringBuilder();

	String custom_aftertext;
	ImageView ivBack;

	SeekBar seekBarVolume;

	InterstitialAd interstitialAd;
	com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_createringtone);

		LoadFBInterstitial();
		mInterstitialAdMob = createAdmobFullAd();
		loadAdmobAd();

		// Engine start-up is asynchronous, so the language is set later in onInit rather than
		// here.
		txtspeech = new TextToSpeech(this, this);
		Enable_Text = 1;

		lnr_custom = (LinearLayout) findViewById(R.id.lnr_custom);

		btn_save = (ImageButton) findViewById(R.id.btn_save);
		btn_share = (ImageButton) findViewById(R.id.btn_share);
		btn_play = (ImageButton) findViewById(R.id.btn_play);
		edit_txt = (EditText) findViewById(R.id.edit_txt);
		btn_prefix = (ImageButton) findViewById(R.id.btn_prefix);

		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		txt_prefix = (TextView) findViewById(R.id.txt_refix);
		// The prefix and suffix labels double as state: the phrase builders read their text
		// directly, and "None" suppresses that part.
		txt_prefix.setText("Hey");
		txt_phone = (TextView) findViewById(R.id.txt_phone);
		txt_phone.setText("Your Phone is ringing , please answer the phone ");
		custom_aftertext = "Your Phone is ringing , please answer the phone ";

		btn_set = (ImageButton) findViewById(R.id.btn_set);
		btn_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Stops any phrase still being spoken before the suffix picker opens.
				if (txtspeech != null) {
					txtspeech.stop();
				}

				SuffixTextDialog dlog = new SuffixTextDialog(CreateRingtone.this);
				dlog.show();
				dlog.setCancelable(true);

			}
		});

		btn_enable = (ImageButton) findViewById(R.id.btn_enable);
		
		btn_enable.setOnClickListener(new EnableToggleListener());
		

		textViewVolume = (TextView) findViewById(R.id.textViewVolume);
		seekBarVolume = (SeekBar) findViewById(R.id.seekBarVolume);
		final AudioManager AM = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		// volume is shown as a percentage of the music stream's maximum
		float percentVolume = 100f * AM.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ AM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		// Worked number: with a maximum of 15, a music stream volume of 7 gives 100 * 7 / 15 =
		// 46.67, which shows as "46%" and sets the bar to 46.
		textViewVolume.setText((int) percentVolume + "%");
		seekBarVolume.setProgress((int) percentVolume);

		seekBarVolume
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Inverse of the mapping in onCreate, truncated toward zero. For example,
						// with a maximum of 15, progress 50 gives 15 * 50 / 100 = 7.5, and the
						// stream is set to 7.
						float vol = AM.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
								* progress / 100f;
						textViewVolume.setText( progress + "%");
						// Makes the hardware volume keys act on the music stream while this screen
						// is in front, matching the stream the bar controls.
						CreateRingtone.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
						// Flag 0 changes the volume without showing the system volume panel.
						AM.setStreamVolume(AudioManager.STREAM_MUSIC, (int) vol, 0);
						
					}
				});

		btn_save.setOnClickListener(new SaveClickListener());

		btn_share.setOnClickListener(new ShareClickListener());

		btn_play.setOnClickListener(new PlayClickListener());

		// Picking "None" stores that literal text in the prefix label, which the phrase builders
		// then skip by a case-insensitive comparison.
		final CharSequence[] items = { "None", "Hey", "Hi", "Mister", "Miss",
				"Doctor", "Dear", "Excuse me", "Officer", "Detective",
				"Cornel", "Chief", "What’s up" };

		btn_prefix.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (txtspeech != null) {
					txtspeech.stop();
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						CreateRingtone.this);
				builder.setTitle("Add Prefix");

				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						txt_prefix.setText(items[item]);

					}
				});

				AlertDialog alert = builder.create();
				alert.show();

			}
		});

	}

	/**
	 * Shows the ad from onAdLoaded as soon as it arrives, so it can appear over this screen
	 * shortly after it opens. Load errors are ignored.
	 */
	private void LoadFBInterstitial() {
		interstitialAd = new InterstitialAd(this,
				getString(R.string.interstitial_fb));
		// Set listeners for the Interstitial Ad
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});

		interstitialAd.loadAd();
	}

	/**
	 * Builds the second interstitial without showing it. Closing it triggers a new load, so a
	 * later ShowGoogleInterstitial call can find a ready ad.
	 */
	private com.google.android.gms.ads.InterstitialAd createAdmobFullAd() {
		com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAdmobAd();
			}

			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdOpened() {

			}
		});
		return interstitialAd;
	}

	private void loadAdmobAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAdMob.loadAd(adRequest);
	}

	/**
	 * Does nothing when no ad has finished loading; the caller carries on without waiting.
	 */
	private void ShowGoogleInterstitial() {
		if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
			mInterstitialAdMob.show();
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			// Reads the saved language and turns its underscore into a hyphen to make a language
			// tag. For example, the default "en_US" becomes "en-US", a tag that
			// Locale.forLanguageTag parses.
			Locale loc = Locale.forLanguageTag(HomeActivity.shareprefkey
					.getString("lng", "en_US").replace('_', '-'));
			int result = txtspeech.setLanguage(loc);

			// An unsupported or missing language is only logged; the engine keeps its previous
			// language.
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "Language is not supported");
			}

		} else {
			Log.e("TTS", "Initilization Failed");
		}
	}

	/**
	 * Speaks the current phrase without saving it.
	 */
	class PlayClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Clears the buffer first, so repeated taps do not speak an ever-growing phrase.
			final_speak.setLength(0);

			if (edit_txt.getText().toString().trim().isEmpty()) {

				Toast.makeText(getApplicationContext(),
						"Please Enter the name !", Toast.LENGTH_LONG).show();

			} else {

				// The parts are joined with no separator. For example, prefix "Hi", name "Ann" and
				// suffix "please answer the phone " give "HiAnnplease answer the phone ".
				if (!txt_prefix.getText().toString().equalsIgnoreCase("None")) {

					final_speak.append(txt_prefix.getText().toString());

				}

				final_speak.append(edit_txt.getText().toString());

				if (!txt_phone.getText().toString().equalsIgnoreCase("None")) {

					final_speak.append(txt_phone.getText().toString());

				}

				if (txtspeech != null) {
					// QUEUE_FLUSH drops anything still queued, so a new tap replaces the current
					// speech.
					txtspeech.speak(final_speak.toString(),
							TextToSpeech.QUEUE_FLUSH, null);
				} else {
					Log.e("", "===Not Present Speech");
				}

			}

		}
	}

	/**
	 * Changes only the row's visibility and the checkbox image; the phrase builders read txt_phone
	 * whatever this state is.
	 */
	class EnableToggleListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (Enable_Text == 1) {

				lnr_custom.setVisibility(View.GONE);
				btn_enable
						.setBackgroundResource(R.drawable.rsz_checkbox_unfill);
				Enable_Text = 2;

			} else if (Enable_Text == 2) {

				lnr_custom.setVisibility(View.VISIBLE);
				btn_enable.setBackgroundResource(R.drawable.rsz_checkbox_fill);
				Enable_Text = 1;

			}

		}
	}

	@Override
	public void onDestroy() {
		if (txtspeech != null) {
			txtspeech.stop();
			txtspeech.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * On API 19 (KITKAT) exactly, it writes a media store row itself. On every other level it asks
	 * the scanner, by broadcast, to index the file, and shareuri becomes a plain file uri.
	 */
	private void scanMedia(String path) {

		Uri uri;
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

			Log.e("",
					"android Kitkat Version File "
							+ android.os.Build.VERSION.SDK_INT);
			// Takes the name after the last slash, then drops the extension. For example,
			// "/x/NameRingtone/ann12_namering.mp3" gives "ann12_namering.mp3" and then the title
			// "ann12_namering". A name with no dot would make substring throw; every caller passes
			// an ".mp3" path.
			String filename = path.substring(path.lastIndexOf("/") + 1);
			String Ringtonename = filename
					.substring(0, filename.lastIndexOf("."));

			ContentValues values = new ContentValues();

			values.put(MediaStore.MediaColumns.DATA, path);

			values.put(MediaStore.MediaColumns.TITLE, Ringtonename);

			values.put(MediaStore.MediaColumns.SIZE, path.length());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.ARTIST, getResources()
					.getString(R.string.app_name));
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			Uri Ringuri = MediaStore.Audio.Media
					.getContentUriForPath(path);
			Log.e("", "=====Enter ====" + Ringuri);

			// Deletes any existing row for the same path before inserting, so saving the same path
			// again leaves one row rather than two.
			getContentResolver().delete(
					Ringuri,
					MediaStore.MediaColumns.DATA + "=?", new String[] { path });

			Uri newUri = this.getApplicationContext().getContentResolver()
					.insert(Ringuri, values);
			shareuri = newUri;
			Log.e("", "====file Scan path type%%%% path" + newUri);
			
		} else {
			uri = Uri.fromFile(new File(path));
			shareuri = uri;

			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					uri));
			
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Registers the file as a ringtone-only audio entry. Any failure is swallowed, and shareuri
	 * then keeps its earlier value.
	 */
	public void Set_Ringtone(String filepath) {

		String filename = filepath.substring(filepath.lastIndexOf("/") + 1);
		String Ringtonename = filename.substring(0, filename.lastIndexOf("."));

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filepath);
		values.put(MediaStore.MediaColumns.TITLE, Ringtonename);
		// The size is read when this runs; File.length() returns 0 if the file does not exist yet.
		values.put(MediaStore.MediaColumns.SIZE, new File(filepath).length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(
				R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		try {
			Uri Ringuri = MediaStore.Audio.Media
					.getContentUriForPath(filepath);

			getContentResolver().delete(
					Ringuri,
					MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });

			Uri newUri = this.getApplicationContext().getContentResolver()
					.insert(Ringuri, values);
			shareuri = newUri;
		} catch (Exception e) {

		}

	}

	/**
	 * Finds the external audio rows whose path contains songPath, ordered by descending _id.
	 */
	public void ThumbAudio(Context c, String songPath) {
		String[] projection = new String[] {
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media._ID

		};

		Cursor mCursor = managedQuery(
				android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, MediaStore.MediaColumns.DATA + "  like ?",
				new String[] { "%" + songPath + "%" }, " _id DESC"
		);

		final int count = mCursor.getCount();

		if (count > 0) {

			mCursor.moveToFirst();

			// Overwrites shareuri on every row, so the value kept is the last row's, the one with
			// the smallest _id. With ids 9, 5 and 2, shareuri ends on 2.
			for (int i = 0; i < count; i++) {

				Uri uri = Uri.withAppendedPath(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						ContentUtill.getLong(mCursor));

				Log.e("", "=== uri ===" + uri);
				shareuri = uri;
				mCursor.moveToNext();
			}

		}
	}

	/**
	 * Same query as ThumbAudio, but keeps only the first row, the highest _id among the matches.
	 * With no match, shareuri is left as it was.
	 */
	public void find_uri(String name) {
		String[] projection = new String[] {
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media._ID
		};
		Cursor mCursor = managedQuery(
				android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, MediaStore.MediaColumns.DATA + "  like ?",
				new String[] { "%" + name + "%" }, " _id DESC"
		);

		if (mCursor.moveToFirst()) {
			shareuri = Uri.withAppendedPath(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					ContentUtill.getLong(mCursor));
		}
	}

	/**
	 * Saves only the typed name, with no prefix or suffix, then opens Player after three seconds.
	 */
	class Save_RingTone_NameOnly extends AsyncTask<Void, Void, Boolean> {
		String destinationFileName;
		Cursor ecursor = null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(CreateRingtone.this);
			pd.setMessage("Please Wait , Creating Ringtone ...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			ringtoneDir = new File(Environment.getExternalStorageDirectory()
					+ "/NameRingtone");

			HashMap<String, String> myHashRender = new HashMap<String, String>();

			// Lowercases the raw field text, spaces included, and appends the current millisecond
			// time. For example, name "Ann" at time 12345 gives
			// "…/NameRingtone/ann12345_namering.mp3".
			destinationFileName = ringtoneDir
					+ "/"
					+ edit_txt.getText().toString().toLowerCase()
					+ System.currentTimeMillis() + "_namering.mp3";

			myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
					edit_txt.getText().toString());

			// The text is queued to the engine under the name as utterance id; the registration
			// below follows straight after this call returns.
			txtspeech.synthesizeToFile(edit_txt.getText().toString(),
					myHashRender, destinationFileName);

			Set_Ringtone(destinationFileName);

			scanMedia(destinationFileName);

			return true;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The runnable fires only while the progress dialog is still up; it dismisses the
			// dialog and starts the player after 3000 ms.
			if (pd != null && pd.isShowing()) {

				new Handler().postDelayed(new DelayedPlayerLauncher(), 3000);

			}
		}

		class DelayedPlayerLauncher implements Runnable {

			@Override
			public void run() {
				pd.dismiss();
				Intent i = new Intent(CreateRingtone.this, Player.class);
				i.putExtra("audiourl", destinationFileName);
				startActivity(i);
			}
		}

	}

	/**
	 * Reached from the save button. It expects final_speak to have been cleared by
	 * SaveClickListener, since it only appends. It reads the labels and field from the background
	 * thread.
	 */
	class Save_RingTone extends AsyncTask<Void, Void, Boolean> {
		String destinationFileName;
		Cursor ecursor = null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(CreateRingtone.this);
			pd.setMessage("Please Wait , Creating Ringtone ...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... args) {

			// Builds the same joined phrase as PlayClickListener, with "None" labels left out.
			if (!txt_prefix.getText().toString().equalsIgnoreCase("None")) {

				final_speak.append(txt_prefix.getText().toString());

			}

			final_speak.append(edit_txt.getText().toString());

			if (!txt_phone.getText().toString().equalsIgnoreCase("None")) {

				final_speak.append(txt_phone.getText().toString());

			}

			ringtoneDir = new File(Environment.getExternalStorageDirectory()
					+ "/NameRingtone");

			HashMap<String, String> myHashRender = new HashMap<String, String>();

			destinationFileName = ringtoneDir
					+ "/"
					+ edit_txt.getText().toString().toLowerCase()
					+ System.currentTimeMillis() + "_namering.mp3";

			myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
					final_speak.toString());

			txtspeech.synthesizeToFile(final_speak.toString(), myHashRender,
					destinationFileName);

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {

				// Unlike the other two tasks, it registers the file on the main thread in
				// onPostExecute, after synthesis has been queued.
				Set_Ringtone(destinationFileName);
				scanMedia(destinationFileName);
				new Handler().postDelayed(new DelayedPlayer2Launcher(), 4000);
			}
		}

		/**
		 * Runs four seconds after the task ends. It opens Player2 with the file path, shows the
		 * AdMob interstitial if one is loaded, and finishes this screen, so back from the player
		 * does not return here.
		 */
		class DelayedPlayer2Launcher implements Runnable {

			@Override
			public void run() {
				pd.dismiss();
				Intent i = new Intent(CreateRingtone.this, Player2.class);
				i.putExtra("audiourl", destinationFileName);
				startActivity(i);
				ShowGoogleInterstitial();
				finish();
			}
		}
	}

	/**
	 * Reached from the share button. It builds the full phrase like Save_RingTone, but registers
	 * the file in the background and ends in a share chooser rather than a player.
	 */
	class Save_RingTone_Share extends AsyncTask<Void, Void, Boolean> {
		String destinationFileName;
		Cursor ecursor = null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(CreateRingtone.this);
			pd.setMessage("Please Wait , Creating Ringtone ...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... args) {

			if (!txt_prefix.getText().toString().equalsIgnoreCase("None")) {

				final_speak.append(txt_prefix.getText().toString());

			}

			final_speak.append(edit_txt.getText().toString());

			if (!txt_phone.getText().toString().equalsIgnoreCase("None")) {

				final_speak.append(txt_phone.getText().toString());

			}
			ringtoneDir = new File(Environment.getExternalStorageDirectory()
					+ "/NameRingtone");

			HashMap<String, String> myHashRender = new HashMap<String, String>();

			destinationFileName = ringtoneDir
					+ "/"
					+ edit_txt.getText().toString().toLowerCase()
					+ System.currentTimeMillis() + "_namering.mp3";

			myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
					final_speak.toString());

			txtspeech.synthesizeToFile(final_speak.toString(), myHashRender,
					destinationFileName);

			// scanMedia runs after Set_Ringtone, so its uri wins. On API 19 that is the newly
			// inserted content uri; elsewhere it is the file uri.
			Set_Ringtone(destinationFileName);
			scanMedia(destinationFileName);

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {

				Log.e("", "Share file path" + shareuri);

				new Handler().postDelayed(new DelayedShareLauncher(), 3000);

			}
		}

		/**
		 * Sends shareuri as an audio stream through the system chooser. Exceptions from starting
		 * it are swallowed, so a failed share shows nothing.
		 */
		class DelayedShareLauncher implements Runnable {

			@Override
			public void run() {
				pd.dismiss();
				try {

					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("audio/*");
					share.putExtra(Intent.EXTRA_STREAM, shareuri);
					startActivity(Intent.createChooser(share, "Share File"));
				} catch (Exception e) {
				}

			}
		}
	}

	/**
	 * Stops playback, rejects a blank or whitespace-only name with a toast, and resets the shared
	 * buffer before starting the save task.
	 */
	class SaveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (txtspeech != null) {
				txtspeech.stop();
			}

			if (edit_txt.getText().toString().trim().isEmpty()) {
				Toast.makeText(getApplicationContext(),
						"Please Enter the name !", Toast.LENGTH_LONG).show();
			} else {
				final_speak.setLength(0);
				new Save_RingTone().execute();
			}

		}

	}

	/**
	 * The same checks and reset as SaveClickListener, but it starts the share task instead.
	 */
	class ShareClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (txtspeech != null) {
				txtspeech.stop();
			}

			if (edit_txt.getText().toString().trim().isEmpty()) {
				Toast.makeText(getApplicationContext(),
						"Please Enter the name !", Toast.LENGTH_LONG).show();
			} else {
				final_speak.setLength(0);
				new Save_RingTone_Share().execute();
			}
		}

	}

	/**
	 * Nine rows, each of which writes one fixed suffix into txt_phone and custom_aftertext and
	 * then closes the dialog.
	 */
	public class SuffixTextDialog extends Dialog {

		public SuffixTextDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.file_text);

			LinearLayout lnr_0 = (LinearLayout) findViewById(R.id.lnr_0);
			LinearLayout lnr_1 = (LinearLayout) findViewById(R.id.lnr_1);
			LinearLayout lnr_2 = (LinearLayout) findViewById(R.id.lnr_2);
			LinearLayout lnr_3 = (LinearLayout) findViewById(R.id.lnr_3);
			LinearLayout lnr_4 = (LinearLayout) findViewById(R.id.lnr_4);
			LinearLayout lnr_5 = (LinearLayout) findViewById(R.id.lnr_5);
			LinearLayout lnr_6 = (LinearLayout) findViewById(R.id.lnr_6);
			LinearLayout lnr_7 = (LinearLayout) findViewById(R.id.lnr_7);
			LinearLayout lnr_8 = (LinearLayout) findViewById(R.id.lnr_8);

			lnr_0.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Storing the literal "None" makes the phrase builders leave the suffix out.
					txt_phone.setText("None");
					custom_aftertext = "None";
					dismiss();
				}
			});

			lnr_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					txt_phone
							.setText("Your Phone is ringing , please answer the phone ");
					custom_aftertext = "Your Phone is ringing , please answer the phone ";
					dismiss();
				}
			});

			lnr_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					txt_phone.setText("please answer the phone ");
					custom_aftertext = "please answer the phone ";
					dismiss();

				}
			});

			lnr_3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_phone.setText("your phone is ringing");
					custom_aftertext = "your phone is ringing";
					dismiss();

				}
			});

			lnr_4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_phone.setText("Please pick up call");
					custom_aftertext = "Please pick up call";
					dismiss();

				}
			});

			lnr_5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_phone
							.setText("Someone is calling you, take your phone");
					custom_aftertext = "Someone is calling you, take your phone";
					dismiss();

				}
			});

			lnr_6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_phone.setText("Please receive your call");
					custom_aftertext = "Please receive your call";
					dismiss();

				}
			});

			lnr_7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_phone
							.setText("Please check your phone, Call is receiving");
					custom_aftertext = "Please check your phone, Call is receiving";
					dismiss();

				}
			});

			lnr_8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_phone.setText("Your phone is ringing please take a look");
					custom_aftertext = "Your phone is ringing please take a look";
					dismiss();

				}
			});

		}

	}

}

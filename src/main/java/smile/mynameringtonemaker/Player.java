/*
 * Plays an audio file at once and toggles it with a single button. onCreate prepares and starts a
 * MediaPlayer on the path in the "audiourl" extra. The button listener pauses or resumes that same
 * player and sets its label to the next action, and onDestroy releases it.
 */
package smile.mynameringtonemaker;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays the ringtone file whose path comes in the extra "audiourl", with one button that pauses
 * and plays again.
 */
public class Player extends Activity {

	MediaPlayer mediaPlayer;
	Button btn_play_pause;
	ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_player);

		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		mediaPlayer = new MediaPlayer();
		// prepare() blocks until the file is loaded, so start() runs on a ready player; an
		// IOException is logged and the player is left unstarted.
		try {
			mediaPlayer.setDataSource(getIntent().getStringExtra("audiourl"));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			Log.e("", "Unable to play " + getIntent().getStringExtra("audiourl"), e);
		}

		btn_play_pause = (Button) findViewById(R.id.btn_play_pause);
		btn_play_pause.setOnClickListener(new PlayPauseClickListener());
	}

	class PlayPauseClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				btn_play_pause.setText("Play");
			} else {
				mediaPlayer.start();
				btn_play_pause.setText("Pause");
			}
		}
	}

	@Override
	public void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}
}

/*
 * Drives the app under Robolectric for the tests. launch and follow build the activity that an
 * intent names, idling the main looper after each. deviceProviders registers DeviceProvider under
 * the media and contacts authorities. finishBackgroundWork needs ownBackgroundThread to have run
 * before any AsyncTask starts.
 */
package smile.mynameringtonemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import providers.DeviceProvider;

/** Starts the app as Android does, from the manifest's launcher, and follows it screen by screen. */
final class AppRun {

	private AppRun() {
	}

	static HomeActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		return (HomeActivity) start(launcher);
	}

	/** Starts the activity that {@code from} started last, with the intent it used. */
	static Activity follow(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	static Activity start(Intent intent) {
		try {
			// The class is loaded from the component's name, so the returned activity is the exact
			// subclass named, such as Player2 rather than Player.
			Class<? extends Activity> type = Class.forName(
					intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() creates, starts and resumes the activity and makes it visible, so its views
			// can be clicked at once.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Registers the stand-in for the device's media and contacts providers. */
	static void deviceProviders() {
		Robolectric.setupContentProvider(DeviceProvider.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
	}

	private static ExecutorService background;

	/** AsyncTasks then run on a thread of the test's own, so that finishBackgroundWork can wait. */
	static void ownBackgroundThread() {
		background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Waits for the AsyncTasks, then lets the main looper run their results and their delays. */
	static void finishBackgroundWork(int delaySeconds) throws InterruptedException {
		// shutdown lets queued tasks finish but accepts no new ones, so ownBackgroundThread is
		// needed again before more background work.
		background.shutdown();
		background.awaitTermination(20, TimeUnit.SECONDS);
		idle();
		// idleFor moves the main looper's clock ahead by delaySeconds and runs every post that
		// falls due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(delaySeconds));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

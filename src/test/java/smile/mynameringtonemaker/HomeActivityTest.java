/*
 * Launches the app from its launcher intent. It checks that start-up made the NameRingtone folder
 * on external storage, that three buttons each start their screen, and that the back image
 * finishes the home screen.
 */
package smile.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherMakesTheFolderAndOpensEachScreen() {
		HomeActivity home = AppRun.launch();

		assertTrue(new File(Environment.getExternalStorageDirectory(), "NameRingtone").isDirectory());

		home.findViewById(R.id.btn_lng).performClick();
		assertEquals(LanguageActivity.class.getName(), next(home));
		home.findViewById(R.id.btn_create).performClick();
		assertEquals(CreateRingtone.class.getName(), next(home));
		home.findViewById(R.id.btn_my_ringtone).performClick();
		assertEquals(MyRingtoneList.class.getName(), next(home));

		home.findViewById(R.id.ivBack).performClick();
		assertTrue(home.isFinishing());
	}

	/**
	 * Pops the intent the home screen started last, so each call checks only the click just before
	 * it.
	 */
	private static String next(HomeActivity home) {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}
}

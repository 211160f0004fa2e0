/*
 * Only the order matters here, not assertions: every load answer is posted to the main looper, so
 * idle runs after each load and after the dialog's dismissal before the matching flag is read.
 * AdmobTest reuses start and idle as its setup and its looper pump.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example. The engine that calls admob from the game's native code cannot run here, so under
 * Robolectric this starts the app through the launcher's intent, creates admob as the engine does,
 * calls it in a game's order and prints what it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobExample {
	/**
	 * Builds whatever class the launch intent names, with that intent; setup runs create, start
	 * and resume, so a LoaderActivity subclass has set m_Activity by return.
	 */
	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
	}

	/**
	 * Runs the tasks queued on the main looper, including the ad stubs' posted answers.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		start();
		admob ads = new admob();
		ads.admob_init("example-banner", 2);
		idle();
		System.out.println("banner loaded: " + ads.admob_is_loaded());
		// The banner is shown, then removed by destroy.
		ads.admob_show(true);
		ads.admob_destroy();
		ads.admob_interestial_preload("example-interstitial");
		idle();
		System.out.println("interstitial ready: " + ads.admob_interestial_isReady());
		ads.admob_interestial_show();
		System.out.println("interstitial shown: " + ads.admob_interestial_isShown());
		// The dismiss listener runs from a looper message, hence the idle before wasShown.
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		System.out.println("interstitial was shown: " + ads.admob_interestial_wasShown());
	}
}

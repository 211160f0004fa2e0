/*
 * Pins down admob's observable behaviour against the ad stubs, one admob call sequence per test on
 * a freshly launched activity. Banner tests read the AdView through ads.banner: its parent,
 * visibility and gravity. Interstitial tests reach the ad through ShadowDialog and click or
 * dismiss it. AdmobExample.idle is called wherever a posted load answer or a dialog's dismiss
 * message must land before a flag is checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.solvinix.eatemallfree.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
	private Activity activity;
	/**
	 * JUnit builds a new instance for every test, so no admob state carries between tests.
	 */
	private final admob ads = new admob();

	@Before
	public void start() throws Exception {
		activity = AdmobExample.start();
	}

	@Test
	public void launcherStartsMainAsTheLoaderActivity() {
		assertTrue(activity instanceof Main);
		// Set by LoaderActivity.onCreate during setup.
		assertSame(activity, LoaderActivity.m_Activity);
	}

	@Test
	public void bannerLoadsHiddenWhereThePositionCodeSays() {
		ads.admob_init("banner-unit", 0);
		AdView view = ads.banner.adView;
		// The banner goes into the activity's content frame and stays hidden until admob_show.
		assertSame(activity.findViewById(android.R.id.content), view.getParent());
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, view.getGravity());
		// Not loaded yet: the answer is still queued on the looper.
		assertFalse(ads.admob_is_loaded());
		AdmobExample.idle();
		assertTrue(ads.admob_is_loaded());
	}

	@Test
	public void bannerWithEmptyUnitIsNotLoaded() {
		// An empty unit id makes the stub answer INVALID_REQUEST, so the banner never loads.
		ads.admob_init("", 2);
		AdmobExample.idle();
		assertFalse(ads.admob_is_loaded());
	}

	@Test
	public void bannerShowsAndHidesOnlyWhileItExists() {
		// Showing before init must do nothing and not throw.
		ads.admob_show(true);
		ads.admob_init("banner-unit", 2);
		AdView view = ads.banner.adView;
		ads.admob_show(true);
		assertEquals(View.VISIBLE, view.getVisibility());
		ads.admob_show(false);
		assertEquals(View.INVISIBLE, view.getVisibility());
		ads.admob_destroy();
		// After destroy, show leaves the detached view untouched.
		ads.admob_show(true);
		assertEquals(View.INVISIBLE, view.getVisibility());
	}

	@Test
	public void bannerMovesByPositionCode() {
		ads.admob_init("banner-unit", 0);
		// Index is the position code: 0 gives top centre, 2 bottom centre, while 1 and 3 both give
		// CENTER.
		int[] gravities = { Gravity.CENTER_HORIZONTAL | Gravity.TOP, Gravity.CENTER,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, Gravity.CENTER };
		for (int code = 0; code < gravities.length; code++) {
			ads.admob_move(code);
			assertEquals(gravities[code], ads.banner.adView.getGravity());
		}
	}

	@Test
	public void bannerDestroyRemovesItOnce() {
		ads.admob_init("banner-unit", 2);
		AdView view = ads.banner.adView;
		ads.admob_destroy();
		assertEquals(null, view.getParent());
		// The answer init posted is still queued; once it runs after destroy it must not mark the
		// banner loaded.
		AdmobExample.idle();
		assertFalse(ads.admob_is_loaded());
		// A second destroy must not throw.
		ads.admob_destroy();
	}

	@Test
	public void bannerClickIsReported() {
		ads.admob_init("banner-unit", 2);
		AdmobExample.idle();
		assertFalse(ads.admob_isClicked());
		// Child 0 is the coloured box the AdView stub adds; its click reports onLeaveApplication.
		ads.banner.adView.getChildAt(0).performClick();
		assertTrue(ads.admob_isClicked());
	}

	@Test
	public void interstitialLoadsOrReportsError() {
		ads.admob_interestial_preload("");
		AdmobExample.idle();
		assertTrue(ads.admob_interestial_isError());
		assertFalse(ads.admob_interestial_isReady());

		// A later preload with a valid id replaces the error state, yet stays unready until the
		// looper runs.
		ads.admob_interestial_preload("interstitial-unit");
		assertFalse(ads.admob_interestial_isReady());
		AdmobExample.idle();
		assertTrue(ads.admob_interestial_isReady());
		assertFalse(ads.admob_interestial_isError());
	}

	@Test
	public void interstitialShowsIsClickedAndCloses() {
		ads.admob_interestial_preload("interstitial-unit");
		AdmobExample.idle();
		ads.admob_interestial_show();
		assertTrue(ads.admob_interestial_isShown());
		// wasShown stays false until the dialog is dismissed.
		assertFalse(ads.admob_interestial_wasShown());
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(ads.admob_interestial_isClicked());
		dialog.dismiss();
		AdmobExample.idle();
		assertFalse(ads.admob_interestial_isShown());
		assertTrue(ads.admob_interestial_wasShown());
		assertFalse(ads.admob_interestial_hasBeenUsed());
	}

	@Test
	public void toastsOnlyWhenEnabled() {
		// Toasts are off by default, so neither answer shows one.
		ads.admob_init("", 2);
		ads.admob_interestial_preload("interstitial-unit");
		AdmobExample.idle();
		assertEquals(0, ShadowToast.shownToastCount());

		ads.admob_init("", 2);
		ads.admob_interestial_preload("interstitial-unit");
		// Enabled after the requests but before the answers land, so the setting is read when the
		// callbacks run.
		ads.admob_set_enable_toasts(true);
		AdmobExample.idle();
		// The interstitial's answer runs after the banner's yet leaves this the latest toast, so a
		// received interstitial does not toast.
		assertEquals("Failed to load banner INVALID_REQUEST", ShadowToast.getTextOfLatestToast());
		ads.admob_interestial_show();
		// onPresentScreen fires inside show, so no idle is needed.
		assertEquals("Interestial onPresentScreen", ShadowToast.getTextOfLatestToast());

		ads.admob_set_enable_toasts(false);
		ShadowDialog.getLatestDialog().dismiss();
		AdmobExample.idle();
		// Two toasts: the banner failure and the present-screen; the dismissal after disabling
		// adds none.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}

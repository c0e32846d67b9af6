/*
 * Launches ShivaActivity from its package's launch intent and, through Robolectric's records,
 * checks the service intents it starts and stops for MusicPlayService and the request its stub
 * AdView keeps. Each test gets a fresh activity from launch().
 */
package mantra.meditation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.view.MotionEvent;
import com.google.ads.AdView;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ShivaActivityTest {

	static final ComponentName MUSIC = new ComponentName("mantra.meditation", "mantra.meditation.MusicPlayService");
	ActivityController<ShivaActivity> controller;
	ShivaActivity activity;
	ShadowApplication android;
	AdView adView;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(ShivaActivity.class, RuntimeEnvironment.getApplication()
				.getPackageManager().getLaunchIntentForPackage("mantra.meditation")).setup();
		activity = controller.get();
		android = shadowOf(activity.getApplication());
		adView = activity.findViewById(R.id.adView);
	}

	@Test
	public void launchShowsAdAndStartsMusic() {
		assertNotNull(adView.request);
		// resolveService maps the recorded intent to a component, so the check holds however the
		// intent names the service.
		assertEquals(MUSIC, activity.getPackageManager().resolveService(android.getNextStartedService(), 0)
				.serviceInfo.getComponentName());
	}

	@Test
	public void pressStopsRunningMusicAndStartsStoppedMusic() {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = MUSIC;
		shadowOf(activity.getSystemService(ActivityManager.class)).setServices(List.of(running));
		// Drops the start recorded at launch, so the null check below sees only starts caused by
		// the presses.
		android.clearStartedServices();
		// A release stops nothing; the down press below stops the running service without starting
		// it.
		press(MotionEvent.ACTION_UP);
		assertNull(android.getNextStoppedService());
		press(MotionEvent.ACTION_DOWN);
		assertEquals(MUSIC, android.getNextStoppedService().getComponent());
		assertNull(android.getNextStartedService());

		// An empty list reads as music not running, so the same press now starts it.
		shadowOf(activity.getSystemService(ActivityManager.class)).setServices(List.of());
		press(MotionEvent.ACTION_DOWN);
		assertEquals(MUSIC, android.getNextStartedService().getComponent());
	}

	@Test
	public void losingFocusStopsMusic() {
		controller.windowFocusChanged(true);
		assertNull(android.getNextStoppedService());
		controller.windowFocusChanged(false);
		assertEquals(MUSIC, android.getNextStoppedService().getComponent());
	}

	@Test
	public void closingDestroysAdAndStopsMusic() {
		controller.destroy();
		assertNull(adView.request);
		assertEquals(MUSIC, android.getNextStoppedService().getComponent());
	}

	// Below the action bar, which takes the presses on it.
	void press(int action) {
		int height = activity.getWindow().getDecorView().getHeight();
		// Touches 10 px in from the left and 10 px above the bottom edge; with a height of 800, y
		// is 790.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, height - 10, 0));
	}
}

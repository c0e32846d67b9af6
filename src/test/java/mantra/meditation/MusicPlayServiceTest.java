/*
 * Starts MusicPlayService under Robolectric and checks that its shadow media player plays on a
 * loop, then destroys the service and checks that its worker thread and playback end. Toasts can
 * show up after the call that causes them, so awaitToast pumps the main looper until the expected
 * text appears.
 */
package mantra.meditation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {

	@Test
	public void startPlaysOnALoopAndStopEndsPlaybackAndThread() throws Exception {
		// Registers media info for the raw resource's URI; without it the shadow player rejects
		// that data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mantra.meditation/"
				+ R.raw.mahamrityunjaymantra), new ShadowMediaPlayer.MediaInfo());
		ServiceController<MusicPlayService> controller = Robolectric.buildService(MusicPlayService.class,
				new Intent(RuntimeEnvironment.getApplication(), MusicPlayService.class)).create().startCommand(0, 1);
		MusicPlayService service = controller.get();

		awaitToast("Music has started");
		assertEquals(State.STARTED, shadowOf(service.mMediaPlayer).getState());
		assertTrue(service.mMediaPlayer.isLooping());

		controller.destroy();
		// Waits at most 3 s, so a worker that ignores destroy fails the test instead of hanging
		// it.
		service.runMusic.join(3000);
		assertFalse(service.runMusic.isAlive());
		assertFalse(service.mMediaPlayer.isPlaying());
		awaitToast("Music has stopped");

		// A worker that first runs after destroy ends too.
		Thread late = new Thread(service.new MusicPlayer());
		late.start();
		late.join(3000);
		assertFalse(late.isAlive());
	}

	static void awaitToast(String text) throws Exception {
		// Makes up to 300 tries about 10 ms apart, roughly 3 s in all, and stops early once the
		// text matches.
		for (int i = 0; i < 300 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Plays the raw mantra track on a loop and shows a toast when it starts and stops. onStart creates
 * the player and starts a worker thread, which begins playback, posts a toast, then waits until
 * onDestroy sets the static running flag to true before stopping the player and posting a second
 * toast.
 */
package mantra.meditation;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.Toast;

public class MusicPlayService extends Service{

	static volatile boolean running = false;
	MediaPlayer mMediaPlayer = null;
	Thread runMusic = null;
	Handler handler = new Handler();
	static String msg = null;

	@Override
		public void onCreate(){
			super.onCreate();
		}

	@Override
		public void onStart(Intent intent, int startId){
			super.onStart(intent, startId);
			mMediaPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.mahamrityunjaymantra);
			runMusic = new Thread(null, new MusicPlayer(), "MusicPlayService");
			// Cleared so that a true value left by an earlier onDestroy does not end the new
			// worker's wait at once.
			running = false;
			runMusic.start();
		}

	@Override
		public IBinder onBind(Intent intent){
			return null;
		}

	@Override
		public void onDestroy(){

			running = true;
			mMediaPlayer.stop();
			mMediaPlayer.release();
			super.onDestroy();
		}

	class MusicPlayer implements Runnable{
		public void run(){

			try{
				mMediaPlayer.setLooping(true);
				mMediaPlayer.start();
			}

			catch(IllegalStateException e){
			}

			msg ="Music has started";
			// The handler was built when the service was constructed on the main thread, so the
			// toast is shown there rather than on this worker.
			handler.post(doUpdateGUI);

			// Spin until onDestroy sets the flag
			while(!running){		
			}

			try{
				mMediaPlayer.stop();
			}

			catch(IllegalStateException e){
			}

			msg="Music has stopped";
			handler.post(doUpdateGUI);
		}
	}

	private Runnable doUpdateGUI = new Runnable(){
		public void run(){
			Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP,0,100);
			toast.show();
		}
	};
}

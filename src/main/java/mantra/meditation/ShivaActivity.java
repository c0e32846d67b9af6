/*
 * Shows the main layout with an ad and controls the music service. The service starts on create,
 * each touch-down toggles it, and it stops when the window loses focus or the activity is
 * destroyed. Whether it runs is judged by scanning the system's running services for its class
 * name.
 */
package mantra.meditation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ShivaActivity extends Activity {

	LinearLayout mLinearLayout;
	private AdView adView = null;

	@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main);
			mLinearLayout = new LinearLayout(this);

			startService(new Intent(this, MusicPlayService.class));

			adView=findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// The class name is matched as a literal, so renaming or moving MusicPlayService would
			// stop this from ever matching.
			if ("mantra.meditation.MusicPlayService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				if(isMyServiceRunning()){
					stopService(new Intent(this,MusicPlayService.class));
				}
				else{
					startService(new Intent(this, MusicPlayService.class));
				}
			}
			// Returning true consumes every touch event, including moves and releases that do
			// nothing here.
			return true;
		}

	@Override
		public void onWindowFocusChanged(boolean hasFocus){
			if (!hasFocus){
				stopService(new Intent(this, MusicPlayService.class));
			}
		}

	@Override
		public void onDestroy() {
			adView.destroy();
			stopService(new Intent(this, MusicPlayService.class));
			super.onDestroy();
		}
}

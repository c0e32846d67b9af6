// Stand-in for the ad SDK's banner view, which can't be had here: it shows no ad and keeps the
// request it was handed until it is destroyed.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * The SDK's view has no such public field.
	 */
	public AdRequest request = null;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	public void destroy() {
		request = null;
	}
}

/* Stand-in for AdMob's banner view (ad service, not rebuilt): keeps the request, fetches nothing. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest mAdRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}
}

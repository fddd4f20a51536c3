/*
 * Logs "loadAd" with the ad id under the AdController tag; the activity is ignored and no banner
 * is shown.
 */
package com.wggcvqanarmsph;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service's banner controller: it shows no ad and fetches nothing, it only
 * logs that the app asked for one.
 */
public class AdController {
	private final String adId;

	public AdController(Activity activity, String adId) {
		this.adId = adId;
	}

	public void loadAd() {
		Log.i("AdController", "loadAd " + adId);
	}
}

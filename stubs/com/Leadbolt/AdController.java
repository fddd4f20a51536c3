/*
 * Logs "loadNotification" with the section id under the AdController tag, which BootReceiverTest
 * searches for; the context is ignored and no notification is posted.
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's notification controller: it shows no ad and fetches nothing, it
 * only logs that the app asked for one.
 */
public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}
}

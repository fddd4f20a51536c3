/*
 * On each received broadcast, builds an AdController from the receiving context and a section id,
 * then loads its notification.
 */
package com.LanraVan.BlueNeonGoTheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(final Context context,final Intent intent){
		AdController myController = new AdController(context, "YOUR_SECTION_ID");
		myController.loadNotification();
	}
}

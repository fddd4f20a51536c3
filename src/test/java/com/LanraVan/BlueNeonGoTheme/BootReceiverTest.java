/*
 * Sends the boot-completed broadcast to the app and checks, through the AdController log line,
 * that receiving it asks for a notification ad with the configured section id.
 */
package com.LanraVan.BlueNeonGoTheme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
	@Test
	public void bootLoadsTheNotificationAd() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Delivery of the broadcast is queued on the main looper, so idling it runs the receiver;
		// without this the log would still be empty at the assert.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ShadowLog.getLogsForTag("AdController").stream()
				.anyMatch(log -> log.msg.equals("loadNotification YOUR_SECTION_ID")));
	}
}

/*
 * Checks that MainActivity connects its GoogleApiClient and starts one main-page view action while
 * shown, ends both on stop, and that the manifest routes three Wi-Fi broadcast actions to
 * WifiApReceiver.
 */
package com.evvoto.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppIndexingTest {
	@Test
	public void indexesTheMainPageFromStartToStop() {
		// The started list is static, so it is emptied first or actions left by other tests in the
		// same JVM would break the equality below.
		AppIndex.AppIndexApi.started.clear();
		ActivityController<MainActivity> controller = HotspotStart.open(HotspotStart.device());
		GoogleApiClient client = ReflectionHelpers.getField(controller.get(), "googleClient");
		// Action.equals compares type, name and both URIs, so this freshly built action equals the
		// one the activity started.
		Action mainPage = Action.newAction(Action.TYPE_VIEW, "Main Page", Uri.parse("http://host/path"),
				Uri.parse("android-app://com.evvoto.hotspot/http/host/path"));
		assertTrue(client.isConnected());
		assertEquals(Collections.singletonList(mainPage), AppIndex.AppIndexApi.started);

		// Pause then stop must disconnect the client and end the action, which removes it from
		// started by equality.
		controller.pause().stop();
		assertFalse(client.isConnected());
		assertTrue(AppIndex.AppIndexApi.started.isEmpty());
	}

	@Test
	public void manifestRegistersWifiApReceiverForTheActionsItSorts() {
		for (String action : new String[] {"android.net.wifi.WIFI_AP_STATE_CHANGED",
				"android.net.wifi.WIFI_HOTSPOT_CLIENTS_CHANGED", "android.net.wifi.STATE_CHANGE"}) {
			// get(0) throws if no receiver matches an action; the first match must be
			// WifiApReceiver.
			assertEquals(WifiApReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
					.queryBroadcastReceivers(new Intent(action), 0).get(0).activityInfo.name);
		}
	}
}

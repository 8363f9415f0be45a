/*
 * Opens MainActivity on a WifiApDevice holding a chosen configuration and checks the shown name,
 * security type and key, the ripple and antenna animations built from the layout, and the on/off
 * button switching the device along with the status, count and animations. The helpers here are
 * reused by the client count and settings dialog tests.
 */
package com.evvoto.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.WifiApDevice;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Sets only the one key-management bit given: 0, 1 and 4 are shown as OPEN, WPA PSK and WPA2
	 * PSK in the tests below.
	 */
	static WifiConfiguration configuration(String ssid, int keyManagement, String key) {
		WifiConfiguration configuration = new WifiConfiguration();
		configuration.SSID = ssid;
		configuration.allowedKeyManagement.set(keyManagement);
		configuration.preSharedKey = key;
		return configuration;
	}

	/**
	 * The configuration is put on a new device before the activity is created, so the activity
	 * reads it on opening.
	 */
	static MainActivity open(WifiConfiguration configuration) {
		WifiApDevice device = HotspotStart.device();
		device.setWifiApConfiguration(configuration);
		return HotspotStart.open(device).get();
	}

	static void click(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		// performClick runs the listener at once; idling then delivers what it posted to the main
		// looper, such as the device's state broadcasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertShown(String ssid, String type, String key, MainActivity activity) {
		assertEquals(ssid, activity.ssidText.getText().toString());
		assertEquals(type, activity.apTypeText.getText().toString());
		assertEquals(key, activity.passwordText.getText().toString());
	}

	@Test
	public void showsTheAccessPointAndBuildsTheAnimations() {
		// A null key is shown as None.
		assertShown("Open", "OPEN", "None", open(configuration("Open", 0, null)));
		assertShown("Wpa", "WPA PSK", "wpa-key-1", open(configuration("Wpa", 1, "wpa-key-1")));
		MainActivity activity = open(configuration("Wpa2", 4, "wpa2-key-1"));
		assertShown("Wpa2", "WPA2 PSK", "wpa2-key-1", activity);
		// The layout asks for 4 stroked ripples of radius 64 and stroke 2.
		assertEquals(4, activity.rippleBackground.rippleViews.size());
		assertEquals(Paint.Style.STROKE, activity.rippleBackground.paint.getStyle());
		// 132 is 2 × (64 + 2), from the radius and stroke named above.
		assertEquals(132, activity.rippleBackground.rippleViews.get(0).getLayoutParams().width);
		assertEquals(3, activity.antennaAnimation.getNumberOfFrames());
	}

	@Test
	public void onOffButtonSwitchesTheAccessPointAndTheAnimations() {
		MainActivity activity = open(configuration("Wpa2", 4, "wpa2-key-1"));
		// The device's first broadcast alone: enabling blinks.
		activity.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 12));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.sApStat2), activity.statusText.getText().toString());
		assertEquals(activity.blinkAnimation, activity.statusText.getAnimation());
		// Switching on makes the device broadcast enabling (12) then enabled (13); after the
		// second the blink is cleared and the status reads sApStat3.
		click(activity, R.id.btnOnOff);
		assertTrue(activity.hotspotManager.isWifiApEnabled());
		assertEquals(null, activity.statusText.getAnimation());
		assertEquals(activity.getString(R.string.sApStat3), activity.statusText.getText().toString());
		assertEquals(0xFFFF3333, activity.statusText.getCurrentTextColor());
		// Robolectric ends even endless animators early, so the ripples are checked by their flag.
		assertTrue(activity.rippleBackground.running);
		assertEquals(View.VISIBLE, activity.rippleBackground.rippleViews.get(0).getVisibility());
		assertTrue(activity.antennaAnimation.isRunning());

		// Switching off broadcasts disabling (10) then disabled (11) and must reset the count to 0
		// and stop both animations.
		click(activity, R.id.btnOnOff);
		assertFalse(activity.hotspotManager.isWifiApEnabled());
		assertEquals(activity.getString(R.string.sApStat1), activity.statusText.getText().toString());
		assertEquals("0", activity.clientCountText.getText().toString());
		assertFalse(activity.rippleBackground.running);
		assertFalse(activity.antennaAnimation.isRunning());
	}
}

/*
 * Before each test, opens the settings dialog over an access point named Home with WPA PSK and key
 * home-key-1. Then checks that the dialog opens filled from that configuration, that Save rejects
 * a 7-character key but writes and shows an 8-character one, that Cancel restarts an access point
 * that is up, and that the password box and the security choice toggle the key field.
 */
package com.evvoto.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
	MainActivity activity;
	SettingsDialog dialog;

	@Before
	public void openDialog() {
		activity = MainScreenTest.open(MainScreenTest.configuration("Home", 1, "home-key-1"));
		dialog = openSettings();
	}

	SettingsDialog openSettings() {
		MainScreenTest.click(activity, R.id.btnSettings);
		// The dialog is found as the latest one shown; the cast fails if that is not a
		// SettingsDialog.
		return (SettingsDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Security is a spinner position: the tests map 0 to OPEN, 1 to WPA PSK and 2 to WPA2 PSK
	 * (key-management bit 4). Clicking button1 saves, and idling lets what the save posts run.
	 */
	void save(String ssid, int security, String key) {
		dialog.ssidField.setText(ssid);
		dialog.securitySpinner.setSelection(security);
		dialog.passwordField.setText(key);
		dialog.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensFilledFromTheAccessPoint() {
		assertTrue(dialog.isShowing());
		assertEquals("Home", dialog.ssidField.getText().toString());
		assertEquals("home-key-1", dialog.passwordField.getText().toString());
		assertEquals(1, dialog.securitySpinner.getSelectedItemPosition());
		assertEquals(HotspotApp.bandIndex, dialog.bandSpinner.getSelectedItemPosition());
	}

	@Test
	public void saveAppliesOnlyAValidConfiguration() {
		save("Short", 1, "1234567");
		assertEquals(activity.getString(R.string.sPassLeast8), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// The configuration is fetched once; the asserts after the valid save use this same
		// object, so they pass only if the save writes into it rather than replacing it.
		WifiConfiguration configuration = activity.hotspotManager.getWifiApConfiguration();
		assertEquals("Home", configuration.SSID);
		assertEquals("home-key-1", configuration.preSharedKey);

		save("Cafe", 2, "12345678");
		assertFalse(dialog.isShowing());
		assertTrue(configuration.allowedKeyManagement.get(4));
		assertEquals("12345678", configuration.preSharedKey);
		MainScreenTest.assertShown("Cafe", "WPA2 PSK", "12345678", activity);

		dialog = openSettings();
		// Open security with an empty key is accepted and shown as None.
		save("Free", 0, "");
		MainScreenTest.assertShown("Free", "OPEN", "None", activity);
	}

	@Test
	public void cancelClosesAndRestartsAnEnabledAccessPoint() {
		dialog.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// The access point is switched on before the receiver is registered, so states records
		// only the broadcasts from the cancel below.
		MainScreenTest.click(activity, R.id.btnOnOff);
		final List<Integer> states = new ArrayList<>();
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				states.add(intent.getIntExtra("wifi_state", 0));
			}
		}, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
		// Changed on the device directly; the asserts below expect the cancel to show Other and to
		// have switched the access point off and on: disabling 10, disabled 11, enabling 12,
		// enabled 13.
		activity.hotspotManager.setWifiApConfiguration(MainScreenTest.configuration("Other", 4, "other-key"));
		dialog = openSettings();
		dialog.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		MainScreenTest.assertShown("Other", "WPA2 PSK", "other-key", activity);
		assertEquals(Arrays.asList(10, 11, 12, 13), states);
		assertEquals(activity.getString(R.string.sReConnect), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.sApStat3), activity.statusText.getText().toString());
	}

	@Test
	public void showPasswordBoxMasksAndUnmasksTheKey() {
		dialog.showPasswordBox.setChecked(false);
		// Unchecked masks the key; checked uses HideReturnsTransformationMethod, which shows the
		// characters.
		assertTrue(dialog.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
		dialog.showPasswordBox.setChecked(true);
		assertTrue(dialog.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
	}

	@Test
	public void securityNoneDisablesTheKeyFieldAndItsBox() {
		dialog.securitySpinner.setSelection(0);
		// Spinner selections reach their listener through the main looper, so it is idled before
		// each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.passwordField.isEnabled());
		assertFalse(dialog.showPasswordBox.isEnabled());
		dialog.securitySpinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.passwordField.isEnabled());
		assertTrue(dialog.showPasswordBox.isEnabled());
	}
}

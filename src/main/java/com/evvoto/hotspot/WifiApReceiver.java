/*
 * Checks each broadcast's action against the access point state, hotspot clients and Wi-Fi state
 * change actions. Only the state change branch reads anything, the connected extra, which defaults
 * to false.
 */
package com.evvoto.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver class for Wifi AP state changes
 * 
 */
public class WifiApReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
		}
		if ("android.net.wifi.WIFI_HOTSPOT_CLIENTS_CHANGED".equals(action)) {
		}
		if ("android.net.wifi.STATE_CHANGE".equals(action)) {
			final boolean isWifiConnected = intent.getBooleanExtra("connected", false);
		}
	}
}

/*
 * After the settings dialog closes, reloads the main labels and, if the access point is on,
 * switches it off and on so saved settings apply, then shows a reconnect toast.
 */
package com.evvoto.hotspot;

import android.content.DialogInterface;
import android.widget.Toast;

final class DismissListener implements DialogInterface.OnDismissListener {
	final MainActivity activity;

	DismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.refreshApInfo();
		if (this.activity.hotspotManager.isWifiApEnabled()) {
			this.activity.hotspotManager.setWifiApEnabled(false);
			this.activity.hotspotManager.setWifiApEnabled(true);
			Toast.makeText(this.activity.getApplicationContext(), this.activity.getApplicationContext().getString(R.string.sReConnect), Toast.LENGTH_LONG).show();
		}

	}
}

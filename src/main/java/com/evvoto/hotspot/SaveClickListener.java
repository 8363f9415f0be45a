/*
 * Save button handler: stores the form into HotspotApp, checks the password and writes the access
 * point configuration.
 */
package com.evvoto.hotspot;

import android.view.View;
import android.widget.Toast;

final class SaveClickListener implements View.OnClickListener {
	final SettingsDialog dialog;

	SaveClickListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// These three values are stored before the check below, so a rejected save still keeps
		// them.
		HotspotApp.ssid = this.dialog.ssidField.getText().toString();
		HotspotApp.securityType = this.dialog.securitySpinner.getSelectedItemPosition();
		HotspotApp.showPassword = this.dialog.showPasswordBox.isChecked();
		String password = this.dialog.passwordField.getText().toString();
		// Open security at position 0 accepts any password; otherwise fewer than 8 characters
		// shows a toast and leaves the dialog open.
		if (HotspotApp.securityType != 0 && password.length() < 8) {
			Toast.makeText(this.dialog.getContext(), this.dialog.getContext().getResources().getString(R.string.sPassLeast8), Toast.LENGTH_LONG).show();
		} else {
			HotspotApp.password = this.dialog.passwordField.getText().toString();
			HotspotApp.bandIndex = this.dialog.bandSpinner.getSelectedItemPosition();
			HotspotApp.clientLimitIndex = this.dialog.clientSpinner.getSelectedItemPosition();
			int keyManagement;
			// Maps spinner positions 0, 1 and 2 to key management indices 0, 1 and 4, the values
			// that applyConfiguration and refreshApInfo test.
			if (HotspotApp.securityType == 0) {
				keyManagement = 0;
			} else if (HotspotApp.securityType == 1) {
				keyManagement = 1;
			} else {
				keyManagement = 4;
			}

			SettingsDialog.applyConfiguration(this.dialog.hotspotManager, keyManagement, password);
			// Dismissing runs DismissListener, which restarts a running access point.
			this.dialog.dismiss();
		}

	}
}

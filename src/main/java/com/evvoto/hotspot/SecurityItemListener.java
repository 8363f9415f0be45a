/*
 * Enables or disables the password field and the show password box as the security spinner
 * changes.
 */
package com.evvoto.hotspot;

import android.view.View;
import android.widget.AdapterView;

final class SecurityItemListener implements AdapterView.OnItemSelectedListener {
	final SettingsDialog dialog;

	SecurityItemListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the open choice, which needs no password; selecting position 2, for
		// example, enables both again.
		if (position == 0) {
			this.dialog.showPasswordBox.setEnabled(false);
			this.dialog.passwordField.setEnabled(false);
		} else {
			this.dialog.showPasswordBox.setEnabled(true);
			this.dialog.passwordField.setEnabled(true);
		}

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}

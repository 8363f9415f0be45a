/*
 * Switches the settings dialog's password field between plain and masked text as the show password
 * box changes.
 */
package com.evvoto.hotspot;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsDialog dialog;

	PasswordToggleListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// Unchecked masks the characters and checked shows them; only SaveClickListener saves the
		// choice to HotspotApp.showPassword.
		if (!checked) {
			this.dialog.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			this.dialog.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}

	}
}

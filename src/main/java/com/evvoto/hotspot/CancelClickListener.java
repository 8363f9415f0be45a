/*
 * Handles the cancel button; cancelling the dialog also dismisses it, so DismissListener still
 * refreshes and restarts.
 */
package com.evvoto.hotspot;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final SettingsDialog dialog;

	CancelClickListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
	}
}

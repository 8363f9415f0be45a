/*
 * Cancel callback for the settings dialog; it takes no action and leaves the follow-up work to
 * DismissListener.
 */
package com.evvoto.hotspot;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	final MainActivity activity;

	CancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}

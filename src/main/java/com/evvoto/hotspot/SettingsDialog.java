/*
 * Dialog that edits the access point's SSID, security, password, band and client limit. onCreate
 * fills the form from the current configuration and HotspotApp and then attaches the listeners.
 * SaveClickListener stores the values and calls applyConfiguration, which writes them back through
 * the HotspotManager. The caller must assign hotspotManager before show(), since onCreate reads
 * from it.
 */
package com.evvoto.hotspot;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.evvoto.hotspot.wifi.HotspotManager;

public final class SettingsDialog extends Dialog {
	public HotspotManager hotspotManager;
	EditText ssidField;
	EditText passwordField;
	Spinner securitySpinner;
	Spinner bandSpinner;
	Spinner clientSpinner;
	CheckBox showPasswordBox;

	public SettingsDialog(Context context) {
		super(context);
	}

	/** Apply Settings */
	public static void applyConfiguration(HotspotManager hotspotManager, int securityType, String password) {
		// Starts from the current configuration, so fields not touched here keep their values, and
		// takes the SSID from HotspotApp, which the caller must update first.
		WifiConfiguration configuration = hotspotManager.getWifiApConfiguration();
		configuration.SSID = HotspotApp.ssid;
		// Indices 1 and 4 set auth algorithm bit 0, that key management bit and the key. Index 0
		// sets only key management bit 0 and leaves the key, and any other value writes nothing.
		if (securityType == 1 || securityType == 4) {
			configuration.allowedAuthAlgorithms.clear();
			configuration.allowedKeyManagement.clear();
			configuration.allowedAuthAlgorithms.set(0);
			configuration.allowedKeyManagement.set(securityType);
			configuration.preSharedKey = password;
			hotspotManager.setWifiApConfiguration(configuration);
		} else if (securityType == 0) {
			configuration.allowedAuthAlgorithms.clear();
			configuration.allowedKeyManagement.clear();
			configuration.allowedKeyManagement.set(0);
			hotspotManager.setWifiApConfiguration(configuration);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void onCreate(Bundle bundle) {
		// Must come before setContentView, because the platform rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		// Fetch Settings
		ssidField = findViewById(R.id.editApName);
		passwordField = findViewById(R.id.editPass);
		securitySpinner = findViewById(R.id.spinner1);
		bandSpinner = findViewById(R.id.spinner2);
		clientSpinner = findViewById(R.id.spinner3);
		showPasswordBox = findViewById(R.id.check1);
		WifiConfiguration configuration = hotspotManager.getWifiApConfiguration();
		this.ssidField.setText(configuration.SSID);
		// An empty or null key falls back to the last stored password, so an open configuration
		// still shows it.
		if (configuration.preSharedKey == null || configuration.preSharedKey.length() == 0) {
			this.passwordField.setText(HotspotApp.password);
		} else {
			this.passwordField.setText(configuration.preSharedKey);
		}

		// Runs before the listener is attached below, so setChecked does not fire
		// PasswordToggleListener and the transformation is applied here directly.
		if (HotspotApp.showPassword) {
			showPasswordBox.setChecked(true);
			this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			showPasswordBox.setChecked(false);
			this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

        // Inverse of SaveClickListener's mapping: bit 1 selects position 1, bit 4 selects position
        // 2, and anything else selects position 0.
        if (configuration.allowedKeyManagement.get(1)) {
            this.securitySpinner.setSelection(1);
        } else if (configuration.allowedKeyManagement.get(4)) {
            this.securitySpinner.setSelection(2);
        } else {
            this.securitySpinner.setSelection(0);
        }

        this.bandSpinner.setSelection(HotspotApp.bandIndex);
        this.clientSpinner.setSelection(HotspotApp.clientLimitIndex);
        
        // Listeners
        this.showPasswordBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
        this.securitySpinner.setOnItemSelectedListener(new SecurityItemListener(this));
        final Button saveButton = findViewById(R.id.button1);
        saveButton.setOnClickListener(new SaveClickListener(this));
        final Button cancelButton = findViewById(R.id.button2);
        cancelButton.setOnClickListener(new CancelClickListener(this));
	}
}

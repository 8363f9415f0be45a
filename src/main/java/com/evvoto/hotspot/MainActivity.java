/*
 * Hosts the main hotspot screen, which shows the access point's name, security type, password,
 * client count and an animated status, and lets the user toggle the access point or open the
 * settings dialog. onCreate binds the views and builds the blink animation, the HotspotManager,
 * the poll task and its Handler. It then fills the labels and registers ApStateReceiver, which
 * drives the animations and polling from then on. SettingsDialog, DismissListener and PollRunnable
 * read its package-private fields directly, and it reports a view action to the App Indexing API
 * between onStart and onStop.
 */
package com.evvoto.hotspot;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.evvoto.hotspot.wifi.HotspotManager;

public class MainActivity extends AppCompatActivity {
	
    /**
     * Reposts itself every pollDelay ms while the access point is up; ApStateReceiver removes it
     * from the handler on state 1, and onDestroy removes it too.
     */
    Runnable pollTask;

    /**
     * Reads the current access point configuration and copies its bit sets into HotspotApp. The
     * stored password is replaced only by a non-empty key, so an open network keeps the last one.
     * Key management bit 0 shows OPEN and None; otherwise bit 1 or 4 picks the label and the key
     * is shown, and with neither bit set the type label keeps its old text.
     */
    final void refreshApInfo() {
        WifiConfiguration config = this.hotspotManager.getWifiApConfiguration();
        HotspotApp.allowedAuthAlgorithms = config.allowedAuthAlgorithms;
        HotspotApp.allowedKeyManagement = config.allowedKeyManagement;
        if (!TextUtils.isEmpty(config.preSharedKey)) {
            HotspotApp.password = config.preSharedKey;
        }
        this.ssidText.setText(config.SSID);
        if (config.allowedKeyManagement.get(0)) {
            this.apTypeText.setText("OPEN");
            this.passwordText.setText("None");
        } else {
            if (config.allowedKeyManagement.get(1)) {
                this.apTypeText.setText("WPA PSK");
            } else if (config.allowedKeyManagement.get(4)) {
                this.apTypeText.setText("WPA2 PSK");
            }
            this.passwordText.setText(config.preSharedKey);
        }
    }

	RippleBackground rippleBackground;
	ImageView antennaImage;
	AnimationDrawable antennaAnimation;
    Animation blinkAnimation;
    HotspotManager hotspotManager;
    Handler handler;
    int pollDelay = 5000;

	TextView ssidText;
	TextView statusText;
	TextView passwordText;
	TextView apTypeText;
	TextView clientCountText;
	
    private BroadcastReceiver apStateReceiver = new ApStateReceiver(this);

	public void onButton3Clicked(View view) {
		getSystemService(WIFI_SERVICE);
	}

	public void onClickedOnOff(View view) {
		// Requests the opposite of the current state; the screen changes only when ApStateReceiver
		// gets the resulting broadcast.
		this.hotspotManager.setWifiApEnabled(!this.hotspotManager.isWifiApEnabled());
	}

	public void onClickedSettings(View view) {
		final SettingsDialog settingsDialog = new SettingsDialog(this);
		// Must be set before show(), because show() runs the dialog's onCreate, which reads the
		// configuration through this manager.
		settingsDialog.hotspotManager = this.hotspotManager;
		settingsDialog.show();
		// Cancelling the dialog also dismisses it, so DismissListener runs after both save and
		// cancel.
		settingsDialog.setOnDismissListener(new DismissListener(this));
		settingsDialog.setOnCancelListener(new CancelListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.rippleBackground = (RippleBackground) findViewById(R.id.mainLayout);
		ColorDrawable background = (ColorDrawable) this.rippleBackground.getBackground();
		int colour = background.getColor();
		// inverse of the background colour; the result is not used
		Color.argb(Color.alpha(colour), ~Color.red(colour) & 0xff, ~Color.green(colour) & 0xff, ~Color.blue(colour) & 0xff);
		this.ssidText = (TextView) findViewById(R.id.txtApName);
		this.apTypeText = (TextView) findViewById(R.id.txtApType);
		this.passwordText = (TextView) findViewById(R.id.txtPass);
		this.clientCountText = (TextView) findViewById(R.id.txtClientNum);
		this.statusText = (TextView) findViewById(R.id.txtApStat);
		this.antennaImage = (ImageView) findViewById(R.id.img_antenna);
		this.antennaImage.setBackgroundResource(R.drawable.ani_antenna);
		this.antennaImage.getLayoutParams().height = 190;
		this.antennaImage.getLayoutParams().width = 190;
		// The cast requires R.drawable.ani_antenna to be an animation drawable; the 190 size set
		// above is in pixels.
		this.antennaAnimation = (AnimationDrawable) this.antennaImage.getBackground();
        // Fades the status text in and out in 100 ms steps, reversing forever, until a branch in
        // ApStateReceiver clears it.
        this.blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.blinkAnimation.setDuration(100);
        this.blinkAnimation.setStartOffset(20);
        this.blinkAnimation.setRepeatMode(Animation.REVERSE);
        this.blinkAnimation.setRepeatCount(Animation.INFINITE);
        this.hotspotManager = new HotspotManager(this);
        this.pollTask = new PollRunnable(this);
        this.handler = new Handler();
        refreshApInfo();
		// Registered last, because the receiver's handler uses the manager, poll task, handler and
		// views set up above.
		registerReceiver(this.apStateReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
		googleClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(this.apStateReceiver);
		// Drops any pending poll so that no client query starts for a destroyed activity.
		this.handler.removeCallbacks(this.pollTask);
		this.antennaImage.destroyDrawingCache();
		super.onDestroy();
	}

	private GoogleApiClient googleClient;

	@Override
	public void onStart() {
		super.onStart();

		googleClient.connect();
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"Main Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.evvoto.hotspot/http/host/path")
		);
		AppIndex.AppIndexApi.start(googleClient, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();

		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"Main Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.evvoto.hotspot/http/host/path")
		);
		// Ends the same view action started in onStart before the client is disconnected.
		AppIndex.AppIndexApi.end(googleClient, viewAction);
		googleClient.disconnect();
	}
}

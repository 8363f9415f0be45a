// Stand-in for Google Play services' GoogleApiClient (not served here): it keeps whether it is
// connected and reaches no service.
package com.google.android.gms.common.api;

import android.content.Context;

public final class GoogleApiClient {
	boolean connected;

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}

// Stand-in for Google Play services' App Indexing (play-services-appindexing is not served): it
// keeps the actions that are started and not yet ended, and indexes nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class AppIndex {
	public static final String API = "AppIndex.API";

	public static final class AppIndexApi {
		public static final List<Action> started = new ArrayList<>();

		public static void start(GoogleApiClient client, Action action) {
			started.add(action);
		}

		public static void end(GoogleApiClient client, Action action) {
			started.remove(action);
		}
	}
}

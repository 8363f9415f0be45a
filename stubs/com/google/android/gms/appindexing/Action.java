// Stand-in for Google Play services' App Indexing Action (play-services-appindexing is not served):
// one user action on a page, equal to another that describes the same.
package com.google.android.gms.appindexing;

import android.net.Uri;

import java.util.Objects;

public final class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";

	final String type;
	final String name;
	final Uri webUrl;
	final Uri appUri;

	private Action(String type, String name, Uri webUrl, Uri appUri) {
		this.type = type;
		this.name = name;
		this.webUrl = webUrl;
		this.appUri = appUri;
	}

	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		return new Action(type, name, webUrl, appUri);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Action that && type.equals(that.type) && name.equals(that.name)
				&& webUrl.equals(that.webUrl) && appUri.equals(that.appUri);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, name, webUrl, appUri);
	}
}

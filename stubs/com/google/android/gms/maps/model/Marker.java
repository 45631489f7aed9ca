// Stands in for Google Play services maps (com.google.android.gms.maps.model.Marker), which can't be had.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;

	public Marker(LatLng position, String title) {
		this.position = position;
		this.title = title;
	}

	/** The stand-in map draws nothing, so there is no info window to show. */
	public void showInfoWindow() {
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}

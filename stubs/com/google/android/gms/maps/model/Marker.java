// Stands in for Google Play services maps (com.google.android.gms.maps.model.Marker), which can't be had.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

	private final List<Marker> mapMarkers;
	private final LatLng position;
	private final String title;
	private boolean infoWindowShown;

	/** mapMarkers: all markers of the same map, of which one info window at a time is shown. */
	public Marker(List<Marker> mapMarkers, LatLng position, String title) {
		this.mapMarkers = mapMarkers;
		this.position = position;
		this.title = title;
	}

	public void showInfoWindow() {
		for (Marker marker : mapMarkers)
			marker.infoWindowShown = false;
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}

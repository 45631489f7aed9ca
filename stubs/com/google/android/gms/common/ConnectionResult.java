// Stands in for Google Play services maps (com.google.android.gms.common.ConnectionResult), which can't be had.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}

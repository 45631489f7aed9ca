// Stands in for the Optiquall Bluetooth printer SDK: pairing and connecting to its printer service.
package com.optiquall.print;

import android.app.Activity;
import android.content.Context;

import com.zj.btsdk.BluetoothService;

public class Bluetooth {
	private static final BluetoothService service = new BluetoothService();
	public static boolean connected;

	public static void pairPrinter(Context context, Activity activity) {
		connected = true;
	}

	public static void pairedPrinterAddress(Context context, Activity activity, String address) {
		connected = address != null;
	}

	public static boolean isPrinterConnected(Context context, Activity activity) {
		return connected;
	}

	public static BluetoothService getServiceInstance() {
		return service;
	}

	public static void connectPrinter(Context context, Activity activity) {
		connected = true;
	}
}

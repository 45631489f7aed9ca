// Stands in for the SPRT Bluetooth printer SDK: prints by writing to standard output and to printed.
package com.sprt.bluetooth.android;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SprtBluetoothPrinter {
	public static final List<String> printed = new ArrayList<>();
	private final String deviceName;
	private Handler handler;
	private boolean connected;

	public SprtBluetoothPrinter(String deviceName) {
		this.deviceName = deviceName;
	}

	public boolean isPrinterNull() {
		return deviceName == null;
	}

	public void setCurrentPrintType(PrinterType type) {
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	// Connects and tells the handler (101 = connected).
	public void openConnection() {
		connected = true;
		handler.sendEmptyMessage(101);
	}

	// Returns whether the text reached the printer.
	public boolean printText(String text) {
		if (connected) {
			System.out.println(text);
			printed.add(text);
		}
		return connected;
	}
}

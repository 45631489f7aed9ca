// Stands in for the NGX Bluetooth printer SDK: prints by writing to standard output and to printed.
package com.ngx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public enum BluetoothPrinter {
	INSTANCE;

	public static final List<String> printed = new ArrayList<>();
	public int state;
	private Handler handler;

	public int getState() {
		return state;
	}

	public void initService(Context context, Handler handler) {
		this.handler = handler;
	}

	// Connects to the printer (state 3) and tells the handler the state changed.
	public void showDeviceList(Activity activity) {
		state = 3;
		handler.obtainMessage(1, state, -1).sendToTarget();
	}

	public void printImage(Bitmap bitmap) {
		print("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
	}

	public void printText(String text) {
		print(text);
	}

	private static void print(String s) {
		System.out.println(s);
		printed.add(s);
	}
}

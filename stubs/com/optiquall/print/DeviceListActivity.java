// Stands in for the Optiquall Bluetooth printer SDK's device list: the result extra naming the picked printer.
package com.optiquall.print;

public class DeviceListActivity {
	public static String EXTRA_DEVICE_ADDRESS = "device_address";
}

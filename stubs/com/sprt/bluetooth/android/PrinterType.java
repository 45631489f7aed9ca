// Stands in for the SPRT Bluetooth printer SDK's printer models.
package com.sprt.bluetooth.android;

public enum PrinterType {
	TIII
}

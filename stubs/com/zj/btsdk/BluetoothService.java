// Stands in for the zj Bluetooth printer SDK: prints by writing to standard output and to printed.
package com.zj.btsdk;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BluetoothService {
	public static final List<String> printed = new ArrayList<>();

	// The printer gets the message as bytes in the charset.
	public void sendMessage(String message, String charset) {
		String s = new String(message.getBytes(Charset.forName(charset)), Charset.forName(charset));
		System.out.println(s);
		printed.add(s);
	}
}

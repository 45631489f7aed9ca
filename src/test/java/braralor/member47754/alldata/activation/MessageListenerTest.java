package braralor.member47754.alldata.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braralor.member47754.alldata.TestData;

@RunWith(RobolectricTestRunner.class)
public class MessageListenerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** An SMS-DELIVER PDU (no SMSC, GSM 7-bit) of a one-character text. */
	private static byte[] pdu(String from, char text) {
		String digits = from.replace("+", "");
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0);
		o.write(4);
		o.write(digits.length());
		o.write(from.startsWith("+") ? 0x91 : 0x81);
		for (int i = 0; i < digits.length(); i += 2)
			o.write((i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF) << 4 | digits.charAt(i) - '0');
		o.write(new byte[] { 0, 0, 0x52, 0x10, 0x10, 0, 0, 0, 0, 1, (byte) text }, 0, 11);
		return o.toByteArray();
	}

	private boolean sms(String from, char text) {
		Intent i = new Intent("android.provider.Telephony.SMS_RECEIVED");
		i.putExtra("pdus", new Object[] { pdu(from, text) });
		i.putExtra("format", "3gpp");
		app.sendBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
		return app.getSharedPreferences("settings", 0).getBoolean("smsblocked", false);
	}

	@Test
	public void blockAndUnblockFromAllowedNumbersOnly() throws Exception {
		TestData.sql("update app_info set contactno='9876543210'");
		assertEquals(true, sms("+915550123456", 'B'));
		assertEquals(false, sms("9876543210", 'a'));
		assertEquals(true, sms("9876543210", 'B'));
		assertEquals(true, sms("5550123457", 'A'));
		assertEquals(true, sms("+919876543211", 'A'));
		assertEquals(false, sms("5550123456", 'A'));
		assertEquals(false, sms("1234567890", 'B'));
	}
}

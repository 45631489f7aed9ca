/*
 * Receives incoming SMS and lets an allowed sender toggle the "smsblocked" flag that Activation
 * checks on launch. The message parts are joined into one body, and the sender is taken from the
 * first part. A body of B in any case sets the flag and A clears it; any other body or sender
 * changes nothing.
 */
package braralor.member47754.alldata.activation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.AppInfoBean;

public class MessageListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras(); // ---get the SMS message
												// passed in---
			SmsMessage[] msgs = null;
			String message = "";
			String contactno = "";
			Log.w("DEBUG", "Message Received");
			if (bundle != null) {
				// ---retrieve the SMS message received---
				Object[] pdus = (Object[]) bundle.get("pdus");
				// A long SMS arrives as several PDUs, and joining their bodies in order rebuilds
				// the full text before it is compared.
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

					message += msgs[i].getMessageBody();
				}

				String sender = msgs[0].getOriginatingAddress();
				// Removing the "+91" prefix lets a ten-digit stored number match; "+919876543210"
				// becomes "9876543210".
				sender = sender.replace("+91", "");

				VoterDao voterDao = new VoterDao(context);
				AppInfoBean appInfo = voterDao.getApplicationInformation();
				// The stored contact is compared only when it is exactly 10 characters long, so an
				// empty value never matches a sender.
				contactno = appInfo.getContactno();
				// "B" blocks and "A" unblocks the app when sent from an allowed number
				if (sender.equals("5550123456") || (contactno.length() == 10 && sender.equals(contactno))) {
					SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					
					if (message.equalsIgnoreCase("B")) {
						editor.putBoolean("smsblocked", true);
						editor.commit();
					} else if (message.equalsIgnoreCase("A")) {
						editor.putBoolean("smsblocked", false);
						editor.commit();
					}
				}

			}
		} catch (Exception e) {
			// Any failure, such as a missing "pdus" extra, is printed and swallowed, so the
			// receiver does not crash.
			e.printStackTrace();
		}
	}

	private boolean isValidNumber(){
		return true;
		
	}
	

}

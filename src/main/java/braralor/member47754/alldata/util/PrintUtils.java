/*
 * Builds one text slip per voter in slip and hands it to one of three printer APIs. printMpt and
 * printBTP loop over a list of voters, and printBTP sends the header bitmap before each slip.
 * printCustomImage prints a single voter and returns the printer's success flag. slip reads the
 * static BaseActivity.braralorLabels, so labels must already be loaded in the current language
 * before any print call.
 */
package braralor.member47754.alldata.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ngx.BluetoothPrinter;
import com.sprt.bluetooth.android.SprtBluetoothPrinter;
import com.zj.btsdk.BluetoothService;

import java.io.File;
import java.util.ArrayList;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.model.BraralorLabels;
import braralor.member47754.alldata.model.VoterBean;

/**
 * Voter slips for the three Bluetooth printers. Only the NGX printer gets the header image; the
 * other two take text.
 */
public class PrintUtils {

	/**
	 * Each slip is sent as UTF-8 so labels and names outside ASCII reach the printer. No send
	 * result is returned to the caller.
	 */
	public static void printMpt(BluetoothService service, ArrayList<VoterBean> voters, AppInfoBean appInfo, SharedPreferences settings) {
		for (VoterBean voter : voters) {
			service.sendMessage(slip(voter, appInfo, settings), "UTF-8");
		}
	}

	public static void printBTP(BluetoothPrinter printer, Context context, ArrayList<VoterBean> voters, AppInfoBean appInfo, SharedPreferences settings) {
		// The header chosen in PrintSettingsActivity, else the built-in one
		File file = new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId()
				+ "/" + context.getString(R.string.slip_print_image));
		// Decoded once and reused for every voter in the list.
		Bitmap header = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath())
				: BitmapFactory.decodeResource(context.getResources(), R.drawable.print_header);
		for (VoterBean voter : voters) {
			printer.printImage(header);
			printer.printText(slip(voter, appInfo, settings));
		}
	}

	/**
	 * Prints one voter as text only and returns what printText returns.
	 */
	public static boolean printCustomImage(SprtBluetoothPrinter printer, VoterBean voter, AppInfoBean appInfo, SharedPreferences settings) {
		return printer.printText(slip(voter, appInfo, settings));
	}

	// Header fields as ticked in PrintSettingsActivity, then the voter; a blank line ends the slip.
	private static String slip(VoterBean voter, AppInfoBean appInfo, SharedPreferences settings) {
		BraralorLabels labels = BaseActivity.braralorLabels;
		String text = "";
		// A line is printed unless its key is stored as false. A key never saved counts as ticked,
		// since each default is true.
		if (settings.getBoolean("chkElectionName", true))
			text = text + appInfo.getAssemblyname() + " " + labels.get("assembly") + "\n";
		if (settings.getBoolean("chkCandidateName", true))
			text = text + labels.get("candidate") + " : " + appInfo.getMember1name() + "\n";
		if (settings.getBoolean("chkParty", true))
			text = text + labels.get("party_name") + " : " + appInfo.getPartyName() + "\n";
		if (settings.getBoolean("chkSymbol", true))
			text = text + labels.get("symbol") + " : " + appInfo.getSymbol() + "\n";
		// The separator follows the first name directly. For example, last name "Patil ", first
		// name "Ram", separator "," and middle name "Shyam" print "Patil Ram, Shyam".
		text = text + labels.get("name") + " : " + voter.getLastName().trim() + " " + voter.getFirstName()
				+ appInfo.getMiddleNameSeperator() + " " + voter.getMiddleName() + "\n";
		// Part, serial and card lines are printed on every slip, whatever the settings.
		text = text + labels.get("part_no") + " : " + voter.getPartNo() + "\n";
		text = text + labels.get("srno") + " : " + voter.getSrnoWithFinal() + "\n";
		text = text + labels.get("vcardid") + " : " + voter.getVcardid() + "\n";
		if (settings.getBoolean("chkBooth", true))
			text = text + labels.get("boothaddress") + " : " + voter.getBoothno() + " - " + voter.getBoothAddress() + "\n";
		// The extra newline leaves a blank line, so slips printed one after another stay apart.
		return text + "\n";
	}
}

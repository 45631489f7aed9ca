package braralor.member47754.alldata.searchvoter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ngx.BluetoothPrinter;
import com.optiquall.print.Bluetooth;
import com.sprt.bluetooth.android.SprtBluetoothPrinter;
import com.zj.btsdk.BluetoothService;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.settings.PrintSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class PrintSlipTest {
	static final String SLIP = "Elect assembly\ncandidate : Cand\nparty_name : Party\nsymbol : Sym\n"
			+ "name : Patil Ram Shyam\npart_no : 1\nsrno : 1\nvcardid : V1\nboothaddress : 5 - School\n\n";

	@Before
	public void setUp() throws Exception {
		SprtBluetoothPrinter.printed.clear();
		BluetoothService.printed.clear();
		BluetoothPrinter.printed.clear();
		BluetoothPrinter.INSTANCE.state = 0;
		Bluetooth.connected = false;
		VoterDetailActivity.isConnected = false;
		TestData.activated();
		TestData.sql("update app_info set is_bluetooth_printer=1, l_name='Cand', l_electionname='Elect',"
				+ " l_partyname='Party', l_symbol='Sym'");
		TestData.voter(1, "Patil", "Ram", "Shyam", "familyid", 7, "vcardid", "V1", "boothno", 5, "l_booth_address", "School");
		TestData.voter(2, "Patil", "Sita", "Ram", "familyid", 7);
		TestData.voter(3, "More", "Ravi", "Anil", "familyid", 8);
	}

	private VoterDetailActivity open(String printer) {
		if (printer != null)
			RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("printer", printer).commit();
		return Robolectric.buildActivity(VoterDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
	}

	private static void idle() throws Exception {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void printPutsTheSlipOnTheChosenPrinter() throws Exception {
		List<List<String>> printers = Arrays.asList(SprtBluetoothPrinter.printed, BluetoothService.printed, BluetoothPrinter.printed);
		for (int p = 0; p < 3; p++) {
			VoterDetailActivity activity = open("" + (p + 1));
			activity.findViewById(R.id.print).performClick();
			idle();
			if (p == 1) {
				assertTrue(printers.get(p).isEmpty());
				activity.findViewById(R.id.print).performClick();
			}
			List<String> printed = printers.get(p);
			assertEquals(SLIP, printed.get(printed.size() - 1));
			assertEquals(p == 2 ? 2 : 1, printed.size());
			printed.clear();
			for (List<String> other : printers)
				assertTrue(other.isEmpty());
		}
	}

	@Test
	public void familyByHousePrintsEveryMember() throws Exception {
		open("3").findViewById(R.id.btnPrintByHouse).performClick();
		idle();
		List<String> printed = BluetoothPrinter.printed;
		assertEquals(4, printed.size());
		assertEquals(SLIP, printed.get(1));
		assertTrue(printed.get(3).contains("name : Patil Sita Ram\n"));
	}

	@Test
	public void untickedSettingsLeaveTheirLinesOut() throws Exception {
		PrintSettingsActivity settings = Robolectric.buildActivity(PrintSettingsActivity.class).setup().get();
		settings.findViewById(R.id.chkParty).performClick();
		settings.findViewById(R.id.chkBooth).performClick();
		settings.findViewById(R.id.printer3).performClick();
		open(null).findViewById(R.id.print).performClick();
		idle();
		assertEquals(SLIP.replace("party_name : Party\n", "").replace("boothaddress : 5 - School\n", ""),
				BluetoothPrinter.printed.get(1));
	}

	@Test
	public void printNotAllowed() throws Exception {
		TestData.sql("update app_info set is_bluetooth_printer=0");
		open("3").findViewById(R.id.print).performClick();
		idle();
		assertEquals("Module Not Activated", ShadowToast.getTextOfLatestToast());
		assertTrue(BluetoothPrinter.printed.isEmpty());
	}
}

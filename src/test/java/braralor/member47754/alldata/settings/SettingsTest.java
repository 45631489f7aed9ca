/*
 * Robolectric tests for the screens opened from the home settings list. They cover each position's
 * screen, SMS and print ticks stored in the settings preferences, the slip header image pick,
 * photo download and delete against a local HTTP server, symbols stored through VoterDao, and
 * backup success and failure. open reaches a screen through ListsTest.home(4), an item click and
 * StartApp.follow. await polls a condition while idling the main looper, so work finished on
 * background threads can post its results before the assertion.
 */
package braralor.member47754.alldata.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.data.BackupActivity;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.lists.ListsTest;
import braralor.member47754.alldata.searchvoter.VoterDetailsTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static Activity open(int position) throws Exception {
		// Position 4 of home is relied on to give the settings list. The item is clicked by
		// position alone, with no view.
		Activity settings = ListsTest.home(4);
		((ListView) settings.findViewById(R.id.settingsList)).performItemClick(null, position, position);
		return StartApp.follow(settings, 2000);
	}

	private static void await(BooleanSupplier done) throws Exception {
		// Up to 100 polls 50 ms apart, about five seconds, idling the main looper each time so
		// work posted from background threads runs. The final assert fails if the condition never
		// held.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void eachSettingsScreenOpens() throws Exception {
		TestData.activated();
		// Array order is list order, so position i must open screens[i].
		Class<?>[] screens = { SMSSettingsActivity.class, PrintSettingsActivity.class, PhotosActivity.class,
				NishaniActivity.class, BackupActivity.class };
		for (int i = 0; i < screens.length; i++)
			assertEquals(screens[i], open(i).getClass());
	}

	@Test
	public void smsAndPrintTicksAreStored() throws Exception {
		TestData.activated();
		TestData.sql("update app_info set is_bluetooth_printer=1");
		ListView sms = (ListView) open(0).findViewById(R.id.settings_ListView);
		// Items 0 and 3 are expected to turn sms_election_name on and sms_Nishani off. The
		// getBoolean defaults below are the opposite, so a key that was never written fails.
		sms.performItemClick(null, 0, 0);
		sms.performItemClick(null, 3, 3);
		Activity print = open(1);
		print.findViewById(R.id.chkParty).performClick();
		print.findViewById(R.id.printer3).performClick();
		SharedPreferences s = print.getSharedPreferences("settings", 0);
		assertTrue(s.getBoolean("sms_election_name", false));
		assertFalse(s.getBoolean("sms_Nishani", true));
		assertFalse(s.getBoolean("chkParty", true));
		assertEquals("3", s.getString("printer", ""));

		File picked = File.createTempFile("header", ".png");
		// A real 8x4 PNG is written, so the picked Uri decodes as an image.
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", picked);
		File header = new File(Environment.getExternalStorageDirectory(), "election/.47754/Slip_print_image.png");
		// The first pick must be saved as Slip_print_image.png. Once that file and its folder are
		// deleted, the same pick is expected to give Not Saved.
		for (String toast : new String[] { "Saved", "Not Saved" }) {
			VoterDetailsTest.click(print, "chooseImage");
			shadowOf(print).receiveResult(shadowOf(print).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(picked)));
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
			// delete returning true proves the file existed and false proves it did not, matching
			// the toast.
			assertEquals(toast, toast.equals("Saved"), header.delete());
			header.getParentFile().delete();
		}
	}

	@Test
	public void photosDownloadAndDelete() throws Exception {
		TestData.activated();
		TestData.sql("update app_info set photo_server_url='http://server.example', election_identifier='E1',"
				+ " electionid=7, is_photo_allowed=1");
		TestData.sql("insert into assembly_parts values (1, 1, 1, 2)");
		TestData.voter(1, "Patil", "A", "B", "vcardid", "X1", "boothno", 3);
		TestData.voter(2, "Patil", "C", "D", "vcardid", "X2", "boothno", 3);
		File data = Files.createTempDirectory("server").toFile();
		// Only this photo is served. The test expects it under election/.photos/7/1_1, where 7
		// matches electionid, and a Not Downloaded : 1_2 message for the other voter.
		File served = new File(data, "photos/E1/1/dv2/1_1/v_3_1.jpg");
		served.getParentFile().mkdirs();
		Files.write(served.toPath(), new byte[] { 1, 2, 3 });
		AdminServerStandIn server = AdminServerStandIn.start(data);
		// Setting the JVM http proxy sends the app's requests for the photo server host to the
		// local server.
		server.useAsProxy();
		try {
			Activity photos = open(2);
			List<String> msgs = new ArrayList<>();
			TextView showmsg = (TextView) photos.findViewById(R.id.showmsg);
			// showmsg is rewritten as the download runs, so every text it takes is recorded. The
			// final text alone could miss the message.
			showmsg.addTextChangedListener(new android.text.TextWatcher() {
				public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
				public void onTextChanged(CharSequence s, int a, int b, int c) {}
				public void afterTextChanged(android.text.Editable s) { msgs.add(s.toString()); }
			});
			File folder = new File(Environment.getExternalStorageDirectory(), "election/.photos/7");
			File saved = new File(folder, "1_1/v_3_1.jpg");
			photos.findViewById(R.id.btnDownload).performClick();
			await(() -> msgs.contains("Not Downloaded : 1_2") && saved.length() == 3);
			assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(saved.toPath()));
			assertFalse(new File(folder, "1_1/v_3_2.jpg").exists());
			// The delete is confirmed with the dialog's positive button, and the test waits until
			// the whole folder is gone.
			photos.findViewById(R.id.btnDelete).performClick();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			await(() -> !folder.exists());
		} finally {
			// The server is stopped even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void symbolsStored() throws Exception {
		TestData.activated();
		Activity nishani = open(3);
		((TextView) nishani.findViewById(R.id.enishani)).setText("Kite");
		((TextView) nishani.findViewById(R.id.lnishani)).setText("Patang");
		VoterDetailsTest.click(nishani, "updateNishani");
		// A new VoterDao reads the values, so the check goes through the database.
		assertEquals("Kite", new VoterDao(nishani).getNishani().geteSymbol());
		assertEquals("Patang", new VoterDao(nishani).getNishani().getlSymbol());
	}

	@Test
	public void backupFailureIsShown() throws Exception {
		TestData.activated();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity backup = open(4);
		File folder = new File(Environment.getExternalStorageDirectory(), "election/backup");
		// An empty file sits where the backup folder would be, so the backup is expected to report
		// Backup Failed.
		Files.write(folder.toPath(), new byte[0]);
		TextView status = (TextView) backup.findViewById(R.id.txtStatus);
		VoterDetailsTest.click(backup, "backUp");
		await(() -> status.getText().toString().equals("Backup Failed"));
		folder.delete();
		// With storage unmounted, the message appears at once with no waiting, and no folder is
		// created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		VoterDetailsTest.click(backup, "backUp");
		assertEquals("Storage not available or read only", status.getText().toString());
		assertFalse(folder.exists());
	}

	@Test
	public void backupCopiesTheDatabase() throws Exception {
		TestData.activated();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestData.voter(1, "Patil", "A", "B");
		Activity backup = open(4);
		((TextView) backup.findViewById(R.id.backupName)).setText("b1");
		View status = backup.findViewById(R.id.txtStatus);
		VoterDetailsTest.click(backup, "backUp");
		await(() -> ((TextView) status).getText().toString().startsWith("Backup Completed"));
		// The name b1 is expected to appear after Backup_ in exactly one file name.
		File[] files = new File(Environment.getExternalStorageDirectory(), "election/backup")
				.listFiles((d, n) -> n.startsWith("Backup_b1_"));
		assertEquals(1, files.length);
		// The copy opens as a SQLite database holding exactly the one seeded voter.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(files[0].getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select l_last_name from voters", null);
		assertTrue(c.moveToFirst());
		assertEquals("Patil", c.getString(0));
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}
}

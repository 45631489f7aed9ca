package braralor.member47754.alldata.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.AppInfoBean;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final VoterDao dao = new VoterDao(app);
	private File data;
	private AdminServerStandIn server;

	@Before
	public void setUp() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		BaseActivity.LANG_PREF = "e";
		data = Files.createTempDirectory("server").toFile();
		server = AdminServerStandIn.start(data);
		server.useAsProxy();
		TestData.sql("insert into assembly_parts values (1,1,1,0),(1,2,1,0)");
		TestData.voter(1, "Old", "A", "B");
		TestData.voter(2, "Other", "C", "D", "part_no", 2);
		dao.activateApp("imei1", "user one", "9876543210", "a@b.c", "Cand");
		assertTrue(dao.getActivationInfo().isActivated());
		assertFalse(dao.getActivationDetails().isUpdated());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void put(String path, String text) throws Exception {
		File f = new File(data, path);
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	private static String rows(String sql) throws Exception {
		SQLiteDatabase db = TestData.database();
		Cursor c = db.rawQuery(sql, null);
		String s = "";
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				s += c.getString(i) + (i + 1 < c.getColumnCount() ? "|" : "\n");
		c.close();
		db.close();
		return s;
	}

	private static String dump() throws Exception {
		return rows("select * from app_info") + rows("select * from assembly_parts") + rows("select * from voters");
	}

	private static Activity runService() throws Exception {
		Robolectric.buildService(DataUpdateCheckService.class).create().startCommand(0, 1);
		return StartApp.follow(null, 2000);
	}

	private static String status(Activity screen) throws Exception {
		TextView t = screen.findViewById(R.id.txtStatus);
		for (int i = 0; i < 100 && !t.getText().toString().contains(" : "); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return t.getText().toString();
	}

	@Test
	public void updateCheckStoresAppInfoAndUpdatesNewerPart() throws Exception {
		put("appinfo/47754.json", "{\"customer_info\":{\"e_name\":\"Cand\",\"e_electionname\":\"City\","
				+ "\"e_partyname\":\"Party\",\"election_identifier\":\"E1\",\"data_server_url\":\"http://server.example\","
				+ "\"slip_print_image\":\"http://server.example/images/slip.png\",\"is_blocked\":true,"
				+ "\"is_import_from_server\":true,\"is_allowupdate\":true},\"assemblly_parts\":["
				+ "{\"assembly_no\":1,\"part_no\":1,\"dataversion\":2},{\"assembly_no\":1,\"part_no\":2,\"dataversion\":1}]}");
		put("images/slip.png", "png");
		new File(Environment.getExternalStorageDirectory(), "election/.47754").mkdirs();
		put("data/E1/1/dv2/1_1.json", "[{\"id\":7,\"assembly_no\":1,\"part_no\":1,\"srno\":1,\"e_last_name\":\"New\"},"
				+ "{\"id\":8,\"assembly_no\":1,\"part_no\":1,\"srno\":2,\"e_last_name\":\"Newer\"}]");

		Activity screen = runService();
		assertEquals("user one", server.entries.get(0).get("userName"));
		assertTrue(dao.getActivationDetails().isUpdated());
		AppInfoBean info = dao.getApplicationInformation();
		assertEquals("Cand|City|Party", info.getMember1name() + "|" + info.getAssemblyname() + "|" + info.getPartyName());
		assertEquals("http://server.example\n", rows("select data_server_url from app_info"));
		assertTrue(dao.getActivationInfo().isBlocked());
		assertTrue(app.getSharedPreferences("settings", 0).getBoolean("is_import_from_server", false));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "election/.47754/Slip_print_image.png").exists());

		assertEquals(UpdateMasterDataActivityOnline.class, screen.getClass());
		assertEquals("Update Completed : 1 Parts Updated", status(screen));
		assertEquals("7|New\n8|Newer\n2|Other\n", rows("select id, e_last_name from voters order by part_no, id"));
		assertEquals("1|1|2\n1|2|1\n", rows("select assembly_no, part_no, dataversion from assembly_parts"));
	}

	@Test
	public void unreachableServerLeavesDatabase() throws Exception {
		String before = dump();
		server.stop();
		assertNull(runService());
		assertEquals("Update Failed : 0 Parts Updated",
				status(Robolectric.buildActivity(UpdateMasterDataActivityOnline.class).setup().get()));
		assertFalse(dao.getActivationDetails().isUpdated());
		server = AdminServerStandIn.start(data);
		server.useAsProxy();
		assertNull(runService());
		assertEquals(before, dump());
		assertFalse(dao.getActivationInfo().isBlocked());
		assertFalse(app.getSharedPreferences("settings", 0).contains("is_import_from_server"));
	}
}

package braralor.member47754.alldata.activation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.AboutUs;
import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.MainActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.data.DataUpdateCheckService;
import braralor.member47754.alldata.db.VoterDao;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AdminServerStandIn server;

	@Before
	public void setUp() throws Exception {
		server = AdminServerStandIn.start(Files.createTempDirectory("server").toFile());
		server.useAsProxy();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		shadowOf(AccountManager.get(app)).addAccount(new Account("user@mail.example", "com.google"));
		TestData.database().close();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	public static void click(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		views.get(views.size() - 1).performClick();
	}

	private Activation open() {
		return Robolectric.buildActivity(Activation.class).setup().get();
	}

	private void submit(Activation a, String... form) {
		int[] ids = { R.id.activation_key, R.id.username, R.id.contact_no, R.id.candidate_name };
		for (int i = 0; i < ids.length; i++)
			((EditText) a.findViewById(ids[i])).setText(form[i]);
		((CheckBox) a.findViewById(R.id.checkBoxTerms)).setChecked(form[4].equals("1"));
		click(a, "Activate");
	}

	@Test
	public void formRulesAndWrongKey() throws Exception {
		Activation a = open();
		StartApp.follow(a, 200);
		String[][] steps = { { "", "abcdef", "", "Cand", "1", "Please Fill All Information" },
				{ "", "abcdef", "9876543210", "", "1", "Please Fill All Information" },
				{ "", "ab#cdef", "9876543210", "Cand", "1", "Invalid Name - Special Chars Not Allowed" },
				{ "", "abcdef", "98765", "Cand", "1", "Invalid Mobile Number" },
				{ "", "abc", "9876543210", "Cand", "1", "Please Enter User Name - Min 6 Characters" },
				{ "", "abcdef", "9876543210", "Cand", "1", "Enter Key" },
				{ "KEY123", "abcdef", "9876543210", "Cand", "0", "Please accept terms and conditions" },
				{ "KEY123", "abcdef", "9876543210", "Cand", "1", "Wrong Key" } };
		for (String[] step : steps) {
			submit(a, step);
			assertEquals(step[5], ((TextView) a.findViewById(R.id.msg)).getText().toString());
			assertEquals(step[5], ShadowToast.getTextOfLatestToast());
		}
		assertNull(StartApp.follow(a, 300));
		assertFalse(new VoterDao(app).getActivationInfo().isActivated());
	}

	@Test
	public void blockedOpensBlockedScreen() throws Exception {
		TestData.sql("update activation set blocked=1");
		Activity next = StartApp.follow(open(), 2000);
		assertEquals(Blocked.class, next.getClass());
		assertTrue(StartApp.screenTexts(next).contains("This app is blocked. Please contact the administrator."));
	}

	@Test
	public void smsBlockedFinishes() {
		app.getSharedPreferences("settings", 0).edit().putBoolean("smsblocked", true).commit();
		Activation a = open();
		assertEquals("Blocked By Owner !", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void activatedGoesHome() throws Exception {
		TestData.activated();
		assertEquals(MainActivity.class, StartApp.follow(open(), 2000).getClass());
	}

	@Test
	public void activationDetailsSentOnce() throws Exception {
		TestData.sql("update activation set activation_type=1");
		Activation a = open();
		StartApp.follow(a, 200);
		assertEquals(View.GONE, a.findViewById(R.id.activation_key).getVisibility());
		submit(a, "", "abcdef", "9876543210", "Cand Name", "1");
		assertEquals(MainActivity.class, StartApp.follow(a, 2000).getClass());
		VoterDao dao = new VoterDao(app);
		for (int i = 0; i < 50 && !dao.getActivationDetails().isUpdated(); i++)
			Thread.sleep(100);
		assertTrue(dao.getActivationDetails().isUpdated());
		Robolectric.buildService(DataUpdateCheckService.class).create().startCommand(0, 1);
		Thread.sleep(500);
		assertEquals(1, server.entries.size());
		Map<String, String> e = server.entries.get(0);
		assertEquals("47754|358240051111110|abcdef|user@mail.example|9876543210|Cand Name", String.join("|", e.get("appId"),
				e.get("deviceId"), e.get("userName"), e.get("emailId"), e.get("contactNo"), e.get("candidateName")));
	}

	@Test
	public void termsOpensTermsCondition() throws Exception {
		Activation a = open();
		click(a, "Terms & Conditions");
		Activity terms = StartApp.follow(a, 2000);
		assertEquals(TermsCondition.class, terms.getClass());
		assertTrue(StartApp.screenTexts(terms).contains(app.getString(R.string.terms_text)));
	}

	@Test
	public void aboutUsShowsBrand() throws Exception {
		TestData.sql("update app_info set brandname='DIGIFACE', marketed_by='Market Co', contactno='9876543210'");
		BaseActivity.appInfo = new VoterDao(app).getApplicationInformation();
		Activity about = Robolectric.buildActivity(AboutUs.class).setup().get();
		assertTrue(StartApp.screenTexts(about).contains("DIGIFACE\nMarket Co\n9876543210"));
	}
}

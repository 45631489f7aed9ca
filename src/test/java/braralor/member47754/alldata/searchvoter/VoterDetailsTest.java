/*
 * Robolectric tests that drive VoterDetailActivity for voter 1 and then check the voters table
 * directly after each action. The helpers click, value and open are shared with other tests. click
 * finds the view whose layout onClick names a method, and value reads one column of one row.
 * dialogEntry fills the latest AlertDialog's text field and presses its positive button.
 */
package braralor.member47754.alldata.searchvoter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.survey.VoterDetailActivityForSurvey;

@RunWith(RobolectricTestRunner.class)
public class VoterDetailsTest {

	/** Clicks the view whose layout onClick names the method. */
	public static void click(Activity a, String method) {
		// The method name is the failure message. Idling afterwards runs posted work, such as
		// showing a dialog, before the caller looks.
		assertTrue(method, click(a.getWindow().getDecorView(), method));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean click(View v, String method) {
		try {
			// A layout onClick listener keeps the handler name in mMethodName. Views lacking these
			// fields make a lookup throw, which is caught so the search continues into the
			// children.
			Object l = ReflectionHelpers.getField(ReflectionHelpers.getField(v, "mListenerInfo"), "mOnClickListener");
			if (method.equals(ReflectionHelpers.getField(l, "mMethodName")))
				return v.performClick();
		} catch (RuntimeException e) {
		}
		// The search is depth-first in layout order, so the first matching view is the one
		// clicked.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (click(((ViewGroup) v).getChildAt(i), method))
				return true;
		return false;
	}

	public static String value(String id, String column) throws Exception {
		SQLiteDatabase db = TestData.database();
		// Only the id is bound. The column is pasted into the SQL, so it must be a real voters
		// column. An id with no row makes getString throw.
		Cursor c = db.rawQuery("select " + column + " from voters where id=?", new String[] { id });
		c.moveToFirst();
		String s = c.getString(0);
		c.close();
		db.close();
		return s;
	}

	public static VoterDetailActivity open(String id) {
		return Robolectric.buildActivity(VoterDetailActivity.class,
				new Intent().putExtra("id", id)).setup().get();
	}

	private static void dialogEntry(String text) {
		// Assumes the dialog's custom view is the EditText itself.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void setUp() throws Exception {
		TestData.activated();
		// ABC123, 7 and School are the values the SMS test expects back in the message.
		TestData.voter(1, "Patil", "Ram", "Shyam", "vcardid", "ABC123", "boothno", "7", "l_booth_address", "School");
	}

	@Test
	public void editsAreStored() throws Exception {
		VoterDetailActivity d = open("1");
		click(d, "changeAddress");
		dialogEntry("New Road 5");
		// One entered address is expected in both the l_ and e_ columns, and addresschange is
		// expected to hold a fixed string.
		assertEquals("New Road 5", value("1", "l_newaddress"));
		assertEquals("New Road 5", value("1", "e_newaddress"));
		assertEquals("\u00c3\u00b9", value("1", "addresschange"));

		click(d, "changePhoneNumber1");
		dialogEntry("9876543210");
		assertEquals("9876543210", value("1", "mobile_no1"));
		// A nine-digit number is rejected with a toast and the stored number is kept, while an
		// empty entry clears it.
		click(d, "changePhoneNumber1");
		dialogEntry("987654321");
		assertEquals("Invalid Mobile No", ShadowToast.getTextOfLatestToast());
		assertEquals("9876543210", value("1", "mobile_no1"));
		click(d, "changePhoneNumber1");
		dialogEntry("");
		assertEquals("", value("1", "mobile_no1"));

		d.findViewById(R.id.votedToggle).performClick();
		assertEquals("Yes", value("1", "voted"));
		d.findViewById(R.id.votedToggle).performClick();
		assertEquals("No", value("1", "voted"));
	}

	@Test
	public void smsFollowsSettings() throws Exception {
		// app_info gives the message start and the candidate name, and the preferences decide
		// whether the middle name and booth address appear. commit writes synchronously, so the
		// next share sees the new values.
		TestData.sql("update app_info set l_messagestart='Vote for us', l_name='Desai'");
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putBoolean("sms_middle_name", false).putBoolean("sms_voting_Center", true).commit();
		VoterDetailActivity d = open("1");
		String sms = sms(d);
		assertTrue(sms, sms.startsWith("Vote for us\ncandidate :Desai"));
		assertTrue(sms, sms.contains("name  :Patil Ram\npart_no  :1\nsrno : 1\nvcardid : ABC123\nboothaddress : 7 - School"));
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putBoolean("sms_middle_name", true).putBoolean("sms_voting_Center", false).commit();
		// The activity is the same but the preferences are new, so the message must be built at
		// share time.
		sms = sms(d);
		assertTrue(sms, sms.contains("name  :Patil Ram Shyam\n"));
		assertFalse(sms, sms.contains("boothaddress"));
	}

	private static String sms(VoterDetailActivity d) {
		// Child 2 of the share dialog's view is the option clicked, and the message is the
		// sms_body extra of the activity it starts.
		click(d, "shareInfo");
		((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(2).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("sms_body");
	}

	@Test
	public void surveyButtonNeedsSurveyModule() throws Exception {
		VoterDetailActivity d = open("1");
		// Without is_survey the button only toasts and the screen stays open. After the flag is
		// set, a new activity is opened and the survey screen must receive the same id.
		click(d, "showVotersOnSurvey");
		assertEquals("Module Not Activated", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
		TestData.sql("update app_info set is_survey=1");
		d = open("1");
		click(d, "showVotersOnSurvey");
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(VoterDetailActivityForSurvey.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("id"));
	}
}

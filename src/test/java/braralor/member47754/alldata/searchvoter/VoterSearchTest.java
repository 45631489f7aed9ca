/*
 * Robolectric tests of SearchVoterActivity's total list of seven seeded voters: name filtering,
 * tapping a row to open VoterDetailActivity, its two family lists, and row markers refreshed when
 * the detail screen's result is returned. row asks the adapter for a fresh view each time, so rows
 * reflect the adapter's current data. StartApp.follow turns each started intent into a running
 * activity.
 */
package braralor.member47754.alldata.searchvoter;

import static braralor.member47754.alldata.searchvoter.VoterDetailsTest.click;
import static braralor.member47754.alldata.searchvoter.VoterDetailsTest.value;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;

@RunWith(RobolectricTestRunner.class)
public class VoterSearchTest {

	@Before
	public void setUp() throws Exception {
		TestData.activated();
		// Voters 1 and 2 share familyid 5, which the by-house family list expects.
		TestData.voter(1, "Patil", "Ram", "Shyam", "familyid", "5");
		TestData.voter(2, "Patil", "Shyam", "Hari", "familyid", "5");
		TestData.voter(3, "Jadhav", "Ganesh", "Ram", "familyid", "6");
		TestData.voter(4, "Patil", "Ganesh", "Ram");
		TestData.voter(5, "Patil", "Sita", "Shyam");
		TestData.voter(6, "Patil", "Mohan", "Shyam", "l_village", "Other");
		TestData.voter(7, "Patil", "Raju", "Vinod");
	}

	private static SearchVoterActivity search(String surveyFlag) {
		return Robolectric.buildActivity(SearchVoterActivity.class, new Intent()
				.putExtra("listType", "total").putExtra("SurveyFlag", surveyFlag)).setup().get();
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.voterList);
	}

	private static View row(Activity a, int position) {
		// A null convertView makes the adapter inflate a new row on every call.
		return list(a).getAdapter().getView(position, null, list(a));
	}

	private static String names(Activity a) {
		String s = "";
		// Each name is followed by ';', so two rows give 'A;B;' and no rows give ''.
		for (int i = 0; i < list(a).getCount(); i++)
			s += ((TextView) row(a, i).findViewById(R.id.voterName)).getText() + ";";
		return s;
	}

	@Test
	public void listsAllThenFiltersByName() {
		SearchVoterActivity s = search("false");
		assertEquals(7, list(s).getCount());
		assertEquals("Patil Ram Shyam", ((TextView) row(s, 0).findViewById(R.id.voterName)).getText().toString());
		assertEquals("village-Village (part_no - 1) : 1", ((TextView) row(s, 0).findViewById(R.id.srn)).getText().toString());
		((EditText) s.findViewById(R.id.searchName)).setText("Gan");
		// The list is read right after setText, so filtering must apply synchronously. 'Gan' keeps
		// voters 3 and 4, in list order.
		assertEquals("Jadhav Ganesh Ram;Patil Ganesh Ram;", names(s));
		((EditText) s.findViewById(R.id.searchName)).setText("");
		assertEquals(7, list(s).getCount());
	}

	private static Activity tap(SearchVoterActivity s, int position) throws Exception {
		list(s).performItemClick(row(s, position), position, position);
		// Waits up to 1000 ms for the screen that the row click starts.
		return StartApp.follow(s, 1000);
	}

	@Test
	public void familyByHouseAndByName() throws Exception {
		Activity d = tap(search("false"), 0);
		assertEquals(VoterDetailActivity.class, d.getClass());
		assertEquals("1", d.getIntent().getStringExtra("id"));
		click(d, "showFamily");
		Activity f = StartApp.follow(d, 1000);
		// The title is the family_by_house label plus the voter's name.
		assertTrue(StartApp.screenTexts(f).contains("family_by_house , Patil Ram Shyam"));
		assertEquals("Patil Ram Shyam;Patil Shyam Hari;", names(f));
		click(d, "showFamilyByName");
		// Patil voters who share Ram or Shyam with voter 1 are expected. Voter 6, whose l_village
		// differs, and voter 7 are not.
		assertEquals("Patil Ram Shyam;Patil Shyam Hari;Patil Ganesh Ram;Patil Sita Shyam;",
				names(StartApp.follow(d, 1000)));
	}

	@Test
	public void changesShowInRowOnReturn() throws Exception {
		SearchVoterActivity s = search("false");
		Activity d = tap(s, 1);
		d.findViewById(R.id.mrutYes).performClick();
		click(d, "changeStarVoter");
		// Child 0 of the colour dialog is expected to store Red.
		click(d, "changeColor");
		((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0).performClick();
		assertEquals("\u00c3\u00ba", value("2", "dead"));
		assertEquals("*", value("2", "important"));
		assertEquals("Red", value("2", "color"));
		// The detail screen's result is handed to the search screen by hand with receiveResult.
		// Row 1 must then show the new dead mark, the star and the red background.
		shadowOf(s).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		View row = row(s, 1);
		assertEquals("\u00c3\u00ba", ((TextView) row.findViewById(R.id.mrut)).getText().toString());
		assertEquals("*", ((TextView) row.findViewById(R.id.star)).getText().toString());
		assertEquals(s.getResources().getColor(R.color.red),
				((ColorDrawable) row.findViewById(R.id.color).getBackground()).getColor());

		// Reopening shows the stored state, and changeMrut and changeStarVoter then clear both
		// values back to empty.
		d = tap(s, 1);
		assertTrue(((android.widget.RadioButton) d.findViewById(R.id.mrutYes)).isChecked());
		click(d, "changeMrut");
		click(d, "changeStarVoter");
		assertEquals("", value("2", "dead"));
		assertEquals("", value("2", "important"));
		shadowOf(s).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals("", ((TextView) row(s, 1).findViewById(R.id.mrut)).getText().toString());
		assertEquals("", ((TextView) row(s, 1).findViewById(R.id.star)).getText().toString());
	}
}

/*
 * Robolectric test of the survey path. SearchVoterActivity with listType survey and SurveyFlag
 * true opens VoterDetailActivityForSurvey for the tapped voter, and saveSurvey writes the entered
 * fields into that voter's row. Values are read back straight from the database with
 * VoterDetailsTest.value.
 */
package braralor.member47754.alldata.survey;

import static braralor.member47754.alldata.searchvoter.VoterDetailsTest.click;
import static braralor.member47754.alldata.searchvoter.VoterDetailsTest.value;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;

@RunWith(RobolectricTestRunner.class)
public class VoterSurveyTest {

	@Test
	public void surveyEditIsStored() throws Exception {
		TestData.activated();
		// With two professions inserted, spinner selection 1 is expected to store Teacher.
		TestData.sql("insert into professions values ('Farmer', 'Shetkari'), ('Teacher', 'Shikshak')");
		TestData.voter(1, "Patil", "Ram", "Shyam");
		Activity s = Robolectric.buildActivity(SearchVoterActivity.class,
				new Intent().putExtra("listType", "survey").putExtra("SurveyFlag", "true")).setup().get();
		ListView list = (ListView) s.findViewById(R.id.voterList);
		// The row view is built by the adapter and passed to the click, as a real tap would pass
		// it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Waits up to 1000 ms for the survey detail screen that the tap starts.
		Activity v = StartApp.follow(s, 1000);
		assertEquals(VoterDetailActivityForSurvey.class, v.getClass());
		((EditText) v.findViewById(R.id.demands)).setText("Water");
		((EditText) v.findViewById(R.id.dob)).setText("01/01/1970");
		((EditText) v.findViewById(R.id.emailid)).setText("ram@example.org");
		((CheckBox) v.findViewById(R.id.extracheck2)).setChecked(true);
		((Spinner) v.findViewById(R.id.profession)).setSelection(1);
		// Checkbox states are expected as the texts true and false, with the untouched extracheck1
		// giving false.
		click(v, "saveSurvey");
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Water", value("1", "demands"));
		assertEquals("01/01/1970", value("1", "dob"));
		assertEquals("ram@example.org", value("1", "emailid"));
		assertEquals("false", value("1", "extracheck1"));
		assertEquals("true", value("1", "extracheck2"));
		assertEquals("Teacher", value("1", "profession"));
	}
}

package braralor.member47754.alldata.chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import org.achartengine.GraphicalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.lists.ListsTest;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

	@Test
	public void chartsShowTheDatabaseCounts() throws Exception {
		TestData.activated();
		TestData.voter(1, "Shinde", "A", "B", "color", "Red", "sex", "F");
		TestData.voter(2, "Patil", "C", "D", "color", "Red", "sex", "M");
		TestData.voter(3, "Patil", "E", "F", "sex", "M");
		TestData.voter(4, "Patil", "G", "H", "color", "Green", "sex", "M");
		Activity charts = ListsTest.home(3);
		assertEquals("Surname\nPatil : 3\nShinde : 1", chart(charts, 0));
		assertEquals("color\nRed : 2\n- : 1\nGreen : 1", chart(charts, 1));
		assertEquals("sex\nM : 3\nF : 1", chart(charts, 2));
	}

	private static String chart(Activity charts, int position) throws Exception {
		((GridView) charts.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		Activity builder = StartApp.follow(charts, 2000);
		GraphicalActivity chart = (GraphicalActivity) StartApp.follow(builder, 2000);
		return ((TextView) chart.findViewById(android.R.id.text1)).getText().toString();
	}
}

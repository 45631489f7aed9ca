package braralor.member47754.alldata.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braralor.member47754.alldata.MainActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.model.BaseVoterBean;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/** Home screen, then its tile at position (1 lists, 3 charts, 4 other). */
	public static Activity home(int tile) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((android.widget.GridView) main.findViewById(R.id.homeGridView)).performItemClick(null, tile, tile);
		return StartApp.follow(main, 2000);
	}

	@Test
	public void valueCountsOpenTheirVoters() throws Exception {
		TestData.activated();
		TestData.voter(1, "Patil", "A", "B", "color", "Red");
		TestData.voter(2, "Shinde", "C", "D");
		TestData.voter(3, "Patil", "E", "F");
		Activity lists = home(1);
		ListView list = lists.findViewById(R.id.listView);
		list.performItemClick(null, 0, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("[Patil, total : 2, Shinde, total : 1]",
				StartApp.screenTexts(lists).subList(1, 5).toString());
		assertVoters(lists, list, 0, "Patil", "and l_last_name='Patil'", "1", "3");
		lists.onBackPressed();
		list.performItemClick(null, 1, 1);
		assertVoters(lists, list, 0, "-", "and color=''", "2", "3");
	}

	private static void assertVoters(Activity lists, ListView list, int row, String title, String constraint,
			String... ids) throws Exception {
		list.performItemClick(null, row, row);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(title, next.getStringExtra("listType"));
		assertEquals(constraint, next.getStringExtra("constraint"));
		SearchVoterActivity search = (SearchVoterActivity) StartApp.follow(lists, 2000);
		ListView voters = (ListView) search.findViewById(R.id.voterList);
		assertEquals(ids.length, voters.getCount());
		for (int i = 0; i < ids.length; i++)
			assertEquals(ids[i], ((BaseVoterBean) voters.getItemAtPosition(i)).getId());
	}
}

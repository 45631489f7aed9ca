/*
 * Robolectric tests of the home screen, with app rows and labels seeded in the test database
 * through TestData. home seeds one label per tile key and per language, marked "mr:", "hi:" or
 * "en:", so each screen text shows which language column was read. The brand test checks, for each
 * brand, the screen texts, grid adapter, background colour, front image and the screen each tile
 * starts. The language test picks English in the dialog and expects relabelled texts after a
 * restart. The sync test serves new labels from a local server and expects the label table
 * replaced.
 */
package braralor.member47754.alldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.adapters.*;
import braralor.member47754.alldata.chart.ChartMainActivity;
import braralor.member47754.alldata.lists.ListsTypesActivity;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;
import braralor.member47754.alldata.settings.SettingsActivity;
import braralor.member47754.alldata.survey.SurveyOptionsActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * KEYS and SCREENS run in parallel: key i opens SCREENS[i]. The language entry is null because
	 * it opens a dialog, not a screen.
	 */
	static final List<String> KEYS = Arrays.asList("search", "lists", "survey", "charts", "other", "language", "aboutus");
	static final Class<?>[] SCREENS = { SearchVoterActivity.class, ListsTypesActivity.class, SurveyOptionsActivity.class,
			ChartMainActivity.class, SettingsActivity.class, null, AboutUs.class };

	/**
	 * Inserts rows for KEYS and "assembly" on each call, so callers needing a fresh table delete
	 * the labels first. The stored user name is expected to show as "Activated For : Ram".
	 */
	private MainActivity home(String brand, String marketedBy, String prabhag) throws Exception {
		for (String key : KEYS)
			TestData.sql("insert into labels values(?,?,?,?)", key, "mr:" + key, "hi:" + key, "en:" + key);
		TestData.sql("insert into labels values('assembly','Vidhan','VidhanH','Assembly')");
		TestData.sql("update app_info set brandname=?, marketed_by=?, prabhagno=?, l_name='Cand', l_electionname='Pune',"
				+ " contactno='99'", brand, marketedBy, prabhag);
		TestData.activated();
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("userName", "Ram").commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Builds the texts expected for keys in one language. For example, ("mr", "search") gives
	 * "mr:search".
	 */
	private List<String> labels(String lang, String... keys) {
		List<String> t = new ArrayList<String>();
		for (String key : keys)
			t.add(lang + ":" + key);
		return t;
	}

	@Test
	public void brandPicksLayoutTilesAndHeader() throws Exception {
		// Each row holds the brand, its background colour, its adapter class and its tile keys in
		// grid order. Sattadhish and DIGIFACE have no charts tile, and only DIGIFACE has aboutus.
		Object[][] cases = { { "Minister", R.color.bg_minister, MainGridAdapterMinister.class, "search lists survey charts other language" },
				{ "Sattadhish", R.color.bg_sattadhish, MainGridAdapterSattadhish.class, "search lists survey other language" },
				{ "RajMarg", R.color.bg_main, MainGridAdapterSattadhish.class, "search lists survey charts other language" },
				{ "DIGIFACE", R.color.bg_digiface, MainGridAdapterDigiface.class, "search lists survey other language aboutus" },
				{ "VoterApps", R.color.bg_voterapps, MainGridAdapterVoterApps.class, "search lists survey charts other language" },
				{ "Braralor", R.color.bg_main, MainGridAdapter.class, "search lists survey charts other language" } };
		for (int c = 0; c < cases.length; c++) {
			String brand = (String) cases[c][0];
			File image = new File(Environment.getExternalStorageDirectory(), "election/.47754/Front_screen_image.png");
			image.delete();
			// Odd cases write a 7 by 5 PNG as the front image and even cases delete it, so both
			// the custom and built-in images are checked by their width below.
			if (c % 2 == 1) {
				image.getParentFile().mkdirs();
				ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", image);
			}
			TestData.sql("delete from labels");
			// The first three cases have empty marketed-by text and the first has no prabhagno, so
			// both header forms and the "--12" suffix are covered.
			MainActivity home = home(brand, c < 3 ? "" : "Mkt", c == 0 ? "" : "12");
			String[] keys = ((String) cases[c][3]).split(" ");
			List<String> expected = labels("mr", keys);
			// Expected order: title, tiles, brand, then the header. For example, case 1 expects
			// "Pune Vidhan--12" and "Activated For : Ram", while case 3 expects only "Mkt".
			expected.add(0, "Voter List");
			expected.add(brand + (brand.equals("DIGIFACE") ? " POLL Management" : ""));
			expected.addAll(c >= 3 ? Arrays.asList("Mkt")
					: Arrays.asList("Pune Vidhan" + (c == 0 ? "" : "--12"), "Activated For : Ram"));
			expected.add("Cand");
			assertEquals(brand, expected, StartApp.screenTexts(home));
			GridView grid = (GridView) home.findViewById(R.id.homeGridView);
			assertEquals(cases[c][2], grid.getAdapter().getClass());
			// Passing view 0 as the convertView for position 1 checks that a recycled row gets the
			// new label.
			View recycled = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
			assertEquals(brand, "mr:lists", ((TextView) recycled.findViewById(R.id.grid_item_label)).getText().toString());
			// The background is read from the first child of the content view and must equal the
			// case's colour.
			assertEquals(home.getColor((Integer) cases[c][1]),
					((ColorDrawable) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor());
			ImageView front = (ImageView) home.findViewById(R.id.imageView1);
			assertEquals(brand, c % 2 == 1, front.getDrawable().getIntrinsicWidth() == 7);
			// Clicks each tile in turn. The language tile's queued intent is read before the skip,
			// so later reads stay in step with the clicks.
			for (int i = 0; i < keys.length; i++) {
				Class<?> screen = SCREENS[KEYS.indexOf(keys[i])];
				grid.performItemClick(grid.getChildAt(i), i, 0);
				Intent started = shadowOf(home).getNextStartedActivity();
				if (screen == null)
					continue;
				assertEquals(screen.getName(), started.getComponent().getClassName());
				if (screen == SearchVoterActivity.class)
					assertEquals("total false", started.getStringExtra("listType") + " " + started.getStringExtra("SurveyFlag"));
				if (screen == AboutUs.class)
					assertTrue(StartApp.screenTexts(Robolectric.buildActivity(AboutUs.class, started).setup().get())
							.contains("DIGIFACE\nMkt\n99"));
			}
		}
	}

	@Test
	public void languageTileSwitchesLabelsAndRestartsHome() throws Exception {
		// SQLite evaluates id=2 as 1 for that row and 0 for the others, so exactly one language is
		// selected.
		TestData.sql("update languages set selected=(id=2)");
		MainActivity home = home("Braralor", "Mkt", "");
		assertEquals("l local", BaseActivity.LANG_PREF + " " + BaseActivity.LANG_NAME);
		GridView grid = (GridView) home.findViewById(R.id.homeGridView);
		assertTrue(StartApp.screenTexts(home).contains("hi:search"));
		grid.performItemClick(grid.getChildAt(5), 5, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Row 1, the current language, starts checked. Clicking row 2, English, must switch the
		// prefix and labels and finish the home screen.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		assertEquals("English", dialog.getListView().getAdapter().getItem(2));
		shadowOf(dialog).clickOnItem(2);
		assertEquals("e English", BaseActivity.LANG_PREF + " " + BaseActivity.LANG_NAME);
		assertEquals("en:lists", BaseActivity.braralorLabels.get("lists"));
		assertTrue(home.isFinishing());
		// The home screen started after the restart must show every tile in English.
		MainActivity next = (MainActivity) StartApp.follow(home, 1000);
		assertTrue(StartApp.screenTexts(next).containsAll(labels("en", "search", "lists", "survey", "charts", "other", "language")));
		// The selection must be saved to the table, with id 3 as the selected row.
		assertEquals(3, number("select id from languages where selected=1"));
	}

	@Test
	public void syncLabelsReplacesLabelsAndRestartsHome() throws Exception {
		// The server gets its own temporary data directory, and the labels file is written there
		// before syncLabels runs.
		File data = Files.createTempDirectory("server").toFile();
		AdminServerStandIn server = AdminServerStandIn.start(data);
		server.useAsProxy();
		try {
			MainActivity home = home("Braralor", "Mkt", "");
			Files.writeString(new File(data, "labels.json").toPath(), "[{\"key\":\"search\",\"name_marathi\":\"Shodh\","
					+ "\"name_hindi\":\"Khoj\",\"name_english\":\"Find\"},{\"key\":\"x\",\"name_marathi\":\"X\"}]");
			home.syncLabels();
			List<String> texts = StartApp.screenTexts(StartApp.follow(home, 5000));
			// search takes the new Marathi text, while lists, missing from the new rows, is
			// expected as its bare key.
			assertTrue(texts.containsAll(Arrays.asList("Shodh", "lists")));
			assertEquals(2, number("select count(*) from labels"));
		} finally {
			server.stop();
		}
	}

	/**
	 * Reads the first column of the first row as a long, then closes the database it opened.
	 */
	private long number(String sql) throws Exception {
		SQLiteDatabase db = TestData.database();
		long n = DatabaseUtils.longForQuery(db, sql, null);
		db.close();
		return n;
	}
}

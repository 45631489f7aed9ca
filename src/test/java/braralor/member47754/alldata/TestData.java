package braralor.member47754.alldata;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import braralor.member47754.alldata.db.DBConnection;
import braralor.member47754.alldata.db.VoterDao;

/**
 * Writes what a test needs into its own copy of the app's database, created by the app from the
 * shipped schema.
 */
public class TestData {

	public static SQLiteDatabase database() throws Exception {
		DBConnection connection = new DBConnection(RuntimeEnvironment.getApplication());
		connection.createDataBase();
		return connection.openDataBase();
	}

	public static void sql(String sql, Object... args) throws Exception {
		SQLiteDatabase db = database();
		db.execSQL(sql, args);
		db.close();
	}

	/**
	 * The activated state, as activation leaves it, with the labels of the selected language
	 * loaded.
	 */
	public static void activated() throws Exception {
		sql("update activation set activated=1, updated=1");
		new VoterDao(RuntimeEnvironment.getApplication()).initializeLanguageAndLable();
	}

	/**
	 * Inserts a voter of assembly 1, part 1 with the given names in both languages; more columns
	 * follow as name, value pairs.
	 */
	public static String voter(int id, String last, String first, String middle, Object... columns) throws Exception {
		ContentValues v = new ContentValues();
		v.put("id", id);
		v.put("assembly_no", 1);
		v.put("part_no", 1);
		v.put("srno", id);
		for (String lang : new String[] { "l", "e" }) {
			v.put(lang + "_last_name", last);
			v.put(lang + "_first_name", first);
			v.put(lang + "_middle_name", middle);
			v.put(lang + "_village", "Village");
		}
		for (int i = 0; i < columns.length; i += 2)
			v.put((String) columns[i], String.valueOf(columns[i + 1]));
		SQLiteDatabase db = database();
		db.insertOrThrow("voters", null, v);
		db.close();
		return "" + id;
	}
}

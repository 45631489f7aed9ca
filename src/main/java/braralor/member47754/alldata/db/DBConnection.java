/*
 * createDataBase must have run before openDataBase, which opens the existing file read-write and
 * is given no create flag. Each call to openDataBase returns a new connection for the caller to
 * close.
 */
package braralor.member47754.alldata.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's SQLite database, created on first run from the schema that ships as an asset.
 */
public class DBConnection {

	public static final String DB_NAME = "alldata.db";
	private Context context;

	public DBConnection(Context context) {
		this.context = context;
	}

	/**
	 * Creates the database from assets/schema.sql unless it exists already.
	 */
	public void createDataBase() throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so later changes to schema.sql do not reach an
		// installed database.
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open("schema.sql");
		ByteArrayOutputStream schema = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int read = in.read(buf); read >= 0; read = in.read(buf))
			schema.write(buf, 0, read);
		in.close();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		try {
			// Statements end at a semicolon followed by a newline: "create table a(x);\ncreate
			// table b(y);\n" runs two statements, and the blank tail is skipped.
			for (String statement : schema.toString("UTF-8").split(";\n"))
				if (!statement.trim().isEmpty())
					db.execSQL(statement);
		} catch (RuntimeException ex) {
			// The half-built file is removed, so the next call starts over instead of finding an
			// existing database.
			db.close();
			dbFile.delete();
			throw new IOException(ex);
		}
		db.close();
	}

	public SQLiteDatabase openDataBase() {
		return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}

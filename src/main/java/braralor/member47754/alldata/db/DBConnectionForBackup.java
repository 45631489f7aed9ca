/*
 * Copies the database file named by DBConnection.DB_NAME to the given path, replacing any file
 * already there; no database connection is opened for the copy.
 */
package braralor.member47754.alldata.db;

import android.content.Context;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies the app's database file for a backup.
 */
public class DBConnectionForBackup {

	private Context context;

	public DBConnectionForBackup(Context context) {
		this.context = context;
	}

	public void backup(String path) throws IOException {
		Files.copy(context.getDatabasePath(DBConnection.DB_NAME).toPath(), Paths.get(path),
				StandardCopyOption.REPLACE_EXISTING);
	}
}

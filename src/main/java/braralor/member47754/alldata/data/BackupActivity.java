/*
 * Copies the app database to a timestamped file on external storage when the user taps backup.
 * backUp adds a prefix to the entered name. BackupTask checks storage on the UI thread, runs
 * DBConnectionForBackup.backup on a worker thread while a spinner shows, and writes the resulting
 * path or a failure message to the status text.
 */
package braralor.member47754.alldata.data;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.DBConnectionForBackup;

@SuppressLint("SimpleDateFormat")
public class BackupActivity extends BaseActivity
{

	private EditText backupName;
	private TextView backupAnalysis;
	/**
	 * Created once in onCreate and reused by every BackupTask; the indeterminate spinner style
	 * means the max of 100 is never shown.
	 */
	private ProgressDialog mProgressDialog;
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("backup") , R.layout.titleview);

		backupName = (EditText) findViewById(R.id.backupName);
		backupAnalysis = (TextView) findViewById(R.id.txtStatus);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Wait ...");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	public void backUp(View view)
	{
		// An empty field still gives a usable name: "Backup_" followed by the underscore and
		// timestamp the task adds.
		new BackupTask().execute("Backup_" + backupName.getText().toString());
	}

	private class BackupTask extends AsyncTask<String, Void, String>
	{
		private String homedir;
		private String bname;

		@Override
		protected String doInBackground(String... backupName)
		{
			try
			{
				DBConnectionForBackup con = new DBConnectionForBackup(getApplicationContext());
				// The pattern gives abbreviated weekday, day, month, four-digit year and 12-hour
				// time, all joined by underscores. Backups taken in different seconds get
				// different names, and because hh is 12-hour, only the AM/PM field tells morning
				// from evening.
				Format formatter = new SimpleDateFormat("E_dd_MM_yyyy_hh_mm_ss_a");
				Calendar now = Calendar.getInstance();
				bname = backupName[0] + "_" + formatter.format(now.getTime());
				homedir = Environment.getExternalStorageDirectory() + "/election/backup";
				// mkdirs creates missing parent folders too. Its result is ignored; a failure
				// shows up as an exception from backup, and the catch below reports no location.
				new File(homedir).mkdirs();
				con.backup(homedir + "/" + bname);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// null is the failure signal that onPostExecute checks.
				return null;
			}
			// The full path of the backup file becomes the location shown to the user.
			return (homedir + "/" + bname);
		}

		@Override
		protected void onPreExecute()
		{
			if (!isExternalStorageAvailable() || isExternalStorageReadOnly())
			{
				Log.e("", "Storage not available or read only");
				backupAnalysis.setText("Storage not available or read only");
				// After cancel, AsyncTask does not call onPostExecute, so this message stays and
				// the dialog is never shown.
				cancel(true);
				return;
			}
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String result)
		{
			mProgressDialog.dismiss();
			backupAnalysis.setText(result == null ? "Backup Failed" : "Backup Completed Successfully\nLocation : " + result);
		}
	}

	/* Checks if external storage is mounted read-only */
	public static boolean isExternalStorageReadOnly()
	{
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState))
		{
			return true;
		}
		return false;
	}

	/* Checks if external storage is mounted for read and write */
	public static boolean isExternalStorageAvailable()
	{
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState))
		{
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

	}
}

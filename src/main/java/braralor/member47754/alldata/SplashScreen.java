/*
 * Launch screen. It shows an optional splash image from external storage and asks for six runtime
 * permissions, one at a time. A background task waits at least two seconds and then polls until
 * all of them are granted. After that, on the main thread, it sets up the database, loads the
 * language and labels, and opens Activation. Denying any permission ends the process, and the back
 * button is ignored.
 */
package braralor.member47754.alldata;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import braralor.member47754.alldata.activation.Activation;
import braralor.member47754.alldata.crashreport.ExceptionHandler;
import braralor.member47754.alldata.db.DBConnection;
import braralor.member47754.alldata.db.VoterDao;

public class SplashScreen extends Activity {

	/**
	 * Minimum splash time in milliseconds, used by Thread.sleep.
	 */
	private static int SPLASH_TIME_OUT = 2000;
	DBConnection con;
	VoterDao voterDao;
	private static final int MY_PERMISSIONS_REQUEST = 1;
	private LinearLayout splashlayout;
	
	/**
	 * Checked and requested in this order, one permission per request.
	 */
	String permisionsRequired[] = new String[] {
			Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

		splashlayout=(LinearLayout) findViewById(R.id.splashlayout);
		// Any failure here, including reading the app info before setupDB has run, is swallowed,
		// and the layout keeps its own background.
		try {
			voterDao = new VoterDao(getApplicationContext());
			File splashImage = new File(Environment.getExternalStorageDirectory() + "/election/." + voterDao.getApplicationInformation().getAppId()+"/splash.png");
			
			if(splashImage.exists())
			{
			// The stream is closed once the drawable has been decoded from it.
			FileInputStream in = new FileInputStream( splashImage );
			Drawable d = Drawable.createFromStream(in, null);
			in.close();
			splashlayout.setBackground(d);
			}
		} catch (Exception ex) {
			
		}
		// The permission prompts and the background wait start together; the wait ends only once
		// the polling sees every permission granted.
		requestPermissions();
		new AsyncTaskRunner().execute("");
	}
	
	/**
	 * Stops at the first missing permission. If a check throws before anything is found missing,
	 * the method returns true.
	 */
	protected boolean isPermissionsGranted() {
		boolean permissionsGranted = true;
		try {
			for (String per : permisionsRequired) {
				int res = ContextCompat.checkSelfPermission(getApplicationContext(), per);
				if ((res != PackageManager.PERMISSION_GRANTED)) {
					permissionsGranted = false;
					return permissionsGranted;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return permissionsGranted;
	}
	
	
	/**
	 * Asks only for the first missing permission. For example, with READ_CONTACTS granted and
	 * WRITE_CONTACTS missing, only WRITE_CONTACTS is requested, and the next one follows from
	 * onRequestPermissionsResult.
	 */
	protected void requestPermissions() {
		try {
			for (String per : permisionsRequired) {
				int res = ContextCompat.checkSelfPermission(getApplicationContext(), per);
				if ((res != PackageManager.PERMISSION_GRANTED)) {
					ActivityCompat.requestPermissions(this,new String[]{per},MY_PERMISSIONS_REQUEST);
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
        	case MY_PERMISSIONS_REQUEST:
				try {
					// grantResults[0] is the single permission asked for. An empty result array
					// throws here, and since the exception is only printed, no further requests
					// follow.
					if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
						finish();
						System.exit(0);
					}
					// Granted, so the next missing permission is asked for. When none is left,
					// nothing more is requested.
					requestPermissions();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
        }
    }
	
	/**
	 * An IOException from creating the database is only printed, and startup goes on.
	 */
	private void setupDB() {
		try {
			con = new DBConnection(getApplicationContext());
			con.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		System.out.println("Back Pressed");
	}

	private class AsyncTaskRunner extends AsyncTask<String, String, String> {
		private String resp;

		@Override
		protected String doInBackground(String... params) {
			try {
				// A fixed 2000 ms wait, then a check every 100 ms until all six permissions are
				// granted. This runs on the background thread, so the permission dialogs stay
				// usable.
				Thread.sleep(SPLASH_TIME_OUT);

				while (!isPermissionsGranted()) {
					System.out.println("Not Granted : Sleeping....");
					Thread.sleep(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// The database is created only after all permissions are granted. Finishing the
				// splash screen keeps back from returning to it from Activation.
				setupDB();
				voterDao = new VoterDao(getApplicationContext());
				voterDao.initializeLanguageAndLable();
				Intent i = new Intent(SplashScreen.this, Activation.class);
				startActivity(i);
				finish();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
		}
	}

}

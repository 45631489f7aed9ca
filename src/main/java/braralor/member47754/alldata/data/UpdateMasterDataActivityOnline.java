/*
 * Runs one background task when the screen opens. The task reads the app id from the database and
 * the device id, then fetches the app info from the server. For each downloaded part it looks for
 * server parts with the same assembly and part numbers and a higher data version. Each match's
 * JSON voter array is downloaded and given to VoterDao.replacePartVoters, which also stores the
 * new version. Progress messages and the final count go to the status text.
 */
package braralor.member47754.alldata.data;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.AssemblyPartBean;
import braralor.member47754.alldata.net.AppInfoFromServer;
import braralor.member47754.alldata.net.AssemblyPartFromServer;
import braralor.member47754.alldata.net.NetworkUtil;

/**
 * Fetches the voters of each downloaded part whose data version is behind the server's from the
 * data server, and replaces that part's voters with them.
 */
public class UpdateMasterDataActivityOnline extends BaseActivity {

	/**
	 * Written only on the UI thread, from onProgressUpdate and onPostExecute.
	 */
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_master_data);
		setActionBarTitle("Update", R.layout.titleview);
		status = (TextView) findViewById(R.id.txtStatus);
		new UpdateTask().execute();
	}

	private class UpdateTask extends AsyncTask<Void, String, String> {

		@Override
		protected String doInBackground(Void... params) {
			int updated = 0;
			try {
				VoterDao voterDao = new VoterDao(getApplicationContext());
				String appId = voterDao.getApplicationInformation().getAppId();
				String imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				AppInfoFromServer fromServer = new NetworkUtil().getAppInfoFromServer(appId, imei);
				for (AssemblyPartBean part : voterDao.getDownloadedAssemblyParts()) {
					for (AssemblyPartFromServer serverPart : fromServer.assemblly_parts) {
						// A part at local version 3 is updated only when the server lists version
						// 4 or more; server parts for other assembly or part numbers are skipped.
						if (serverPart.assembly_no != part.getAssemblyno() || serverPart.part_no != part.getPartno()
								|| serverPart.dataversion <= part.getDataversion())
							continue;
						publishProgress("Updating " + part.getAssemblyno() + "_" + part.getPartno());
						// For assembly 12, part 34 and server version 5, the path ends in
						// /data/<election identifier>/12/dv5/12_34.json.
						URL url = new URL(fromServer.customer_info.data_server_url + "/data/"
								+ fromServer.customer_info.election_identifier + "/" + part.getAssemblyno() + "/dv"
								+ serverPart.dataversion + "/" + part.getAssemblyno() + "_" + part.getPartno() + ".json");
						InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8");
						JsonArray voters = JsonParser.parseReader(in).getAsJsonArray();
						in.close();
						voterDao.replacePartVoters(part, voters, serverPart.dataversion);
						updated++;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failure stops the whole loop. Parts replaced before it stay replaced, because
				// each replacement commits on its own, and the message reports how many there
				// were.
				return "Update Failed : " + updated + " Parts Updated";
			}
			return "Update Completed : " + updated + " Parts Updated";
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			status.setText(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			status.setText(result);
		}
	}
}

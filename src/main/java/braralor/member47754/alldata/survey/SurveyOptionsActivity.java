/*
 * Shows three survey actions as a list and acts on the tapped position. Survey search reuses
 * SearchVoterActivity with the survey flag set, so taps there open the survey detail screen.
 * Sending a location reads a cached fix and the device id on the main thread, then posts them
 * through NetworkUtil in an AsyncTask and shows a toast with the outcome. The history entry opens
 * ViewLocationHistoryActivity.
 */
package braralor.member47754.alldata.survey;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.net.NetworkUtil;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;

/**
 * Survey menu: survey search, sending this phone's location, and the location history.
 */
public class SurveyOptionsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey_options);
		setActionBarTitle(braralorLabels.get("survey"), R.layout.titleview);
		ListView list = (ListView) findViewById(R.id.surveyOptionsList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
				braralorLabels.get("survey_search"), braralorLabels.get("send_location"),
				braralorLabels.get("location_history") }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions follow the three labels above: 0 for search, 1 for send location, and
				// any other position for the history.
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(), SearchVoterActivity.class);
					i.putExtra("listType", braralorLabels.get("survey"));
					// The text "true" makes SearchVoterActivity open VoterDetailActivityForSurvey
					// for the tapped voter.
					i.putExtra("SurveyFlag", "true");
					startActivity(i);
				} else if (position == 1) {
					sendLocation();
				} else {
					startActivity(new Intent(getApplicationContext(), ViewLocationHistoryActivity.class));
				}
			}
		});
	}

	private void sendLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// The GPS fix is tried first, then the network one. Both are the last cached fixes; no new
		// fix is requested, so the position may be old.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null)
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// With neither fix available, nothing is sent and only a toast is shown.
		if (location == null) {
			showToast("Location not available");
			return;
		}
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Read before the task starts so the background thread only uses these captured final
		// values.
		final String deviceId = telephonyManager.getDeviceId();
		final double lat = location.getLatitude();
		final double lon = location.getLongitude();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Runs off the main thread because it is a network call. The server's reply text
				// is passed on as is.
				return new NetworkUtil().sendSurveyLocationToServer(appInfo.getAppId(), deviceId, lat, lon);
			}

			@Override
			protected void onPostExecute(String answer) {
				// Only a reply that is exactly "true" after trimming counts as sent; any other
				// text shows the failure toast.
				showToast(answer.trim().equals("true") ? "Location sent" : "Location not sent");
			}
		}.execute();
	}
}

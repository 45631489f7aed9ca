/*
 * Shows this device's past survey locations as markers on a Google Map. onCreate checks Play
 * Services, builds the map and then starts GETLocationTask. In the background, the task reads the
 * app id from the local database and the telephony device id, then asks NetworkUtil for the
 * history. Back on the UI thread, onPostExecute adds a titled marker for each location and centres
 * and zooms the camera on the last one. The googleMap field is shared with the task, so the task
 * must start only after the map is obtained.
 */
package braralor.member47754.alldata.survey;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.net.NetworkUtil;
import braralor.member47754.alldata.net.SurveyLocations;

public class ViewLocationHistoryActivity extends FragmentActivity {

	private Button btnSave; // Save Button

	// Google Map
	GoogleMap googleMap;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Getting Google Play availability status
		if (!isGooglePlayServicesAvailable()) {

			// The map cannot be built without Play Services, so the activity closes before any
			// layout is set; the check has already shown its error dialog.
			finish();
			return;
		}

		// Setting the map layout
		setContentView(R.layout.activity_map);

		// Getting reference to btnSave of the layout activity_map
		btnSave = (Button) findViewById(R.id.btnSave);
		// The save button stays hidden on this screen, which only displays history.
		btnSave.setVisibility(View.GONE);
		
		
		
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.googleMap);

		// Getting Google Map
		googleMap = fm.getMap();

		// Creating a criteria object to retrieve provider
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Criteria criteria = new Criteria();

		// Getting the name of the best provider
		locationManager.getBestProvider(criteria, true);

	
		// Started last so that googleMap is already assigned when onPostExecute uses it; the
		// string argument is not read.
		new GETLocationTask().execute("");
		

		
	}

	

	/**
	 * Fetches the history off the UI thread and draws it on the map; a null result stands for any
	 * failure during setup or the request.
	 */
	public class GETLocationTask extends
			AsyncTask<String, String, SurveyLocations[]> {

		String response = "";
		int number;

		@Override
		protected void onPreExecute() {

			btnSave.setText("Sending to server ... ");
		}

		@Override
		protected SurveyLocations[] doInBackground(String... params) {

			// Stays null if any step throws, and onPostExecute reports that as a connectivity
			// problem.
			SurveyLocations[] locations = null;
			try {

				VoterDao dao = new VoterDao(getApplicationContext());
				AppInfoBean info = dao.getApplicationInformation();

				TelephonyManager telephonyManager = (TelephonyManager) ViewLocationHistoryActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = telephonyManager.getDeviceId();

				

				NetworkUtil networkUtil = new NetworkUtil();
				 // The app id and device id together select whose history the server returns.
				 locations = networkUtil.getLocationHistoryJson(info.getAppId(), deviceId);

				
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return locations;
		}

		@Override
		protected void onPostExecute(SurveyLocations[] locations) {
			try {

				if (locations == null) {
					Toast.makeText(getApplicationContext(),
							"Please Check Your Internet", Toast.LENGTH_SHORT)
							.show();
				} else {
					for(SurveyLocations x : locations)
					{
						// A failure on one marker is logged and the loop moves on to the rest.
						try
						{
							LatLng pos = new LatLng(x.latitude, x.longitude);
							Marker marker = googleMap.addMarker(new MarkerOptions().position(pos).title(x.updated_datetime));	
							marker.showInfoWindow();
							
							
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
					}
					// The last array entry decides where the camera goes; an empty array throws
					// here, the outer handler catches it, and the camera stays where it was.
					LatLng lastpos = new LatLng(locations[locations.length -1].latitude, locations[locations.length -1].longitude);
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(lastpos));
					// Applied after the move, so the camera animates to zoom level 16 around that
					// point.
					googleMap.animateCamera(CameraUpdateFactory.zoomTo(16));
				
					

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	

	/**
	 * Function to check if google play services are available
	 * */
	private boolean isGooglePlayServicesAvailable() {

		// Getting the status
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);

		// Any status other than SUCCESS shows the library's resolution dialog with request code 0
		// and reports that the services are unavailable.
		if (status != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
			return false;
		} else {
			return true;
		}
	}

}

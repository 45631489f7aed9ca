/*
 * Robolectric test of SurveyOptionsActivity's list against a local HTTP server that records sent
 * locations. Item 0 starts SearchVoterActivity in survey mode, item 1 sends the last known GPS
 * fix, and item 2 opens ViewLocationHistoryActivity, whose map markers come from the server's
 * history. The steps must run in this order, since the history only has a marker after the send.
 * The server is then stopped to check the offline toast, and a failing Play services status is
 * tried last.
 */
package braralor.member47754.alldata.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.Marker;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;

@RunWith(RobolectricTestRunner.class)
public class SurveyOptionsTest {

	/**
	 * Polls like SettingsTest.await but asserts nothing, so callers check afterwards.
	 */
	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void sentLocationShowsInHistory() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Both permissions are granted before the activity is built.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		TestData.activated();
		// BaseActivity.appInfo is static and is loaded from the activated database before any
		// activity is built.
		BaseActivity.appInfo = new VoterDao(app).getApplicationInformation();
		AdminServerStandIn server = AdminServerStandIn.start(Files.createTempDirectory("server").toFile());
		server.useAsProxy();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(18.52);
		here.setLongitude(73.85);
		// The shadow LocationManager returns this fix, latitude 18.52 and longitude 73.85, as the
		// last known GPS location.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		SurveyOptionsActivity options = Robolectric.buildActivity(SurveyOptionsActivity.class).setup().get();
		ListView list = (ListView) options.findViewById(R.id.surveyOptionsList);

		list.performItemClick(null, 0, 0);
		Intent search = shadowOf(app).getNextStartedActivity();
		assertEquals(SearchVoterActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("true", search.getStringExtra("SurveyFlag"));

		list.performItemClick(null, 1, 1);
		// The send is checked by polling the calls the server recorded, and the latitude arrives
		// as the text 18.52.
		waitFor(() -> server.locations.size() > 0);
		assertEquals("18.52", server.locations.get(0).get("latitude"));

		list.performItemClick(null, 2, 2);
		ViewLocationHistoryActivity history = (ViewLocationHistoryActivity) StartApp.follow(options, 2000);
		// One marker is expected, at the sent longitude and titled with the updated_datetime the
		// server stamped.
		waitFor(() -> history.googleMap.getMarkers().size() > 0);
		Marker marker = history.googleMap.getMarkers().get(0);
		assertEquals(1, history.googleMap.getMarkers().size());
		assertEquals(73.85, marker.getPosition().longitude, 0);
		assertEquals(server.locations.get(0).get("updated_datetime"), marker.getTitle());

		server.stop();
		// With the server stopped, opening the history again is expected to toast Please Check
		// Your Internet.
		list.performItemClick(null, 2, 2);
		StartApp.follow(options, 2000);
		waitFor(() -> "Please Check Your Internet".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());

		// A non-success status makes the history screen finish during create with no map. The
		// finally block restores SUCCESS for later tests.
		GooglePlayServicesUtil.status = 1;
		try {
			ViewLocationHistoryActivity missing = Robolectric.buildActivity(ViewLocationHistoryActivity.class).create().get();
			assertTrue(missing.isFinishing());
			assertNull(missing.googleMap);
		} finally {
			GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
		}
	}
}

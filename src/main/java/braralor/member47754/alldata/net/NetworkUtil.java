/*
 * Calls the app's HTTP service with GET requests and turns the replies into objects or raw text.
 * Each public method builds a URL from Config.SERVER_URL, or from a passed survey server, opens an
 * HttpURLConnection that asks for JSON, and reads the whole body through getBytes. The body is
 * decoded with the platform default charset, then either parsed with Gson or returned as a string.
 * Every method catches any exception, prints its stack trace and returns null for parsed results
 * or an empty string for raw ones, so callers must check for those. Each call blocks the calling
 * thread until the reply is read or the request fails.
 */
package braralor.member47754.alldata.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import braralor.member47754.alldata.Config;
import braralor.member47754.alldata.model.ActivationDetails;

public class NetworkUtil {
	
	/**
	 * Sent as the key query parameter by most requests; the survey file list sends it as Key, and
	 * the labels request does not send it.
	 */
	String key = "YOUR_API_KEY" ;
	
	
	/**
	 * Returns the parsed ApplicationInfo reply, or null if the connection, read or parse fails.
	 * appId and imei are appended without encoding, so they must hold only URL-safe characters.
	 */
	public AppInfoFromServer getAppInfoFromServer(String appId,String imei)
	{
		AppInfoFromServer appInfoFromServer=null;
		
		String urls = Config.SERVER_URL + "/api/MobileService/ApplicationInfo?app_id=" + appId
				+ "&deviceid=" + imei + "&key=" + key;
		try {
			URL url = new URL(urls);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream bos = getBytes(conn.getInputStream());
			String jsonString = new String(bos.toByteArray());

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson maps the customer_info, assemblly_parts and customer_assembly keys onto the
			// matching public fields; an empty body gives null.
			appInfoFromServer = gson.fromJson(jsonString, AppInfoFromServer.class);

		} catch (Exception ex) {

			ex.printStackTrace();

		}
		return appInfoFromServer;
	}

	/**
	 * Fetches the label list from a fixed URL with type=1 and no key parameter, and returns null
	 * on any failure.
	 */
	public Labels[] getLabelsFromServer(String appId)
	{
		Labels[] labels=null;
		String urls = Config.SERVER_URL + "/api/MobileService/Labels?type=1";
		try {

			URL url = new URL(urls);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream bos = getBytes(conn.getInputStream());
			String jsonString = new String(bos.toByteArray());

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// The reply must be a JSON array; a single object makes Gson throw, and the catch
			// turns that into a null result.
			labels = gson.fromJson(jsonString, Labels[].class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return labels;
	}
	
	
	/**
	 * Any IOException from read or close goes to the caller, whose catch block handles it.
	 */
	private ByteArrayOutputStream getBytes(InputStream is) throws IOException 
	{

		int buferSize = 1024;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		// Reads to the end of the stream in 1024-byte chunks, then closes it.
		if (!(is instanceof ByteArrayInputStream)) 
		{
			byte[] buf = new byte[buferSize];

			while (true) {
				// read returns -1 only at end of stream; a short count just writes that many bytes
				// and the loop goes round again.
				int len = is.read(buf, 0, buferSize);
				if (len == -1) 
				{
					break;
				}
				// Writes only len bytes, because the last chunk is usually shorter than 1024.
				bos.write(buf, 0, len);
			}
			is.close();
			
			return bos;

		} else 
		{
			int  size = is.available();
			 byte[] buf = new byte[size];
			
            is.read(buf, 0, size);
            is.close();
           
		}

		return bos;

	}
	
	
	/**
	 * Returns the raw reply body, or the empty string if anything fails. If any of the four user
	 * fields is null, URLEncoder.encode throws, which also gives the empty string. The device id
	 * is appended without encoding.
	 */
	public String sendActivationDetails(ActivationDetails activationDetails,String appId)
	{
		String jsonString = "";

		try {
			String urls = Config.SERVER_URL + "/api/MobileService/AppDownloadsEntry" + "?key=" + key
					+ "&appId="+appId+"&deviceType=Mobile" + "&deviceId=" + activationDetails.getDeviceid()
					+ "&userName="+URLEncoder.encode(activationDetails.getUsername(), "UTF-8")+"&emailId="+URLEncoder.encode(activationDetails.getEmailId(), "UTF-8")
					+ "&contactNo=" + URLEncoder.encode(activationDetails.getContactno(), "UTF-8") + "&candidateName="
					+ URLEncoder.encode(activationDetails.getCandidateName(), "UTF-8");
			// The user's values are form-encoded above; this escapes the spaces left in the rest.
			urls = urls.replace(" ", "%20");
			URL url = new URL(urls);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream bos = getBytes(conn.getInputStream());
			jsonString = new String(bos.toByteArray());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonString;
	}
	
	
	/**
	 * Returns the raw reply body, or the empty string on failure. The coordinates use Java's
	 * default double text, so 18.5 becomes "18.5" and 0.0001 becomes "1.0E-4".
	 */
	public String sendSurveyLocationToServer(String appId,String deviceId,double latitude,double longitude)
	{
		String jsonString = "";

		String urls = Config.SERVER_URL + "/api/MobileService/SaveSurveyLocation" + "?key=" + key;
				urls=				urls+"&appId="+appId;
				urls=				urls+"&deviceId="+deviceId;
				urls=				urls+"&latitude="+latitude;
				urls=				urls+"&longitude="+longitude;
		try {
			// Spaces in appId or deviceId become %20; all other characters pass through as given.
			urls = urls.replace(" ", "%20");
			URL url = new URL(urls);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream bos = getBytes(conn.getInputStream());
			jsonString = new String(bos.toByteArray());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonString;
	}
	
	
	/**
	 * Returns the location history, or null on failure; the reply must be a JSON array of objects
	 * with latitude, longitude and updated_datetime.
	 */
	public SurveyLocations[] getLocationHistoryJson(String appId,String deviceId){
		  SurveyLocations[] surveyLocations=null;
			String urls = Config.SERVER_URL + "/api/MobileService/GetLocationHistoryJson" + "?key=" + key;
					urls = urls+ "&appId=" + appId;
					urls = urls+ "&deviceId=" + deviceId;
			try {
				urls = urls.replace(" ", "%20");
				URL url = new URL(urls);

				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept", "application/json");

				ByteArrayOutputStream bos = getBytes(conn.getInputStream());
				String jsonString = new String(bos.toByteArray());

				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				surveyLocations = gson.fromJson(jsonString, SurveyLocations[].class);

			} catch (Exception ex) {

				ex.printStackTrace();

			}
			return surveyLocations;
	 }
	
	
	/**
	 * Uses survey_server as the base instead of Config.SERVER_URL. Unlike the methods above it
	 * does not replace spaces, so survey_server and appId must already be URL-ready.
	 */
	public SurveyFiles[] getSurveyFilesFromServer(String appId,String deviceId,String survey_server){
		SurveyFiles[] surveyFiles=null;
		String urls = survey_server
				+ "/Survey/ListSurveyFile?app_id=" + appId;
				urls = urls+ "&Key=" + key;

		try {

			URL url = new URL(urls);
			
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream bos = getBytes(conn.getInputStream());
			String jsonString = new String(bos.toByteArray());

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			surveyFiles = gson.fromJson(jsonString, SurveyFiles[].class);
			

		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return surveyFiles;
	}	 
	
}

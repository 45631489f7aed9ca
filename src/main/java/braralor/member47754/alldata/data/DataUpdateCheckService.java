/*
 * Each time it is started, syncs app details with the server and checks whether downloaded voter
 * data is out of date. onStartCommand loads the stored app info and starts UpdateCheckTask. On a
 * worker thread the task reports pending activation details and fetches server app info into the
 * shared appInfoFromServer field. It then saves a setting, compares part data versions and
 * downloads images. Back on the UI thread it announces an update and, if the server allows it,
 * opens the online update screen.
 */
package braralor.member47754.alldata.data;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import braralor.member47754.alldata.crashreport.ExceptionHandler;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.ActivationDetails;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.model.AssemblyPartBean;
import braralor.member47754.alldata.net.AppInfoFromServer;
import braralor.member47754.alldata.net.AssemblyPartFromServer;
import braralor.member47754.alldata.net.NetworkUtil;

public class DataUpdateCheckService extends Service {

	private VoterDao voterDao;
    int mStartMode;       // indicates how to behave if the service is killed
    IBinder mBinder;      // interface for clients that bind
    boolean mAllowRebind; // indicates whether onRebind should be used
	private AppInfoBean appInfo;
	private AppInfoFromServer appInfoFromServer;
	/**
	 * Folder for downloaded images and their marker files. It is set in onStartCommand before the
	 * task starts, because every download helper builds its paths from it.
	 */
	private String splashImageHome;
	public String updateType;
	public int listType;
	
	private String Slip_whatsapp_image = "Slip_whatsapp_image.png";
    private String Slip_print_image = "Slip_print_image.png";
	
	 /**
	  * The handler is installed for the whole process, so uncaught exceptions from any thread go
	  * to ExceptionHandler, not only those from this service.
	  */
	 @Override
	 public void onCreate() {
         // The service is being created
			 Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
	 }
	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
     // The service is starting, due to a call to startService()
		 try{
			voterDao = new VoterDao(getApplicationContext());
			appInfo  = voterDao.getApplicationInformation();
			splashImageHome = Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId();
			new UpdateCheckTask().execute();
		 }
		 catch(Exception ex)
		 {ex.printStackTrace();}
         return mStartMode;
     }
	 
	 @Override
     public IBinder onBind(Intent intent) {
         // A client is binding to the service with bindService()
         return mBinder;
     }
	 
	 @Override
     public boolean onUnbind(Intent intent) {
         // All clients have unbound with unbindService()
         return mAllowRebind;
     }
	 @Override
     public void onRebind(Intent intent) {
         // A client is binding to the service with bindService(),
         // after onUnbind() has already been called
     }
	 @Override
     public void onDestroy() {
         // The service is no longer used and is being destroyed
     }
	 
	 
	private class UpdateCheckTask extends AsyncTask<String, Void, Boolean>
	{
		

		@Override
		protected void onPreExecute()
		{
			 
		}

		@Override
		protected Boolean doInBackground(String... arg0)
		{
			boolean updateAvailable = false;
			try{
				ActivationDetails activationDetails = voterDao.getActivationDetails();
				// The DAO flag is set only when the server replies exactly "true". Any other reply
				// or an exception leaves the details to be sent again on the next start.
				if(!activationDetails.isUpdated()){
					String resp = new NetworkUtil().sendActivationDetails(activationDetails,appInfo.getAppId()) ;
					if(resp.equals("true"))
						voterDao.activationDetailsSent();
				}
			}
			catch(Exception ex)
			{}
			try{
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String imei = telephonyManager.getDeviceId();
				// Every later step needs a non-null reply; a null reply skips the setting, the
				// version check and all downloads.
				appInfoFromServer = new NetworkUtil().getAppInfoFromServer(appInfo.getAppId(), imei);
				if(appInfoFromServer != null)
			    {
					
					try{
						// commit writes synchronously, which is acceptable on this background thread.
						SharedPreferences settings  = getSharedPreferences("settings", Context.MODE_PRIVATE);
			            SharedPreferences.Editor e  = settings.edit();
			            e.putBoolean("is_import_from_server", appInfoFromServer.customer_info.is_import_from_server);
			            e.commit();
				      }catch(Exception ex){ex.printStackTrace();}
					
					voterDao.updateAppInfo(appInfoFromServer, appInfo ,false);
					ArrayList<AssemblyPartBean> assemblyPartsFromDb = new VoterDao(getApplicationContext()).getDownloadedAssemblyParts();
					
					for (AssemblyPartBean assemblyPartBeanFromDb  : assemblyPartsFromDb)
					{
						AssemblyPartFromServer assemblyPartFromServer = getAssemblyPartFromServer(assemblyPartBeanFromDb);
						if(assemblyPartFromServer == null)
							continue;
						
						// A part is outdated only when the server version is strictly greater, for
						// example local 3 and server 4; equal versions do not count. One outdated
						// part is enough, so the loop stops, and parts the server does not list
						// are skipped.
						if (assemblyPartBeanFromDb.getDataversion() < assemblyPartFromServer.dataversion)
						{
							updateAvailable = true;
							break;
						}
					}
					processSplashFile(appInfoFromServer);
					
					DownloadFileFromServer(appInfoFromServer.customer_info.slip_print_image,Slip_print_image);
					DownloadFileFromServer(appInfoFromServer.customer_info.slip_whatsup_image,Slip_whatsapp_image);
					
					if(appInfo.getBrandname().equals("VoterApps"))
						DownloadFileFromServer(appInfoFromServer.customer_info.frontscreen_image,"Front_screen_image.png");
			    }
			}
			catch(Exception ex){ex.printStackTrace();}
			
			return updateAvailable;
		}
		
		@Override
		protected void onPostExecute(Boolean updateAvailable)
		{
			try{
				System.out.println("updateAvailable : "+updateAvailable);
				if(updateAvailable)
				{
					Toast.makeText( getApplicationContext(), "Update Available", Toast.LENGTH_SHORT).show();
					if (appInfoFromServer.customer_info.is_allowupdate)
					{
						Intent i = new Intent(getApplicationContext(), UpdateMasterDataActivityOnline.class);
						// Needed because the activity is started from a Service context, which has
						// no task of its own.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					} 
				}
			}
			catch(Exception ex)
			{ex.printStackTrace();}
		}
	}
	
	/**
	 * Searches the server's part list in order for the first entry whose assembly and part numbers
	 * both equal the local bean's. It returns null when nothing matches or when reading the list
	 * throws, since the exception is caught.
	 */
	public AssemblyPartFromServer getAssemblyPartFromServer(AssemblyPartBean assemblyPartBeanFromDb)
	{
		try{
			for (AssemblyPartFromServer  assemblyPartFromServer : appInfoFromServer.assemblly_parts)
			{
				if(assemblyPartFromServer.assembly_no == assemblyPartBeanFromDb.getAssemblyno() &&
						assemblyPartFromServer.part_no == assemblyPartBeanFromDb.getPartno())
					return assemblyPartFromServer;
			}
		}
		catch(Exception ex)
		{ex.printStackTrace();}
		return null;
	}
	
	public void processSplashFile(AppInfoFromServer appInfoFromServer)
	{
			try{
				if(!appInfoFromServer.customer_info.splash_image_path.isEmpty()){
					File splashFile = new File(splashImageHome + "/" + "splash.png");
					if(appInfoFromServer.customer_info.splash_image_path == null || appInfoFromServer.customer_info.splash_image_path.isEmpty())
					{
						if(splashFile != null && splashFile.exists())
							splashFile.delete();
					}
					// marker file named after the remote image, so each image is downloaded once
					File localFile = new File(splashImageHome + "/" + new File(appInfoFromServer.customer_info.splash_image_path).getName());
					if (!localFile.exists())
					{
						// The image itself always goes to splash.png. For example, a remote path
						// ending in banner2.png creates marker banner2.png after a successful
						// download, and a later path with a new file name is downloaded again.
						boolean sucess = download_file(appInfoFromServer.customer_info.splash_image_path, splashFile);
						if (sucess)
							localFile.createNewFile();
					}	 
				}
			}
			catch(Exception ex){}
			
	}
	
	
	/**
	 * Uses the same marker scheme as processSplashFile: the image is saved under the fixed
	 * saveasFileName, and an empty file named after the last part of the server path records that
	 * this remote file was fetched. An empty server path deletes the stored image first.
	 */
	public void DownloadFileFromServer(String ServerFilePath,String saveasFileName ){
		try{
			File storedFile = new File(splashImageHome + "/" + saveasFileName);
			if(ServerFilePath == null || ServerFilePath.isEmpty())
			{
				if(storedFile != null && storedFile.exists())
					storedFile.delete();
			}
			File localFile = new File(splashImageHome + "/" + new File(ServerFilePath).getName());
			if (!localFile.exists())
			{
				boolean sucess = download_file(ServerFilePath, storedFile);
				// The marker is written only on success, so a failed or partial download is tried
				// again on the next run.
				if (sucess)
					localFile.createNewFile();
			}	 
		}
		catch(Exception ex){ex.printStackTrace();}
	}
	
	 /**
	  * Fetches the URL with GET and writes the body over save_to. Any failure, including a
	  * malformed URL, is caught and returned as false, so callers never see the declared
	  * exception.
	  */
	 public boolean download_file(String inputurl, File save_to) throws MalformedURLException
	    {
	 
	        boolean success;
	        InputStream in;
	 
	        try
	        {
	 
	            URL url = new URL(inputurl);
	            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	 
	            connection.setRequestMethod("GET");
	             in = connection.getInputStream();
	            FileOutputStream of = new FileOutputStream(save_to);
	 
	            try {
	                copy(in, of, 10 * 1024);
	            } finally {
	                of.close();
	                in.close();
	            }
	 
	            success = true;
	            }
	        catch (Exception ex)
	            {
	            ex.printStackTrace();
	            success = false;
	            }
	        return success;
	    }

	    public void copy(InputStream source, OutputStream target, int buf) throws IOException
	    {
	        byte[] buffer = new byte[buf];
	 
	        // Each pass reads up to buf bytes (10 KB from download_file) and writes exactly the
	        // count read. The loop ends only when read returns -1; a 25 KB body might arrive as
	        // 10, 10 and 5 KB.
	        for(int read = source.read(buffer); read>=0; read = source.read(buffer))
	        {
	            target.write(buffer, 0, read);
	        }
	 
	        target.flush();
	    }

}

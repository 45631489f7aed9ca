/*
 * Home screen. It loads the app information from the database and uses its brand name to choose
 * the layout, the grid entries and the grid adapter. It then sends grid taps to the search, lists,
 * survey, charts, settings or about screens. Choosing a language or syncing labels ends with this
 * activity restarting itself, so that every label is drawn again from the reloaded lookup.
 * Optional images are read from a hidden per-app folder under /election on external storage.
 */
package braralor.member47754.alldata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import braralor.member47754.alldata.adapters.MainGridAdapter;
import braralor.member47754.alldata.adapters.MainGridAdapterDigiface;
import braralor.member47754.alldata.adapters.MainGridAdapterMinister;
import braralor.member47754.alldata.adapters.MainGridAdapterSattadhish;
import braralor.member47754.alldata.adapters.MainGridAdapterVoterApps;
import braralor.member47754.alldata.chart.ChartMainActivity;
import braralor.member47754.alldata.crashreport.ExceptionHandler;
import braralor.member47754.alldata.db.DBConnection;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.lists.ListsTypesActivity;
import braralor.member47754.alldata.model.LanguageBean;
import braralor.member47754.alldata.net.Labels;
import braralor.member47754.alldata.net.NetworkUtil;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;
import braralor.member47754.alldata.settings.SettingsActivity;
import braralor.member47754.alldata.survey.SurveyOptionsActivity;
import braralor.member47754.alldata.views.ExpandableHeightGridView;

public class MainActivity extends BaseActivity {
	private ExpandableHeightGridView gridView;
	private ArrayList<String> gridValues;
	VoterDao voterDao;
	private File headerImageFile;
	/**
	 * Application context kept statically; the language dialog and the sync task use it to build
	 * the restart intent.
	 */
	private static Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Installed for all threads, so a crash on any screen opened after this goes to the same
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

		context=getApplicationContext();
		voterDao = new VoterDao(getApplicationContext());
		// Replaces the shared static appInfo. Its brand name then drives the layout, the grid
		// contents and the adapter below.
		appInfo = voterDao.getApplicationInformation();
		
		// Exact, case-sensitive match. A brand with no layout of its own, such as "RajMarg", falls
		// through to activity_main even though it gets the Sattadhish adapter later.
		if(appInfo.getBrandname().equals("Minister"))
		setContentView(R.layout.activity_main_minister);
		else if(appInfo.getBrandname().equals("Sattadhish"))
			setContentView(R.layout.activity_main_sattadhish);
		else if(appInfo.getBrandname().equals("DIGIFACE"))
			setContentView(R.layout.activity_main_digiface);
		else if(appInfo.getBrandname().equals("VoterApps"))
			setContentView(R.layout.activity_main_voterapps);
		else
		setContentView(R.layout.activity_main);
		// Loaded before any view is built, so getTypeface returns a font instead of null from here
		// on.
		setTypeFace();
		setActionBarTitle(appInfo.getMember1name(), R.layout.titleview);
		setupGrid();
		
		
		TextView tvdevelopedby=(TextView) findViewById(R.id.developed_by);
		tvdevelopedby
		.setText(appInfo.getBrandname()+(appInfo.getBrandname().equals("DIGIFACE")?" POLL Management":""));
		TextView tvmarketedby = (TextView) findViewById(R.id.marketed_by);
		// When marketed-by text is present it is shown, and the election-name and activated-for
		// rows are left as the layout has them. Otherwise that row is hidden and those two rows
		// are filled in.
		if (appInfo.getMarketedBy() != null && !appInfo.getMarketedBy().trim().isEmpty()) {
			tvmarketedby.setText(appInfo.getMarketedBy());
		} else {
			tvmarketedby.setVisibility(View.GONE);
			TextView tvelectionname=(TextView) findViewById(R.id.election_name);
			// For example, assembly "X" with prabhag "12" reads "X <assembly label>--12". An empty
			// prabhag drops both the dashes and the number.
			tvelectionname
			.setText(appInfo.getAssemblyname() + " "+ braralorLabels.get("assembly")
					+ (appInfo.getPrabhagno().equals("") ? "" : "--")
					+ appInfo.getPrabhagno());
			
			TextView tvactivatedfor=(TextView) findViewById(R.id.activated_for);
			// Read from the same "settings" preferences that BaseActivity writes; the result is
			// empty if no name was ever saved.
			String username = getSharedPreferences("settings", Context.MODE_PRIVATE)
					.getString("userName", "");
			tvactivatedfor.setText("Activated For : " + username);
		}
		// The folder name starts with a dot, which makes it hidden. mkdirs creates it along with
		// any missing parents, and its result is ignored.
		File f= new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId());
    	f.mkdirs();
		headerImageFile = new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId()+"/print_header.png");
	
		{
		voterDao = new VoterDao(getApplicationContext());
		// The front image is optional: the ImageView keeps its layout content unless this file
		// exists.
		File frontScreenImage = new File(Environment.getExternalStorageDirectory() + "/election/." + voterDao.getApplicationInformation().getAppId()+"/Front_screen_image.png");
		if(frontScreenImage.exists()){
		Bitmap myBitmap = BitmapFactory.decodeFile(frontScreenImage.getAbsolutePath());
		ImageView myImage = (ImageView) findViewById(R.id.imageView1);
		myImage.setImageBitmap(myBitmap);
		}
		}
	}

	DBConnection con;

	/**
	 * Grid entries are the label texts themselves, and taps are dispatched by comparing the tapped
	 * text with the labels again. As a result the list order fixes the grid positions. For
	 * example, DIGIFACE gets search, lists, survey, other, language, aboutus; Sattadhish gets the
	 * first five of those; every other brand gets search, lists, survey, charts, other, language.
	 */
	private void setupGrid() {
		gridValues = new ArrayList<String>();
		gridValues.add(braralorLabels.get("search"));
		gridValues.add(braralorLabels.get("lists"));
		gridValues.add(braralorLabels.get("survey"));
		// The two nested checks leave out the charts entry for both DIGIFACE and Sattadhish.
		if(!appInfo.getBrandname().equals("DIGIFACE"))
		if(!appInfo.getBrandname().equals("Sattadhish"))
		gridValues.add(braralorLabels.get("charts"));
		gridValues.add(braralorLabels.get("other"));
		gridValues.add(braralorLabels.get("language"));
		if(appInfo.getBrandname().equals("DIGIFACE"))
		gridValues.add(braralorLabels.get("aboutus"));
		
		gridView = (ExpandableHeightGridView) findViewById(R.id.homeGridView);
		gridView.setExpanded(true);
		if(appInfo.getBrandname().equals("Minister"))
		gridView.setAdapter(new MainGridAdapterMinister(MainActivity.this, gridValues,appInfo));	
		else if(appInfo.getBrandname().equals("Sattadhish"))
			gridView.setAdapter(new MainGridAdapterSattadhish(MainActivity.this, gridValues,appInfo));
		else if(appInfo.getBrandname().equals("RajMarg"))
			gridView.setAdapter(new MainGridAdapterSattadhish(MainActivity.this, gridValues,appInfo));
		else if(appInfo.getBrandname().equals("DIGIFACE"))
			gridView.setAdapter(new MainGridAdapterDigiface(MainActivity.this, gridValues,appInfo));
		else if(appInfo.getBrandname().equals("VoterApps"))
			gridView.setAdapter(new MainGridAdapterVoterApps(MainActivity.this, gridValues,appInfo));
		else
			gridView.setAdapter(new MainGridAdapter(MainActivity.this, gridValues,appInfo));
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The shared static is reloaded if it is null when the tap happens.
				if(appInfo==null)
					appInfo = voterDao.getApplicationInformation();
				// Branches are tested in order, so if two labels ever had the same text, the first
				// matching branch would win.
				if (gridValues.get(position).equals(braralorLabels.get("search"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(),
							SearchVoterActivity.class);
					// The search screen receives the "total" label as its list type, and the
					// survey flag as the string "false" rather than a boolean.
					i.putExtra("listType", braralorLabels.get("total"));
					i.putExtra("SurveyFlag", "false");
					startActivity(i);
					// Called right after startActivity so that the custom slide animation applies
					// to this transition.
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				} else if (gridValues.get(position).equals(
						braralorLabels.get("lists"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), ListsTypesActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (gridValues.get(position).equals(
						braralorLabels.get("survey"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), SurveyOptionsActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (gridValues.get(position).equals(
						braralorLabels.get("charts"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), ChartMainActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (gridValues.get(position).equals(
						braralorLabels.get("other"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), SettingsActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (gridValues.get(position).equals(
						braralorLabels.get("language"))) {
					changeLanguage();
				}else if (gridValues.get(position).equals(
						"synclabels")) {
					syncLabels();
				}else if (gridValues.get(position).equals(
						braralorLabels.get("aboutus"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), AboutUs.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}
			}
		});
	}

	protected void syncLabels() {
		// The download and database writes run off the main thread. No parameters are needed, so
		// an empty array is passed.
		new SyncLabelsTask().execute(new String[0]);
	}

	@SuppressWarnings("unchecked")
	protected void changeLanguage(){
		
		
		
		// languagesForSelect runs parallel to languages, so the dialog index pos maps straight
		// back to languages.get(pos). The preselected row is the last one flagged as selected, or
		// 0 if none is flagged.
		final ArrayList<LanguageBean>languages=	voterDao.getLanguages();
		String languagesForSelect[]=new String[languages.size()];
		int selectedLanguagePosition=0;
		for(int i=0;i<languages.size();i++)
		{
			if(languages.get(i).isSelected())
				selectedLanguagePosition=i;
			languagesForSelect[i]=	languages.get(i).getDescription();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Language");
		
		
		builder.setSingleChoiceItems(languagesForSelect, selectedLanguagePosition,
				new DialogInterface.OnClickListener() {
                  
                    public void onClick(DialogInterface dialog, int pos) {
                        
                        // Saves the choice and reloads the labels. Then a fresh MainActivity is
                        // started and this one finished, so the grid and title are rebuilt in the
                        // new language.
                        voterDao.selectlanguage(languages.get(pos));
                        voterDao.initializeLanguageAndLable();
            			Intent refresh = new Intent(context, MainActivity.class);
            			startActivity(refresh);
            			overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
            			finish();
                    }
                });
		AlertDialog dialog = builder.create();

		
		dialog.show();
		
	}
	/**
	 * In the background, fetches label rows for this app id and rewrites the local labels table
	 * with them. Afterwards it restarts MainActivity whatever happened during the sync.
	 */
	private class SyncLabelsTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... arg0) {
			boolean updateAvailable = false;
			try {
				Labels[] labels = new NetworkUtil().getLabelsFromServer(appInfo.getAppId());
				// A failed download returns null; the labels are then kept as they are.
				if (labels == null)
					return updateAvailable;
				DBConnection db = new DBConnection(getApplicationContext());
				SQLiteDatabase conn = db.openDataBase();
				// The table is emptied first so that it ends up holding exactly the downloaded
				// set.
				conn.execSQL("delete from labels");
				
				for (Labels x : labels) {
					// Bound values must follow the table's column order: key, then the Marathi,
					// Hindi and English names.
					conn.execSQL("insert into labels values(?,?,?,?)",
							new Object[] { x.key, x.name_marathi, x.name_hindi,
									x.name_english });
					System.out.println(x.key);
					voterDao.initializeLanguageAndLable();
				}
				conn.close();
			} catch (Exception ex) {
				// Errors are only printed; onPostExecute still runs and restarts the screen.
				ex.printStackTrace();
			}
			return updateAvailable;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Restarting rebuilds the grid from labels that were reloaded, even when nothing
			// changed.
			Intent refresh = new Intent(context, MainActivity.class);
			startActivity(refresh);
			overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			finish();
		}
	}
@Override
public void onConfigurationChanged(Configuration newConfig) {

  super.onConfigurationChanged(newConfig);


 }
}

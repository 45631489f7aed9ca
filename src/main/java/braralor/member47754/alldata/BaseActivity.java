/*
 * Base activity for the app's screens, holding static state that every subclass shares: the app
 * info bean, the label lookup, the language names and two typefaces loaded from assets. A subclass
 * calls setTypeFace before reading getTypeface or getBraralorTypeface, and calls setActionBarTitle
 * to install a custom title view. That same call opens the "settings" preferences and editor that
 * both saveSetting overloads write through. Any options menu item finishes the activity, which
 * makes it act as back navigation.
 */
package braralor.member47754.alldata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.model.BraralorLabels;
import braralor.member47754.alldata.views.KTBTextView;

public class BaseActivity extends ActionBarActivity {
	
	/**
	 * Static, so one value is seen by every activity; MainActivity loads it from the database in
	 * onCreate.
	 */
	public static AppInfoBean appInfo;
	public static BraralorLabels braralorLabels = new BraralorLabels();
	public static String LANG_PREF = "l";
	public static String LANG_NAME = "local";
	
	public static  AppInfoBean getAppInfo() {
		return appInfo;
	}

	public static void setAppInfo(AppInfoBean appInfo) {
		BaseActivity.appInfo = appInfo;
	}
	
	
	/**
	 * The field is static, so setting it through an instance replaces the labels for every
	 * activity at once.
	 */
	@SuppressWarnings("static-access")
	public void setBraralorLabels(BraralorLabels braralorLabels) {
		this.braralorLabels = braralorLabels;
	}


	static Typeface tf;
	static Typeface tf_braralor;
	
	/**
	 * tf and tf_braralor stay null until this runs. Only a LANG_NAME of exactly "local" picks
	 * robotoregular.ttf; any other value picks Roboto-Regular.ttf.
	 */
	public void setTypeFace(){
		if(LANG_NAME.equals("local"))
			tf=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/robotoregular.ttf");
		else
		tf=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
		// The braralor font is loaded whatever the language value is.
		tf_braralor=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/braralor.ttf");
	}
	
	public static Typeface getTypeface(){
		return tf;
	}
	public static Typeface getBraralorTypeface(){
		return tf_braralor;
	}
	
	/**
	 * Every menu item, the home/up arrow included, closes this screen without looking at which
	 * item was chosen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}
	
	
	/**
	 * titleLayout must hold a TextView with id titleview. The built-in title is hidden so that
	 * only this custom view shows, next to the up arrow.
	 */
	public void setActionBarTitle(String title,int titleLayout) {
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(titleLayout, null);
		((TextView) v.findViewById(R.id.titleview)).setText(title);
		
		// On the voter search screen, tapping the title shows it in full
		if(getClass().getName().endsWith("SearchVoterActivity"))
		{
			((TextView) v.findViewById(R.id.titleview)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					showTitle(view);
					
				}
			});
		}
		
		
		
		this.getSupportActionBar().setCustomView(v);
		// settings and e are assigned only here, so saveSetting needs setActionBarTitle to have
		// run first on this instance.
		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		e = settings.edit();
	}
	
/**
 * view is cast to KTBTextView, so only that view type may be passed. Its text is copied into a
 * multi-line text view so a long title is not cut off, and the empty Ok handler relies on dialog
 * buttons dismissing by default.
 */
public void showTitle(View view)
{
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BaseActivity.this);
	final AlertDialog alertDialog=alertDialogBuilder.create();
	final LinearLayout ll=new LinearLayout(BaseActivity.this);
	ll.setOrientation(LinearLayout.VERTICAL);
	
	ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.MATCH_PARENT));
	KTBTextView tv=new KTBTextView(this.getApplicationContext());
	tv.setText(((KTBTextView)view).getText().toString());
	tv.setSingleLine(false);
	ll.addView(tv);
	
	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichButton) {
				}
			});
	alertDialog.setView(ll);
	alertDialog.show();
}
public static SharedPreferences settings;
public SharedPreferences.Editor e;
	/**
	 * commit writes synchronously on the calling thread, and its success flag is ignored.
	 */
	protected void saveSetting(String name, boolean b) {
		e.putBoolean(name, b);
		e.commit();

	}
	protected void saveSetting(String name, String b) {
		e.putString(name, b);
		e.commit();

	}
	protected void print(String str){
		System.out.println(str);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	 }
	
	 
	
	
	public void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		// Centres the toast on screen with zero x and y offset, in place of the default bottom
		// position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	
}

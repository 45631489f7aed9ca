/*
 * Displays a crash report passed in under the "Error" extra. The user can send it through an
 * e-mail app, with the report as the message body and a fixed subject.
 */
package braralor.member47754.alldata.crashreport;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;

public class SendCrashedReportActivity extends BaseActivity {

	Context context;
	String crashReport;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_error_fragment);
		setActionBarTitle("Crash Report", R.layout.titleview);
		try
		{
			context = getApplicationContext();
			
			Intent i = getIntent();
			// Kept in a field so emailCrashReport can attach the same text later.
			crashReport = i.getStringExtra("Error");
			
			System.out.println(crashReport);
			
			TextView tv = (TextView) findViewById(R.id.textView2);
			
			tv.setText(crashReport);
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The public void (View) signature fits a layout onClick handler. finish runs only after
	 * startActivity returns, so if no app handles mailto, the exception skips it and the screen
	 * stays open behind the toast.
	 */
	public void emailCrashReport(View view)
	{
		try{
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("mailto:"));
			i.putExtra(Intent.EXTRA_SUBJECT, "App Crash Report"  );
			i.putExtra(Intent.EXTRA_TEXT, crashReport);
			i.setData(Uri.parse("mailto:support@crashreport.example"));
			startActivity(i);			
			finish();
		}catch(Exception ex){ex.printStackTrace();
			Toast.makeText(getApplicationContext(), "No e-mail app found", Toast.LENGTH_LONG).show();}
	}
	
}

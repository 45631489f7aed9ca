/*
 * Lets the user view and edit two symbol texts kept by VoterDao. onCreate fills both fields once
 * from getNishani, and updateNishani, bound as a click handler, writes both back, shows a toast
 * and then reloads the inherited appInfo.
 */
package braralor.member47754.alldata.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.NishaniBean;

public class NishaniActivity extends BaseActivity {
	EditText enishani, lnishani;
	VoterDao voterDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nishani);
		setActionBarTitle(braralorLabels.get("symbol"), R.layout.titleview); // Title of the Activity
		enishani = (EditText) findViewById(R.id.enishani);
		lnishani = (EditText) findViewById(R.id.lnishani);
		voterDao = new VoterDao(getApplicationContext());

		// Needs voterDao from the line above; the two fields are filled only here, so text typed
		// but not saved is replaced the next time onCreate runs.
		NishaniBean nishani = voterDao.getNishani();
		enishani.setText(nishani.geteSymbol());
		lnishani.setText(nishani.getlSymbol());

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void updateNishani(View view) {
		// Both texts are written together, even if only one of them was edited.
		voterDao.updateNishani(enishani.getText().toString(), lnishani.getText().toString());
		showToast("Saved Successfully");
		// Refreshes the inherited appInfo from the database after the write.
		appInfo = voterDao.getApplicationInformation();
	}

}

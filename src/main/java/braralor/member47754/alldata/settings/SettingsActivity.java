/*
 * Shows five settings entries as a plain list and starts the screen for the tapped entry. The
 * click position indexes SCREENS directly, so SCREENS and the label array must keep the same order
 * and length.
 */
package braralor.member47754.alldata.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.data.BackupActivity;

/**
 * The home screen's "other" tile: the settings screens, each under its label.
 */
public class SettingsActivity extends BaseActivity {

	/**
	 * The entry at position i opens SCREENS[i]. For example, position 4, the backup label, starts
	 * BackupActivity.
	 */
	private static final Class<?>[] SCREENS = { SMSSettingsActivity.class, PrintSettingsActivity.class,
			PhotosActivity.class, NishaniActivity.class, BackupActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setActionBarTitle(braralorLabels.get("other"), R.layout.titleview);
		// Labels are read once when the screen is created, so a later language change shows only
		// after the screen is created again.
		String[] names = { braralorLabels.get("sms_settings"), braralorLabels.get("print_setting"),
				braralorLabels.get("photo"), braralorLabels.get("symbol"), braralorLabels.get("backup") };
		ListView list = (ListView) findViewById(R.id.settingsList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(getApplicationContext(), SCREENS[position]));
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			}
		});
	}
}

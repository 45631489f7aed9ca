/*
 * Shows six SMS content options as a multiple choice list and stores each row's state under the
 * settings key at the same index in settigs_label. loadSettings restores the checks when the
 * screen opens, and the item click listener saves a row each time it is tapped.
 */
package braralor.member47754.alldata.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;

public class SMSSettingsActivity extends BaseActivity {
	private ListView settingsListView;
	ArrayAdapter<String> adapter;
	/**
	 * The key order must match the label order in settingValues, since both arrays are looked up
	 * by the row position.
	 */
	String[] settigs_label = { "sms_election_name", "sms_middle_name", "sms_voting_Center", "sms_Nishani",
			"sms_Candidate_Name", "sms_Party_Name" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_settings);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("sms_settings"), R.layout.titleview); // Title of the Activity

		settingsListView = (ListView) findViewById(R.id.settings_ListView);
		String[] settingValues = new String[] { braralorLabels.get("election"), braralorLabels.get("middle_name"),
				braralorLabels.get("boothaddress"), braralorLabels.get("symbol"), braralorLabels.get("candidate_info"),
				braralorLabels.get("party_name") };

		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, settingValues);

		settingsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		settingsListView.setAdapter(adapter);
		settingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				SparseBooleanArray checked = settingsListView.getCheckedItemPositions();
				// The tapped row's position picks its key from settigs_label.
				saveSetting(settigs_label[position], checked.valueAt(position));

			}
		});
		// Runs after setChoiceMode and setAdapter so the restored checks apply to the finished
		// list.
		loadSettings();
	}

	private void loadSettings() {
		for (int i = 0; i < settigs_label.length; i++) {
			// The first two keys default to unchecked and the others to checked when no value is
			// saved: row 0 gets false, row 3 gets true.
			settingsListView.setItemChecked(i, settings.getBoolean(settigs_label[i], (i == 1 || i == 0) ? false : true));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}

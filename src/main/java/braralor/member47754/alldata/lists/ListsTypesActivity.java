/*
 * The list view switches between two adapters: the fixed type labels, and a ListByArrayAdapter of
 * value counts. A null valuesAdapter marks the type level, and both the click listener and the
 * back key check it. Choosing a type records the column to filter on, and choosing a value passes
 * that column and the quoted value to SearchVoterActivity as an SQL constraint.
 */
package braralor.member47754.alldata.lists;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.adapters.ListByArrayAdapter;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.CountByBean;
import braralor.member47754.alldata.searchvoter.SearchVoterActivity;

/**
 * One list shows the grouping types; choosing a type shows its values with voter counts, and
 * choosing a value opens the voters having it.
 */
public class ListsTypesActivity extends BaseActivity {
	// Same order as the type labels in onCreate; only last name reads the language column.
	private static final String[] COLUMNS = { "last_name", "color", "sex" };
	private ListView listView;
	private String[] types;
	private ListByArrayAdapter valuesAdapter;
	/**
	 * The full column name for the constraint, such as l_last_name when LANG_PREF is "l".
	 */
	private String column;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists_types);
		setActionBarTitle(braralorLabels.get("lists"), R.layout.titleview);
		types = new String[] { braralorLabels.get("by_last_name"), braralorLabels.get("by_color"),
				braralorLabels.get("sex") };
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (valuesAdapter == null)
					showValues(position);
				else
					showVoters(valuesAdapter.getCountByBean(position));
			}
		});
		showTypes();
	}

	private void showTypes() {
		valuesAdapter = null;
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, types));
	}

	private void showValues(int position) {
		// getCountBy adds the language prefix itself when its last argument is true, so it gets
		// the bare name, while the constraint needs the full column.
		column = position == 0 ? LANG_PREF + "_last_name" : COLUMNS[position];
		valuesAdapter = new ListByArrayAdapter(this, R.layout.list_by_row,
				new VoterDao(getApplicationContext()).getCountBy(COLUMNS[position], "", false, position == 0));
		listView.setAdapter(valuesAdapter);
	}

	private void showVoters(CountByBean value) {
		Intent i = new Intent(getApplicationContext(), SearchVoterActivity.class);
		i.putExtra("listType", value.getDisplayValue());
		// sqlEscapeString wraps the value in quotes and doubles inner quotes, so it's becomes
		// 'it''s'.
		i.putExtra("constraint", "and " + column + "=" + DatabaseUtils.sqlEscapeString(value.getValue()));
		startActivity(i);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
	}

	@Override
	public void onBackPressed() {
		// Back at the value level returns to the type list instead of leaving the screen.
		if (valuesAdapter != null)
			showTypes();
		else
			super.onBackPressed();
	}
}

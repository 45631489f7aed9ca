/*
 * Lists voters from VoterDao for a fixed constraint taken from the intent, plus a name typed into
 * the search box. Each change of the box text runs a new query and replaces both the voter list
 * and its adapter. A tap opens either the survey detail screen or the normal detail screen, chosen
 * by the survey flag extra. When that screen returns with RESULT_FIRST_USER, the row at the
 * remembered position is updated in memory and redrawn.
 */
package braralor.member47754.alldata.searchvoter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.adapters.VoterArrayAdapter;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.BaseVoterBean;
import braralor.member47754.alldata.survey.VoterDetailActivityForSurvey;

/**
 * Lists the voters matching the "constraint" extra, filtered by the name typed, and opens the
 * voter tapped.
 */
public class SearchVoterActivity extends BaseActivity {

	private VoterDao voterDao;
	private ListView voterList;
	private ArrayList<BaseVoterBean> voters;
	private VoterArrayAdapter adapter;
	private String constraint;
	private String surveyFlag;
	private int openedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_voter);
		setTypeFace();
		// HomeScreenTest expects "total" from the home search tile, while SurveyOptionsActivity
		// passes the survey label.
		setActionBarTitle(getIntent().getStringExtra("listType"), R.layout.titleview);
		voterDao = new VoterDao(getApplicationContext());
		// Must be loaded before the first showVoters call, which reads its election id for the
		// photo folder and passes it to the adapter.
		appInfo = voterDao.getApplicationInformation();
		Intent intent = getIntent();
		// A missing extra becomes an empty string, which is then passed unchanged to every
		// getVoters call.
		constraint = intent.hasExtra("constraint") ? intent.getStringExtra("constraint") : "";
		// Both spellings of the extra are accepted, SurveyFlag first. Anything other than the
		// exact text "true" opens the normal detail screen.
		surveyFlag = intent.hasExtra("SurveyFlag") ? intent.getStringExtra("SurveyFlag")
				: intent.hasExtra("surveyFlag") ? intent.getStringExtra("surveyFlag") : "false";
		voterList = (ListView) findViewById(R.id.voterList);
		((EditText) findViewById(R.id.searchName)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming means that spaces typed alone, or around a name, run the same query as
				// the name without them.
				showVoters(s.toString().trim());
			}
		});
		voterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Kept so onActivityResult knows which entry of voters to update when the detail
				// screen returns.
				openedPosition = position;
				Intent i = new Intent(getApplicationContext(), surveyFlag.equals("true")
						? VoterDetailActivityForSurvey.class : VoterDetailActivity.class);
				i.putExtra("id", voters.get(position).getId());
				// Request code 1 is not checked on return; only the result code decides.
				startActivityForResult(i, 1);
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			}
		});
		// Fills the list once at start with an empty name filter.
		showVoters("");
	}

	private void showVoters(String name) {
		// voters and adapter are replaced together, so a tapped position always indexes the same
		// list the adapter shows.
		voters = voterDao.getVoters(constraint, name);
		adapter = new VoterArrayAdapter(this, R.layout.voter_row, voters,
				Environment.getExternalStorageDirectory() + "/election/.photos/" + appInfo.getElectionid(), appInfo);
		voterList.setAdapter(adapter);
	}

	/**
	 * RESULT_FIRST_USER from the details screen carries the voter's changed dead, colour and star
	 * marks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, or a result without data, leaves the row as it was loaded.
		if (resultCode != RESULT_FIRST_USER || data == null)
			return;
		BaseVoterBean voter = voters.get(openedPosition);
		if (data.hasExtra("dead"))
			voter.setDead(data.getStringExtra("dead"));
		if (data.hasExtra("color"))
			voter.setColor(data.getStringExtra("color"));
		if (data.hasExtra("prabhavshali"))
			voter.setImportant(data.getStringExtra("prabhavshali"));
		// Redraws the changed row without querying the database again.
		adapter.notifyDataSetChanged();
	}
}

/*
 * Loads one voter by the "id" extra and fills the survey fields, checkboxes and profession spinner
 * from the stored values. Common fields are labelled from braralorLabels; the two extra text and
 * tick fields use the per-app labels in appInfo. saveSurvey writes every field back column by
 * column through VoterDao.updateColumn, keyed by the same id. Checkbox values go to the database
 * as the text "true" or "false", the same text check reads back.
 */
package braralor.member47754.alldata.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.ProfesionBean;
import braralor.member47754.alldata.model.VoterBean;

/**
 * Edits one voter's survey fields. The profession column stores the English profession name.
 */
public class VoterDetailActivityForSurvey extends BaseActivity {

	private VoterDao voterDao;
	private String id;
	private EditText demands, dob, castName, society, flatinfo, extrainfo1, extrainfo2, emailid;
	private Spinner profession;
	private CheckBox extracheck1, extracheck2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voter_details_for_survey);
		setActionBarTitle(braralorLabels.get("survey"), R.layout.titleview);
		voterDao = new VoterDao(getApplicationContext());
		appInfo = voterDao.getApplicationInformation();
		// Supplied by SearchVoterActivity. It keys both the load here and every update in
		// saveSurvey.
		id = getIntent().getStringExtra("id");
		VoterBean voter = voterDao.getVoterInfo(id);
		((TextView) findViewById(R.id.surveyVoterName)).setText(voter.getLastName() + " "
				+ voter.getFirstName() + " " + voter.getMiddleName());
		// Each label becomes the hint, so it shows only while the field is empty; the stored value
		// fills the field.
		demands = field(R.id.demands, braralorLabels.get("demands"), voter.getDemands());
		dob = field(R.id.dob, braralorLabels.get("dob"), voter.getDob());
		castName = field(R.id.castName, braralorLabels.get("cast_name"), voter.getCastName());
		society = field(R.id.society, braralorLabels.get("society"), voter.getSociety());
		flatinfo = field(R.id.flatinfo, braralorLabels.get("flatinfo"), voter.getFlatinfo());
		// Extra field labels come from the app row, not from braralorLabels, so they differ per
		// app and not per language.
		extrainfo1 = field(R.id.extrainfo1, appInfo.getLabelExtrainfo1(), voter.getExtrainfo1());
		extrainfo2 = field(R.id.extrainfo2, appInfo.getLabelExtrainfo2(), voter.getExtrainfo2());
		emailid = field(R.id.emailid, braralorLabels.get("emailid"), voter.getEmailid());
		// Only the stored text "true" shows as ticked; "false", null or any other value shows
		// unticked.
		extracheck1 = check(R.id.extracheck1, appInfo.getLabelExtracheck1(), voter.getExtracheck1());
		extracheck2 = check(R.id.extracheck2, appInfo.getLabelExtracheck2(), voter.getExtracheck2());

		ArrayList<ProfesionBean> professions = voterDao.getProfessions();
		profession = (Spinner) findViewById(R.id.profession);
		profession.setAdapter(new ArrayAdapter<ProfesionBean>(this, android.R.layout.simple_spinner_item, professions));
		// Selects the entry whose either name equals the stored profession. With several matches
		// the last one wins; with none, or a null stored value, the spinner stays on its first
		// item.
		for (int i = 0; i < professions.size(); i++)
			if (professions.get(i).geteProfessionName().equals(voter.getProfessionName())
					|| professions.get(i).getlProfessionName().equals(voter.getProfessionName()))
				profession.setSelection(i);
	}

	/**
	 * Shared setup for a text field: sets the label as hint and the stored value as text, then
	 * returns the view for saveSurvey.
	 */
	private EditText field(int viewId, String label, String value) {
		EditText field = (EditText) findViewById(viewId);
		field.setHint(label);
		field.setText(value);
		return field;
	}

	private CheckBox check(int viewId, String label, String value) {
		CheckBox check = (CheckBox) findViewById(viewId);
		check.setText(label);
		// Calling equals on the literal also handles a null stored value, which shows as unticked.
		check.setChecked("true".equals(value));
		return check;
	}

	/**
	 * The View parameter fits the signature Android needs for an onClick handler. Every field is
	 * written, changed or not, one updateColumn call per column.
	 */
	public void saveSurvey(View view) {
		voterDao.updateColumn(id, "demands", demands.getText().toString());
		voterDao.updateColumn(id, "dob", dob.getText().toString());
		voterDao.updateColumn(id, "cast_name", castName.getText().toString());
		voterDao.updateColumn(id, "society", society.getText().toString());
		voterDao.updateColumn(id, "flatinfo", flatinfo.getText().toString());
		voterDao.updateColumn(id, "extrainfo1", extrainfo1.getText().toString());
		voterDao.updateColumn(id, "extrainfo2", extrainfo2.getText().toString());
		voterDao.updateColumn(id, "emailid", emailid.getText().toString());
		voterDao.updateColumn(id, "extracheck1", String.valueOf(extracheck1.isChecked()));
		voterDao.updateColumn(id, "extracheck2", String.valueOf(extracheck2.isChecked()));
		// With an empty profession list nothing is selected, and the profession column keeps its
		// old value.
		if (profession.getSelectedItem() != null)
			voterDao.updateColumn(id, "profession", ((ProfesionBean) profession.getSelectedItem()).geteProfessionName());
		// Shown after the calls return; no update result is checked here.
		showToast("Saved Successfully");
	}
}

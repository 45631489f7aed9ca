package braralor.member47754.alldata.activation;

import android.os.Bundle;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;

/**
 * The terms and conditions that activation asks the user to accept.
 */
public class TermsCondition extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_condition);
		setActionBarTitle("Terms & Conditions", R.layout.titleview);
	}
}

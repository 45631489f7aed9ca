/*
 * Gates entry to the app and registers the device. onCreate loads the activation record and app
 * info from VoterDao and starts DataUpdateCheckService. It then routes the user: a blocked record
 * opens the Blocked screen, the "smsblocked" preference that MessageListener writes closes the
 * app, and an activated record goes straight to MainActivity. Otherwise the form stays open, and
 * activateApp validates it, stores the activation through VoterDao and the "settings" preferences,
 * starts SendActivationTask to upload the details, and opens MainActivity. The email field is
 * prefilled from the first Google account through getEmail and getAccount.
 */
package braralor.member47754.alldata.activation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.MainActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.crashreport.ExceptionHandler;
import braralor.member47754.alldata.data.DataUpdateCheckService;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.ActivationDetails;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.net.NetworkUtil;

public class Activation extends BaseActivity {

    EditText activationKey, userName;
    TextView msg;
    private EditText contactNo;
    private EditText emailId;
    private EditText candidateName;

    private CheckBox checkBoxTerms;

    private SharedPreferences preferences;

    private VoterDao voterDao;

    private Context context;

    ActivationBean activationBean;

    Boolean clicked;

    AppInfoBean appInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before anything else, so an exception thrown in the rest of onCreate, or later
        // on this thread, goes to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        setContentView(R.layout.activity_activation);

        context = getApplicationContext();
        voterDao = new VoterDao(context);

        // The activation record is read once here, and both the routing below and the key check in
        // activateApp use this snapshot.
        activationBean = voterDao.getActivationInfo();
        appInfo = voterDao.getApplicationInformation();
        setActionBarTitle(appInfo.getMember1name(), R.layout.titleview);


        activationKey = (EditText) findViewById(R.id.activation_key);
        userName = (EditText) findViewById(R.id.username);


        contactNo = (EditText) findViewById(R.id.contact_no);
        emailId = (EditText) findViewById(R.id.email_id);
        candidateName = (EditText) findViewById(R.id.candidate_name);


        msg = (TextView) findViewById(R.id.msg);
        checkBoxTerms = (CheckBox) findViewById(R.id.checkBoxTerms);

        // This is the same "settings" file in which MessageListener sets or clears "smsblocked".
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);

        // A failed service start only prints a stack trace, so the activation screen still loads.
        try {
            Intent intent = new Intent(getApplicationContext(), DataUpdateCheckService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checks run in a fixed order: a blocked record wins over the SMS block, which wins over
        // an activated record. Each branch finishes this activity.
        if (activationBean.isBlocked()) {
            startActivity(new Intent(getApplicationContext(), Blocked.class));
            finish();
        } else {
            if (preferences.getBoolean("smsblocked", false)) {
                Toast.makeText(getApplicationContext(), "Blocked By Owner !", Toast.LENGTH_LONG).show();
                finish();
            } else {

                if (activationBean.isActivated()) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();

                }
            }
        }
        // Activation type 1 needs no key, so the field is hidden, and activateApp skips both of
        // its key checks for the same value.
        if (activationBean.getActivationType() == 1) {
            activationKey.setVisibility(View.GONE);
        }


        // getEmail returns null when there is no Google account, and then the field keeps its
        // layout text. The field is disabled either way, so the user cannot edit it.
        String id = getEmail(getApplicationContext());
        if (id != null) {
            emailId.setText(id);
        }
        emailId.setEnabled(false);
    }


    /**
     * Registers without any form validation. The DAO gets the literal user name "no-register" and
     * the account email rather than the field, while the "userName" preference gets that email,
     * which can be null.
     */
    public void activateApp_noregister() {
        TelephonyManager telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();

        String id = getEmail(getApplicationContext());
        voterDao.activateApp(imei, "no-register", contactNo.getText().toString(), id, candidateName.getText().toString());

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imei", imei);
        editor.putString("userName", id);
        editor.commit();

        new SendActivationTask().execute("");

        Intent nameNumberActivity = new Intent(context, MainActivity.class);
        startActivity(nameNumberActivity);
        finish();
    }

    /**
     * Checks run in order, and the first that fails sets msg and shows a toast: empty contact or
     * candidate name, special characters in the user name, contact length, user-name length, a
     * missing key, the terms box, then the key match. For example, user name "ab_12" is rejected
     * for its underscore before its five-character length is checked.
     */
    public void activateApp(View view) {
        String id = userName.getText().toString().trim();
        if ((contactNo.getText().toString().equals(""))
                || (candidateName.getText().toString().equals(""))) {
            msg.setText("Please Fill All Information");
            showToast("Please Fill All Information");
        } else {
            // The pattern matches any single character that is not a letter, digit or space, so
            // find() is true as soon as one such character appears. Only the user name is tested
            // here.
            Pattern p = Pattern.compile("[^a-zA-Z0-9 ]");
            boolean hasSpecialChar = p.matcher(id).find();
            if (hasSpecialChar) {
                msg.setText("Invalid Name - Special Chars Not Allowed");
                showToast("Invalid Name - Special Chars Not Allowed");
            } else
                if (contactNo.getText().toString().length() != 10) {
                msg.setText("Invalid Mobile Number");
                showToast("Invalid Mobile Number");
            } else if (id.length() < 6) {
                msg.setText("Please Enter User Name - Min 6 Characters");
                showToast("Please Enter User Name - Min 6 Characters");
            } else if (activationKey.getText().toString().equals("")
                    && activationBean.getActivationType() != 1) {
                msg.setText("Enter Key");
                showToast("Enter Key");
            } else if (!checkBoxTerms.isChecked()) {
                msg.setText("Please accept terms and conditions");
                showToast("Please accept terms and conditions");
            } else if (activationBean.getActivationType() == 1
                    || activationBean.getKey().equalsIgnoreCase(
                    activationKey.getText().toString())) {
                TelephonyManager telephonyManager = (TelephonyManager) this
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String imei = telephonyManager.getDeviceId();

                // The email comes from the disabled field, which holds the account email prefilled
                // in onCreate.
                voterDao.activateApp(imei, id, contactNo.getText().toString(), emailId.getText().toString(), candidateName.getText().toString());

                // commit writes synchronously, so "imei" and "userName" are stored before
                // MainActivity starts.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("imei", imei);
                editor.putString("userName", id);
                editor.commit();

                // The upload runs in the background. This activity finishes right away without
                // waiting for it or checking its result.
                new SendActivationTask().execute("");

                Intent nameNumberActivity = new Intent(context, MainActivity.class);
                startActivity(nameNumberActivity);
                finish();
            } else {
                msg.setText("Wrong Key");
                showToast("Wrong Key");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    public void showTerms(View v) {

        Intent i = new Intent(this, TermsCondition.class);
        startActivity(i);

    }

    /**
     * Uploads the activation details at most until they succeed. It skips the upload when the
     * details are already flagged as updated, and marks them sent only when the server reply is
     * exactly "true". Any exception is printed and swallowed, so the flag stays unset and a later
     * run tries again. The Boolean result is always null.
     */
    private class SendActivationTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                ActivationDetails activationDetails = voterDao.getActivationDetails();
                if (!activationDetails.isUpdated()) {
                    // This runs off the UI thread and replaces the activity's appInfo field.
                    appInfo = voterDao.getApplicationInformation();
                    NetworkUtil networkUtil = new NetworkUtil();
                    String msg = networkUtil.sendActivationDetails(activationDetails, appInfo.getAppId());
                    if (msg.equals("true")) {
                        voterDao.activationDetailsSent();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }


    @Override
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Try to return the email by fetching the account.
     */
    public String getEmail(final Context context) {
        // Returns the name of the account that getAccount picks, or null when it finds none.
        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }


    /**
     * Get the first Google account, or null if there is none.
     */
    public static Account getAccount(AccountManager accountManager) {
        // Looks up only accounts of type "com.google" and takes the first in the order
        // AccountManager returns them, so with two Google accounts only accounts[0] is used.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }

        return account;
    }

}

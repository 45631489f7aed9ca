/*
 * Shows one voter record, loaded through VoterDao by the "id" extra, and lets the user edit its
 * flags, color, phone numbers and new address. Each edit is written with updateColumn and copied
 * into voterBean and the views, and the dead, color and star edits are also collected in
 * returnIntent under RESULT_FIRST_USER. Other actions open SearchVoterActivity with SQL condition
 * fragments built from the voter's fields, or build slip text and send it by SMS, email or
 * WhatsApp; a temporary phone contact named by the voter id is added around the WhatsApp hand-off.
 * Printing goes to one of three Bluetooth paths picked by the "printer" setting, and
 * votersForPrint is the list the share and print methods fill before printerMPT or printerBTP read
 * it. The SPRT path connects asynchronously, and mHandler resumes a print left pending by
 * pendingPrintRequest once the printer reports a connection.
 */
package braralor.member47754.alldata.searchvoter;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ngx.BluetoothPrinter;
import com.optiquall.print.Bluetooth;
import com.optiquall.print.DeviceListActivity;
import com.sprt.bluetooth.android.PrinterType;
import com.sprt.bluetooth.android.SprtBluetoothPrinter;
import com.zj.btsdk.BluetoothService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.crashreport.ExceptionHandler;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.VoterBean;
import braralor.member47754.alldata.survey.VoterDetailActivityForSurvey;
import braralor.member47754.alldata.util.PrintUtils;

/**
 * The layout is chosen at runtime from the brand name in appInfo. All three layouts must provide
 * every view id looked up in onCreate, because the lookups are unconditional.
 */
public class VoterDetailActivity extends BaseActivity {
		
	/**
	 * Request code matched in onActivityResult; that branch attempts printer pairing through the
	 * Bluetooth helper.
	 */
	private static final int REQUEST_ENABLE_BT = 4;
	/**
	 * Assigned only in printVoters' disconnected branch, after a null check and before
	 * mStateReceiver is registered, so the receiver never reads it unassigned.
	 */
	private BluetoothAdapter mBluetoothAdapter = null;	
	/**
	 * Request code whose result Intent carries the chosen device address under
	 * DeviceListActivity.EXTRA_DEVICE_ADDRESS.
	 */
	private static final int REQUEST_CONNECT_DEVICE = 6;
	
	/**
	 * Request codes for the two contact pickers; each routes the picked number to its own phone
	 * slot.
	 */
	private static final int PICK_CONTACT1 = 1;
	private static final int PICK_CONTACT2 = 2;
	/**
	 * Same value as the literal 3 that startSearchVoterActivity and showVotersOnSurvey pass as
	 * their request code. onActivityResult has no case for it.
	 */
	private static final int PICK_COLOR = 3;
	// Voter Variables
	private VoterBean voterBean;
	private TextView voterName;
	private ImageView voterImage;
	private TextView yadino;
	private TextView village;
	private LinearLayout lassemblyMapping;
	private LinearLayout llgat;	
	private LinearLayout llgan;
	private TextView gan;	
	private TextView gat;
	private TextView srNo;
	private TextView voterCard;
	private TextView houseNo;
	private TextView voterAddress;
	private TextView votingCenter;
	private TextView newAddress;
	private TextView phoneNumber1;
	private TextView phoneNumber2;
	private TextView ageSex;
	private TextView assemblyMapping;
	private ToggleButton toggleStarVoter;
	private ToggleButton votedToggle;
	private Button btnRepeated;
	private RadioButton rdbMrutYes;
	private RadioButton rdbMrutNo;
	private Button btnColor;
	private TextView assemblyname;
	/**
	 * Each pair's name is both the stored color value and, lowercased, a color resource name; its
	 * value is the label shown on the button.
	 */
	private ArrayList<NameValuePair> colors;
	
	
	/**
	 * Directory holding the WhatsApp slip image; set on every ShareWhatsapSlip call from the
	 * external storage root and appInfo's app id.
	 */
	private String ImageHome;
	/**
	 * Voter id from the launching Intent; getVoterInfo resolves it to voterBean.
	 */
	private String id;
	private String langPref;
	/**
	 * Read once from appInfo in onCreate. It both hides the print buttons and blocks printVoters.
	 */
	private boolean printAllowed;
	private Button btnPrintByHouse;
	private Button btnPrintByFamily;
	
	public VoterDao voterDao;
	/**
	 * One Intent reused for the whole visit, so extras from earlier edits stay in it when later
	 * edits call setResult again.
	 */
	private Intent returnIntent;
	private ImageButton printButton;
	
	/**
	 * Static, so the connection flag outlives a single activity instance. mHandler, mStateReceiver
	 * and the failure paths of printVoters write it, and printVoters reads it to choose between
	 * printing and connecting.
	 */
	public static boolean isConnected;
	/**
	 * Written by mHandler to follow the connection attempt; nothing shown here reads it.
	 */
	private static boolean isConnecting;
	/**
	 * pendingPrintRequest is set when a print is asked for while disconnected and cleared when
	 * printing starts. stateReceiverRegistered prevents registering mStateReceiver twice and makes
	 * onDestroy unregister only what was registered.
	 */
	private boolean pendingPrintRequest, stateReceiverRegistered;	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Thread.setDefaultUncaughtExceptionHandler is process-wide, so this handler also catches
		// crashes from other threads and screens after this point.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		
		voterDao = new VoterDao(getApplicationContext());
		// appInfo must be loaded before setContentView because the brand name selects the layout.
		appInfo = voterDao.getApplicationInformation();
		if(appInfo.getBrandname().equals("Minister")){
			setContentView(R.layout.activity_voter_details_minister);		
		}
		else if(appInfo.getBrandname().equals("Sattadhish")){
			setContentView(R.layout.activity_voter_details_sattadhish);
		}
		else{
			setContentView(R.layout.activity_voter_details_theme1);			
		}
		setTypeFace();
		setActionBarTitle(braralorLabels.get("voter_info"), R.layout.titleview);		
		id = getIntent().getStringExtra("id");		
		// Its value becomes the prefix of the address column in showVotersOnAddress, as langPref +
		// "_address".
		langPref = BaseActivity.LANG_PREF;	
		printAllowed=appInfo.isBluetoothPrint();
		
		returnIntent = new Intent();
		voterImage = (ImageView) findViewById(R.id.voterImage);
		voterName = (TextView) findViewById(R.id.voterName);
		srNo = (TextView) findViewById(R.id.srNo);
		yadino = (TextView) findViewById(R.id.yadino);
		village = (TextView) findViewById(R.id.village);
		ageSex = (TextView) findViewById(R.id.age_sex);		
		gat = (TextView) findViewById(R.id.gat);
		gan = (TextView) findViewById(R.id.gan);
				
		voterAddress = (TextView) findViewById(R.id.voterAddress);
		houseNo = (TextView) findViewById(R.id.houseNo);
		voterCard = (TextView) findViewById(R.id.voterCard);
		votingCenter = (TextView) findViewById(R.id.votingCenter);
		phoneNumber1 = (TextView) findViewById(R.id.phoneMumber);		
		phoneNumber2 = (TextView) findViewById(R.id.phoneother);
		assemblyname= (TextView) findViewById(R.id.assemblyname);	
		newAddress = (TextView) findViewById(R.id.newaddress);
		assemblyMapping = (TextView) findViewById(R.id.assemblyMapping);
		btnColor = (Button) findViewById(R.id.color);
		btnRepeated = (Button) findViewById(R.id.buttonRepeatedVote);
		rdbMrutYes = (RadioButton) findViewById(R.id.mrutYes);
		rdbMrutNo = (RadioButton) findViewById(R.id.mrutNo);
		toggleStarVoter = (ToggleButton) findViewById(R.id.toggleStarVoter);
		printButton = (ImageButton) findViewById(R.id.print);
		btnPrintByFamily=(Button)findViewById(R.id.btnPrintByFamily);
		btnPrintByHouse=(Button)findViewById(R.id.btnPrintByHouse);
		
		rdbMrutNo.setText(braralorLabels.get("no"));
		rdbMrutYes.setText(braralorLabels.get("yes"));		
		votedToggle = (ToggleButton)findViewById(R.id.votedToggle);
		// voterBean and colors must be loaded before displayVoter runs, and before any listener
		// fires, because the listeners write through voterBean.getId().
		voterBean = voterDao.getVoterInfo(id);		
		colors  = voterDao.getColors();			
		// Attached before displayVoter, so when displayVoter checks the toggle for a voter already
		// marked "Yes", the listener rewrites "Yes" to the database.
		votedToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked) {
					voterDao.updateColumn(voterBean.getId(), "voted", "Yes");					
				}
				else {
					voterDao.updateColumn(voterBean.getId(), "voted", "No");
				}
			}
		});
		
		// This listener runs on both check and uncheck, so changeMrut sees every switch. It is
		// attached before displayVoter, so restoring a dead voter rewrites the same value and sets
		// RESULT_FIRST_USER.
		rdbMrutYes.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0,boolean arg1) {
						changeMrut(null);	
					}

				});
		

		// These rows must be found before displayVoter, which hides or shows them.
		llgat = (LinearLayout)findViewById(R.id.llgat);		
		llgan=(LinearLayout)findViewById(R.id.llgan);
		lassemblyMapping=(LinearLayout)findViewById(R.id.lassemblyMapping);
		// Print visibility is applied after displayVoter and does not depend on the voter's data.
		displayVoter();
		// Hiding the buttons does not stop other callers; printVoters checks printAllowed again.
		if(!printAllowed){
			printButton.setVisibility(View.INVISIBLE);
			btnPrintByFamily.setVisibility(View.GONE);
			btnPrintByHouse.setVisibility(View.GONE);
		}
	}	
	
	
	/**
	 * Copies voterBean into the views and sets the toggles and radios to its stored flags. It also
	 * loads the photo when appInfo allows photos.
	 */
	private void displayVoter() {				
		assemblyname.setText(braralorLabels.get("assembly")+" : "+voterBean.getAssemblyno()+" - "+voterBean.getAssemblyname());
		// The name is shown last name first, then first name, the configured separator and the
		// middle name.
		voterName.setText(voterBean.getLastName()+" " + voterBean.getFirstName()+ appInfo.getMiddleNameSeperator() + " "
						+ voterBean.getMiddleName());
		yadino.setText(voterBean.getPartNo());
		village.setText(voterBean.getVillage());
		srNo.setText(voterBean.getSrnoWithFinal());
		ageSex.setText(voterBean.getAge()+" "+voterBean.getSex());
		voterCard.setText(voterBean.getVcardid());
		// The mapping row is hidden when the mapping is null or empty. Otherwise the layout's
		// default visibility is kept.
		if(voterBean.getAssemblyMapping()==null||voterBean.getAssemblyMapping().equals("")){
			lassemblyMapping.setVisibility(View.GONE);	
		}
		else{
			assemblyMapping.setText(voterBean.getAssemblyMapping());
		}		
				
		voterAddress.setText(voterBean.getAddress());
		houseNo.setText(voterBean.getHouseNo());
		votingCenter.setText(voterBean.getBoothno() + " : " + voterBean.getBoothAddress());
		newAddress.setText(voterBean.getNeweaddress());
		phoneNumber1.setText(voterBean.getMobno1());
		phoneNumber2.setText(voterBean.getMobno2());
		
		// The gat and gan rows are only ever made visible here, never hidden, so a non-empty value
		// is required to show them.
		if (voterBean.getGat() != null &&!voterBean.getGat().isEmpty()){
			llgat.setVisibility(View.VISIBLE);
		}
		if (voterBean.getGan() != null && !voterBean.getGan().isEmpty() ){
			llgan.setVisibility(View.VISIBLE);
		}
		
		gat.setText(voterBean.getGat());
		gan.setText(voterBean.getGan());
		// Both radios are set explicitly. rdbMrutYes' listener fires on either change and calls
		// changeMrut, which writes the dead column again.
		if (voterBean.getDead().equals("\u00c3\u00ba")) {
			rdbMrutYes.setChecked(true);
			rdbMrutNo.setChecked(false);
		} else {
			rdbMrutYes.setChecked(false);
			rdbMrutNo.setChecked(true);
		}
		if (voterBean.getRepeated().equals("\u00c3\u00bd")) {
			btnRepeated.setVisibility(View.VISIBLE);
		}		
		// Only sets the star on. The toggle is fresh from the layout, so an unstarred voter keeps
		// the layout's default state.
		if (voterBean.getImportant().equals("*")) {
			toggleStarVoter.setChecked(true);
		}
		if(voterBean.getVoted().equals("Yes")) {
			votedToggle.setChecked(true);			
		}
		// Matches the stored color against each pair's name exactly, then resolves the lowercased
		// name as a color resource. For example, a stored "Red" would use R.color.red and show
		// that pair's label.
		for (int i=0;i<colors.size();i++)
		{
			if(colors.get(i).getName().equals(voterBean.getColor()))
			{
				int id = getResources().getIdentifier(voterBean.getColor().toLowerCase(), "color", getPackageName());
				btnColor.setBackgroundColor(getResources().getColor(id));
				btnColor.setText(colors.get(i).getValue());
			} 
		}		
		// Photos are grouped per election under a hidden folder, then per assembly and part.
		String photosHome = Environment.getExternalStorageDirectory() +
				"/election/.photos/"+appInfo.getElectionid();
		
		if(appInfo.isPhotoAllowed())
		{
			try
			{
				// The file name comes from the voter card id, or from the assembly mapping when
				// the card id is empty, with '/' turned into '_'. For example, card "AB/12/34"
				// with assembly 12 and part 5 gives photosHome + "/12_5/v_AB_12_34.jpg".
				String photoName = "/v_"+(voterBean.getVcardid().isEmpty()?voterBean.getAssemblyMapping().replace('/', '_'):voterBean.getVcardid().replace('/', '_'))+".jpg";
				String imgUrl = photosHome + "/"+ voterBean.getAssemblyno() +"_"+voterBean.getPartNo() + photoName;

				// Fall back to the booth/serial-number file name when no card-based photo exists
				if (! new File(imgUrl).exists()) {
					imgUrl = photosHome + "/"+ voterBean.getAssemblyno() +"_"+voterBean.getPartNo() + "/v_"+ voterBean.getBoothno() +"_"+voterBean.getSrno() + ".jpg";
				}

				// Checked again because the fallback name may be missing too. A missing file
				// clears the image rather than keeping a stale one.
				if (new File(imgUrl).exists())
				{
					InputStream ims = new FileInputStream(imgUrl);
					Drawable d = Drawable.createFromStream(ims, null);
					// The stream is closed right after decoding. An exception before this line
					// skips the close and lands in the catch below.
					ims.close();
					voterImage.setImageDrawable(d);
				}
				else
				{
					voterImage.setImageDrawable(null);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Any failure, such as a null card id or a bad image, leaves the image empty
				// instead of failing the screen.
				voterImage.setImageDrawable(null);
			}
		}
	}

	/**
	 * Opens a text prompt prefilled with the current new address. Ok passes the text unchanged,
	 * even when empty, to updateAddress.
	 */
	public void changeAddress(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("New Address");

		final EditText add = new EditText(this);
		add.setInputType(InputType.TYPE_CLASS_TEXT);
		add.setText(voterBean.getNeweaddress());
		alert.setView(add);
		alert.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int whichButton) {
						String p = add.getText().toString();
						updateAddress(p);
					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled - Do Nothing
					}
				});

		alert.show();
	}

	/**
	 * Both language columns get the same text. The addresschange flag is set to its marker only
	 * when the text has non-space content, while the stored address keeps the text as typed,
	 * spaces included.
	 */
	protected void updateAddress(String add) {
		voterDao.updateColumn(voterBean.getId(), "l_newaddress", add);
		voterDao.updateColumn(voterBean.getId(), "e_newaddress", add);
		if(!add.trim().equals(""))
			voterDao.updateColumn(voterBean.getId(), "addresschange", "\u00c3\u00b9");
		else
			voterDao.updateColumn(voterBean.getId(), "addresschange", "");
		// The bean and the view are updated after the database, so a later dialog opens prefilled
		// with the saved value.
		voterBean.setNeweaddress(add);
		newAddress.setText(add);
	}

	/**
	 * Opens the contacts picker limited to phone entries. The picked row's URI comes back in
	 * onActivityResult under PICK_CONTACT1.
	 */
	public void pickPhoneNumber1(View view) {
		Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
				Uri.parse("content://contacts"));
		pickContactIntent.setType(Phone.CONTENT_TYPE);
		startActivityForResult(pickContactIntent, PICK_CONTACT1);
	}

	public void pickPhoneNumber2(View view) {
		Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
				Uri.parse("content://contacts"));
		pickContactIntent.setType(Phone.CONTENT_TYPE);
		startActivityForResult(pickContactIntent, PICK_CONTACT2);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		String number;
		// The outer try covers every branch, so a null data Intent or a null cursor in any case is
		// printed and ignored.
		super.onActivityResult(reqCode, resultCode, data);
		try {
			switch (reqCode) {
			case REQUEST_ENABLE_BT:
				try {
					Toast.makeText(this, "Bluetooth open success", Toast.LENGTH_LONG).show();
					Bluetooth.pairPrinter(getApplicationContext(),this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case REQUEST_CONNECT_DEVICE:
				try {
					// A null data Intent or a missing extra throws here and is swallowed by the
					// inner catch, so no pairing is attempted.
					final String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
					Bluetooth.pairedPrinterAddress(getApplicationContext(),this,address);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case PICK_CONTACT1:

				if (resultCode == Activity.RESULT_OK) {
					Uri contactUri = data.getData();
					String[] projection = { Phone.NUMBER };

					Cursor cursor = getContentResolver().query(contactUri,
							projection, null, null, null);
					// An empty cursor leaves the phone number unchanged.
					if (cursor.moveToFirst()) {

						// Retrieve the phone number from the NUMBER column
						int column = cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						number = cursor.getString(column);
						// Reduces the number to digits and keeps the last ten. For example, "+91
						// 98765-43210" becomes "9876543210", and "0091 9876543210" becomes
						// "00919876543210", whose last ten digits are "9876543210".
						number = number.replace("+91", "");
						number = number.replaceAll("[^0-9]", "");
						if(number.length()>10){
							number = number.substring(number.length() - 10);
						}
						updatePhonenumber1(number);
					}
					cursor.close();
				}
				break;
			case PICK_CONTACT2:
				if (resultCode == Activity.RESULT_OK) {
					Uri contactUri = data.getData();
					String[] projection = { Phone.NUMBER };

					Cursor cursor = getContentResolver().query(contactUri,
							projection, null, null, null);
					// Same normalisation as the first slot, but the result is stored in the second
					// phone column.
					if (cursor.moveToFirst()) {

						// Retrieve the phone number from the NUMBER column
						int column = cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						number = cursor.getString(column);
						number = number.replace("+91", "");
						number = number.replaceAll("[^0-9]", "");
						if(number.length()>10){
							number = number.substring(number.length() - 10);
						}					
						updatePhonenumber2(number);
					}
					cursor.close();

				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// marked as not death or death
	public void changeMrut(View view) {
		// The dead value comes from the radio's current state, not from the view argument, so the
		// null passed by the listener is harmless. An unchecked "yes" radio stores an empty
		// string.
		String dead="";
		if(rdbMrutYes.isChecked()){
			dead="\u00c3\u00ba";
		}		
		voterDao.updateColumn(voterBean.getId(), "dead",dead);
		// returnIntent accumulates extras across changes ("dead", "color", "prabhavshali"), and
		// RESULT_FIRST_USER hands all of them back together.
		returnIntent.putExtra("dead", dead);
		setResult(RESULT_FIRST_USER, returnIntent);
	}

	/**
	 * Only exactly ten characters or an empty entry are saved, and an empty entry clears the
	 * number. Any other length shows a toast and keeps the old value.
	 */
	public void changePhoneNumber1(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Mobile Number");

		final EditText number = new EditText(this);
		number.setInputType(InputType.TYPE_CLASS_NUMBER);
		number.setText(voterBean.getMobno1());
		alert.setView(number);
		alert.setPositiveButton("Save",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int whichButton) {
						String p = number.getText().toString();
						if(p.length()==10 || p.length()==0){
							updatePhonenumber1(p);
						}
						else{
							Toast.makeText(getApplicationContext(), "Invalid Mobile No", Toast.LENGTH_SHORT).show();
						}
						
					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled - Do Nothing
					}
				});
		alert.show();
	}

	/**
	 * This slot has no length check: the text is saved as typed, including empty.
	 */
	public void changePhoneNumber2(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Mobile Number");

		final EditText number = new EditText(this);
		number.setInputType(InputType.TYPE_CLASS_NUMBER);
		number.setText(voterBean.getMobno2());
		alert.setView(number);
		alert.setPositiveButton("Save",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int whichButton) {
						String p = number.getText().toString();
						updatePhonenumber2(p);
					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled - Do Nothing
					}
				});
		alert.show();
	}

	/**
	 * The dialog is created before the buttons so that each button's listener can dismiss it.
	 * There is one button per colors entry, painted with the pair's color resource.
	 */
	public void changeColor(View view) {		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		final AlertDialog alertDialog=alertDialogBuilder.create();
		LinearLayout ll=new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));
		for (int i=0;i<colors.size();i++)
		{			
			final NameValuePair c = colors.get(i);
			Button b= new Button(this);
			b.setText(c.getValue());
			b.setTypeface(getTypeface());
			// A name without a matching color resource gives id 0, and getColor then throws,
			// aborting the dialog.
			final int id = getResources().getIdentifier(c.getName().toLowerCase(), "color", getPackageName());                                                                     	                    
			b.setBackgroundColor(getResources().getColor(id));
			b.setOnClickListener(new View.OnClickListener() {							

				@Override
				public void onClick(View arg0) {
					// The pick is written to the database, the bean and the main color button,
					// then recorded in returnIntent under "color".
					voterDao.updateColumn(voterBean.getId(), "color", c.getName());
					voterBean.setColor(c.getName());
					btnColor.setText(c.getValue());
					btnColor.setBackgroundColor(getResources().getColor(id));
					alertDialog.dismiss();
					returnIntent.putExtra("color", c.getName());
					setResult(RESULT_FIRST_USER, returnIntent);
					
				}
			});
			ll.addView(b);

		}

		alertDialog.setView(ll);
		
		 alertDialog.show();	
	

	}

	/**
	 * replace removes every "+91" in the string, not only a leading one. The same stripped text
	 * goes to the view, the mobile_no1 column and the bean.
	 */
	protected void updatePhonenumber1(String number) {		
			phoneNumber1.setText(number.replace("+91", ""));
			voterDao.updateColumn(voterBean.getId(), "mobile_no1", number.replace("+91", ""));
			voterBean.setMobno1(number.replace("+91", ""));						
	}

	/**
	 * Mirrors updatePhonenumber1 for the second slot and the mobile_no2 column.
	 */
	protected void updatePhonenumber2(String number) {
		phoneNumber2.setText(number.replace("+91", ""));
		voterDao.updateColumn(voterBean.getId(), "mobile_no2", number.replace("+91", ""));
		voterBean.setMobno2(number.replace("+91", ""));
	}
	
	/**
	 * Device name passed to SprtBluetoothPrinter in initPrinter when the "printer" setting is "1".
	 */
	public static final String printer_name = "TIII";

	// star voter
	public void changeStarVoter(View view) {
		// The star is stored as "*" when checked and as an empty string otherwise. displayVoter
		// treats only "*" as starred.
		String important = "";
		if (toggleStarVoter.isChecked()) {
			important = "*";
		}
			
		// The result is set before the database write, so the caller sees the new value even if a
		// later step throws.
		returnIntent.putExtra("prabhavshali", important);
		setResult(RESULT_FIRST_USER, returnIntent);

		voterDao.updateColumn(voterBean.getId(), "important",important);
		voterBean.setImportant(important);
	}

	/**
	 * ACTION_DIAL only opens the dialer with the first number filled in, so no call is placed
	 * without the user. An empty number shows a toast instead.
	 */
	public void makeCall(View v) {
			if (voterBean.getMobno1().equals("")) {
				Toast.makeText(getApplicationContext(), "Please Enter Valid Phone Number", Toast.LENGTH_LONG).show();
			} else {
				Intent dial = new Intent();
				dial.setAction("android.intent.action.DIAL");				
				dial.setData(Uri.parse("tel:" + voterBean.getMobno1()));
				startActivity(dial);
			}
	}

	/**
	 * String.valueOf turns null into the text "null". sqlEscapeString then wraps the value in
	 * single quotes and doubles inner quotes, so O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * The condition starts with "and" because SearchVoterActivity receives it as a "constraint"
	 * extra. familyid '0' is excluded so voters with that id are not listed together as one
	 * family.
	 */
	public void showFamily(View view) {
		String constraint = "and familyid=" + sqlLiteral(voterBean.getFamilyid())
				+ " and familyid!='0' and assembly_no="
				+ sqlLiteral(voterBean.getAssemblyno());
		startSearchVoterActivity(braralorLabels.get("family_by_house") + " , " + voterBean.getLastName()
				+ " " + voterBean.getFirstName() + " "
				+ voterBean.getMiddleName(), constraint);
	}

	/**
	 * The id list from getVoterFamily is placed unquoted inside IN (...). An empty list gives
	 * "v.id in ()".
	 */
	public void showFamilyByName(View view) {
		String constraint = " and v.id in (" + voterDao.getVoterFamily(voterBean.getId(),voterBean.getVillage()) + ")";
		startSearchVoterActivity(braralorLabels.get("family_by_name") + " , " + voterBean.getLastName()
				+ " " + voterBean.getFirstName() + " "
				+ voterBean.getMiddleName(), constraint);
	}

	/**
	 * Matches on the three e_ name columns, so only voters with identical names in those columns
	 * are listed.
	 */
	public void showRepeatedVoting(View view) {
		String constraint = "and e_last_name=" + sqlLiteral(voterBean.geteLastName())
				+ " and e_first_name=" + sqlLiteral(voterBean.geteFirstName())
				+ " and e_middle_name=" + sqlLiteral(voterBean.geteMiddleName());
		startSearchVoterActivity(voterBean.getLastName() + " "
				+ voterBean.getFirstName() + " " + voterBean.getMiddleName(),
				constraint);
	}



	public void showVotersOnAddress(View view) {
		// The column name is built from langPref, so the address is compared in the column for the
		// current language.
		String constraint = "and "+langPref+"_address=" + sqlLiteral(voterBean.getAddress())
				+ " and assembly_no=" + sqlLiteral(voterBean.getAssemblyno());
		startSearchVoterActivity(braralorLabels.get("by_address")+","+voterBean.getAddress(), constraint);
	}
	public void showVotersOnCentre(View view) {
		String constraint = "and assembly_no=" + sqlLiteral(voterBean.getAssemblyno()) + " and boothid="
                + sqlLiteral(voterBean.getBoothid());
		startSearchVoterActivity(braralorLabels.get("by_boothaddress")+","+voterBean.getBoothAddress(), constraint);
	}

	/**
	 * Passes the title and condition as extras, with surveyFlag as the string "false". Request
	 * code 3 has no case in onActivityResult, so the returned result is not acted on here.
	 */
	protected void startSearchVoterActivity(String listType, String constraint) {
		Intent i = new Intent(getApplicationContext(),SearchVoterActivity.class);
		i.putExtra("listType", listType);
		i.putExtra("constraint", constraint);
		i.putExtra("surveyFlag", "false");
		startActivityForResult(i, 3);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

	}

	/**
	 * Shows four tappable icons. The two WhatsApp icons call ShareWhatsapSlip with type 1 (this
	 * voter) and type 3 (house family, with fallback); SMS and email call shareInfo with empty
	 * text, which builds single-voter text.
	 */
	public void shareInfo(View view) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		final AlertDialog alertDialog=alertDialogBuilder.create();
		LinearLayout ll=new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		ImageView whatsappslip=new ImageView(getApplicationContext());
		whatsappslip.setImageResource(R.drawable.whatsapp_slip);
		ll.addView(whatsappslip);
		whatsappslip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareWhatsapSlip(1);
				alertDialog.dismiss();
			}
		});

		ImageView whatsappslipfamily=new ImageView(getApplicationContext());
		whatsappslipfamily.setImageResource(R.drawable.whatsapp_family);
		ll.addView(whatsappslipfamily);
		whatsappslipfamily.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareWhatsapSlip(3);
				alertDialog.dismiss();
			}
		});


		ImageView sms=new ImageView(getApplicationContext());
		sms.setImageResource(R.drawable.smspng);
		ll.addView(sms);
		sms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareInfo("sms", "");
				alertDialog.dismiss();
			}
		});

		ImageView email=new ImageView(getApplicationContext());
		email.setImageResource(R.drawable.gmail);
		ll.addView(email);
		email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareInfo("email", "");
				alertDialog.dismiss();
			}
		});
		alertDialog.setView(ll);

		alertDialog.show();
	}

	public void whatsappSlipByName(View view) {
		ShareWhatsapSlip(2);
	}
	
	public void whatsappSlipByHouse(View view) {
		ShareWhatsapSlip(3);
	}

	public void whatsapp(View view){
		ShareWhatsap();
	}

	/**
	 * Opens a WhatsApp chat with the voter's first number and no text. A temporary contact is
	 * added before the link opens and removed right after startActivity returns.
	 */
	protected void ShareWhatsap() {


		try {
			String smsNumber;
			String text="";
			if (voterBean.getMobno1().equals("")) {
				smsNumber = "";
			} else {
				// The stored number carries no country code, so 91 is prefixed for the link.
				smsNumber = "91"+ voterBean.getMobno1();
			}

			if(voterBean.getMobno1()==null||voterBean.getMobno1().equals("")){
				Toast.makeText(getApplicationContext(), "Voter don't have Number ", Toast.LENGTH_SHORT).show();
				return;
			}
			addContact(voterBean.getMobno1());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" ));
			startActivity(intent);
			deleteContact(getApplicationContext(), voterBean.getMobno1(), voterBean.getId());

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}




	}

	/**
	 * Builds slip text for slip type 1 (this voter), 2 (family by name) or 3 (family by house,
	 * falling back to family by name). It then sends the text with a shared image to WhatsApp, or
	 * text only when the image file is missing.
	 */
	protected void ShareWhatsapSlip(int slipType) {
		try
		{
			// votersForPrint is shared with the print methods, so a share replaces whatever list a
			// print built earlier.
			votersForPrint.clear();
			String constraint = "";
			String text="Your Voter Slip";

			switch (slipType){
				case 1:
					text=getsmsVoter(voterBean);
					break;
				case 2:
					constraint = " v.id in ("
							+ voterDao.getVoterFamily(voterBean.getId(), voterBean.getVillage()) + ")";
					votersForPrint = voterDao.getFamilyVoters(constraint);
					text=getsmsVoters(votersForPrint);
					break;
				case 3:
					constraint = " familyid=" + sqlLiteral(voterBean.getFamilyid()) + " and familyid!='0' and assembly_no=" + sqlLiteral(voterBean.getAssemblyno());
					votersForPrint = voterDao.getFamilyVoters(constraint);


					String constraint1 = " v.id in ("
							+ voterDao.getVoterFamily(voterBean.getId(), voterBean.getVillage()) + ")";
					ArrayList<VoterBean> votersForPrint1 = voterDao.getFamilyVoters(constraint1);
					// The house list is kept unless the name list does better. For example, house
					// 1 and name 3 picks the name list; house 0 and name 1 picks the name list
					// through the second test; house 1 and name 1 keeps the house list.
					if (votersForPrint.size() < 2 && votersForPrint1.size() > 1) {
						votersForPrint = votersForPrint1;
					} else if (votersForPrint.size() == 0 && votersForPrint1.size() > 0) {
						votersForPrint = votersForPrint1;
					}

					text=getsmsVoters(votersForPrint);
					break;
			}
			String fileName = getResources().getString(R.string.slip_whatsapp_image);
			ImageHome = Environment.getExternalStorageDirectory() + "/election/."+appInfo.getAppId();
			File imageFileToShare = new File(ImageHome+"/"+fileName);
			if (imageFileToShare.exists()) {

				// The authority is the package name plus ".provider", and
				// FLAG_GRANT_READ_URI_PERMISSION below lets WhatsApp read the file through that
				// URI.
				Uri imageUri= FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+ ".provider", imageFileToShare);
				if(voterBean.getMobno1()!=null&&!voterBean.getMobno1().equals("")){
					addContact(voterBean.getMobno1());
				}
				String smsNumber;
				if (voterBean.getMobno1().equals("")) {
					smsNumber = "";
				} else {
					smsNumber = "91"+ voterBean.getMobno1();
				}
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, text);

				// WhatsApp identifies the chat by a "jid" extra; an empty number gives just
				// "@s.whatsapp.net".
				sendIntent.putExtra("jid", smsNumber+"@s.whatsapp.net"); //phone number without "+" prefix
				sendIntent.setPackage("com.whatsapp");
				sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				sendIntent.setType("image/*");
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// Checks that WhatsApp can handle the send before starting it. When it cannot,
				// only a toast is shown and deleteContact is not called.
				if(sendIntent.resolveActivity(this.getPackageManager())==null){
					Toast.makeText(getApplicationContext(),"Error/n",Toast.LENGTH_SHORT).show();
				}
				else{
					startActivity(sendIntent);
					deleteContact(getApplicationContext(), voterBean.getMobno1(), voterBean.getId());
				}


			}
			else {
				// Without the image the same text goes out as a link through shareInfo. For slip
				// type 1 this is the single-voter text.
				shareInfo("whatsapp",text);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Looks the phone number up in the contacts and deletes the first row whose display name
	 * matches name, ignoring case. Callers pass the voter id, the same value addContact used as
	 * the name, so only the temporary contact is removed. Returns false when nothing matches or
	 * the query fails.
	 */
	private boolean deleteContact(Context ctx, String phone, String name) {
		Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
		Cursor cur = ctx.getContentResolver().query(contactUri, null, null, null,
				null);
		try {
			if (cur.moveToFirst()) {
				do {
					if (cur.getString(cur.getColumnIndex(PhoneLookup.DISPLAY_NAME)).equalsIgnoreCase(name)) {
						String lookupKey = cur.getString(cur.getColumnIndex(PhoneLookup.LOOKUP_KEY));
						Uri uri = Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI, lookupKey);
						ctx.getContentResolver().delete(uri, null, null);
						return true;
					}

				} while (cur.moveToNext());
			}

		} catch (Exception e) {
			System.out.println(e.getStackTrace());
		} finally {
			if (cur != null)
				cur.close();
		}
		return false;
	}

	/**
	 * Inserts a raw contact, then a name row and a mobile number row tied to it. The name is the
	 * voter id, which is what deleteContact matches later. Any failure is printed and the share
	 * continues without the contact.
	 */
	private void addContact(String mobno1){
		try {


		Uri addContactsUri = Data.CONTENT_URI;
		// Get the operation id.
		long rowContactId = getRawContactId();
		// Add contact display name.
		String displayName = voterBean.getId();
		insertContactDisplayName(addContactsUri, rowContactId, displayName);

		// Add contact phone number.
		String phoneNumber = voterBean.getMobno1();
		String phoneTypeStr = "mobile";
		insertContactPhoneNumber(addContactsUri, rowContactId, phoneNumber, phoneTypeStr);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}

	}

	/** Insert raw contact row in database and return the raw contact id. */
	private long getRawContactId()
	{
		// Inser an empty contact.
		ContentValues contentValues = new ContentValues();
		// Inserting empty values creates a bare raw contact. parseId reads the new row id from the
		// end of the returned URI, and the name and phone rows attach to that id.
		Uri rawContactUri = this.getContentResolver().insert(RawContacts.CONTENT_URI, contentValues);
		// Get the newly created contact raw id.
		return ContentUris.parseId(rawContactUri);
	}


	/* Insert contact display name in data table. */
	private void insertContactDisplayName(Uri addContactsUri, long rawContactId, String displayName)
	{
		ContentValues contentValues = new ContentValues();

		// Without RAW_CONTACT_ID the data row would not be attached to the raw contact created in
		// getRawContactId.
		contentValues.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);

		// Each contact must has an mime type to avoid java.lang.IllegalArgumentException: mimetype is required error.
		contentValues.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);

		// Put contact name value.
		contentValues.put(StructuredName.GIVEN_NAME, displayName);

		this.getContentResolver().insert(addContactsUri, contentValues);
	}

	/** Insert contact phone number in data table. */
	private void insertContactPhoneNumber(Uri addContactsUri, long rawContactId, String phoneNumber, String phoneTypeStr)
	{
		// Create a ContentValues object.
		ContentValues contentValues = new ContentValues();

		// Each contact must has an id to avoid java.lang.IllegalArgumentException: raw_contact_id is required error.
		contentValues.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);

		// Each contact must has an mime type to avoid java.lang.IllegalArgumentException: mimetype is required error.
		contentValues.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);

		// Put phone number value.
		contentValues.put(Phone.NUMBER, phoneNumber);

		// Calculate phone type by user selection.
		int phoneContactType = Phone.TYPE_HOME;
		// With "mobile" passed by addContact, the type ends as TYPE_MOBILE. Any unrecognised
		// string keeps TYPE_HOME.
		if("home".equalsIgnoreCase(phoneTypeStr))
		{
			phoneContactType = Phone.TYPE_HOME;
		}else if("mobile".equalsIgnoreCase(phoneTypeStr))
		{
			phoneContactType = Phone.TYPE_MOBILE;
		}else if("work".equalsIgnoreCase(phoneTypeStr))
		{
			phoneContactType = Phone.TYPE_WORK;
		}
		// Put phone type value.
		contentValues.put(Phone.TYPE, phoneContactType);

		// Insert new contact data into phone contact list.
		this.getContentResolver().insert(addContactsUri, contentValues);

	}

	/**
	 * An empty text means the single-voter slip. The type string selects SMS, WhatsApp or email,
	 * and any other type does nothing.
	 */
	public void shareInfo(String type,String text) {
		String sms="";

		if(text.equals("")){
			sms = getsmsVoter(voterBean);
		}
		else{
			sms= text;
		}
		if (type.equals("sms")) {
			try {

				// The first attempt uses the mms-sms content type. If starting it throws, the sms:
				// URI form is tried, and a second failure is ignored.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("sms_body", sms);
				sendIntent.putExtra("address", voterBean.getMobno1());
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
			} catch (Exception e) {
				try {

					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.setData(Uri.parse("sms:" + voterBean.getMobno1()));
					sendIntent.putExtra("sms_body", sms);
					startActivity(sendIntent);
				} catch (Exception e1) {

				}
			}

		} else if (type.equals("whatsapp")) {
			try {
				String s;
				if (voterBean.getMobno1().equals("")) {
					s = "";
				} else {
					s = "91"+ voterBean.getMobno1();
				}

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.putExtra(Intent.EXTRA_TEXT, sms );

				// The text is URL-encoded into the link so spaces and line breaks survive.
				intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + s + "&text=" + Uri.encode(sms)));
				startActivity(intent);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else if (type.equals("email")) {

			// The mailto: URI has no recipient, so the user picks one. Unlike the other branches,
			// a failure here is not caught in this method.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_SUBJECT, "Voter Information");
			intent.putExtra(Intent.EXTRA_TEXT, sms);
			startActivity(intent);
		}
	}

	/**
	 * Filled by ShareWhatsapSlip and the print methods and read by printerMPT and printerBTP. The
	 * SPRT path prints voterBean directly and ignores it.
	 */
	private ArrayList<VoterBean> votersForPrint=new ArrayList<>();
	/**
	 * The text is built as header, then separator, then details, then footer. The footer is added
	 * only when appInfo has a message end, placed after a blank line. On failure the text built so
	 * far is discarded and "" is returned.
	 */
	private String getsmsVoter(VoterBean voter) {
		String sms = "";
		try {
			String voterDetails = getVoterDatailsText(voter);
			String smsfooter = "";
			if (appInfo.getMessageEnd()!=null&&!appInfo.getMessageEnd().isEmpty()) {
				smsfooter = smsfooter + "\n\n" + appInfo.getMessageEnd();
			}
			sms = getSMSHeader() + getSeperator()  + voterDetails + smsfooter;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sms;
	}

	/**
	 * Each voter's block is followed by a dashed line, so one family becomes one message under a
	 * single header and separator.
	 */
	private String getsmsVoters(ArrayList<VoterBean> voters) {
		String sms = "";
		try {
			String voterDetails="";
			for (VoterBean item:voters
			) {
				voterDetails = voterDetails + getVoterDatailsText(item)+"\n-------------------\n";
			}
			String smsfooter = "";
			if (appInfo.getMessageEnd()!=null&&!appInfo.getMessageEnd().isEmpty()) {
				smsfooter = smsfooter + "\n\n" + appInfo.getMessageEnd();
			}
			sms = getSMSHeader() +" Your Family slip \n "+ getSeperator()  + voterDetails + smsfooter;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sms;
	}

	private String getVoterDatailsText(VoterBean voter){
		String voterdetails="";
		try {
			voterdetails = voterdetails +braralorLabels.get("name")+ "  :" + voter.getLastName().trim() + " "
					+ voter.getFirstName();
			// The settings keys choose optional lines. Middle name and booth lines default to on
			// when the key is absent.
			if (settings.getBoolean("sms_middle_name", true)) {
				voterdetails = voterdetails + appInfo.getMiddleNameSeperator() + " "
						+ voter.getMiddleName();
			}

			voterdetails = voterdetails + "\n"+braralorLabels.get("part_no")+ "  :" + voter.getPartNo();
			voterdetails = voterdetails + "\n"+braralorLabels.get("srno")+" : " + voter.getSrnoWithFinal();
			voterdetails = voterdetails + "\n"+braralorLabels.get("vcardid")+ " : " + voter.getVcardid();
			// The gat and gan lines are included only when the election id equals 1003.
			if(appInfo.getElectionid()==1003)
			{
				voterdetails=voterdetails+"\n"+braralorLabels.get("gat")+" : "+voter.getGat();
				voterdetails=voterdetails+"\n"+braralorLabels.get("gan")+" : "+ voter.getGan();
			}

			if (settings.getBoolean("sms_voting_Center", true)) {
				voterdetails = voterdetails + "\n"+braralorLabels.get("boothaddress")+" : "+ voter.getBoothno() + " - " + voter.getBoothAddress();
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return voterdetails;
	}

	private String getSeperator(){
		return "----------"+braralorLabels.get("voter_details")+"----------\n";
	}

	/**
	 * Starts with appInfo's message start, when present. Election name defaults to off; candidate,
	 * party and symbol default to on, and the symbol line is skipped when the symbol is empty. The
	 * header always ends with a blank line, even after an exception in the middle.
	 */
	private String getSMSHeader(){
		String from = "";
		try {
			if (appInfo.getMessageStart()!=null&&!appInfo.getMessageStart().isEmpty())
				from = appInfo.getMessageStart();
			if (settings.getBoolean("sms_election_name", false)) {
				from = from + "\n" + appInfo.getAssemblyname()
						+ braralorLabels.get("assembly");
			}

			if (settings.getBoolean("sms_Candidate_Name", true)) {
				from = from + "\n"+braralorLabels.get("candidate")+" :"
						+ appInfo.getMember1name();
			}

			if (settings.getBoolean("sms_Party_Name", true)) {
				from = from + "\n" +braralorLabels.get("party_name")+" :"
						+ appInfo.getPartyName();
			}
			if (settings.getBoolean("sms_Nishani", true)) {
				if(appInfo.getSymbol()!=null&&!appInfo.getSymbol().isEmpty()) {
					from = from + "\n" + braralorLabels.get("symbol")+"  :"
							+ appInfo.getSymbol();
				}
			}
			from = from + "\n\n";
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return  from;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Both printer handles are static, so they are shared with any other instance of this
	 * activity. mPrinter is replaced on every initPrinter call.
	 */
	public static BluetoothPrinter mBtp = BluetoothPrinter.INSTANCE;
	public static SprtBluetoothPrinter mPrinter;
	private int printType=1;

	/**
	 * Prints votersForPrint only when the helper reports a connected printer. Otherwise it only
	 * starts connecting and prints nothing, so the user has to ask again.
	 */
	public void printerMPT(){
		if(Bluetooth.isPrinterConnected(getApplicationContext(),this)){
			BluetoothService mService = Bluetooth.getServiceInstance();
			PrintUtils.printMpt(mService,votersForPrint,appInfo,settings);
		}
		else
		{
			Bluetooth.connectPrinter(getApplicationContext(),this);
		}
	}

	/**
	 * Images narrower than 384 pixels and wider than 16 are trimmed to a multiple of 8 with the
	 * aspect kept. For example, 203x100 becomes 200x98, since 200*100/203 rounds down to 98.
	 * Images at least 384 wide are scaled to 384, so 768x400 becomes 384x200. Widths already a
	 * multiple of 8, or 16 and below, are returned unchanged.
	 */
	public Bitmap getResizedBitmap(Bitmap bm) {
		int reqWidth=384;
		int newWidth ;
		int newHeight;
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth ;
		float scaleHeight ;
		if((width<reqWidth && width>16)){
			// Narrow images are trimmed down to a multiple of 8 pixels
			int diff =(width)%8;
			if (diff!=0) {
				newWidth = width-diff;
				newHeight = ((width- diff)*height/width);
				scaleWidth = ((float) newWidth) / width;
				scaleHeight = ((float) newHeight) / height;
				// CREATE A MATRIX FOR THE MANIPULATION
				Matrix matrix = new Matrix();
				// RESIZE THE BIT MAP
				matrix.postScale(scaleWidth, scaleHeight);

				// "RECREATE" THE NEW BITMAP
				Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,  matrix, false);
				// The input is recycled once a new bitmap exists, so callers must use only the
				// returned bitmap.
				bm.recycle();
				return resizedBitmap;
			}
			return bm;
		}
		else if(width>16) {
			newWidth =reqWidth;
			newHeight = (reqWidth*height/width);
			scaleWidth = ((float) newWidth) / width;
			scaleHeight = ((float) newHeight) / height;
			// CREATE A MATRIX FOR THE MANIPULATION
			Matrix matrix = new Matrix();
			// RESIZE THE BIT MAP
			matrix.postScale(scaleWidth, scaleHeight);

			// "RECREATE" THE NEW BITMAP
			Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,  matrix, false);
			bm.recycle();
			return resizedBitmap;
		}
		return bm;
	}

	/**
	 * Reads the adapter's current state instead of the broadcast's extras. Turning Bluetooth off
	 * clears isConnected so the next print reconnects.
	 */
	private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (mBluetoothAdapter.getState()) {
				case BluetoothAdapter.STATE_ON:
					Toast.makeText(getApplicationContext(), "Bluetooth has opened", Toast.LENGTH_SHORT).show();
					break;
				case BluetoothAdapter.STATE_OFF:
					Toast.makeText(getApplicationContext(), "Bluetooth has closed", Toast.LENGTH_SHORT).show();
					isConnected = false;
					break;
			}

		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws, hence the flag.
		if (stateReceiverRegistered)
			unregisterReceiver(mStateReceiver);
	}

	// Connection state messages from the SPRT printer
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try
			{
				// Case 101 marks the printer connected and replays a pending request, 100 shows
				// connecting progress, and 102 and 103 clear both flags after a failure or a
				// close.
				switch (msg.what) {
					case 101:
						isConnected = true;
						isConnecting = false;
						if (pendingPrintRequest) {
							// Print resets votersForPrint to this voter and re-enters printVoters.
							// With isConnected now true it prints and clears pendingPrintRequest,
							// so the replay happens once.
							Print(new Button(getApplicationContext()));
						}
						break;
					case 100:
						isConnecting = true;
						Toast.makeText(getApplicationContext(), "Connecting... Please wait...", Toast.LENGTH_SHORT).show();
						break;
					case 102:
						isConnected = false;
						isConnecting = false;
						Toast.makeText(getApplicationContext(), "Connect failed...", Toast.LENGTH_SHORT).show();
						break;
					case 103:
						isConnected = false;
						isConnecting = false;
						Toast.makeText(getApplicationContext(), "Connection closed...", Toast.LENGTH_SHORT).show();
						break;
				}
			}
			catch (Exception ex){
				ex.printStackTrace();
			}

		}

	};

	/**
	 * Prints only the shown voter. Also used by mHandler with a throwaway Button to replay a
	 * pending print.
	 */
	public void Print(View view) {
		votersForPrint.clear();
		votersForPrint.add(voterBean);
		printVoters();
	}

	public void printFamilyByName(View view) {
		votersForPrint.clear();
		String constraint = " v.id in ("
				+ voterDao.getVoterFamily(voterBean.getId(),voterBean.getVillage()) + ")";
		// The list is replaced, so the clear above only empties the old list. An empty result
		// falls back to the shown voter alone, so a print always has at least one entry.
		votersForPrint=voterDao.getFamilyVoters(constraint);
		if(votersForPrint.size()==0)
			votersForPrint.add(voterBean);
		printVoters();
	}

	public void printFamilyByHouse(View view) {
		votersForPrint.clear();
		// Voters whose familyid is '0' match nothing here, so they print alone through the
		// fallback below.
		String constraint = " familyid=" + sqlLiteral(voterBean.getFamilyid())
				+ " and familyid!='0' and assembly_no="
				+ sqlLiteral(voterBean.getAssemblyno());
		votersForPrint=voterDao.getFamilyVoters(constraint);
		if(votersForPrint.size()==0)
			votersForPrint.add(voterBean);
		printVoters();
	}

	/**
	 * Stops with a toast when printing is not enabled. Otherwise the "printer" setting picks the
	 * path: "1" for the SPRT printer, "2" (the default) for printerMPT, and anything else for
	 * printerBTP.
	 */
	private void printVoters(){
		if(!printAllowed){
			Toast.makeText(getApplicationContext(), "Module Not Activated", Toast.LENGTH_LONG).show();
			return;
		}
		String printer=settings.getString("printer", "2");
		if(printer.equals("1")) {
			boolean success;
			// The button is disabled during the attempt and re-enabled after the try, on success,
			// on failure and after an exception.
			printButton.setEnabled(false);
			try {
				if (isConnected == true) {
					Toast.makeText(this, "Printing.", Toast.LENGTH_SHORT).show();
					pendingPrintRequest = false;
					// Prints voterBean alone, whatever votersForPrint holds.
					success =PrintUtils.printCustomImage(mPrinter,voterBean,appInfo,settings);

					if (!success) {
						Toast.makeText(getApplicationContext(), "Error While Printing ! Retry Please", Toast.LENGTH_LONG).show();
						// Clearing the static flag makes the next printVoters reconnect instead of
						// printing again.
						isConnected = false;
					}
				} else {
					// Marks the request pending before connecting, so mHandler can replay it when
					// the connect message arrives.
					pendingPrintRequest = true;
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (mBluetoothAdapter == null) {
						Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
					} else if (!isConnected) {
						if (!stateReceiverRegistered)
							registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
						stateReceiverRegistered = true;
						initPrinter(printer_name);
					}
				}
	        	}catch(Exception ex){
	        		Toast.makeText(getApplicationContext(),"Error While Printing ! Retry Please",Toast.LENGTH_LONG).show();
	        		isConnected = false;
	        		ex.printStackTrace();
	        	}
	        	printButton.setEnabled(true);

		}

		else if (printer.equals("2"))
		{
			printerMPT();
		}
		else
		{
			printerBTP();
		}
	}

	/**
	 * Creates a new printer object for the named device each time. When it is found, it registers
	 * mHandler and opens the connection; the outcome arrives later as messages to mHandler, not as
	 * a return value.
	 */
	private void initPrinter(String deviceName) {

		try {
			mPrinter = new SprtBluetoothPrinter(deviceName);
			if(mPrinter.isPrinterNull()) {
				Toast.makeText(this, "Bluetooth printer not found.", Toast.LENGTH_LONG).show();
			}
			else{
				mPrinter.setCurrentPrintType(PrinterType.TIII);
				mPrinter.setHandler(mHandler);
				mPrinter.openConnection();
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * Opens the survey screen for the same voter id and closes this one. Without the survey
	 * module, only a toast is shown.
	 */
	public void showVotersOnSurvey(View view){
		try{
			if(appInfo.isSurvey()) {
				Intent i = new Intent(view.getContext(), VoterDetailActivityForSurvey.class);
				i.putExtra("id", voterBean.getId());
				startActivityForResult(i, 3);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"Module Not Activated",Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * Prints votersForPrint when the printer is connected. Otherwise it starts the service with
	 * mHandlerBtp and shows the device list, and mHandlerBtp calls this method again once
	 * connected.
	 */
	private void printerBTP(){
		try {

			// 3 is the connected state of the NGX printer
			if (mBtp.getState() != 3) {
				Toast.makeText(this.getApplicationContext(), "Printer is not connected", Toast.LENGTH_SHORT).show();
				mBtp.initService(this, mHandlerBtp);
				mBtp.showDeviceList(this);
			} else {
				PrintUtils.printBTP(mBtp,getApplicationContext(),votersForPrint,appInfo,settings);
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Prints once the NGX printer reports a state change to connected
	private final Handler mHandlerBtp = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					switch (msg.arg1) {

						case 3:
							// The retry prints votersForPrint as it stands when the connection
							// arrives, so a list replaced in the meantime is the one printed.
							printerBTP();
							break;

					}
					break;
			}
		}
	};


}

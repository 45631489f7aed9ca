/*
 * Edits slip printing settings: five content checkboxes and a printer choice, all stored through
 * the inherited settings and saveSetting, and a header image for printed slips. onCreate restores
 * the saved values and shows scaled previews of the print image and the WhatsApp image when their
 * files exist in the app folder on external storage. The print header image is replaced by picking
 * a picture, which onActivityResult previews and saves as PNG, and deleteImage removes it; the
 * WhatsApp image is only shown here.
 */
package braralor.member47754.alldata.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;

public class PrintSettingsActivity extends BaseActivity {
	private VoterDao voterDao;
	/**
	 * Request code sent with the image chooser and checked again in onActivityResult.
	 */
	private int PICK_IMAGE_REQUEST = 1;
	private ImageView imageView, imageView_whatsapp; // preview image
	private CheckBox chkElectionName, chkCandidateName, chkParty,
			chkSymbol, chkBooth;
	private RadioButton rbPrinter1, rbPrinter2, rbPrinter3;
	private File slip_print_ImageFile, slip_whatsapp_ImageFile;
	private RadioGroup radioPrinter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_settings);
		setActionBarTitle(braralorLabels.get("print_setting"), R.layout.titleview); // Title of the Activity
		voterDao = new VoterDao(getApplicationContext());
		appInfo = voterDao.getApplicationInformation();
		imageView = (ImageView) findViewById(R.id.imageView2);
		imageView_whatsapp = (ImageView) findViewById(R.id.slip_whatsapp_image_id);
		chkElectionName = (CheckBox) findViewById(R.id.chkElectionName);
		chkCandidateName = (CheckBox) findViewById(R.id.chkCandidateName);
		chkParty = (CheckBox) findViewById(R.id.chkParty);
		chkSymbol = (CheckBox) findViewById(R.id.chkSymbol);
		chkBooth = (CheckBox) findViewById(R.id.chkBooth);

		rbPrinter1 = (RadioButton) findViewById(R.id.printer1);
		rbPrinter2 = (RadioButton) findViewById(R.id.printer2);
		rbPrinter3 = (RadioButton) findViewById(R.id.printer3);

		radioPrinter = (RadioGroup) findViewById(R.id.radioPrinter);

		// Every checkbox defaults to checked when no value has been saved for its key.
		chkElectionName.setChecked(settings.getBoolean("chkElectionName", true));
		chkCandidateName.setChecked(settings.getBoolean("chkCandidateName", true));
		chkParty.setChecked(settings.getBoolean("chkParty", true));
		chkSymbol.setChecked(settings.getBoolean("chkSymbol", true));
		chkBooth.setChecked(settings.getBoolean("chkBooth", true));

		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The app folder must exist before an image can be written into it; the file name comes
		// from a string resource.
		new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId()).mkdirs();
		slip_print_ImageFile = new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId()
				+ "/" + getResources().getString(R.string.slip_print_image));
		if (slip_print_ImageFile.exists()) {
			Bitmap headerBitmap = BitmapFactory.decodeFile(slip_print_ImageFile.getAbsolutePath());
			// The factor makes the preview as wide as the screen minus the margins.
			float scalingFactor = getBitmapScalingFactor(headerBitmap);
			Bitmap newBitmap = ScaleBitmap(headerBitmap, scalingFactor);
			imageView.setImageBitmap(newBitmap);
		}

		imageView_whatsapp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId()).mkdirs();
		slip_whatsapp_ImageFile = new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId()
				+ "/" + getResources().getString(R.string.slip_whatsapp_image));
		if (slip_whatsapp_ImageFile.exists()) {
			Bitmap headerBitmap = BitmapFactory.decodeFile(slip_whatsapp_ImageFile.getAbsolutePath());
			float scalingFactor = getBitmapScalingFactor(headerBitmap);
			Bitmap newBitmap = ScaleBitmap(headerBitmap, scalingFactor);
			imageView_whatsapp.setImageBitmap(newBitmap);
		}

		// Defaults to "2" when nothing is saved; a stored value other than "1", "2" or "3" leaves
		// no button checked here.
		String printer = settings.getString("printer", "2");

		if (printer.equals("1")) {
			rbPrinter1.setChecked(true);
		}
		if (printer.equals("2")) {
			rbPrinter2.setChecked(true);
		}
		if (printer.equals("3")) {
			rbPrinter3.setChecked(true);
		}

		try {
			// Hides the printer choice when Bluetooth printing is off; a thrown exception is only
			// logged so the rest of the screen still loads.
			if (!appInfo.isBluetoothPrint()) {
				radioPrinter.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void chooseImage(View view) {
		try {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// The picked image comes back through onActivityResult with this request code.
			startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each checked button saves its number under the key that onCreate reads back as the printer
	 * value.
	 */
	public void selectPrinter(View view) {
		if (rbPrinter1.isChecked()) {
			saveSetting("printer", "1");
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
		}
		if (rbPrinter2.isChecked()) {
			saveSetting("printer", "2");
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
		}
		if (rbPrinter3.isChecked()) {
			saveSetting("printer", "3");
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
		}
	}

	public void deleteImage(View view) {
		try {
			slip_print_ImageFile.delete();
			Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
			// The preview falls back to the bundled print_header drawable.
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.print_header));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick from this activity's own request with a content URI is handled;
		// cancel or empty results are ignored.
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				float scalingFactor = getBitmapScalingFactor(bitmap);
				Bitmap newBitmap = ScaleBitmap(bitmap, scalingFactor);
				// Only the scaled copy is shown; the full size bitmap is what gets written to the
				// file.
				imageView.setImageBitmap(newBitmap);
				try {
					FileOutputStream out = new FileOutputStream(slip_print_ImageFile);
					// PNG is lossless, so the quality argument has no effect; compress returns
					// false when it could not write the image.
					boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					if (!written)
						throw new IOException("Header image not written");
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(getApplicationContext(), "Not Saved", Toast.LENGTH_LONG).show();
					// Returning here skips the "Saved" toast.
					return;
				}
				Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Scales the bitmap to the screen width minus the preview's horizontal margins
	private float getBitmapScalingFactor(Bitmap bm) {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		// The margins of the print preview are used for both previews.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		int left = layoutParams.leftMargin;
		int right = layoutParams.rightMargin;

		// With a 1080 pixel screen and margins of 16 and 16, the target is 1048, and a 524 pixel
		// wide image gets a factor of 2.0.
		int targetW = screenWidth - (left + right);
		return (float) targetW / bm.getWidth();
	}

	/**
	 * Scales both sides by the same factor, so the aspect ratio is kept. Results are truncated to
	 * whole pixels: 524x200 at 2.0 becomes 1048x400.
	 */
	public static Bitmap ScaleBitmap(Bitmap bm, float scalingFactor) {
		final int targetH = (int) (bm.getHeight() * scalingFactor);
		final int targetW = (int) (bm.getWidth() * scalingFactor);

		return Bitmap.createScaledBitmap(bm, targetW, targetH, true);
	}

	public void UpdateFlageElectionName(View view) {
		// Each of these handlers saves its checkbox's current state under the same key that
		// onCreate reads.
		saveSetting("chkElectionName", chkElectionName.isChecked());
		Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
	}

	public void UpdateFlageCandidateName(View view) {
		saveSetting("chkCandidateName", chkCandidateName.isChecked());
		Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
	}

	public void UpdateFlageParty(View view) {
		saveSetting("chkParty", chkParty.isChecked());
		Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
	}

	public void UpdateFlageSymbol(View view) {
		saveSetting("chkSymbol", chkSymbol.isChecked());
		Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
	}

	public void UpdateFlagBooth(View view) {
		saveSetting("chkBooth", chkBooth.isChecked());
		Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
	}

};

/*
 * Downloads voter photos for each downloaded assembly part into one folder per part under
 * photosHome, and can delete that whole folder tree. Each of the two AsyncTasks disables both
 * buttons when started and enables them again in onPostExecute. The shared downloading flag tells
 * showCloseWarning whether to ask before leaving. The download task starts one thread per photo
 * and polls threadCount to hold back new threads, while the stop flag, set by stopt, ends both the
 * photo loop and the polling.
 */
package braralor.member47754.alldata.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.AssemblyPartBean;
import braralor.member47754.alldata.model.PhotoDownloadBean;

public class PhotosActivity extends BaseActivity {
	VoterDao voterDao;
	private Button btnDownload, btnDelete;
	private TextView txtStatus, txtMsg;
	private String photosHome;
	private DeletePhotoTask deletePhotoTask;
	/**
	 * True from a task's onPreExecute until its onPostExecute; showCloseWarning asks for
	 * confirmation only while it is true.
	 */
	public boolean downloading;
	public DownloadPhotoTask downLoadPhotoTask;
	private int totalVoters;
	private CheckBox chkDownloadFinalPhotos, chkMatchOnVcard;
	/**
	 * Set by stopt; read before each photo is handed to a thread and while waiting for a free
	 * slot.
	 */
	private boolean stop;
	int count = 1;
	/**
	 * Each worker thread raises it when its run begins and lowers it when run ends, also after a
	 * failure caught inside run.
	 */
	final AtomicInteger threadCount = new AtomicInteger();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_setting);
		setActionBarTitle(braralorLabels.get("photo"), R.layout.titleview); // Title of the Activity
		txtStatus = (TextView) findViewById(R.id.txtStatus);
		txtMsg = (TextView) findViewById(R.id.showmsg);
		btnDelete = (Button) findViewById(R.id.btnDelete);
		btnDownload = (Button) findViewById(R.id.btnDownload);
		chkDownloadFinalPhotos = (CheckBox) findViewById(R.id.chkDownloadFinalPhotos);
		chkMatchOnVcard = (CheckBox) findViewById(R.id.chkMatchOnVcard);

		// One folder per election id; mkdirs also creates missing parent folders and does nothing
		// if the folder exists.
		photosHome = Environment.getExternalStorageDirectory() + "/election/.photos/" + appInfo.getElectionid();
		new File(photosHome).mkdirs();
		voterDao = new VoterDao(getApplicationContext());
		// Used only as the total shown in the progress text.
		totalVoters = voterDao.getTotalVoters();

	}

	public void deletePhotos(View view) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Confirm");
		alertDialog.setMessage("Are you sure to delete existing photos ?");
		alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}

		});
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				deletePhotoTask = new DeletePhotoTask();
				deletePhotoTask.execute();
				btnDelete.setEnabled(false);
				btnDownload.setEnabled(false);
			}
		});
		alertDialog.show();
	}

	public void downloadPhotos(View view) {
		if (appInfo.isPhotoAllowed()) {
			downLoadPhotoTask = new DownloadPhotoTask();
			// Both buttons stay disabled until onPostExecute re-enables them.
			downLoadPhotoTask.execute();
			btnDelete.setEnabled(false);
			btnDownload.setEnabled(false);
		} else {
			Toast.makeText(getApplicationContext(), "Not Allowed ! Contact Admin", Toast.LENGTH_LONG).show();
		}
	}

	public class DownloadPhotoTask extends AsyncTask<String, String, String> {
		int number;
		String response = "";

		@Override
		protected void onPreExecute() {
			downloading = true;
			count = 1;
		}

		public void stopt() {
			stop = true;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// Progress comes in two forms: ("NA", id) names a failed photo in txtMsg, and a single
			// number is shown as a counter, for example "Downloading..12/500".
			if (progress[0].equals("NA")) {
				txtMsg.setText("Not Downloaded : " + progress[1]);
			} else {
				txtStatus.setText("Downloading.." + progress[0] + "/" + totalVoters);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<AssemblyPartBean> assemblyPartsFromDb = new VoterDao(getApplicationContext())
					.getDownloadedAssemblyParts();
			publishProgress("0");
			for (AssemblyPartBean assemblyPartFromDb : assemblyPartsFromDb) {
				ArrayList<PhotoDownloadBean> photoDownloadBean = voterDao.getPhotosToDownload(assemblyPartFromDb);
				// For assembly 12 and part 3 this is photosHome + "/12_3".
				String photoFinalPath = photosHome + "/" + assemblyPartFromDb.getAssemblyno() + "_"
						+ assemblyPartFromDb.getPartno();
				new File(photoFinalPath).mkdirs();
				for (PhotoDownloadBean photo : photoDownloadBean) {
					try {
						if (!PhotosActivity.this.stop) {
							new Thread(new Runnable() {
								@Override
								public void run() {
									threadCount.incrementAndGet();
									String fp = "";
									try {
										String localPhotoName, serverPhotoName;
										// With vCard matching, local and server names are the
										// same: the vcard id, or the assembly mapping when the id
										// is empty, with each '/' changed to '_', so "AB/12" gives
										// "/v_AB_12.jpg".
										if (chkMatchOnVcard.isChecked()) {
											localPhotoName = "/v_" + (photo.getVcardid().isEmpty() ? photo.getAssemblyMapping().replace('/', '_') : photo.getVcardid().replace('/', '_')) + ".jpg";
											serverPhotoName = localPhotoName;
										} else {
											// Otherwise booth 5, serial 17 is stored as
											// "/v_5_17.jpg", while with final photos checked it is
											// fetched from the server as "/v_0_17.jpg".
											localPhotoName = "/v_" + photo.getBoothno() + "_" + photo.getSrno() + ".jpg";
											serverPhotoName = "/v_" + (chkDownloadFinalPhotos.isChecked() ? "0" : photo.getBoothno()) + "_" + photo.getSrno() + ".jpg";
										}

										fp = photoFinalPath + localPhotoName;
										System.out.println(fp);
										// Photos already on disk are skipped, so running the
										// download again only fetches the missing ones.
										if (!new File(fp).exists()) {
											// Open a URL Stream
											URL url = new URL(appInfo.getPhotoServerUrl() + "/photos/"
													+ appInfo.getElectionIdentifier() + "/"
													+ assemblyPartFromDb.getAssemblyno() +
													"/dv" + photo.getPhotoversion() + "/" + assemblyPartFromDb.getAssemblyno() + "_"
													+ assemblyPartFromDb.getPartno() + "/" + serverPhotoName);

											url.openConnection();
											InputStream is = url.openStream();
											OutputStream os = new FileOutputStream(fp);

											// Copies the stream into the file in chunks of up to
											// 10000 bytes until read returns -1.
											byte[] data = new byte[10000];
											int c;
											try {
												while ((c = is.read(data)) != -1) {
													os.write(data, 0, c);
												}
											} finally {
												is.close();
												os.close();
											}
										}
									} catch (Exception ex) {
										ex.printStackTrace();
										publishProgress("NA", photo.getPartNo() + "_" + photo.getSrno());
										// Removes any partly written file so a later run tries
										// this photo again.
										new File(fp).delete();
									}
									threadCount.decrementAndGet();
								}
							}).start();
							// Allow at most 4 downloads at a time
							while (threadCount.get() >= 4) {
								// Leaving the wait lets the stop check end the photo loop on its
								// next pass.
								if (stop) {
									break;
								}
								Thread.sleep(100);
							}
							// Counts photos handed to threads, not finished downloads. count is a
							// field, reset each time the task starts.
							publishProgress("" + count++);
						} else {
							// Ends only this part's loop; each following part still gets its
							// folder created and then breaks at its first photo.
							break;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						publishProgress("NA", photo.getPartNo() + "_" + photo.getSrno());
					}
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			((TextView) findViewById(R.id.showmsg)).setText("Done Successfully!");
			downloading = false;
			btnDelete.setEnabled(true);
			btnDownload.setEnabled(true);
		}
	}

	public class DeletePhotoTask extends AsyncTask<String, String, String> {
		int number;
		String response = "";
		/**
		 * The task's own counter, separate from the activity's count field.
		 */
		int count = 1;

		@Override
		protected void onPreExecute() {
			// Setting the shared flag makes leaving the screen ask for confirmation during
			// deletion as well.
			downloading = true;
		}

		public void stopt() {
			stop = true;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			txtStatus.setText("Deleted.." + progress[0]);
		}

		/**
		 * Deletes depth first and stops at the first entry that cannot be deleted. A counter is
		 * published for every file and folder removed: a part folder with two photos gives 1 and 2
		 * for the photos, 3 for the part folder and 4 for photosHome.
		 */
		public boolean deleteDir(File dir) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}
			}
			publishProgress(count++ + "");
			return dir.delete();
		}

		@Override
		protected String doInBackground(String... params) {
			// photosHome itself is removed too; a later download recreates it through mkdirs on
			// each part folder.
			deleteDir(new File(photosHome));
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			((TextView) findViewById(R.id.showmsg)).setText("Done Successfully!");
			downloading = false;
			btnDelete.setEnabled(true);
			btnDownload.setEnabled(true);
		}
	}

	public static long getInternalFreeSpace(String filepath) {
		StatFs stat = new StatFs(filepath);
		// The block count is cast to long before the multiply so the byte total does not overflow
		// an int: 100000 blocks of 4096 bytes are 409600000 bytes, which integer division turns
		// into 390 MB.
		long megAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize() / (1024 * 1024);

		Log.e("", "Available MB : " + megAvailable);
		return megAvailable;
	}

	@Override
	public void onBackPressed() {
		showCloseWarning();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, the up button included, goes to the same close check and is reported as
		// handled.
		showCloseWarning();
		return true;
	}

	/**
	 * With no task running the activity finishes at once; otherwise YES asks a running download to
	 * stop before finishing, and NO closes the dialog and leaves everything running.
	 */
	private void showCloseWarning() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(PhotosActivity.this);
		alertDialog.setTitle("Confirm");
		alertDialog.setMessage("Are you sure to go back?");
		alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}

		});
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println("BackPressed");
				if (downLoadPhotoTask != null) {
					downLoadPhotoTask.stopt();
				}
				finish();
			}
		});
		if (downloading) {
			alertDialog.show();
		} else {
			finish();
		}
	}

};

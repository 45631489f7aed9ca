package braralor.member47754.alldata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.db.DBConnection;

/**
 * The start: Robolectric hosts the app here. It starts the server stand-in, launches SplashScreen,
 * grants each permission as it is asked, follows the app to its next screens and prints what each
 * shows. Run with: mvn -q test -Dtest=StartApp [-Ddb=<database already past activation>]
 * [-Ddata=<the server stand-in's data folder>]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String data = System.getProperty("data");
		File dataDir = data != null ? new File(data) : Files.createTempDirectory("server").toFile();
		AdminServerStandIn server = AdminServerStandIn.start(dataDir);
		server.useAsProxy();
		String db = System.getProperty("db");
		if (db != null) {
			File target = RuntimeEnvironment.getApplication().getDatabasePath(DBConnection.DB_NAME);
			target.getParentFile().mkdirs();
			Files.copy(new File(db).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
		print(activity);
		while ((activity = follow(activity, 5000)) != null)
			print(activity);
		server.stop();
	}

	/**
	 * Runs the app until it opens its next screen, as the user and the system would: each
	 * permission asked is granted, each service started is run. Returns the new screen, or null
	 * when none opens within the time given.
	 */
	public static Activity follow(Activity current, long millis) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (long waited = 0; waited < millis; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			Intent service = shadowOf(app).getNextStartedService();
			if (service != null)
				Robolectric.buildService(Class.forName(service.getComponent().getClassName())
						.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null)
				continue;
			String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
			if (asked != null) {
				System.out.println("Permission asked: " + String.join(", ", asked));
				shadowOf(app).grantPermissions(asked);
				next.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]);
				ReflectionHelpers.callInstanceMethod(Activity.class, current, "dispatchRequestPermissionsResult",
						ClassParameter.from(int.class, 1), ClassParameter.from(Intent.class, next));
			} else if (next.getComponent() != null) {
				return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
		}
		return null;
	}

	/**
	 * The texts a screen shows: its title first, then each visible text in layout order.
	 */
	public static List<String> screenTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		texts.add(String.valueOf(activity.getTitle()));
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	private static void print(Activity activity) {
		System.out.println("== Screen " + activity.getClass().getSimpleName() + " ==");
		for (String text : screenTexts(activity))
			System.out.println("  " + text.replace("\n", "\n  "));
	}
}

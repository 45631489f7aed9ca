package braralor.member47754.alldata.crashreport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braralor.member47754.alldata.StartApp;
import braralor.member47754.alldata.TestData;
import braralor.member47754.alldata.activation.Activation;
import braralor.member47754.alldata.activation.ActivationTest;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void crashReachesReportThatEmailsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestData.database().close();
		Robolectric.buildActivity(Activation.class).setup();
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		crashing.join();
		Intent report = shadowOf(app).getNextStartedActivity();
		assertEquals(SendCrashedReportActivity.class.getName(), report.getComponent().getClassName());
		String trace = report.getStringExtra("Error");
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		Activity screen = Robolectric.buildActivity(SendCrashedReportActivity.class, report).setup().get();
		assertTrue(StartApp.screenTexts(screen).contains(trace));
		ActivationTest.click(screen, "Email");
		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(trace, mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}

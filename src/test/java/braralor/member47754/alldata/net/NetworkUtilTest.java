package braralor.member47754.alldata.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adminserver.AdminServerStandIn;
import braralor.member47754.alldata.model.ActivationDetails;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

	@Test
	public void eachCallWorksAgainstTheServer() throws Exception {
		File data = Files.createTempDirectory("server").toFile();
		new File(data, "appinfo").mkdir();
		Files.writeString(new File(data, "appinfo/47754.json").toPath(),
				"{\"customer_info\":{\"e_name\":\"Cand\",\"activationkey_mobile\":\"K\",\"is_survey\":true},"
						+ "\"assemblly_parts\":[{\"assembly_no\":1,\"part_no\":2,\"dataversion\":3}]}");
		Files.writeString(new File(data, "labels.json").toPath(), "[{\"key\":\"survey\",\"name_english\":\"Survey\"}]");
		new File(data, "survey/47754").mkdirs();
		Files.writeString(new File(data, "survey/47754/b.xml").toPath(), "b");
		Files.writeString(new File(data, "survey/47754/a.xml").toPath(), "a");
		AdminServerStandIn server = AdminServerStandIn.start(data);
		server.useAsProxy();
		NetworkUtil net = new NetworkUtil();

		AppInfoFromServer info = net.getAppInfoFromServer("47754", "imei1");
		assertEquals("Cand", info.customer_info.e_name);
		assertEquals(true, info.customer_info.is_survey);
		assertNull(info.customer_info.activationkey_mobile);
		assertEquals(3, info.assemblly_parts.get(0).dataversion);
		assertNull(net.getAppInfoFromServer("1", "imei1"));
		assertEquals("Survey", net.getLabelsFromServer("47754")[0].name_english);

		ActivationDetails details = new ActivationDetails();
		details.setDeviceid("imei1");
		details.setUsername("Ram & Shyam");
		details.setEmailId("ram+vote@mail.example");
		details.setContactno("9876543210");
		details.setCandidateName("Cand");
		assertEquals("true", net.sendActivationDetails(details, "47754"));
		assertEquals("Ram & Shyam|ram+vote@mail.example|9876543210", String.join("|", server.entries.get(0).get("userName"),
				server.entries.get(0).get("emailId"), server.entries.get(0).get("contactNo")));

		assertEquals("true", net.sendSurveyLocationToServer("47754", "imei1", 18.52, 73.85));
		SurveyLocations[] history = net.getLocationHistoryJson("47754", "imei1");
		assertEquals(1, history.length);
		assertEquals(73.85, history[0].longitude, 0);
		assertEquals(server.locations.get(0).get("updated_datetime"), history[0].updated_datetime);
		assertEquals(0, net.getLocationHistoryJson("47754", "imei2").length);

		SurveyFiles[] files = net.getSurveyFilesFromServer("47754", "imei1", "http://server.example");
		assertEquals("a.xml", files[0].name);
		assertEquals("/survey/47754/b.xml", files[1].path);
		server.stop();
		assertNull(net.getLabelsFromServer("47754"));
		assertEquals("", net.sendSurveyLocationToServer("47754", "imei1", 18.52, 73.85));
	}
}

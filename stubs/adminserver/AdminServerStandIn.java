/*
 * Stand-in for the app's admin server (/api/MobileService/...), survey server (/Survey/ListSurveyFile)
 * and data, photo and image servers (plain files of the data folder), which can't be had here.
 * Reached through the JVM proxy setting (useAsProxy), it answers by path from its data folder:
 * appinfo/<app_id>.json, labels.json, survey/<app_id>/, any other file by its own path.
 * Like any licence server's stand-in it never hands out an activation key.
 */
package adminserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AdminServerStandIn {

	/** Query parameters of each AppDownloadsEntry call. */
	public final List<Map<String, String>> entries = Collections.synchronizedList(new ArrayList<>());
	/** Query parameters of each SaveSurveyLocation call, plus updated_datetime. */
	public final List<Map<String, String>> locations = Collections.synchronizedList(new ArrayList<>());
	private final File dataDir;
	private final HttpServer server;

	private AdminServerStandIn(File dataDir) throws IOException {
		this.dataDir = dataDir.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			try {
				handle(ex, ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
			} catch (RuntimeException e) {
				send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	public static AdminServerStandIn start(File dataDir) throws IOException {
		return new AdminServerStandIn(dataDir);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
		JsonArray list = new JsonArray();
		switch (path) {
		case "/api/MobileService/ApplicationInfo":
			File f = file("/appinfo/" + q.get("app_id") + ".json");
			if (f == null) {
				send(ex, 404, new byte[0]);
				return;
			}
			JsonObject info = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
			JsonObject customer = info.getAsJsonObject("customer_info");
			if (customer != null) {
				customer.remove("activationkey_mobile");
				customer.remove("activationkey_desktop");
			}
			json(ex, info);
			return;
		case "/api/MobileService/Labels":
			sendFile(ex, "/labels.json");
			return;
		case "/api/MobileService/AppDownloadsEntry":
			entries.add(q);
			send(ex, 200, "true".getBytes(StandardCharsets.UTF_8));
			return;
		case "/api/MobileService/SaveSurveyLocation":
			Double.parseDouble(q.get("latitude"));
			Double.parseDouble(q.get("longitude"));
			q.put("updated_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			locations.add(q);
			send(ex, 200, "true".getBytes(StandardCharsets.UTF_8));
			return;
		case "/api/MobileService/GetLocationHistoryJson":
			synchronized (locations) {
				for (Map<String, String> l : locations)
					if (Objects.equals(l.get("appId"), q.get("appId")) && Objects.equals(l.get("deviceId"), q.get("deviceId"))) {
						JsonObject o = new JsonObject();
						o.addProperty("latitude", Double.parseDouble(l.get("latitude")));
						o.addProperty("longitude", Double.parseDouble(l.get("longitude")));
						o.addProperty("updated_datetime", l.get("updated_datetime"));
						list.add(o);
					}
			}
			json(ex, list);
			return;
		case "/Survey/ListSurveyFile":
			String folder = "/survey/" + q.get("app_id");
			File dir = file(folder);
			String[] names = dir == null ? null : dir.list();
			if (names != null) {
				Arrays.sort(names);
				for (String name : names)
					if (new File(dir, name).isFile()) {
						JsonObject o = new JsonObject();
						o.addProperty("name", name);
						o.addProperty("path", folder + "/" + name);
						list.add(o);
					}
			}
			json(ex, list);
			return;
		default:
			sendFile(ex, path);
		}
	}

	/** The file (or folder) at this path of the data folder; null when missing or outside it. */
	private File file(String path) throws IOException {
		File f = new File(dataDir, path).getCanonicalFile();
		return f.exists() && f.getPath().startsWith(dataDir.getPath() + File.separator) ? f : null;
	}

	private void sendFile(HttpExchange ex, String path) throws IOException {
		File f = file(path);
		if (f == null || !f.isFile())
			send(ex, 404, new byte[0]);
		else
			send(ex, 200, Files.readAllBytes(f.toPath()));
	}

	/** Percent-decoded query parameters; '+' stays '+', since the app escapes only spaces (as %20). */
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				q.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
			}
		return q;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static void json(HttpExchange ex, JsonElement body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(ex, 200, body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}

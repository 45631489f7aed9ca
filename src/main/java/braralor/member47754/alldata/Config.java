/*
 * Holds a single compile-time constant: the server's base address.
 */
package braralor.member47754.alldata;

public class Config {
	public static final String SERVER_URL = "http://server.example";
}

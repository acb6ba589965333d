/*
 * Stand-in for the app's account server (the "calculusmaster" web service that Launch_Checks and
 * SetUp reach at the addresses in Constants), which can't be had. It runs on loopback with the JDK's
 * HTTP server and answers the two calls the app makes from a users file it loads, one user a line:
 * USER_GMAIL UNIT_1_BOUGHT UNIT_2_BOUGHT UNIT_3_BOUGHT (lines starting with # are skipped).
 * /calculusmaster/CheckUserGmail?USER_GMAIL=... answers "No User Present" for a user not in the
 * file, else "User Present"; /calculusmaster/ReturnGlobalVariables?USER_GMAIL=... answers the
 * user's record as <XML><UNIT_1_BOUGHT>..</UNIT_1_BOUGHT>...</XML>.
 */
package calculusmaster;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AccountServer {

	private final Map<String, String[]> users = new HashMap<String, String[]>();
	private final HttpServer server;

	// Loads the users file and starts listening on a free loopback port.
	public AccountServer(String usersFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(usersFile))) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 4 && !fields[0].startsWith("#"))
				users.put(fields[0], fields);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/calculusmaster/CheckUserGmail", exchange -> answer(exchange, false));
		server.createContext("/calculusmaster/ReturnGlobalVariables", exchange -> answer(exchange, true));
		server.start();
	}

	// The address that the app's server settings take, e.g. http://127.0.0.1:40123
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void answer(HttpExchange exchange, boolean record) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String gmail = query != null && query.startsWith("USER_GMAIL=") ? URLDecoder.decode(query.substring(11), "UTF-8") : "";
		String[] user = users.get(gmail);
		String answer;
		if (user == null)
			answer = "No User Present";
		else if (record)
			answer = "<XML><UNIT_1_BOUGHT>" + user[1] + "</UNIT_1_BOUGHT><UNIT_2_BOUGHT>" + user[2]
					+ "</UNIT_2_BOUGHT><UNIT_3_BOUGHT>" + user[3] + "</UNIT_3_BOUGHT></XML>";
		else
			answer = "User Present";
		System.out.println("ACCOUNT SERVER STAND-IN " + exchange.getRequestURI() + " -> " + answer);
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

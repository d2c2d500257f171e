// Stand-in of the app's SOAP web service (the one SyncService calls), written from SyncService's
// requests and the fields its methods read. It runs beside the app on loopback only, over HTTP,
// and answers .NET (asmx) style: <MethodResponse><MethodResult><string>record</string>...
// with each record's fields joined by "|^|" and field 0 the record kind. Its data is its own and
// lives in memory: what is uploaded can be downloaded after, while it runs.
//   GetUnitsMob(icase)           0|^|group|^|name, 1|^|group|^|from|^|to|^|factor|^|date|^|"From to To", 2|^|date
//   Getsudoku(icase)             one record a grid row of every puzzle whose isolution > icase (an integer):
//                                0|^|row|^|isolution|^|rownumber|^|solution|^|level|^|size|^|type|^|by|^|given cells|^|size
//   Getwordnum(icase,isys,iextra) when icase (the client's list version) is older, every word (ssytem 1) and
//                                number (ssytem 2) game: 0|^|key|^|word|^|length|^|ssytem|^|game number|^|list version
//   Setuploadword(str,str1,str2) stores str (5 to 7 letters, or digits for ssytem 2, as the games have them)
//                                as a new game of ssytem str2: 0|^|game number (1|^|-99 if refused)
//   Setuploadsudoku(str..str9)   stores the rows str..str8 (snumbers^rownumber^solution^level^given cells^..)
//                                with str9 "size^type" as a new puzzle: 0|^|isolution|^|message (1|^|-99|^|reason)
// Start: UnitsService.start(port) (0 = any free port), or run main for port 8731, the
// tbl_settings row "serviceurl" of the bundled database.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UnitsService {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String SEP = "|^|";

	/** Euro reference rates of the rates' date: units of each currency for one euro. */
	final String ratesDate = "2023-12-29";
	final Map<String, Double> euroRates = new LinkedHashMap<>();
	final int currencyGroup = 20;

	/** A puzzle: its grid rows (values grouped as the app keeps them, "1,2|3,4"), size, type, level, given cells. */
	static class Puzzle {
		int isolution;
		List<String> rows = new ArrayList<>();
		String size, type, level, given;
	}
	final List<Puzzle> puzzles = new ArrayList<>();

	/** Shared word (ssytem 1) and number (ssytem 2) games: game number -> word, per ssytem. */
	final Map<String, Map<Integer, String>> games = new HashMap<>();
	int listVersion = 3;

	private HttpServer server;

	UnitsService() {
		euroRates.put("Euro", 1.0);
		euroRates.put("US Dollar", 1.105);
		euroRates.put("British Pound", 0.86905);
		euroRates.put("Japanese Yen", 156.33);
		euroRates.put("Swiss Franc", 0.926);
		addPuzzle(500, "9", "number", "Fair", "0,2,4,5,10,12,16,18,21,23,24,25,26,27,28,33,34,39,40,42,43,47,51,52,54,58,60,61,62,73,77,78",
				"5,3,8|1,9,2|7,4,6", "1,9,2|7,4,6|5,3,8", "7,4,6|5,3,8|1,9,2", "3,8,1|9,2,7|4,6,5", "9,2,7|4,6,5|3,8,1",
				"4,6,5|3,8,1|9,2,7", "8,1,9|2,7,4|6,5,3", "2,7,4|6,5,3|8,1,9", "6,5,3|8,1,9|2,7,4");
		addPuzzle(501, "6", "number", "Ok", "2,6,11,12,15,16,18,20,26,27,28,29,30,32,33,35",
				"3,6,1|5,2,4", "5,2,4|3,6,1", "6,1,5|2,4,3", "2,4,3|6,1,5", "1,5,2|4,3,6", "4,3,6|1,5,2");
		addPuzzle(502, "2", "number", "Ok", "0,3,4,5,6,9,10", "2,4|1,3", "1,3|2,4", "4,2|3,1", "3,1|4,2");
		games.put("1", new LinkedHashMap<>());
		games.put("2", new LinkedHashMap<>());
		games.get("1").put(1, "planet");
		games.get("1").put(2, "river");
		games.get("1").put(3, "crystal");
		games.get("2").put(1, "48213");
		games.get("2").put(2, "902716");
	}

	private void addPuzzle(int isolution, String size, String type, String level, String given, String... rows) {
		Puzzle puzzle = new Puzzle();
		puzzle.isolution = isolution;
		puzzle.size = size;
		puzzle.type = type;
		puzzle.level = level;
		puzzle.given = given;
		puzzle.rows.addAll(List.of(rows));
		puzzles.add(puzzle);
	}

	public static UnitsService start(int port) throws IOException {
		UnitsService service = new UnitsService();
		service.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		service.server.createContext("/units.asmx", service::handle);
		service.server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port() + "/units.asmx";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		UnitsService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8731);
		System.out.println("web service stand-in at " + service.url());
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			Element body = (Element) newFactory().newDocumentBuilder().parse(exchange.getRequestBody())
					.getDocumentElement().getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = firstElement(body.getFirstChild());
			Map<String, String> args = new HashMap<>();
			for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
				args.put(p.getLocalName(), p.getTextContent());
			}
			List<String> records;
			synchronized (this) {
				records = answer(call.getLocalName(), args);
			}
			StringBuilder xml = new StringBuilder();
			for (String record : records) {
				xml.append("<string>").append(escape(record)).append("</string>");
			}
			String method = call.getLocalName();
			reply = "<" + method + "Response xmlns=\"" + escape(call.getNamespaceURI()) + "\"><" + method + "Result>" + xml
					+ "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
				+ reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	List<String> answer(String method, Map<String, String> args) {
		switch (method) {
			case "GetUnitsMob":
				return getUnits();
			case "Getsudoku":
				return getSudoku(Integer.parseInt(args.get("icase")));
			case "Getwordnum":
				return getWordNum(number(args.get("icase"), 0));
			case "Setuploadword":
				return uploadWord(args.get("str"), args.get("str2"));
			case "Setuploadsudoku":
				return uploadSudoku(args);
			default:
				throw new IllegalArgumentException("Unknown method " + method);
		}
	}

	private List<String> getUnits() {
		List<String> records = new ArrayList<>();
		records.add(join("0", currencyGroup, "Currency"));
		for (String from : euroRates.keySet()) {
			for (String to : euroRates.keySet()) {
				// every pair with the euro or the dollar on one side
				if (!from.equals(to) && (from.equals("Euro") || from.equals("US Dollar") || to.equals("Euro"))) {
					double factor = euroRates.get(to) / euroRates.get(from);
					records.add(join("1", currencyGroup, from, to, factor, ratesDate, from + " to " + to));
				}
			}
		}
		records.add(join("2", ratesDate));
		return records;
	}

	private List<String> getSudoku(int after) {
		List<String> records = new ArrayList<>();
		for (Puzzle puzzle : puzzles) {
			if (puzzle.isolution > after) {
				String solution = String.join(",", puzzle.rows).replace('|', ',');
				for (int row = 0; row < puzzle.rows.size(); row++) {
					records.add(join("0", puzzle.rows.get(row), puzzle.isolution, row + 1, solution, puzzle.level, puzzle.size,
							puzzle.type, "service", puzzle.given, puzzle.size));
				}
			}
		}
		return records;
	}

	private List<String> getWordNum(int clientVersion) {
		List<String> records = new ArrayList<>();
		if (clientVersion < listVersion) {
			for (String ssytem : games.keySet()) {
				for (Map.Entry<Integer, String> game : games.get(ssytem).entrySet()) {
					String word = game.getValue();
					records.add(join("0", "game" + ssytem + "-" + game.getKey(), word, word.length(), ssytem, game.getKey(), listVersion));
				}
			}
		}
		return records;
	}

	private List<String> uploadWord(String word, String ssytem) {
		Map<Integer, String> list = games.get(ssytem);
		boolean valid = word != null && word.length() > 4 && word.length() < 8
				&& word.matches("2".equals(ssytem) ? "[0-9]+" : "[A-Za-z]+");
		if (list == null || !valid) {
			return List.of(join("1", "-99"));
		}
		int number = list.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
		list.put(number, word.toLowerCase());
		listVersion++;
		return List.of(join("0", number));
	}

	private List<String> uploadSudoku(Map<String, String> args) {
		String[] trailer = String.valueOf(args.get("str9")).split("\\^");
		Map<Integer, String> rows = new java.util.TreeMap<>();
		Puzzle puzzle = new Puzzle();
		for (int i = 0; i < 9; i++) {
			String item = args.get(i == 0 ? "str" : "str" + i);
			if (item == null || item.isEmpty()) {
				continue;
			}
			// snumbers^rownumber^slnnumbers^gametype^compnumids^isolution^
			String[] fields = item.split("\\^");
			if (fields.length < 5) {
				return List.of(join("1", "-99", "Row " + i + " is incomplete"));
			}
			rows.put(number(fields[1], i), fields[0]);
			puzzle.level = fields[3];
			puzzle.given = fields[4];
		}
		int expected = trailer[0].equals("9") ? 9 : trailer[0].equals("6") ? 6 : 4;
		if (trailer.length < 2 || rows.size() != expected) {
			return List.of(join("1", "-99", "A puzzle of size " + trailer[0] + " needs " + expected + " rows"));
		}
		puzzle.rows.addAll(rows.values());
		puzzle.size = trailer[0];
		puzzle.type = trailer[1];
		puzzle.isolution = puzzles.stream().mapToInt(p -> p.isolution).max().orElse(499) + 1;
		puzzles.add(puzzle);
		return List.of(join("0", puzzle.isolution, "Puzzle " + puzzle.isolution + " uploaded"));
	}

	private static String join(Object... fields) {
		StringBuilder record = new StringBuilder();
		for (Object field : fields) {
			record.append(record.length() > 0 ? SEP : "").append(field);
		}
		return record.toString();
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static DocumentBuilderFactory newFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory;
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

// Part of the stand-in server: stands in for the service desk's SOAP web service
// (.NET style, namespace http://tempuri.org/) and its dashboard pages. Test and demo use only.
package stub.servicedesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on 127.0.0.1. POST: one SOAP 1.1 call, dispatched on the SOAPAction header to
 * the operation registered under that name. GET: an HTML page registered under a path prefix.
 * Calls run one at a time on a single thread, so handlers need no locking of their own.
 */
public class ServiceDeskServer {

	/** One SOAP operation: returns the raw result text (escaped here), or null for no result. */
	public interface Operation {
		String call(Request r) throws Exception;
	}

	/** One GET page: name is the path after the prefix; returns HTML, or null for 404. */
	public interface Page {
		String get(String name) throws Exception;
	}

	/** A group of operations with its seed data, installed once at start. */
	public interface Module {
		void install(ServiceDeskServer s);
	}

	/** Installed in this order at start: sign-in, the shared ticket operations, then each module. */
	private static final List<Module> MODULES = List.of(new SessionModule(), new TicketModule(),
			new IncidentModule(), new RequestModule(), new ProblemModule(), new ChangeModule(),
			new ReleaseModule(), new KnowledgeModule(), new DashboardModule());

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Map<String, Operation> ops = new LinkedHashMap<String, Operation>();
	private final Map<String, Operation> variants = new LinkedHashMap<String, Operation>();
	private final Map<String, Page> pages = new LinkedHashMap<String, Page>();
	private final Store store = new Store();
	private HttpServer http;
	private ExecutorService executor;

	/** Starts on 127.0.0.1:port (0 = a free port) with every module installed. */
	public static ServiceDeskServer start(int port) throws IOException {
		ServiceDeskServer s = new ServiceDeskServer();
		for (Module m : MODULES) {
			m.install(s);
		}
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.http.createContext("/", s::handle);
		s.executor = Executors.newSingleThreadExecutor();
		s.http.setExecutor(s.executor);
		s.http.start();
		return s;
	}

	/** The address a user saves in the app; any POST path is accepted. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/Service.asmx";
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public Store store() {
		return store;
	}

	/** Registers a SOAP operation under its name (the SOAPAction after the last '/'). */
	public void op(String name, Operation handler) {
		ops.put(name, handler);
	}

	/**
	 * Registers the variant of a shared operation that answers when parameter param has the
	 * given value, e.g. op("GetSearchTicketNo", "order_type", "2", ...); it takes precedence
	 * over the plain registration of that name.
	 */
	public void op(String name, String param, String value, Operation handler) {
		variants.put(name + "\n" + param + "\n" + value, handler);
	}

	private Operation find(String name, Request r) {
		for (Map.Entry<String, Operation> v : variants.entrySet()) {
			String[] key = v.getKey().split("\n", 3);
			String given = r.p(key[1]);
			if (key[0].equals(name) && given != null && given.trim().equals(key[2])) {
				return v.getValue();
			}
		}
		return ops.get(name);
	}

	/** Registers GET pages whose path contains pathPrefix, e.g. "/dashboard/". */
	public void page(String pathPrefix, Page handler) {
		pages.put(pathPrefix, handler);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			if ("POST".equals(ex.getRequestMethod())) {
				soap(ex);
			} else if ("GET".equals(ex.getRequestMethod())) {
				get(ex);
			} else {
				send(ex, 405, "text/plain; charset=utf-8", "Method not allowed");
			}
		} finally {
			ex.close();
		}
	}

	private void soap(HttpExchange ex) throws IOException {
		String action = ex.getRequestHeaders().getFirst("SOAPAction");
		String name = action == null ? "" : action.replace("\"", "").trim();
		name = name.substring(name.lastIndexOf('/') + 1);
		Request r;
		try (InputStream in = ex.getRequestBody()) {
			r = Request.parse(in);
		} catch (Exception e) {
			fault(ex, "soap:Client", "Server was unable to read request. " + e.getMessage());
			return;
		}
		Operation op = find(name, r);
		if (op == null) {
			fault(ex, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: " + action + ".");
			return;
		}
		String result;
		try {
			result = op.call(r);
		} catch (Exception e) {
			e.printStackTrace();
			fault(ex, "soap:Server", "Server was unable to process request. " + e);
			return;
		}
		// A null result leaves out the result element, as .NET does for a null string.
		String body = "<" + name + "Response xmlns=\"http://tempuri.org/\">"
				+ (result == null ? "" : "<" + name + "Result>" + Xml.esc(result) + "</" + name + "Result>")
				+ "</" + name + "Response>";
		send(ex, 200, "text/xml; charset=utf-8", envelope(body));
	}

	private void fault(HttpExchange ex, String code, String reason) throws IOException {
		send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code
				+ "</faultcode><faultstring>" + Xml.esc(reason) + "</faultstring><detail /></soap:Fault>"));
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
				+ "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private void get(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		for (Map.Entry<String, Page> e : pages.entrySet()) {
			int i = path.indexOf(e.getKey());
			if (i >= 0) {
				String html;
				try {
					html = e.getValue().get(path.substring(i + e.getKey().length()));
				} catch (Exception x) {
					x.printStackTrace();
					send(ex, 500, "text/plain; charset=utf-8", x.toString());
					return;
				}
				if (html != null) {
					send(ex, 200, "text/html; charset=utf-8", html);
					return;
				}
			}
		}
		send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs until killed; args[0] = port (default 8080). */
	public static void main(String[] args) throws IOException {
		ServiceDeskServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in service desk server running. Save this URL in the app: " + s.url());
	}
}

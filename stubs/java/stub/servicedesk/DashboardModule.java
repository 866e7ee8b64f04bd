// Part of the stand-in server: the operations of dashboard pages and the survey.
package stub.servicedesk;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dashboard pages the app's WebViews open under the saved address (GET .../dashboard/<page>
 * and .../Dashboard/<page>), counted per status from the shared tickets, and CreateSurvey, which
 * keeps the survey answers in the table surveys.
 */
public class DashboardModule implements ServiceDeskServer.Module {

	/** Module dashboard pages: page name, order type, title. */
	private static final String[][] MODULE_PAGES = { { "IncidentMobileDashboard.aspx", "1", "Incident" },
			{ "RequestFulfillmentMobileDashBoard.aspx", "9", "Request Fulfillment" },
			{ "ProblemMobileDashBoard.aspx", "2", "Problem" }, { "ChangeMobileDashBoard.aspx", "3", "Change" },
			{ "ReleaseMobileDashBoard.aspx", "4", "Release" } };

	/** Columns of the workflow summary: order type, heading. */
	private static final String[][] MODULES = { { "1", "Incident" }, { "9", "Request Fulfillment" },
			{ "2", "Problem" }, { "3", "Change" }, { "4", "Release" } };

	/** Columns of the incident summary: SLA token, heading. */
	private static final String[][] SLA = { { "within_sla.png", "Within SLA" }, { "sla_breech.png", "SLA Breached" } };

	@Override
	public void install(ServiceDeskServer s) {
		Store store = s.store();

		ServiceDeskServer.Page pages = name -> {
			for (String[] m : MODULE_PAGES) {
				if (m[0].equals(name)) {
					return page(m[2], store.where("tickets", "order_type", m[1]), null, new String[0][]);
				}
			}
			if (name.equals("IncidentMobileSummary.aspx")) {
				return page("Incident Summary", store.where("tickets", "order_type", "1"), "sla", SLA);
			}
			if (name.equals("WorkFlowMobileSummary.aspx")) {
				return page("WorkFlow Summary", store.rows("tickets"), "order_type", MODULES);
			}
			return null;
		};
		// The app writes both spellings; the pages answer under either, as a web server on
		// Windows would.
		s.page("/dashboard/", pages);
		s.page("/Dashboard/", pages);

		// The answers as sent (Query_resolved is nil until the spinner reports a selection).
		s.op("CreateSurvey", r -> {
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("id", store.nextId("surveys", "id", 1));
			row.put("query_resolved", r.p("Query_resolved"));
			row.put("rating", r.p("rating"));
			row.put("rating_helpdesk", r.p("rating_helpdesk"));
			row.put("feedback", r.p("feedback"));
			row.put("emp_code", r.p("emp_code"));
			row.put("created_on", LocalDate.now().toString());
			store.rows("surveys").add(row);
			return Xml.doc(Xml.rows("table1", List.of(Map.of("TRUE", "TRUE"))));
		});
	}

	/**
	 * An HTML table of the tickets counted per status (one row each, in order of first
	 * appearance): one column per value of field, then the total. One row per line.
	 */
	private static String page(String title, List<Map<String, String>> tickets, String field, String[][] columns) {
		Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
		for (Map<String, String> t : tickets) {
			int[] c = counts.computeIfAbsent(t.get("status"), k -> new int[columns.length + 1]);
			for (int i = 0; i < columns.length; i++) {
				if (columns[i][0].equals(t.get(field))) {
					c[i]++;
				}
			}
			c[columns.length]++;
		}
		StringBuilder sb = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>")
				.append(title).append("</title></head><body><h3>").append(title)
				.append("</h3>\n<table border=\"1\">\n<tr><th>Status</th>");
		for (String[] c : columns) {
			sb.append("<th>").append(c[1]).append("</th>");
		}
		sb.append("<th>Total</th></tr>\n");
		for (Map.Entry<String, int[]> e : counts.entrySet()) {
			sb.append("<tr><th>").append(Xml.esc(e.getKey())).append("</th>");
			for (int n : e.getValue()) {
				sb.append("<td>").append(n).append("</td>");
			}
			sb.append("</tr>\n");
		}
		return sb.append("</table></body></html>").toString();
	}
}

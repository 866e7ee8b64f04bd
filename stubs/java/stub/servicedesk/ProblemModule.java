// Part of the stand-in server: the operations of problem management.
package stub.servicedesk;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Problems (order type 2 in the shared tickets table, seeded from servicedesk/problems.txt):
 * the list and its searches, details, status changes, cause/diagnostics entries, resolutions
 * and creation. An Employee sees only the problems they are the contact of; other roles see all.
 */
public class ProblemModule implements ServiceDeskServer.Module {

	private static final DateTimeFormatter SEARCH_DATE = DateTimeFormatter.ofPattern("MM-dd-yyyy");

	@Override
	public void install(ServiceDeskServer s) {
		Store store = s.store();
		store.load("servicedesk/problems.txt");

		s.op("DisplayProblems", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : visible(store, store.find("users", "emp_code", r.text("empcode")))) {
				// problem_state 2 asks for the known errors, 1 for the others
				String state = "Yes".equals(t.get("known_error")) ? "2" : "1";
				if ((r.text("status").isEmpty() || r.text("status").equals(t.get("status_code")))
						&& (r.text("problem_state").isEmpty() || r.text("problem_state").equals(state))
						&& (empty(r.p("FromDate")) || !LocalDate.parse(t.get("created_on")).isBefore(date(r.p("FromDate"))))
						&& (empty(r.p("ToDate")) || !LocalDate.parse(t.get("created_on")).isAfter(date(r.p("ToDate"))))) {
					rows.add(listRow(store, t));
				}
			}
			return Xml.doc(Xml.rows("table11", rows));
		});
		s.op("GetSearchTicketNo", "order_type", "2", r -> TicketModule.searchTicketNo(r,
				visible(store, store.find("users", "create_user_search", r.text("CreateUser"))), t -> listRow(store, t)));

		s.op("DisplayProblemDetails", r -> {
			Map<String, String> t = problem(store, r.text("PROBLEMID"));
			if (t == null) {
				return Xml.doc();
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("PROBLEM_x0020_ID", t.get("id"));
			row.put("SERVICE", t.get("service_name"));
			row.put("Summary", t.get("summary"));
			row.put("Status", t.get("status"));
			row.put("Assigned_x0020_To", t.get("assigned_name"));
			row.put("USER", t.get("contact_name"));
			row.put("NOTES", typeName(store, t));
			row.put("Longitude", t.get("longitude"));
			row.put("Address", t.get("address"));
			row.put("Latitude", t.get("latitude"));
			row.put("DETAILS", t.get("description"));
			row.put("Resolution_x0020_Count", String.valueOf(resolutions(store, t).size()));
			row.put("TASKS_STATUS", t.get("tasks_status"));
			return Xml.doc(Xml.rows("table1", List.of(row)));
		});

		// Only an Assigned problem can be taken in progress.
		s.op("Problem_InProgress", r -> {
			Map<String, String> t = problem(store, r.text("problem_no"));
			if (t == null || !"Assigned".equals(t.get("status"))) {
				return "false";
			}
			TicketModule.status(t, "InProgress", "3");
			return "true";
		});

		s.op("GetCauseDiagnostics", r -> Xml.doc(Xml.rows("table1",
				store.where("cause_diagnostics", "problem_id", r.text("ProblemNo")), "problem_id", "summary", "details", "type")));
		// The type is Cause when sent as "Cause" in any letter case, Diagnostics otherwise.
		s.op("InsertCauseDiagnostics", r -> {
			Map<String, String> t = problem(store, r.text("problem_no"));
			if (t == null || empty(r.p("summary")) || empty(r.p("details"))) {
				return "false";
			}
			Map<String, String> c = new LinkedHashMap<String, String>();
			c.put("problem_id", t.get("id"));
			c.put("type", r.text("type").equalsIgnoreCase("Cause") ? "Cause" : "Diagnostics");
			c.put("summary", r.p("summary"));
			c.put("details", r.p("details"));
			c.put("added_by", r.p("added_by_userid"));
			c.put("created_on", LocalDate.now().toString());
			store.rows("cause_diagnostics").add(c);
			return "true";
		});

		// A resolution is added to an InProgress or Resolution Rejected problem, which then waits
		// for its contact as Resolved - Notified.
		s.op("UpdateProblemAddResolution", r -> {
			Map<String, String> t = problem(store, r.text("problem_no"));
			if (t == null || !("InProgress".equals(t.get("status")) || "Resolution Rejected".equals(t.get("status")))) {
				return "false";
			}
			String id = TicketModule.addResolution(store, r, t);
			if (r.p("fdata") != null) {
				store.rows("attachments").add(new LinkedHashMap<String, String>(Map.of("object_id", id, "order_type", "2",
						"file_type", "2", "file_name", r.p("file_name"), "data", r.p("fdata"))));
			}
			TicketModule.status(t, "Resolved - Notified", "6");
			return "true";
		});
		// The contact of a Resolved - Notified problem, or an ADMIN, accepts (1) or rejects (0) its
		// newest resolution; otherwise no row comes back.
		s.op("UpdateProblemAcceptRejectResolution", r -> {
			Map<String, String> t = problem(store, r.text("Problem_no"));
			Map<String, String> u = store.find("users", "user_name", r.text("user_id"));
			List<Map<String, String>> found = t == null ? List.of() : resolutions(store, t);
			if (found.isEmpty() || u == null || !"Resolved - Notified".equals(t.get("status"))
					|| !(u.get("emp_code").equals(t.get("contact_code")) || "ADMIN".equalsIgnoreCase(u.get("role")))) {
				return Xml.doc();
			}
			boolean accept = r.text("Sol_accepted_or_rejected").equals("1");
			Map<String, String> x = found.get(found.size() - 1);
			TicketModule.status(t, accept ? "Resolution Accepted" : "Resolution Rejected", accept ? "11" : "12");
			x.put("status", t.get("status"));
			if (!accept) {
				x.put("reason_rejection", r.p("Solution"));
			}
			return Xml.doc(Xml.rows("table1", List.of(Map.of("TRUE", accept ? "$true$1$" : "$false$0$",
					"Resolution_x0020_Count", String.valueOf(found.size())))));
		});

		// The contact is the user who creates the problem; it starts Open, not yet assigned.
		s.op("CreateProblem", r -> {
			Map<String, String> u = store.find("users", "user_name", r.text("userid"));
			Map<String, String> item = store.find("service_items", "service_item", r.text("service"));
			Map<String, String> type = store.find("problem_types", "PROBLEM_STATE", r.text("ProblemType"));
			if (u == null || item == null || type == null || empty(r.p("summary"))) {
				return Xml.doc();
			}
			// new ids follow the largest problem id, in the problem range 3001 on
			long next = 3001;
			for (Map<String, String> x : store.where("tickets", "order_type", "2")) {
				next = Math.max(next, Long.parseLong(x.get("id")) + 1);
			}
			String id = String.valueOf(next);
			Map<String, String> t = new LinkedHashMap<String, String>();
			t.put("id", id);
			t.put("order_type", "2");
			t.put("summary", r.p("summary"));
			t.put("description", r.p("description") == null ? "" : r.p("description"));
			TicketModule.open(store, t, u, item);
			t.put("problem_type", type.get("PROBLEM_STATE"));
			t.put("known_error", "No");
			t.put("longitude", r.text("longitude"));
			t.put("latitude", r.text("latitude"));
			t.put("address", r.text("address"));
			store.rows("tickets").add(t);
			if (r.p("fdata") != null) {
				store.rows("attachments").add(new LinkedHashMap<String, String>(Map.of("object_id", id, "order_type", "2",
						"file_type", "1", "file_name", r.p("file_name"), "data", r.p("fdata"))));
			}
			return Xml.doc(Xml.rows("table1", List.of(Map.of("problem_no", id))));
		});
	}

	/** The problems the user may see, newest first; none for an unknown user. */
	private static List<Map<String, String>> visible(Store store, Map<String, String> user) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : store.where("tickets", "order_type", "2")) {
			if (user != null && (!"Employee".equals(user.get("role")) || user.get("emp_code").equals(t.get("contact_code")))) {
				found.add(t);
			}
		}
		found.sort(Comparator.comparing((Map<String, String> t) -> Long.valueOf(t.get("id"))).reversed());
		return found;
	}

	/** One row of the problem list (HanldlerProblem_List); every field is present. */
	private static Map<String, String> listRow(Store store, Map<String, String> t) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("PROBLEM_x0020_ID", t.get("id"));
		row.put("SUMMARY", t.get("summary"));
		row.put("STATUS", t.get("status"));
		row.put("ASSIGNED_x0020_TO", t.get("assigned_name"));
		row.put("Contact", t.get("contact_name"));
		row.put("SLA", t.get("sla"));
		row.put("ContactCode", t.get("contact_code"));
		row.put("SERVICE", t.get("service_name"));
		row.put("ServiceItem", t.get("service_item"));
		row.put("Tasks_Exists", "Not Closed".equals(t.get("tasks_status")) ? "Yes" : "No");
		boolean notes = store.where("notes", "ticket_id", t.get("id")).stream().anyMatch(n -> "2".equals(n.get("order_type")));
		row.put("Act_Exists", notes ? "Yes" : "No");
		row.put("NOTES", typeName(store, t));
		return row;
	}

	private static String typeName(Store store, Map<String, String> t) {
		Map<String, String> type = store.find("problem_types", "PROBLEM_STATE", t.get("problem_type"));
		return type == null ? t.get("problem_type") : type.get("PROBLEM_NAME");
	}

	/** The problem's resolutions, oldest first. */
	private static List<Map<String, String>> resolutions(Store store, Map<String, String> t) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> x : store.where("resolutions", "ticket_id", t.get("id"))) {
			if ("2".equals(x.get("order_type"))) {
				found.add(x);
			}
		}
		return found;
	}

	private static Map<String, String> problem(Store store, String id) {
		return TicketModule.ticket(store, id, "2");
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static LocalDate date(String mmddyyyy) {
		return LocalDate.parse(mmddyyyy.trim(), SEARCH_DATE);
	}
}

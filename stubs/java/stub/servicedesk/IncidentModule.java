// Part of the stand-in server: the operations of incident management.
package stub.servicedesk;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The incident list, search, details, status moves, resolutions and creation, over the shared
 * tickets (order_type 1), resolutions, notes and attachments, seeded from
 * servicedesk/incidents.txt. The shared operations (assign, notes, attachments, resolution list,
 * lookups, closure) are TicketModule's.
 */
public class IncidentModule implements ServiceDeskServer.Module {

	/** Status codes the incident search sends, with their status text. */
	private static final Map<String, String> STATUSES = Map.ofEntries(Map.entry("1", "Open"), Map.entry("2", "Assigned"),
			Map.entry("3", "InProgress"), Map.entry("6", "Resolved - Notified"), Map.entry("7", "Escalated"),
			Map.entry("8", "On Hold"), Map.entry("10", "OverDue"), Map.entry("11", "Resolution Accepted"),
			Map.entry("12", "Resolution Rejected"), Map.entry("13", "Resolved TimeOut"), Map.entry("20", "Closed"));

	private static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("MM-dd-yyyy");

	@Override
	public void install(ServiceDeskServer s) {
		Store store = s.store();
		store.load("servicedesk/incidents.txt");

		// The user's incidents (by role), narrowed by a status code or a from/to date when given.
		s.op("GetIncidents", r -> {
			String code = r.text("status");
			String from = r.text("fromdate");
			String to = r.text("todate");
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : visible(store, store.find("users", "emp_code", r.text("affected_emp_code")))) {
				if ((code.isEmpty() || t.get("status").equalsIgnoreCase(STATUSES.get(code)))
						&& (from.isEmpty() || !day(t).isBefore(LocalDate.parse(from, PICKED)))
						&& (to.isEmpty() || !day(t).isAfter(LocalDate.parse(to, PICKED)))) {
					rows.add(listRow(store, t));
				}
			}
			return Xml.doc(Xml.rows("table11", rows));
		});
		s.op("GetSearchTicketNo", "order_type", "1", r -> TicketModule.searchTicketNo(r,
				visible(store, store.find("users", "create_user_search", r.text("CreateUser"))), t -> listRow(store, t)));

		s.op("GetIncidentsDetails", r -> {
			Map<String, String> t = incident(store, r.text("IncidNo"));
			if (t == null) {
				return Xml.doc();
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("IncidentID", t.get("id"));
			row.put("Service", t.get("service_name"));
			row.put("Summary", t.get("summary"));
			row.put("Status", t.get("status"));
			row.put("Assigned_x0020_To", t.get("assigned_name"));
			row.put("Contact", t.get("contact_name"));
			row.put("Priority", t.get("priority"));
			row.put("Longitude", t.get("longitude"));
			row.put("Address", t.get("address"));
			row.put("Latitude", t.get("latitude"));
			row.put("Description", t.get("description"));
			row.put("Resolution_x0020_Count", t.get("resolution_count"));
			row.put("Tasks_Status", t.get("tasks_status"));
			return Xml.doc(Xml.rows("table11", List.of(row)));
		});

		// Assigned -> InProgress; any other status stays.
		s.op("Incident_InProgress", r -> {
			Map<String, String> t = incident(store, r.text("incid_no"));
			return String.valueOf(t != null && t.get("status").equals("Assigned") && move(t, "3"));
		});

		// A new resolution (with its file, file_type 2): InProgress or Resolution Rejected ->
		// Resolved - Notified.
		s.op("UpdateIncidentResolution", r -> {
			Map<String, String> t = incident(store, r.text("incid_no"));
			if (t == null || !(t.get("status").equals("InProgress") || t.get("status").equals("Resolution Rejected"))) {
				return "false";
			}
			attach(store, r, TicketModule.addResolution(store, r, t), "2");
			return String.valueOf(move(t, "6"));
		});

		// Accept (1) or reject (0, with the reason in Solution) the newest resolution of an
		// incident that is Resolved - Notified; no row when there is nothing to decide.
		s.op("GetUpdateResolution", r -> {
			Map<String, String> t = incident(store, r.text("Incid_no"));
			Map<String, String> x = null;
			for (Map<String, String> each : store.where("resolutions", "ticket_id", r.text("Incid_no"))) {
				x = each.get("order_type").equals("1") ? each : x;
			}
			if (t == null || x == null || !t.get("status").equals("Resolved - Notified")) {
				return Xml.doc();
			}
			boolean accept = r.text("Sol_accepted_or_rejected").equals("1");
			move(t, accept ? "11" : "12");
			x.put("status", t.get("status"));
			if (!accept) {
				x.put("reason_rejection", r.p("Solution"));
				t.put("resolution_count", String.valueOf(Integer.parseInt(t.get("resolution_count")) + 1));
			}
			return Xml.doc(Xml.rows("table1", List.of(Map.of("TRUE", accept ? "$true$1$" : "$false$0$",
					"Resolution_x0020_Count", t.get("resolution_count"))), "TRUE", "Resolution_x0020_Count"));
		});

		// The approved knowledge articles of a service item (format of GetAllApprovedKnowledgeBase).
		s.op("GetKnowledgeArticleFromServiceItem", r -> {
			Map<String, String> item = store.find("service_items", "service_item", r.text("service_item"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> a : store.where("knowledge", "service_item", r.text("service_item"))) {
				if (a.get("approved").equals("Yes")) {
					rows.add(Map.of("Article_x0020_Id", a.get("article_id"), "Summary", a.get("summary"), "Solution",
							a.get("solution"), "Last_x0020_Viewed", a.get("last_viewed"), "Created_x0020_By",
							a.get("created_by"), "Service", item.get("service_item_name")));
				}
			}
			return Xml.doc(Xml.rows("table1", rows, "Article_x0020_Id", "Summary", "Solution", "Last_x0020_Viewed",
					"Created_x0020_By", "Service"));
		});

		// A new Open incident of the calling user for the chosen service item, with its file
		// (file_type 1).
		s.op("PhoneAppsCreateIncident", r -> {
			Map<String, String> u = store.find("users", "user_name", r.text("userid"));
			Map<String, String> item = store.find("service_items", "service_item", r.text("service"));
			if (u == null || item == null) {
				return Xml.doc();
			}
			long id = 1001;
			for (Map<String, String> t : store.where("tickets", "order_type", "1")) {
				id = Math.max(id, Long.parseLong(t.get("id")) + 1);
			}
			Map<String, String> t = new LinkedHashMap<String, String>();
			t.put("id", String.valueOf(id));
			t.put("order_type", "1");
			t.put("summary", r.p("summary"));
			t.put("description", r.p("description"));
			TicketModule.open(store, t, u, item);
			t.put("resolution_count", "0");
			t.put("priority", "Medium");
			t.put("address", r.p("address"));
			t.put("latitude", r.p("latitude"));
			t.put("longitude", r.p("longitude"));
			store.rows("tickets").add(t);
			attach(store, r, t.get("id"), "1");
			return Xml.doc(Xml.rows("table1", List.of(Map.of("incid_no", t.get("id")))));
		});
	}

	private static Map<String, String> incident(Store store, String id) {
		return TicketModule.ticket(store, id, "1");
	}

	/**
	 * The incidents a user sees, newest first: an Employee those they raised, an EmployeeManager
	 * also those of the employees they manage, SupportStaff also those assigned to them, any
	 * other role every incident. No user, no incidents.
	 */
	private static List<Map<String, String>> visible(Store store, Map<String, String> u) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : store.where("tickets", "order_type", "1")) {
			Map<String, String> contact = store.find("users", "emp_code", t.get("contact_code"));
			String role = u == null ? "" : u.get("role");
			if (u != null && (u.get("emp_code").equals(t.get("contact_code"))
					|| role.equals("EmployeeManager") && contact != null && u.get("emp_code").equals(contact.get("manager_code"))
					|| role.equals("SupportStaff") && u.get("associate_id").equals(t.get("assigned_to"))
					|| !role.equals("Employee") && !role.equals("EmployeeManager") && !role.equals("SupportStaff"))) {
				found.add(0, t);
			}
		}
		return found;
	}

	/** The list row (GetIncidents and the ID search). */
	private static Map<String, String> listRow(Store store, Map<String, String> t) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("IncidentID", t.get("id"));
		row.put("Summary", t.get("summary"));
		row.put("Status", t.get("status"));
		row.put("Assigned_x0020_To", t.get("assigned_name"));
		row.put("Contact", t.get("contact_name"));
		row.put("SLA", t.get("sla"));
		row.put("ContactCode", t.get("contact_code"));
		row.put("Service", t.get("service_name"));
		row.put("ServiceItem", t.get("service_item"));
		row.put("Tasks_Exists", "Not Closed".equals(t.get("tasks_status")) ? "Yes" : "No");
		boolean notes = false;
		for (Map<String, String> n : store.where("notes", "ticket_id", t.get("id"))) {
			notes |= n.get("order_type").equals("1");
		}
		row.put("Act_Exists", notes ? "Yes" : "No");
		return row;
	}

	private static LocalDate day(Map<String, String> t) {
		return LocalDate.parse(t.get("created_on"));
	}

	/** Sets the incident's status by its code; true. */
	private static boolean move(Map<String, String> t, String code) {
		TicketModule.status(t, STATUSES.get(code), code);
		return true;
	}

	/** Stores the call's image (pic 1 with fdata) under the object id and file type. */
	private static void attach(Store store, Request r, String objectId, String fileType) {
		if ("1".equals(r.text("pic")) && r.p("fdata") != null) {
			Map<String, String> a = new LinkedHashMap<String, String>();
			a.put("object_id", objectId);
			a.put("order_type", "1");
			a.put("file_type", fileType);
			a.put("file_name", r.p("file_name"));
			a.put("data", r.p("fdata"));
			store.rows("attachments").add(a);
		}
	}
}

// Part of the stand-in server: the operations of tickets of every module: shared lookups, notes, resolutions, attachments, reassignment and closure.
package stub.servicedesk;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The operations every module's screens share, over the shared tables tickets, notes,
 * resolutions and attachments, with the lookups of servicedesk/tickets.txt. A ticket is found
 * by id and order type.
 */
public class TicketModule implements ServiceDeskServer.Module {

	@Override
	public void install(ServiceDeskServer s) {
		Store store = s.store();
		store.load("servicedesk/tickets.txt");

		s.op("GetAssociates", r -> Xml.doc(Xml.rows("table1", store.rows("associates"), "associate_id", "associate_name")));
		s.op("ManualAssignTicket", r -> {
			Map<String, String> t = ticket(store, p(r, "TICKET_ID"), p(r, "ORDER_TYPE"));
			Map<String, String> a = store.find("associates", "associate_id", p(r, "ASSIGNED_TO_ASSOCIATE"));
			if (t == null || a == null) {
				return "false";
			}
			t.put("assigned_to", a.get("associate_id"));
			t.put("assigned_name", a.get("associate_name"));
			status(t, "Assigned", "2");
			return "true";
		});

		s.op("DisplayAttachments", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> a : store.where("attachments", "object_id", p(r, "ObjectId"))) {
				if (a.get("order_type").equals(p(r, "Order_Type")) && a.get("file_type").equals(p(r, "File_Type"))) {
					rows.add(Map.of("file_name", a.get("file_name"), "link", s.url().replace("/Service.asmx", "/attachments/")
							+ a.get("order_type") + "/" + a.get("file_type") + "/" + a.get("object_id") + "/" + a.get("file_name")));
				}
			}
			return Xml.doc(Xml.rows("table1", rows));
		});

		s.op("GetActivityDetails", r -> noteRows(store.where("notes", "ticket_id", p(r, "Ticket_No")), p(r, "Order_Types")));
		s.op("InsertActivityNodes", r -> {
			if (ticket(store, p(r, "Ticket_No"), p(r, "order_types")) == null) {
				return "false";
			}
			addNote(store, r, p(r, "Ticket_No"), p(r, "order_types"), r.p("fdata") != null);
			return "true";
		});

		s.op("GetResolutionSummary", r -> {
			Map<String, String> t = ticket(store, p(r, "Ticket_No"), p(r, "order_type"));
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> x : store.where("resolutions", "ticket_id", p(r, "Ticket_No"))) {
				if (x.get("order_type").equals(p(r, "order_type"))) {
					found.add(x);
				}
			}
			// Appended as added, so the newest is last; the app lists (and accepts) the newest first.
			Collections.reverse(found);
			String count = t != null && t.get("resolution_count") != null ? t.get("resolution_count") : String.valueOf(found.size());
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> x : found) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("summary", x.get("summary"));
				row.put("solution", x.get("solution"));
				row.put("Status", x.get("status"));
				row.put("Resolution_x0020_Count", count);
				row.put("login_modified", x.get("login_modified"));
				row.put("Created_x0020_On", x.get("created_on"));
				row.put("id", x.get("id"));
				row.put("ReasonForRejection", x.getOrDefault("reason_rejection", "NIL"));
				rows.add(row);
			}
			return Xml.doc(Xml.rows("table1", rows));
		});

		s.op("GetCategory", r -> Xml.doc(Xml.rows("table1", serving(store.where("categories", "SERVICING_TEAM",
				p(r, "servicing_team")), p(r, "order_type")), "Category_ID", "Category_Description")));
		s.op("GetServiceType", r -> Xml.doc(Xml.rows("table1", store.where("service_types", "Category_ID", p(r, "category")),
				"type", "description")));
		s.op("GetServiceItemsFromType", r -> Xml.doc(Xml.rows("table1", store.where("service_items", "type", p(r, "type")),
				"service_item", "service_item_name", "RULE", "KNOWLEDGE_ARTICLE")));
		s.op("GetServiceItemsforUser", r -> Xml.doc(Xml.rows("table11", store.where("templates", "Module", p(r, "Module")),
				"TEMPLATEID", "TEMPLATE_SMALL_DESC")));
		s.op("GetServiceItemsforUserTemplateInfo", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : store.where("templates", "TEMPLATEID", p(r, "TemplateID"))) {
				Map<String, String> item = store.find("service_items", "service_item", t.get("SERVICE_ITEM"));
				Map<String, String> row = new LinkedHashMap<String, String>(t);
				row.put("servicing_team_description", store.find("teams", "SERVICING_TEAM", t.get("servicing_team"))
						.get("SERVICING_TEAM_DESCRIPTION"));
				row.put("Cat_Desc", store.find("categories", "Category_ID", t.get("CATEGORY")).get("Category_Description"));
				row.put("Type_Desc", store.find("service_types", "type", t.get("TYPE")).get("description"));
				row.put("SERVICEITEM", item.get("service_item_name"));
				row.put("KNOWLEDGE_ARTICLE", item.get("KNOWLEDGE_ARTICLE"));
				rows.add(row);
			}
			return Xml.doc(Xml.rows("table1", rows, "servicing_team", "servicing_team_description", "CATEGORY", "Cat_Desc",
					"TYPE", "Type_Desc", "SERVICE_ITEM", "SERVICEITEM", "INCIDENT_SUMMARY", "DETAIL_DESCRIPTION",
					"KNOWLEDGE_ARTICLE"));
		});

		s.op("GetServicingTeam", r -> Xml.doc(teams(store, r),
				Xml.rows("table11", store.rows("problem_types"), "PROBLEM_STATE", "PROBLEM_NAME")));
		s.op("GetServicingTeam", "order_type", "3", r -> Xml.doc(teams(store, r),
				Xml.rows("table11", store.rows("change_types"), "CHANGE_TYPES", "NAME_TYPE"),
				Xml.rows("table13", store.rows("change_categories"), "CHANGE_CATEGORY", "NAME_CATEGORY"),
				Xml.rows("table15", store.rows("managing_groups"), "ASSOCIATE_GROUP", "SUPPORT_GROUP_NAME")));

		s.op("GetResonApp_Reject", r -> Xml.doc(Xml.rows("table1", store.rows("rejection_reasons"), "reason_id",
				"reason_for_rejection")));

		s.op("GetTicketClosureDetails", r -> Xml.doc(Xml.rows("table1", store.rows("root_causes"), "ROOT_ID", "ROOT_NAME"),
				Xml.rows("table11", store.rows("closure_reasons"), "CAUSE_ID", "CAUSE_NAME"),
				Xml.rows("table12", store.rows("health_statuses"), "HEALTH_STATUS_ID", "HEALTH_STATUS_NAME")));
		s.op("TicketClosure", r -> {
			Map<String, String> t = ticket(store, p(r, "ticket_no"), p(r, "order_type"));
			if (t == null) {
				return "false";
			}
			t.put("closure_reason", p(r, "reason_id"));
			t.put("root_cause", p(r, "root_cause_id"));
			t.put("health_status", p(r, "health_status_id"));
			t.put("closed_by", p(r, "user_id"));
			status(t, "Closed", "20");
			// The lists' closed SLA token: Closed.png for incidents and requests, Close.png for the others.
			t.put("sla", "1".equals(t.get("order_type")) || "9".equals(t.get("order_type")) ? "Closed.png" : "Close.png");
			return "true";
		});
	}

	/** A parameter trimmed, "null" when absent (then it matches no row). */
	private static String p(Request r, String name) {
		return String.valueOf(r.p(name)).trim();
	}

	/** The ticket of that id (trimmed) and order type, or null. */
	static Map<String, String> ticket(Store store, String id, String orderType) {
		for (Map<String, String> t : store.where("tickets", "id", id == null ? null : id.trim())) {
			if (orderType.equals(t.get("order_type"))) {
				return t;
			}
		}
		return null;
	}

	/** The activity list of the notes of that order type, in the given order. */
	static String noteRows(List<Map<String, String>> notes, String orderType) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> n : notes) {
			if (n.get("order_type").equals(orderType)) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("incid_no", n.get("ticket_id"));
				row.put("Summary", n.get("summary"));
				row.put("details", n.get("details"));
				row.put("activity_added_by", n.get("added_by"));
				row.put("activity_id", n.get("activity_id"));
				row.put("FileName", n.getOrDefault("file_name", ""));
				row.put("Created_x0020_On", n.get("created_on"));
				rows.add(row);
			}
		}
		return Xml.doc(Xml.rows("table1", rows));
	}

	/** Stores the call's note on the ticket, with its file (fdata, file_name; file_type 3) when withFile. */
	static void addNote(Store store, Request r, String ticketId, String orderType, boolean withFile) {
		String id = store.nextId("notes", "activity_id", 1);
		Map<String, String> n = new LinkedHashMap<String, String>();
		n.put("activity_id", id);
		n.put("ticket_id", ticketId);
		n.put("order_type", orderType);
		n.put("summary", r.p("summary"));
		n.put("details", r.p("activity_details"));
		n.put("added_by", r.p("activity_added"));
		n.put("added_login", r.p("node_attached_by_userid"));
		n.put("created_on", LocalDate.now().toString());
		n.put("file_name", withFile ? r.p("file_name") : "");
		store.rows("notes").add(n);
		if (withFile) {
			Map<String, String> a = new LinkedHashMap<String, String>();
			a.put("object_id", id);
			a.put("order_type", orderType);
			a.put("file_type", "3");
			a.put("file_name", r.p("file_name"));
			a.put("data", r.p("fdata"));
			store.rows("attachments").add(a);
		}
	}

	/** GetSearchTicketNo: the ticket of that number among the given ones, as its list row. */
	static String searchTicketNo(Request r, List<Map<String, String>> tickets,
			Function<Map<String, String>, Map<String, String>> listRow) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : tickets) {
			if (t.get("id").equals(r.text("Ticket_Number"))) {
				rows.add(listRow.apply(t));
			}
		}
		return Xml.doc(Xml.rows("table11", rows));
	}

	/** Stores the call's resolution (summary, solution, user_id) of the ticket as Resolved - Notified; its id. */
	static String addResolution(Store store, Request r, Map<String, String> t) {
		String id = store.nextId("resolutions", "id", 1);
		Map<String, String> x = new LinkedHashMap<String, String>();
		x.put("id", id);
		x.put("ticket_id", t.get("id"));
		x.put("order_type", t.get("order_type"));
		x.put("summary", r.p("summary"));
		x.put("solution", r.p("solution"));
		x.put("status", "Resolved - Notified");
		x.put("login_modified", r.p("user_id"));
		x.put("created_on", LocalDate.now().toString());
		x.put("reason_rejection", "NIL");
		store.rows("resolutions").add(x);
		return id;
	}

	/** A new ticket's fields from status on: Open and unassigned, the user as contact, the item's service. */
	static void open(Store store, Map<String, String> t, Map<String, String> u, Map<String, String> item) {
		status(t, "Open", "1");
		t.put("assigned_to", "");
		t.put("assigned_name", "Unassigned");
		t.put("contact_code", u.get("emp_code"));
		t.put("contact_name", u.get("display_name"));
		t.put("created_by", u.get("user_name"));
		t.put("create_user", u.get("create_user_search"));
		String category = store.find("service_types", "type", item.get("type")).get("Category_ID");
		t.put("servicing_team", store.find("categories", "Category_ID", category).get("SERVICING_TEAM"));
		t.put("category", category);
		t.put("service_type", item.get("type"));
		t.put("service_item", item.get("service_item"));
		t.put("service_name", item.get("service_item_name"));
		t.put("created_on", LocalDate.now().toString());
		t.put("sla", "within_sla.png");
		t.put("tasks_status", "Closed");
	}

	/** The rows whose order_types list holds the order type. */
	private static List<Map<String, String>> serving(List<Map<String, String>> rows, String orderType) {
		return rows.stream().filter(x -> Arrays.asList(x.get("order_types").split(" ")).contains(orderType))
				.collect(Collectors.toList());
	}

	private static String teams(Store store, Request r) {
		return Xml.rows("table1", serving(store.rows("teams"), p(r, "order_type")), "SERVICING_TEAM",
				"SERVICING_TEAM_DESCRIPTION");
	}

	/** Sets a ticket's status text and code. */
	static void status(Map<String, String> t, String status, String code) {
		t.put("status", status);
		t.put("status_code", code);
	}
}

// Part of the stand-in server: the operations of release management (lists, details, status,
// authorization, plans and documents, resolutions, creation).
package stub.servicedesk;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Releases are the rows of the shared table tickets with order_type 4; this module adds their
 * approval steps (release_approvals), plans and documents (release_plans) and the release and
 * plan types, seeded from servicedesk/releases.txt. Resolutions and files go to the shared
 * resolutions and attachments tables.
 */
public class ReleaseModule implements ServiceDeskServer.Module {

	private static final String[] STEP = { "Approval_x0020_Sequence", "Approver", "Action", "WorkFlow_x0020_Status",
			"Manager_x0020_Emp_x0020_Code", "ReasonForRejection" };

	private Store store;

	@Override
	public void install(ServiceDeskServer s) {
		store = s.store();
		store.load("servicedesk/releases.txt");
		s.op("DisplayReleases", r -> {
			Map<String, String> u = store.find("users", "emp_code", r.p("affected_emp_code"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : store.where("tickets", "order_type", "4")) {
				if (visible(u, t) && within(t, r.p("status"), r.p("fromdate"), r.p("todate"))) {
					rows.add(listRow(t));
				}
			}
			return Xml.doc(Xml.rows("table11", rows));
		});
		s.op("GetSearchTicketNo", "order_type", "4", r -> {
			Map<String, String> t = release(r.p("Ticket_Number"));
			boolean shown = t != null && visible(store.find("users", "create_user_search", r.p("CreateUser")), t);
			return Xml.doc(shown ? Xml.rows("table11", List.of(listRow(t))) : "");
		});
		s.op("DisplayReleaseDetails", r -> {
			Map<String, String> t = release(r.p("releaseno"));
			if (t == null) {
				return Xml.doc();
			}
			Map<String, String> type = store.find("release_types", "RELEASE_TYPE", t.get("release_type"));
			return Xml.doc(Xml.rows("table11", List.of(Xml.row("Release_No", t.get("id"), "Service", t.get("service_name"),
					"Summary", t.get("summary"), "Status", t.get("status"), "Assigned_x0020_To", t.get("assigned_name"),
					"Contact", t.get("contact_name"), "Release_x0020_Type", type.get("NAME1"),
					"Longitude", t.get("longitude"), "Address", t.get("address"), "Latitude", t.get("latitude"),
					"Description", t.get("description"), "Resolution_x0020_Count", rejections(t)))));
		});
		s.op("Release_InProgress", r -> {
			Map<String, String> t = release(r.p("release_no"));
			if (t == null || !"Assigned".equals(t.get("status"))) {
				return "false";
			}
			TicketModule.status(t, "InProgress", "3");
			return "true";
		});
		s.op("DisplayReleaseAuthorization", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> a : store.where("release_approvals", "ticket_id", trim(r.p("ReleaseNo")))) {
				rows.add(Xml.row(STEP[0], a.get("sequence"), STEP[1], a.get("approver"), STEP[2], a.get("action"),
						STEP[3], a.get("status"), STEP[4], a.get("manager_code"), STEP[5], a.get("reason")));
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		// Only the approver of the step waiting for approval (or an admin) may decide it; a
		// rejection ends the chain, the last approval hands the release on as Assigned.
		s.op("TicketApproval", r -> {
			Map<String, String> t = release(r.p("ticket_no"));
			Map<String, String> a = t == null ? null : step(t, trim(r.p("Approval_seq")));
			Map<String, String> u = store.find("users", "emp_code", r.p("Approved_by"));
			if (a == null || u == null || !"Waiting For Approval".equals(a.get("status"))
					|| !(u.get("emp_code").equalsIgnoreCase(a.get("manager_code")) || admin(u))) {
				return "Not authorized";
			}
			a.put("comment", r.p("Comment"));
			a.put("approved_by", u.get("emp_code"));
			if (!"1".equals(trim(r.p("Accepted_or_rejected")))) {
				Map<String, String> reason = store.find("rejection_reasons", "reason_id", trim(r.p("Res_app_rej")));
				a.put("status", "Rejected");
				a.put("reason", reason == null ? r.p("Comment") : reason.get("reason_for_rejection"));
				TicketModule.status(t, "Approval Rejected", "25");
				return "false";
			}
			a.put("status", "Approved");
			Map<String, String> next = step(t, String.valueOf(Integer.parseInt(a.get("sequence")) + 1));
			if (next != null) {
				next.put("status", "Waiting For Approval");
			} else {
				TicketModule.status(t, "Assigned", "2");
			}
			return "true";
		});
		s.op("DisplayPlanAndDocs", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> p : store.where("release_plans", "release_no", trim(r.p("ReleaseNo")))) {
				Map<String, String> type = store.find("release_plan_types", "RELEASE_PLAN_ID", p.get("plan_type"));
				rows.add(Xml.row("PLAN_ID", p.get("plan_id"), "SUMMARY", p.get("summary"), "DETAILS", p.get("details"),
						"PLAN_TYPE1", type.get("NAME"), "CREATED_x0020_ON", p.get("created_on")));
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		s.op("DisplayReleasePlanTypes", r -> Xml.doc(Xml.rows("table1", store.rows("release_plan_types"))));
		s.op("CreatePlansAndDocs", r -> {
			Map<String, String> t = release(r.p("release_no"));
			boolean ok = t != null && !"Closed".equals(t.get("status")) && filled(r.p("summary")) && filled(r.p("details"))
					&& store.find("release_plan_types", "RELEASE_PLAN_ID", r.p("plan_type")) != null;
			if (ok) {
				boolean pic = "1".equals(r.p("pic"));
				store.rows("release_plans").add(Xml.row("plan_id", store.nextId("release_plans", "plan_id", 1), "release_no",
						t.get("id"), "plan_type", r.p("plan_type"), "summary", r.p("summary"), "details", r.p("details"),
						"added_by", r.p("plan_added_by"), "created_on", today(), "file_name", pic ? r.p("file_name") : "",
						"data", pic ? r.p("fdata") : ""));
			}
			return Xml.doc(Xml.rows("table1", List.of(Xml.row("TRUE", ok ? "TRUE" : "FALSE"))));
		});
		s.op("UpdateReleaseAddResolution", r -> {
			Map<String, String> t = release(r.p("release_no"));
			if (t == null || !List.of("Assigned", "InProgress", "Resolution Rejected").contains(t.get("status"))
					|| !filled(r.p("summary")) || !filled(r.p("solution"))) {
				return "false";
			}
			String id = store.nextId("resolutions", "id", 1);
			store.rows("resolutions").add(Xml.row("id", id, "ticket_id", t.get("id"), "order_type", "4", "summary",
					r.p("summary"), "solution", r.p("solution"), "status", "Resolved - Notified", "login_modified",
					r.p("user_id"), "created_on", today(), "reason_rejection", "NIL"));
			attach(r, id, "2");
			TicketModule.status(t, "Resolved - Notified", "6");
			return "true";
		});
		// The requester (contact) or an admin accepts or rejects the newest resolution.
		s.op("UpdateReleaseAcceptRejectResolution", r -> {
			Map<String, String> t = release(r.p("Release_no"));
			Map<String, String> u = store.find("users", "user_name", r.p("user_id"));
			List<Map<String, String>> res = t == null ? List.of() : resolutions(t);
			if (u == null || res.isEmpty() || !"Resolved - Notified".equals(t.get("status"))
					|| !(u.get("emp_code").equals(t.get("contact_code")) || admin(u))) {
				return Xml.doc();
			}
			boolean accept = "1".equals(trim(r.p("Sol_accepted_or_rejected")));
			Map<String, String> last = res.get(res.size() - 1);
			last.put("status", accept ? "Resolution Accepted" : "Resolution Rejected");
			if (!accept) {
				last.put("reason_rejection", r.p("Solution"));
			}
			TicketModule.status(t, last.get("status"), accept ? "11" : "12");
			return Xml.doc(Xml.rows("table1", List.of(Xml.row("TRUE", accept ? "$true$1$" : "$false$0$",
					"Resolution_x0020_Count", rejections(t)))));
		});
		s.op("DisplayReleaseTypes", r -> Xml.doc(Xml.rows("table1", store.rows("release_types"))));
		// A new release of an item with a workflow rule waits for the approval of the rule's approver.
		s.op("CreateRelease", r -> {
			Map<String, String> u = store.find("users", "emp_code", r.p("emp_code"));
			Map<String, String> item = store.find("service_items", "service_item", trim(r.p("service")));
			Map<String, String> rule = null;
			for (Map<String, String> w : store.where("workflow_rules", "service_item", trim(r.p("service")))) {
				rule = "4".equals(w.get("order_type")) ? w : rule;
			}
			if (u == null || item == null || rule == null || !filled(r.p("release_identification"))
					|| store.find("release_types", "RELEASE_TYPE", r.p("release_type")) == null
					|| !filled(r.p("release_version")) || !filled(r.p("release_summary"))) {
				return Xml.doc();
			}
			String id = "5001";
			for (Map<String, String> t : store.where("tickets", "order_type", "4")) {
				id = String.valueOf(Math.max(Long.parseLong(id), Long.parseLong(t.get("id")) + 1));
			}
			Map<String, String> category = store.find("categories", "Category_ID",
					store.find("service_types", "type", item.get("type")).get("Category_ID"));
			store.rows("tickets").add(Xml.row("id", id, "order_type", "4", "summary", r.p("release_summary"), "description",
					r.p("release_details"), "status", "Approval Pending", "status_code", "21", "assigned_to", "",
					"assigned_name", "Not Assigned", "contact_code", u.get("emp_code"), "contact_name",
					u.get("display_name"), "created_by", u.get("user_name"), "create_user", u.get("create_user_search"),
					"servicing_team", category.get("SERVICING_TEAM"), "category", category.get("Category_ID"),
					"service_type", item.get("type"), "service_item", item.get("service_item"), "service_name",
					item.get("service_item_name"), "created_on", today(), "sla", "within_sla.png", "tasks_status", "Closed",
					"release_identification", r.p("release_identification"), "release_version", r.p("release_version"),
					"release_type", r.p("release_type"), "address", "No Address returned!", "latitude", "0.000000",
					"longitude", "0.000000"));
			Map<String, String> a = store.find("users", "emp_code", rule.get("approver"));
			store.rows("release_approvals").add(Xml.row("ticket_id", id, "sequence", "1", "approver", a.get("display_name"),
					"action", "Release Approval", "status", "Waiting For Approval", "manager_code", a.get("emp_code"),
					"reason", "NIL", "comment", "", "approved_by", ""));
			attach(r, id, "1");
			return Xml.doc(Xml.rows("table1", List.of(Xml.row("release_no", id))));
		});
	}

	/** The release with this id, or null. */
	private Map<String, String> release(String id) {
		return TicketModule.ticket(store, id, "4");
	}

	/** Admins see every release; others those they requested, work on or approve. */
	private boolean visible(Map<String, String> u, Map<String, String> t) {
		if (u == null) {
			return false;
		}
		if (admin(u) || u.get("emp_code").equals(t.get("contact_code")) || u.get("associate_id").equals(t.get("assigned_to"))) {
			return true;
		}
		for (Map<String, String> a : store.where("release_approvals", "ticket_id", t.get("id"))) {
			if (u.get("emp_code").equalsIgnoreCase(a.get("manager_code"))) {
				return true;
			}
		}
		return false;
	}

	/** Status code filter ("" or null = any) and created_on between the MM-dd-yyyy dates given. */
	private static boolean within(Map<String, String> t, String status, String from, String to) {
		String day = t.get("created_on");
		return (!filled(status) || status.trim().equals(t.get("status_code")))
				&& (!filled(from) || day.compareTo(iso(from)) >= 0) && (!filled(to) || day.compareTo(iso(to)) <= 0);
	}

	private static String iso(String mmddyyyy) {
		String d = mmddyyyy.trim();
		return d.substring(6) + "-" + d.substring(0, 5);
	}

	private Map<String, String> listRow(Map<String, String> t) {
		boolean notes = false;
		for (Map<String, String> n : store.where("notes", "ticket_id", t.get("id"))) {
			notes |= "4".equals(n.get("order_type"));
		}
		return Xml.row("Release_No", t.get("id"), "Summary", t.get("summary"), "Status", t.get("status"),
				"Assigned_x0020_To", t.get("assigned_name"), "Contact", t.get("contact_name"), "SLA", t.get("sla"),
				"ContactCode", t.get("contact_code"), "Service", t.get("service_name"), "ServiceItem",
				t.get("service_item"), "Tasks_Exists", "No", "Act_Exists", notes ? "Yes" : "No");
	}

	private Map<String, String> step(Map<String, String> t, String sequence) {
		for (Map<String, String> a : store.where("release_approvals", "ticket_id", t.get("id"))) {
			if (a.get("sequence").equals(sequence)) {
				return a;
			}
		}
		return null;
	}

	private List<Map<String, String>> resolutions(Map<String, String> t) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> res : store.where("resolutions", "ticket_id", t.get("id"))) {
			if ("4".equals(res.get("order_type"))) {
				found.add(res);
			}
		}
		return found;
	}

	/** How many of the release's resolutions were rejected. */
	private String rejections(Map<String, String> t) {
		int n = 0;
		for (Map<String, String> res : resolutions(t)) {
			n += "Resolution Rejected".equals(res.get("status")) ? 1 : 0;
		}
		return String.valueOf(n);
	}

	/** Stores the call's image (pic 1) as a file of the given object and file type. */
	private void attach(Request r, String objectId, String fileType) {
		if ("1".equals(r.p("pic"))) {
			store.rows("attachments").add(Xml.row("object_id", objectId, "order_type", "4", "file_type", fileType,
					"file_name", r.p("file_name"), "data", r.p("fdata")));
		}
	}

	private static boolean admin(Map<String, String> u) {
		return u.get("role").equalsIgnoreCase("ADMIN") || u.get("role").equalsIgnoreCase("SmartAdmin");
	}

	private static boolean filled(String s) {
		return s != null && !s.trim().isEmpty();
	}

	private static String trim(String s) {
		return s == null ? null : s.trim();
	}

	private static String today() {
		return LocalDate.now().toString();
	}
}

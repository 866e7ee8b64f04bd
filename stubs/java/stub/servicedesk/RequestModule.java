// Part of the stand-in server: the operations of request fulfilment (service requests, approvals, catalogue).
package stub.servicedesk;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Service requests are the order_type 9 rows of the shared tickets table; their notes and
 * resolutions live in the shared notes and resolutions tables. A request for an item with an
 * approval chain starts "Approval Pending" with one approval step per chain entry; approving the
 * step that waits moves on to the next one and, after the last, opens the request; a rejection
 * ends it "Approval Rejected". Seed data: servicedesk/requests.txt.
 */
public class RequestModule implements ServiceDeskServer.Module {

	private static final String SR = "9";
	private static final String NIL = "NIL";

	private Store store;

	@Override
	public void install(ServiceDeskServer s) {
		store = s.store();
		store.load("servicedesk/requests.txt");

		s.op("GetOpenServiceReq", r -> {
			Map<String, String> user = store.find("users", "emp_code", r.p("affected_emp_code"));
			String status = r.p("status");
			LocalDate from = date(r.p("fromdate")), to = date(r.p("todate"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : requests()) {
				LocalDate on = LocalDate.parse(t.get("created_on"));
				if (visible(t, user, r.p("affected_emp_code")) && (status == null || status.isEmpty() || status.equals(t.get("status_code")))
						&& (from == null || !on.isBefore(from)) && (to == null || !on.isAfter(to))) {
					rows.add(listRow(t));
				}
			}
			return Xml.doc(Xml.rows("table11", rows));
		});

		s.op("GetSearchTicketNo", "order_type", SR, r -> {
			Map<String, String> user = store.find("users", "create_user_search", r.p("CreateUser"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			Map<String, String> t = request(r.p("Ticket_Number"));
			if (t != null && user != null && visible(t, user, user.get("emp_code"))) {
				rows.add(listRow(t));
			}
			return Xml.doc(Xml.rows("table11", rows));
		});

		s.op("GetServiceReqDetails", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			Map<String, String> t = request(r.p("SerReqNo"));
			if (t != null) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("Service_x0020_Req_x0020_ID", t.get("id"));
				row.put("Service", t.get("service_name"));
				row.put("Summary", t.get("summary"));
				row.put("Status", t.get("status"));
				row.put("Contact", t.get("contact_name"));
				row.put("Priority", "Low");
				row.put("Assigned_x0020_To", assignee(t));
				row.put("Description", t.get("description"));
				row.put("Resolution_x0020_Count", String.valueOf(resolutions(t.get("id")).size()));
				row.put("Tasks_Status", t.get("tasks_status"));
				rows.add(row);
			}
			return Xml.doc(Xml.rows("table11", rows));
		});

		s.op("ServiceRequest_Inprogress", r -> {
			Map<String, String> t = request(r.p("service_req_no"));
			if (t == null || !"Assigned".equals(t.get("status"))) {
				return "false";
			}
			TicketModule.status(t, "InProgress", "3");
			return "true";
		});

		s.op("GetService_ReqActivityDetails", r -> TicketModule.noteRows(newestFirst(store.where("notes", "ticket_id",
				trim(r.p("service_req_no"))), "activity_id"), SR));

		s.op("InsertService_ReqActivityNodes", r -> {
			Map<String, String> t = request(r.p("service_req_no"));
			if (t == null) {
				return "false";
			}
			TicketModule.addNote(store, r, t.get("id"), SR, "1".equals(trim(r.p("pic"))) && r.p("fdata") != null);
			return "true";
		});

		s.op("GetServiceItemApproval", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> a : steps(r.p("service_req_id"))) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("Approval_x0020_Sequence", a.get("seq"));
				row.put("Approver", a.get("approver"));
				row.put("Action", a.get("action"));
				row.put("WorkFlow_x0020_Status", a.get("wf_status"));
				row.put("Manager_x0020_Emp_x0020_Code", a.get("manager_code"));
				row.put("ReasonForRejection", a.get("reason"));
				rows.add(row);
			}
			return Xml.doc(Xml.rows("table12", rows));
		});

		// Acts on the step that waits for approval, as its approver or an ADMIN/SmartAdmin.
		// Reply "true" for an approval, "false" for a rejection, anything else when refused.
		s.op("UpdateService_Req_Approval", r -> {
			Map<String, String> t = request(r.p("Service_req_no"));
			Map<String, String> step = null;
			for (Map<String, String> a : steps(r.p("Service_req_no"))) {
				if (a.get("seq").equals(trim(r.p("Approval_seq"))) && "Send For Approval".equals(a.get("wf_status"))) {
					step = a;
				}
			}
			if (t == null || step == null) {
				return "No approval is pending";
			}
			Map<String, String> user = store.find("users", "user_name", r.p("User_Id"));
			String role = user == null ? "" : user.get("role");
			if (!step.get("manager_code").equalsIgnoreCase(trim(r.p("Approved_by")))
					&& !role.equalsIgnoreCase("ADMIN") && !role.equalsIgnoreCase("SmartAdmin")) {
				return "Not the approver";
			}
			step.put("comment", r.p("Comment"));
			step.put("approved_by", r.p("Approved_by"));
			if (!"1".equals(trim(r.p("Accepted_or_rejected")))) {
				Map<String, String> reason = store.find("rejection_reasons", "reason_id", trim(r.p("Res_app_rej")));
				step.put("wf_status", "Rejected");
				step.put("reason", reason == null ? "Rejected" : reason.get("reason_for_rejection"));
				TicketModule.status(t, "Approval Rejected", "25");
				return "false";
			}
			step.put("wf_status", "Approved");
			for (Map<String, String> a : steps(t.get("id"))) {
				if ("Waiting".equals(a.get("wf_status"))) {
					a.put("wf_status", "Send For Approval");
					return "true";
				}
			}
			if (t.get("assigned_to").isEmpty()) {
				TicketModule.status(t, "Open", "1");
			} else {
				TicketModule.status(t, "Assigned", "2");
			}
			return "true";
		});

		s.op("GetReason_Slt_Breach", r -> Xml.doc(Xml.rows("table1", store.rows("sla_breach_reasons"))));

		s.op("UpdateService_ReqResolution", r -> {
			Map<String, String> t = request(r.p("service_req_no"));
			if (t == null || !("InProgress".equals(t.get("status")) || "Resolution Rejected".equals(t.get("status")))) {
				return "false";
			}
			Map<String, String> user = store.find("users", "user_name", r.p("user_id"));
			String id = store.nextId("resolutions", "id", 2201);
			Map<String, String> res = new LinkedHashMap<String, String>();
			res.put("id", id);
			res.put("ticket_id", t.get("id"));
			res.put("order_type", SR);
			res.put("summary", r.p("summary"));
			res.put("solution", r.p("solution"));
			res.put("status", "Resolved - Notified");
			res.put("login_modified", user == null ? r.p("user_id") : user.get("display_name"));
			res.put("created_on", today());
			res.put("reason_rejection", NIL);
			res.put("sla_breach_id", trim(r.p("SLA_BREACH_ID")));
			store.rows("resolutions").add(res);
			attach(r, "1".equals(trim(r.p("pic"))) && r.p("fdata") != null, id, "2");
			TicketModule.status(t, "Resolved - Notified", "6");
			return "true";
		});

		s.op("GetService_ReqResolutionSummary", r -> {
			List<Map<String, String>> list = resolutions(trim(r.p("service_req_no")));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> res : list) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("summary", res.get("summary"));
				row.put("solution", res.get("solution"));
				row.put("Resolution_x0020_Count", String.valueOf(list.size()));
				row.put("login_modified", res.get("login_modified"));
				row.put("Created_x0020_On", res.get("created_on"));
				row.put("id", res.get("id"));
				row.put("ReasonForRejection", res.get("reason_rejection"));
				row.put("Status", res.get("status"));
				rows.add(row);
			}
			return Xml.doc(Xml.rows("table1", rows));
		});

		// The requester or an ADMIN accepts (Status 11) or rejects (12, reason in Solution) the
		// newest resolution of a "Resolved - Notified" request.
		s.op("GetUpdateService_Req_Resolution", r -> {
			Map<String, String> t = request(r.p("Service_req_no"));
			List<Map<String, String>> list = t == null ? new ArrayList<Map<String, String>>() : resolutions(t.get("id"));
			Map<String, String> user = store.find("users", "user_name", r.p("User_Id"));
			String answer = "$false$-1$";
			if (!list.isEmpty() && "Resolved - Notified".equals(t.get("status")) && user != null
					&& (user.get("emp_code").equals(t.get("contact_code")) || user.get("role").equalsIgnoreCase("ADMIN"))) {
				boolean accept = "11".equals(trim(r.p("Status")));
				String status = accept ? "Resolution Accepted" : "Resolution Rejected";
				list.get(0).put("status", status);
				if (!accept) {
					list.get(0).put("reason_rejection", or(r.p("Solution"), NIL));
				}
				TicketModule.status(t, status, accept ? "11" : "12");
				answer = accept ? "$true$1$" : "$false$0$";
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("TRUE", answer);
			row.put("Resolution_x0020_Count", String.valueOf(list.size()));
			return Xml.doc(Xml.rows("table1", List.of(row)));
		});

		// New request of the user_id user for the item "service"; with the item's approval chain
		// it waits for approval, otherwise it is Open.
		s.op("CreateServiceRequestForMobile", r -> {
			Map<String, String> user = store.find("users", "user_name", r.p("user_id"));
			String item = trim(r.p("service"));
			Map<String, String> si = store.find("service_items", "service_item", item);
			Map<String, String> entry = store.find("service_catalog", "SERVICEID", item);
			if (user == null || (si == null && entry == null)) {
				return Xml.doc();
			}
			Map<String, String> type = si == null ? null : store.find("service_types", "type", si.get("type"));
			Map<String, String> category = type == null ? null : store.find("categories", "Category_ID", type.get("Category_ID"));
			String id = nextRequestId();
			Map<String, String> t = new LinkedHashMap<String, String>();
			t.put("id", id);
			t.put("order_type", SR);
			t.put("summary", r.p("summary"));
			t.put("description", or(r.p("description"), ""));
			TicketModule.status(t, "Open", "1");
			t.put("assigned_to", "");
			t.put("assigned_name", "");
			t.put("contact_code", user.get("emp_code"));
			t.put("contact_name", user.get("display_name"));
			t.put("created_by", user.get("user_name"));
			t.put("create_user", user.get("create_user_search"));
			t.put("servicing_team", category == null ? "" : category.get("SERVICING_TEAM"));
			t.put("category", type == null ? "" : type.get("Category_ID"));
			t.put("service_type", si == null ? "" : si.get("type"));
			t.put("service_item", item);
			t.put("service_name", si == null ? entry.get("SERVICE") : si.get("service_item_name"));
			t.put("created_on", today());
			t.put("sla", "within_sla.png");
			t.put("tasks_status", "Closed");
			store.rows("tickets").add(t);
			for (Map<String, String> c : store.where("approval_chains", "service_item", item)) {
				Map<String, String> approver = store.find("users", "emp_code", c.get("manager_code"));
				Map<String, String> a = new LinkedHashMap<String, String>();
				a.put("ticket_id", id);
				a.put("seq", c.get("seq"));
				a.put("action", c.get("action"));
				a.put("manager_code", c.get("manager_code"));
				a.put("approver", approver == null ? c.get("manager_code") : approver.get("display_name"));
				a.put("wf_status", steps(id).isEmpty() ? "Send For Approval" : "Waiting");
				a.put("reason", NIL);
				a.put("comment", "");
				a.put("approved_by", "");
				store.rows("request_approvals").add(a);
				TicketModule.status(t, "Approval Pending", "21");
			}
			attach(r, "1".equals(trim(r.p("pic"))) && r.p("fdata") != null, id, "1");
			return Xml.doc(Xml.rows("table1", List.of(Map.of("service_req_no", id, "WorkFlowId", id))));
		});

		s.op("DisplayServiceCatalog", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> e : store.rows("service_catalog")) {
				Map<String, String> row = new LinkedHashMap<String, String>(e);
				row.put("Imageurl", s.url().replace("/Service.asmx", "/images/") + e.get("Imageurl"));
				rows.add(row);
			}
			return Xml.doc(Xml.rows("table1", rows));
		});

		s.op("DisplayFlexiData", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> f : store.where("flexi_data", "object_id", trim(r.p("ObjectId")))) {
				if (f.get("order_type").equals(trim(r.p("Order_type")))) {
					rows.add(f);
				}
			}
			return "<DocumentElement>" + Xml.rows("flexiformsdata", rows, "fieldname", "fieldvalue") + "</DocumentElement>";
		});
	}

	/** The list row of GetOpenServiceReq and GetSearchTicketNo. */
	private Map<String, String> listRow(Map<String, String> t) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("Service_x0020_Req_x0020_ID", t.get("id"));
		row.put("Summary", t.get("summary"));
		row.put("Status", t.get("status"));
		row.put("Assigned_x0020_To", assignee(t));
		row.put("Contact", t.get("contact_name"));
		row.put("SLA", t.get("sla"));
		row.put("ContactCode", t.get("contact_code"));
		row.put("service", t.get("service_name"));
		row.put("ServiceItem", t.get("service_item"));
		row.put("Tasks_Exists", "Not Closed".equals(t.get("tasks_status")) ? "Yes" : "No");
		row.put("Act_Exists", store.where("notes", "ticket_id", t.get("id")).stream()
				.anyMatch(n -> SR.equals(n.get("order_type"))) ? "Yes" : "No");
		return row;
	}

	/** An Employee (or an unknown emp code) sees the requests made for them; other roles all. */
	private static boolean visible(Map<String, String> t, Map<String, String> user, String empCode) {
		return user == null || user.get("role").equalsIgnoreCase("Employee") ? t.get("contact_code").equals(empCode) : true;
	}

	private List<Map<String, String>> requests() {
		return newestFirst(store.where("tickets", "order_type", SR), "id");
	}

	private Map<String, String> request(String id) {
		return TicketModule.ticket(store, id, SR);
	}

	private String nextRequestId() {
		long next = 2001;
		for (Map<String, String> t : store.where("tickets", "order_type", SR)) {
			next = Math.max(next, Long.parseLong(t.get("id")) + 1);
		}
		return String.valueOf(next);
	}

	/** The approval steps of a request, in sequence order. */
	private List<Map<String, String>> steps(String ticketId) {
		List<Map<String, String>> steps = store.where("request_approvals", "ticket_id", trim(ticketId));
		steps.sort(Comparator.comparingInt(a -> Integer.parseInt(a.get("seq"))));
		return steps;
	}

	/** The resolutions of a request, newest first. */
	private List<Map<String, String>> resolutions(String ticketId) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> res : store.where("resolutions", "ticket_id", ticketId)) {
			if (SR.equals(res.get("order_type"))) {
				list.add(res);
			}
		}
		return newestFirst(list, "id");
	}

	/** Stores the image sent with a call (fdata, file_name) under the object id. */
	private void attach(Request r, boolean pic, String objectId, String fileType) {
		if (pic) {
			Map<String, String> a = new LinkedHashMap<String, String>();
			a.put("object_id", objectId);
			a.put("order_type", SR);
			a.put("file_type", fileType);
			a.put("file_name", r.p("file_name"));
			a.put("data", r.p("fdata"));
			store.rows("attachments").add(a);
		}
	}

	private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows, String idField) {
		rows.sort(Comparator.comparingLong((Map<String, String> m) -> Long.parseLong(m.get(idField))).reversed());
		return rows;
	}

	/** The assignee's name; the screens dereference it, so an unassigned request says so. */
	private static String assignee(Map<String, String> t) {
		return or(t.get("assigned_name"), "Not Assigned");
	}

	private static String or(String value, String otherwise) {
		return value == null || value.trim().isEmpty() ? otherwise : value;
	}

	private static String trim(String s) {
		return s == null ? null : s.trim();
	}

	/** A date as the search sends it (MM-dd-yyyy), or null when none is given. */
	private static LocalDate date(String s) {
		return s == null || s.trim().isEmpty() ? null : LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("MM-dd-yyyy"));
	}

	private static String today() {
		return LocalDate.now().toString();
	}
}

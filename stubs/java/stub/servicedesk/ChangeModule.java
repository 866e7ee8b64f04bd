// Part of the stand-in server: stands in for the change-management operations of the service
// desk service (changes, standard and CAB approvals, CAB notes, completion notes, workflow rules).
package stub.servicedesk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes are rows of the shared "tickets" table with order_type 3 (seed servicedesk/changes.txt).
 * Own tables: change_approvals (standard steps), cab_approvals (CAB steps) and workflow_rules,
 * the rule per (order_type, service_item, change_type) that CheckRuleForServiceItem reads for any
 * order type (the release seed adds its order_type 4 rows, change_type 0, to workflow_rules).
 * A change rule names the approver of the standard step and, optionally, the CAB member.
 */
public class ChangeModule implements ServiceDeskServer.Module {

	private Store store;

	@Override
	public void install(ServiceDeskServer s) {
		store = s.store();
		store.load("servicedesk/changes.txt");
		s.op("DisplayChangeRecords", r -> {
			Map<String, String> u = store.find("users", "emp_code", r.p("affected_emp_code"));
			String status = r.p("status"), from = r.p("fromdate"), to = r.p("todate");
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> c : visible(u)) {
				if ((status == null || status.isEmpty() || status.equals(c.get("status_code")))
						&& (from == null || from.isEmpty() || day(from).compareTo(c.get("created_on")) <= 0)
						&& (to == null || to.isEmpty() || day(to).compareTo(c.get("created_on")) >= 0)) {
					rows.add(listRow(c));
				}
			}
			return Xml.doc(Xml.rows("table11", rows));
		});
		s.op("GetSearchTicketNo", "order_type", "3", r -> {
			Map<String, String> u = store.find("users", "create_user_search", r.p("CreateUser"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> c : visible(u)) {
				if (c.get("id").equals(r.p("Ticket_Number").trim())) {
					rows.add(listRow(c));
				}
			}
			return Xml.doc(Xml.rows("table11", rows));
		});
		s.op("DisplayChangeDetails", r -> {
			Map<String, String> c = change(r.p("Changeno"));
			if (c == null) {
				return Xml.doc();
			}
			Map<String, String> d = Xml.row("IncidentID", c.get("id"), "Service", c.get("service_name"), "Summary", c.get("summary"),
					"Status", c.get("status"), "Assigned_x0020_To", c.get("assigned_name"), "Contact", c.get("contact_name"),
					"Priority", "Low", "Longitude", "0.000000", "Address", "No Address returned!", "Latitude", "0.000000",
					"Description", c.get("description"), "Resolution_x0020_Count", "0", "Tasks_Status", c.get("tasks_status"));
			return Xml.doc(Xml.rows("table11", List.of(d)));
		});
		s.op("Change_InProgress", r -> {
			Map<String, String> c = change(r.p("change_no"));
			if (c == null || !"Assigned".equals(c.get("status"))) {
				return "false";
			}
			TicketModule.status(c, "InProgress", "3");
			return "true";
		});
		s.op("CABNotes_Insert", r -> {
			Map<String, String> c = change(r.p("Object_Id"));
			Map<String, String> u = store.find("users", "emp_code", r.p("empcode"));
			if (c == null || u == null || "Closed".equals(c.get("status")) || blank(r.p("cab_summary")) || blank(r.p("cab_details"))) {
				return "false";
			}
			String id = store.nextId("notes", "activity_id", 1);
			String file = "1".equals(r.p("pic")) && r.p("File_data") != null ? r.p("file_name") : "";
			store.rows("notes").add(Xml.row("activity_id", id, "ticket_id", c.get("id"), "order_type", "3", "summary", r.p("cab_summary"),
					"details", r.p("cab_details"), "added_by", u.get("display_name"), "added_login", u.get("user_name"),
					"created_on", today(), "file_name", file));
			if (!file.isEmpty()) {
				store.rows("attachments").add(Xml.row("object_id", id, "order_type", "3", "file_type", "3", "file_name", file,
						"data", r.p("File_data")));
			}
			return "true";
		});
		s.op("CompletionNotes", r -> {
			Map<String, String> c = change(r.p("change_no"));
			Map<String, String> u = store.find("users", "emp_code", r.p("emp_code"));
			if (c == null || u == null || "Closed".equals(c.get("status")) || "Not Closed".equals(c.get("tasks_status"))
					|| blank(r.p("summary")) || blank(r.p("solution"))) {
				return "false";
			}
			store.rows("resolutions").add(Xml.row("id", store.nextId("resolutions", "id", 1), "ticket_id", c.get("id"), "order_type", "3",
					"summary", r.p("summary"), "solution", r.p("solution"), "status", "Closed", "login_modified", u.get("user_name"),
					"created_on", today(), "reason_rejection", "NIL", "comments", r.p("comments")));
			TicketModule.status(c, "Closed", "20");
			c.put("sla", "Close.png");
			return "true";
		});
		s.op("GetChangeApproval", r -> Xml.doc(
				Xml.rows("table12", approvalRows(store.where("change_approvals", "change_id", r.p("change_id")), false)),
				Xml.rows("table13", approvalRows(store.where("cab_approvals", "change_id", r.p("change_id")), true))));
		s.op("Change_Standard_Approval", r -> {
			Map<String, String> c = change(r.p("Change_id"));
			Map<String, String> step = null;
			for (Map<String, String> a : store.where("change_approvals", "change_id", r.p("Change_id"))) {
				if (a.get("seq").equals(r.p("Approval_seq"))) {
					step = a;
				}
			}
			String refused = refused(c, step, r.p("Approved_by"), "approver_code", r.p("Accepted_or_rejected"), r.p("Res_app_rej"));
			if (refused != null) {
				return refused;
			}
			step.put("comment", r.p("Comment"));
			if (decide(step, r.p("Accepted_or_rejected"), r.p("Res_app_rej"))) {
				TicketModule.status(c, "Approval Rejected", "25");
				return "false";
			}
			step.put("action", "Approved");
			if (!waitFor(store.where("change_approvals", "change_id", c.get("id")))) {
				if (waitFor(store.where("cab_approvals", "change_id", c.get("id")))) {
					TicketModule.status(c, "CAB Approval Pending", "22");
				} else {
					TicketModule.status(c, "Approved", "27");
				}
			}
			return "true";
		});
		s.op("Change_CAB_Approval", r -> {
			Map<String, String> c = change(r.p("Change_no"));
			Map<String, String> step = store.find("cab_approvals", "aprv_id", r.p("aprv_id"));
			if (step != null && !step.get("change_id").equals(r.p("Change_no"))) {
				step = null;
			}
			String refused = refused(c, step, r.p("empcode"), "cab_mem", r.p("AcceptReject"), r.p("Res_app_rej"));
			if (refused != null) {
				return refused;
			}
			step.put("remarks", r.p("cab_remarks"));
			step.put("approval_on", today());
			if (decide(step, r.p("AcceptReject"), r.p("Res_app_rej"))) {
				TicketModule.status(c, "CAB Approval Rejected", "26");
				return "false";
			}
			for (Map<String, String> a : store.where("cab_approvals", "change_id", c.get("id"))) {
				if (!"Approved".equals(a.get("status"))) {
					return "true";
				}
			}
			TicketModule.status(c, "Approved", "27");
			return "true";
		});
		s.op("CheckRuleForServiceItem", r -> String.valueOf(rule(r.p("order_type"), r.p("sritem"), r.p("changetype")) != null));
		s.op("CreateTicket", "order_type", "3", r -> {
			Map<String, String> u = store.find("users", "user_name", r.p("user_id"));
			Map<String, String> item = store.find("service_items", "service_item", r.p("service_item"));
			Map<String, String> rule = rule("3", r.p("service_item"), r.p("change_type"));
			if (u == null || item == null || rule == null || blank(r.p("summary"))) {
				return Xml.doc();
			}
			String id = "4001";
			for (Map<String, String> c : store.where("tickets", "order_type", "3")) {
				id = String.valueOf(Math.max(Long.parseLong(id), Long.parseLong(c.get("id")) + 1));
			}
			boolean approval = !blank(rule.get("approver"));
			store.rows("tickets").add(Xml.row("id", id, "order_type", "3", "summary", r.p("summary"),
					"description", r.p("description") == null ? "" : r.p("description"), "status", approval ? "Approval Pending" : "Open",
					"status_code", approval ? "21" : "1", "assigned_to", "", "assigned_name", "Not Assigned", "contact_code", u.get("emp_code"),
					"contact_name", u.get("display_name"), "created_by", u.get("user_name"), "create_user", u.get("create_user_search"),
					"servicing_team", "", "category", "", "service_type", "", "service_item", item.get("service_item"),
					"service_name", item.get("service_item_name"), "created_on", today(), "sla", "within_sla.png", "tasks_status", "Closed",
					"change_type", r.p("change_type"), "change_category", r.p("change_category"), "managing_group", r.p("managing_group")));
			if (approval) {
				Map<String, String> a = store.find("users", "emp_code", rule.get("approver"));
				store.rows("change_approvals").add(Xml.row("change_id", id, "seq", "1", "approver", a.get("display_name"),
						"approver_code", a.get("emp_code"), "action", "Pending", "status", "Waiting For Approval",
						"reason", "NIL", "comment", ""));
			}
			if (!blank(rule.get("cab_member"))) {
				Map<String, String> m = store.find("users", "emp_code", rule.get("cab_member"));
				store.rows("cab_approvals").add(Xml.row("aprv_id", store.nextId("cab_approvals", "aprv_id", 1), "change_id", id,
						"added_by", m.get("display_name"), "cab_mem", m.get("emp_code"), "approval_on", "-", "status", "Pending",
						"reason", "NIL", "remarks", ""));
			}
			if ("1".equals(r.p("pic")) && r.p("fdata") != null) {
				store.rows("attachments").add(Xml.row("object_id", id, "order_type", "3", "file_type", "1", "file_name", r.p("file_name"),
						"data", r.p("fdata")));
			}
			return Xml.doc(Xml.rows("table1", List.of(Xml.row("change_no", id))));
		});
	}

	/** The changes the user may list: an Employee only those he requested, other roles all; newest first. */
	private List<Map<String, String>> visible(Map<String, String> u) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : store.where("tickets", "order_type", "3")) {
			if (u != null && (!"Employee".equals(u.get("role")) || u.get("emp_code").equals(c.get("contact_code")))) {
				found.add(0, c);
			}
		}
		return found;
	}

	private Map<String, String> listRow(Map<String, String> c) {
		return Xml.row("CHANGE_x0020_ID", c.get("id"), "SUMMARY", c.get("summary"), "STATUS", c.get("status"),
				"ASSIGNED_x0020_TO", c.get("assigned_name"), "CONTACT", c.get("contact_name"), "SLA", c.get("sla"),
				"ContactCode", c.get("contact_code"), "SERVICE", c.get("service_name"), "ServiceItem", c.get("service_item"),
				"TASK_EXISTS", "Not Closed".equals(c.get("tasks_status")) ? "Yes" : "No",
				"ACT_EXISTS", notes(c.get("id")).isEmpty() ? "No" : "Yes", "CLOSED", "Closed".equals(c.get("status")) ? "Yes" : "No");
	}

	private List<Map<String, String>> notes(String changeId) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> n : store.where("notes", "ticket_id", changeId)) {
			if ("3".equals(n.get("order_type"))) {
				found.add(n);
			}
		}
		return found;
	}

	private Map<String, String> change(String id) {
		return TicketModule.ticket(store, id, "3");
	}

	/** The workflow rule of an item (and change type, "0" for a release), or null. */
	private Map<String, String> rule(String orderType, String item, String changeType) {
		for (Map<String, String> w : store.where("workflow_rules", "service_item", item)) {
			if (w.get("order_type").equals(orderType) && w.get("change_type").equals(changeType)) {
				return w;
			}
		}
		return null;
	}

	/**
	 * Why a decision on this step is refused (an answer the app shows nothing for), or null: the
	 * step must wait for approval, be decided by its approver or an ADMIN/SmartAdmin, and a
	 * rejection must give a reason.
	 */
	private String refused(Map<String, String> c, Map<String, String> step, String empCode, String approverField,
			String accepted, String reason) {
		Map<String, String> u = store.find("users", "emp_code", empCode);
		if (c == null || step == null || u == null || !"Waiting For Approval".equals(step.get("status"))) {
			return "No approval step is waiting";
		}
		if (!u.get("emp_code").equals(step.get(approverField)) && !u.get("role").matches("ADMIN|SmartAdmin")) {
			return "Not the approver of this step";
		}
		if ("0".equals(accepted) && store.find("rejection_reasons", "reason_id", reason) == null) {
			return "Reason for rejection required";
		}
		return null;
	}

	/** Records the decision on the step; true when it is a rejection. */
	private boolean decide(Map<String, String> step, String accepted, String reason) {
		boolean reject = "0".equals(accepted);
		step.put("status", reject ? "Rejected" : "Approved");
		if (reject) {
			step.put("action", "Rejected");
			step.put("reason", store.find("rejection_reasons", "reason_id", reason).get("reason_for_rejection"));
		}
		return reject;
	}

	/** Sets the first pending step of the list waiting for approval; false when none is left. */
	private static boolean waitFor(List<Map<String, String>> steps) {
		for (Map<String, String> a : steps) {
			if ("Pending".equals(a.get("status"))) {
				a.put("status", "Waiting For Approval");
				return true;
			}
		}
		return false;
	}

	private static List<Map<String, String>> approvalRows(List<Map<String, String>> steps, boolean cab) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : steps) {
			rows.add(cab ? Xml.row("APRV_ID", a.get("aprv_id"), "ADDED_x0020_BY", a.get("added_by"), "APPROVAL_ON", a.get("approval_on"),
					"STATUS", a.get("status"), "CAB_MEM", a.get("cab_mem"), "CABReasonForRejection", a.get("reason"),
					"CAB_REMARKS", a.get("remarks"))
					: Xml.row("Approval_x0020_Sequence", a.get("seq"), "Approver", a.get("approver"), "Action", a.get("action"),
							"WorkFlow_x0020_Status", a.get("status"), "Manager_x0020_Emp_x0020_Code", a.get("approver_code"),
							"ReasonForRejection", a.get("reason")));
		}
		return rows;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** MM-dd-yyyy (the app's search dates) as yyyy-MM-dd (created_on). */
	private static String day(String mmddyyyy) {
		String[] p = mmddyyyy.trim().split("-");
		return p[2] + "-" + p[0] + "-" + p[1];
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}

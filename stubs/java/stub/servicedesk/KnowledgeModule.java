// Part of the stand-in server: the operations of knowledge base and CMDB.
package stub.servicedesk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Knowledge articles (table knowledge, seed servicedesk/knowledge.txt) classified by the shared
 * categories, service_types and service_items of servicedesk/tickets.txt; only approved ones are
 * listed. CMDB configuration items (cmdb_items) assigned to a contact (cmdb_contacts, by emp code)
 * and managed by a support person; lookups per filter option (cmdb_options); software installs
 * (cmdb_software) belong to the item with their computer name.
 */
public class KnowledgeModule implements ServiceDeskServer.Module {

	/** Search_Config_ConfigItem FILTEROPTION: the item field it tests; the rest are cmdb_options kinds. */
	private static final Map<String, String> TYPED = Map.of("AssetCode", "asset_code", "Compname", "computer_name",
			"SerialNumber", "serial_number", "IPAddress", "ip_address");
	/** cmdb_options kind: the item field holding its name, and the element names of the CMDBList reply. */
	private static final Map<String, String[]> OPTIONS = Map.of(
			"Category", new String[] { "category", "category_id", "category_name" },
			"Type", new String[] { "type", "type_id", "type_name" },
			"Status", new String[] { "status", "status_id", "status_name_1" },
			"Supplier", new String[] { "supplier", "supplier", "name" },
			"Manufacturer", new String[] { "manufacturer", "manufacturer", "name" },
			"Model", new String[] { "model", "model_id", "model_name" },
			"DeviceType", new String[] { "device_type", "asset_id", "asset_name_1" },
			"Active", new String[] { "in_use", "ByInUseID", "ByInUseName" },
			"Source", new String[] { "source", "SourceID", "SourceName" });

	private Store store;

	@Override
	public void install(ServiceDeskServer s) {
		store = s.store();
		store.load("servicedesk/knowledge.txt");

		s.op("GetAllApprovedKnowledgeBase", r -> articles("", "", ""));
		s.op("GetSerchKnowledgeBase", r -> articles(r.text("Category"), r.text("Type"), r.text("Service")));
		s.op("GetCategory_Knowledge", r -> Xml.doc(Xml.rows("table1", store.rows("categories"), "Category_ID",
				"Category_Description")));
		s.op("GetServiceType_Knowledge", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : store.where("service_types", "Category_ID", r.text("category"))) {
				rows.add(Xml.row("type", t.get("type"), "description", t.get("description"), "category_id", t.get("Category_ID")));
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		s.op("GetServicesItem_Knowledge", r -> Xml.doc(Xml.rows("table1", store.where("service_items", "type", r.text("type")),
				"service_item", "type", "service_item_name")));
		s.op("ViewKnowledgeDetails", r -> {
			Map<String, String> a = store.find("knowledge", "article_id", r.text("Artical_id"));
			return Xml.doc(a == null ? "" : Xml.rows("table1", List.of(Xml.row("knowledge_x0020_Article_x0020_ID",
					a.get("article_id"), "Summary", a.get("summary"), "Solution", a.get("solution"), "Description",
					a.get("description"), "Tech_x0020_resol", a.get("tech_resolution")))));
		});
		s.op("UpdateKnowledgeBaseDetails", r -> {
			Map<String, String> a = store.find("knowledge", "article_id", r.text("Artical_id"));
			if (a == null) {
				return "false";
			}
			a.put("summary", r.text("Summary"));
			a.put("description", r.text("Description"));
			a.put("solution", r.text("Resolution"));
			a.put("tech_resolution", r.text("Tech_Resolution"));
			return "true";
		});

		s.op("Search_Config_ConfigItem", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> ci : items(r)) {
				rows.add(Xml.row("ID", ci.get("id"), "ITEM_x0020_NAME", ci.get("item_name"), "TYPE", ci.get("type"), "STATUS",
						ci.get("status"), "ASSIGNED_x0020_TO", contact(ci.get("assigned_code")), "PUTYPE", ci.get("device_type"),
						"SERIAL_x0020_NUMBER", ci.get("serial_number"), "MODEL", ci.get("model"), "CATEGORY", ci.get("category"),
						"ServiceItem", ci.get("service_item"), "Tasks_Exists", "0", "Act_Exists", "0"));
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		s.op("CMDBList", r -> {
			String[] kind = OPTIONS.get(r.text("option"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> o : store.where("cmdb_options", "option", r.text("option"))) {
				rows.add(Xml.row(kind[1], o.get("id"), kind[2], o.get("name")));
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		s.op("ContactSearch", r -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> c : store.rows("cmdb_contacts")) {
				// A match at the start of any word of the name, or of the code.
				if ((" " + c.get("name") + " " + c.get("code")).toLowerCase().contains(" " + r.text("prefixText").toLowerCase())) {
					rows.add(Xml.row("Code", c.get("code"), "Name", c.get("name")));
				}
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		s.op("GetConfigDetails", r -> {
			Map<String, String> ci = store.find("cmdb_items", "id", r.text("ci_id"));
			return Xml.doc(ci == null ? "" : Xml.rows("table1", List.of(Xml.row("ITEM_NAME", ci.get("item_name"), "STATUS",
					ci.get("status"), "VERSION", ci.get("version"), "CATEGORY", ci.get("category"), "TYPE", ci.get("type"),
					"ASSIGNED_x0020_TO", contact(ci.get("assigned_code")), "MANAGED_x0020_BY", contact(ci.get("managed_by")),
					"SERIALNO", ci.get("serial_number"), "LOCATION", ci.get("location")))));
		});

		s.op("Search_Config_Software_ConfigItem", r -> {
			String option = r.text("FILTEROPTION"), value = r.text("OPTIONVALUE");
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> sw : store.rows("cmdb_software")) {
				Map<String, String> ci = store.find("cmdb_items", "computer_name", sw.get("computer_name"));
				if (ci != null && inScope(r, ci) && (option.equals("sw_caption") ? has(sw.get("sw_caption"), value)
						: option.equals("AssignedTo") ? value.equals(ci.get("assigned_code"))
						: option.equals("publisher") ? value.equals(sw.get("publisher"))
						: !option.equals("computer_name") || value.equals("*") || value.equals(sw.get("computer_name")))) {
					rows.add(Xml.row("ID", sw.get("id"), "Computer_x0020_Name", sw.get("computer_name"), "SW_x0020_Caption",
							sw.get("sw_caption"), "Installed_On", sw.get("installed_on"), "Publisher", sw.get("publisher"),
							"VERSION", sw.get("version")));
				}
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
		s.op("CMDB_Software_List", r -> {
			boolean publisher = r.text("option").equals("publisher");
			Set<String> names = new LinkedHashSet<String>();
			for (Map<String, String> sw : store.rows("cmdb_software")) {
				names.add(sw.get(publisher ? "publisher" : "computer_name"));
			}
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (String n : names) {
				rows.add(publisher ? Xml.row("manufacturer", n, "name", n) : Xml.row("asset_id", n, "asset_name_1", n));
			}
			return Xml.doc(Xml.rows("table1", rows));
		});
	}

	/** Approved articles of the given category, service type and service item ("" = any). */
	private String articles(String category, String type, String service) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : store.where("knowledge", "approved", "Yes")) {
			if ((category.isEmpty() || category.equals(a.get("category"))) && (type.isEmpty() || type.equals(a.get("type")))
					&& (service.isEmpty() || service.equals(a.get("service_item")))) {
				Map<String, String> item = store.find("service_items", "service_item", a.get("service_item"));
				rows.add(Xml.row("Article_x0020_Id", a.get("article_id"), "Summary", a.get("summary"), "Solution", a.get("solution"),
						"Last_x0020_Viewed", a.get("last_viewed"), "Created_x0020_By", a.get("created_by"), "Service",
						item == null ? a.get("service_item") : item.get("service_item_name")));
			}
		}
		return Xml.doc(Xml.rows("table1", rows));
	}

	/**
	 * The configuration items in the caller's scope (PAGE: assigned to that employee, MANAGEDBY:
	 * managed by that support person, both "0": all) that pass FILTEROPTION/OPTIONVALUE, at most
	 * RECSPERPAGE of them. A typed value matches part of the field, ignoring case; a list option
	 * matches by its id; no or an unknown option filters nothing.
	 */
	private List<Map<String, String>> items(Request r) {
		String option = r.text("FILTEROPTION"), value = r.text("OPTIONVALUE");
		Map<String, String> picked = null;
		for (Map<String, String> o : store.where("cmdb_options", "option", option)) {
			picked = value.equals(o.get("id")) ? o : picked;
		}
		int max = r.text("RECSPERPAGE").isEmpty() ? 100 : Integer.parseInt(r.text("RECSPERPAGE"));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> ci : store.rows("cmdb_items")) {
			boolean match = option.equals("AssignedTo") ? value.equals(ci.get("assigned_code"))
					: TYPED.containsKey(option) ? has(ci.get(TYPED.get(option)), value)
					: !OPTIONS.containsKey(option) || picked != null && picked.get("name").equals(ci.get(OPTIONS.get(option)[0]));
			if (inScope(r, ci) && match && found.size() < max) {
				found.add(ci);
			}
		}
		return found;
	}

	private static boolean inScope(Request r, Map<String, String> ci) {
		String page = r.text("PAGE"), managedBy = r.text("MANAGEDBY");
		return (page.matches("0?") || page.equals(ci.get("assigned_code")))
				&& (managedBy.matches("0?") || managedBy.equals(ci.get("managed_by")));
	}

	private static boolean has(String field, String value) {
		return field.toLowerCase().contains(value.toLowerCase());
	}

	/** The contact's name for an emp code (the code itself when unknown). */
	private String contact(String code) {
		Map<String, String> c = store.find("cmdb_contacts", "code", code);
		return c == null ? code : c.get("name");
	}
}

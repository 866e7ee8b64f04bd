// Part of the stand-in server: sign-in (LoginAuth) of the stand-in service desk service.
package stub.servicedesk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * LoginAuth with the seed users, licences, permissions and associates (servicedesk/session.txt).
 * The reply is Permissions rows: row 0 carries the '$'-separated login answer in Module, each
 * other row one module. The UserDetails/userCode header is not looked at.
 */
public class SessionModule implements ServiceDeskServer.Module {

	static final String EXPIRY_MESSAGE = "Your account has expired. Please contact your administrator.";

	@Override
	public void install(ServiceDeskServer s) {
		Store store = s.store();
		store.load("servicedesk/session.txt");
		s.op("LoginAuth", r -> {
			Map<String, String> u = store.find("users", "user_name", r.p("userName"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			// Row 0 grants nothing: the app falls back to it for modules missing from the reply.
			if (u == null || !u.get("password").equals(r.p("pwd")) || "disabled".equals(u.get("state"))) {
				rows.add(row("1", "False", "0"));
			} else if ("expired".equals(u.get("state"))) {
				rows.add(row("1", "Expired$" + EXPIRY_MESSAGE, "0"));
			} else {
				// Tokens in the order Login reads them; the last one (employee code) is the emp code.
				rows.add(row("1", String.join("$", "True", u.get("role"), u.get("emp_code"), u.get("create_user"),
						u.get("create_user_search"), u.get("display_name"), u.get("contact_no"),
						u.get("associate_id"), u.get("news_feed_title"), u.get("emp_code")), "0"));
				Map<String, String> access = store.find("permissions", "user_name", u.get("user_name"));
				for (String module : access == null ? List.<String>of() : access.keySet()) {
					if (!module.equals("user_name")) {
						Map<String, String> licence = store.find("licences", "module", module);
						rows.add(row(access.get(module), module, licence == null ? "0" : licence.get("product_permission")));
					}
				}
			}
			return Xml.doc(Xml.rows("Permissions", rows, "Permission", "Module", "Product_Permission"));
		});
	}

	private static Map<String, String> row(String permission, String module, String productPermission) {
		return Map.of("Permission", permission, "Module", module, "Product_Permission", productPermission);
	}
}

// Part of the stand-in server: builds the XML payloads the app's SAX handlers parse.
package stub.servicedesk;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payload builders. The app's handlers keep only the last characters() chunk of most fields and
 * a parser splits text at entity references, so seed values should hold no '&', '<' or '>'.
 */
public class Xml {

	/**
	 * One &lt;rowTag&gt; element per row, holding the given fields in the given order (all the
	 * row's fields when none are given). Fields whose value is null are left out. Field names
	 * are used as they are, e.g. "Assigned_x0020_To".
	 */
	public static String rows(String rowTag, List<Map<String, String>> rows, String... fields) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> row : rows) {
			sb.append('<').append(rowTag).append('>');
			for (String f : fields.length == 0 ? row.keySet().toArray(new String[0]) : fields) {
				String v = row.get(f);
				if (v != null) {
					sb.append('<').append(f).append('>').append(esc(v)).append("</").append(f).append('>');
				}
			}
			sb.append("</").append(rowTag).append('>');
		}
		return sb.toString();
	}

	/** A row of the given field names and values, in that order. */
	public static Map<String, String> row(String... namesAndValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			row.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return row;
	}

	/** The parts wrapped in &lt;NewDataSet&gt;, as a .NET DataSet writes them. */
	public static String doc(String... parts) {
		return "<NewDataSet>" + String.join("", parts) + "</NewDataSet>";
	}

	/** Escapes only '&', '<' and '>' (an escaped quote would split the text for the handlers). */
	public static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

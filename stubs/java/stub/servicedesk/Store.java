// Part of the stand-in server: the in-memory tables of the stand-in service desk service.
package stub.servicedesk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of rows (field name to value, in column order), seeded from text files. The server runs
 * one call at a time; the methods are synchronized for callers on other threads (tests).
 *
 * Seed file format: '#' starts a comment line, blank lines are skipped; "@table" starts a table;
 * its next line names the columns separated by '|'; each following line is one row, values
 * separated by '|' (an empty value is ""). Loading appends to tables that already exist.
 */
public class Store {

	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<String, List<Map<String, String>>>();

	/** The rows of a table (created empty if absent); the list may be changed. */
	public synchronized List<Map<String, String>> rows(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<Map<String, String>>());
	}

	/** The first row whose field equals value, or null. */
	public synchronized Map<String, String> find(String table, String field, String value) {
		for (Map<String, String> row : rows(table)) {
			if (value != null && value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	/** Every row whose field equals value, in table order. */
	public synchronized List<Map<String, String>> where(String table, String field, String value) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(table)) {
			if (value != null && value.equals(row.get(field))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The largest numeric value of field plus one, and at least start. */
	public synchronized String nextId(String table, String field, int start) {
		long next = start;
		for (Map<String, String> row : rows(table)) {
			try {
				next = Math.max(next, Long.parseLong(row.get(field).trim()) + 1);
			} catch (RuntimeException notNumeric) {
				// skipped
			}
		}
		return String.valueOf(next);
	}

	/** Loads a seed file from the class path, e.g. "servicedesk/session.txt"; fails if absent or malformed. */
	public synchronized void load(String resource) {
		InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalArgumentException("seed file not found: " + resource);
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			List<Map<String, String>> rows = null;
			String[] columns = null;
			String line;
			int no = 0;
			while ((line = r.readLine()) != null) {
				no++;
				if (line.startsWith("#") || line.trim().isEmpty()) {
					continue;
				}
				if (line.startsWith("@")) {
					rows = rows(line.substring(1).trim());
					columns = null;
				} else if (rows == null) {
					throw new IOException(resource + ":" + no + ": row before any @table");
				} else if (columns == null) {
					columns = line.split("\\|", -1);
				} else {
					String[] values = line.split("\\|", -1);
					if (values.length != columns.length) {
						throw new IOException(resource + ":" + no + ": " + values.length + " values for "
								+ columns.length + " columns");
					}
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (int i = 0; i < columns.length; i++) {
						row.put(columns[i], values[i]);
					}
					rows.add(row);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

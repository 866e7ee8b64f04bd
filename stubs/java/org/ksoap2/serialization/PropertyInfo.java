// Stands in for org.ksoap2.serialization.PropertyInfo of the ksoap2-android SOAP client library
// (not served by any registry here): one named parameter of a request.
package org.ksoap2.serialization;

public class PropertyInfo {

	String name;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	/** The value is sent as its toString() text; null is sent as xsi:nil. */
	public void setValue(Object value) {
		this.value = value;
	}

	/** The .NET style written carries no types, so the type is not used. */
	public void setType(Object type) {
	}
}

// Replacement of ksoap2's PropertyInfo (no registry here serves ksoap2), written from
// SyncService's calls: one named parameter of a SOAP request. Its value is sent as text.
package org.ksoap2.serialization;

public class PropertyInfo {
	public String name;
	public Object value;
	public Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}

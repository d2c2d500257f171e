// Replacement of ksoap2's SoapObject (no registry here serves ksoap2), written from SyncService's
// calls: an XML element of a SOAP message. Going out it holds the request's parameters; coming
// back its properties are the child elements, a SoapObject for an element with children (or none)
// and the element's text for a text-only element.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
	public final String namespace;
	public final String name;
	public final ArrayList<String> names = new ArrayList<>();
	public final ArrayList<Object> properties = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo info) {
		names.add(info.name);
		properties.add(info.value);
		return this;
	}

	public Object getProperty(int index) {
		return properties.get(index);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	@Override
	public String toString() {
		return name + properties;
	}
}

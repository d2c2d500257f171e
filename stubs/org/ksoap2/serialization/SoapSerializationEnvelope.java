// Replacement of ksoap2's SoapSerializationEnvelope (no registry here serves ksoap2), written
// from SyncService's calls: writes the SOAP 1.1 request around the output SoapObject and reads
// the response's Body into bodyIn. With dotNet the parameters are in the method's namespace,
// as a .NET (asmx) service expects.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	public boolean dotNet;
	public Object bodyOut;
	public Object bodyIn;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object request) {
		bodyOut = request;
	}

	/** The request message, an XML document. */
	public String createRequest() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			String name = request.names.get(i);
			xml.append('<').append(name).append(dotNet ? "" : " xmlns=\"\"").append('>');
			// A null value goes out as the text null, where ksoap2 marks the element nil.
			xml.append(escape(String.valueOf(request.getProperty(i))));
			xml.append("</").append(name).append('>');
		}
		xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>");
		return xml.toString();
	}

	/** Reads a response message: bodyIn becomes the first element of its Body. */
	public void parseResponse(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in).getDocumentElement()
					.getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception e) {
			throw new IOException("Unreadable SOAP response: " + e.getMessage(), e);
		}
		if (body == null) {
			throw new IOException("SOAP response without a Body");
		}
		Element first = firstElement(body.getFirstChild());
		Element fault = first != null && ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName()) ? first : null;
		// A Fault throws an IOException with its faultstring here, whereas ksoap2 keeps a
		// SoapFault in bodyIn and throws it from getResponse.
		if (fault != null) {
			Node text = fault.getElementsByTagName("faultstring").item(0);
			throw new IOException(text != null ? text.getTextContent() : "SOAP Fault");
		}
		bodyIn = first == null ? null : read(first);
	}

	private static Object read(Element element) {
		Element child = firstElement(element.getFirstChild());
		if (child == null && element.getTextContent().length() > 0) {
			// A text-only element comes back as a plain String, where ksoap2 gives a
			// SoapPrimitive; toString yields the text in both.
			return element.getTextContent();
		}
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (; child != null; child = firstElement(child.getNextSibling())) {
			object.names.add(child.getLocalName());
			object.properties.add(read(child));
		}
		return object;
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

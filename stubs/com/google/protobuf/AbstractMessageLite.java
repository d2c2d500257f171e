// Stand-in of the protobuf-lite runtime that the ad SDK's messages use (not part of the app).
package com.google.protobuf;

public class AbstractMessageLite {
	public byte[] toByteArray() { return null; }
	public static class Builder {
		public AbstractMessageLite build() { return new AbstractMessageLite(); }
	}
}

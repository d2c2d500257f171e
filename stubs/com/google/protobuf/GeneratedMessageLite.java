// Stand-in of the protobuf-lite runtime that the ad SDK's messages use (not part of the app).
package com.google.protobuf;

public class GeneratedMessageLite {
	public AbstractMessageLite.Builder toBuilder() { return new AbstractMessageLite.Builder(); }
}

// Stand-in of the protobuf-lite runtime that the ad SDK's messages use (not part of the app).
package com.google.protobuf;

public class ByteString {
	public static ByteString copyFrom(byte[] a) { return new ByteString(); }
}

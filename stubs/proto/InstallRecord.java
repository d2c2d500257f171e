// Stand-in of the ad service (not rebuilt).
package proto;

import com.google.protobuf.Parser;

public class InstallRecord implements Parser {
	public static InstallRecord getDefaultInstance() { return new InstallRecord(); }
	public int getState() { return 0; }
	public long getTimestamp() { return 0; }
	public String getPayload() { return null; }
	public static InstallRecord.Builder newBuilder() { return new InstallRecord.Builder(); }
	public Object toBuilder() { return null; }
	public String getParams() { return null; }
	/**
	 * Ignores the bytes and returns null; a protobuf Parser returns the message or throws.
	 */
	public Object parseFrom(byte[] a) { return null; }
	public static class Builder {
		public Object build() { return null; }
		public InstallRecord.Builder setParams(String a) { return this; }
		public InstallRecord.Builder setPayload(String a) { return this; }
		public InstallRecord.Builder setState(int a) { return this; }
		public InstallRecord.Builder setTimestamp(long a) { return this; }
	}
}

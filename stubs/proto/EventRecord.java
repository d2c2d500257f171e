// Stand-in of the ad service (not rebuilt).
package proto;

public class EventRecord {
	public static class Builder {
		public EventRecord.Builder setInstallTime(long a) { return this; }
	}
}

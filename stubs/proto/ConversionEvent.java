// Stand-in of the ad service (not rebuilt).
package proto;

public class ConversionEvent {
	public static ConversionEvent.Builder newBuilder() { return new ConversionEvent.Builder(); }
	public static class Builder {
		public ConversionEvent build() { return new ConversionEvent(); }
		public ConversionEvent.Builder setValue(int a) { return this; }
		public ConversionEvent.Builder setName(String a) { return this; }
		public ConversionEvent.Builder setTimestamp(long a) { return this; }
	}
}

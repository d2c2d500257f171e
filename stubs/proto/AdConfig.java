// Stand-in of the ad service (not rebuilt).
package proto;

public class AdConfig {
	public static class DisplaySettings {
		public static AdConfig.DisplaySettings.Builder newBuilder() { return new AdConfig.DisplaySettings.Builder(); }
		public long getMinIntervalMillis() { return 0; }
		public double getSamplingRate() { return 0; }
		public static class Builder {
			/**
			 * Gives null, where a protobuf builder returns the message.
			 */
			public Object build() { return null; }
			public AdConfig.DisplaySettings.Builder setSamplingRate(double a) { return this; }
			public AdConfig.DisplaySettings.Builder setMinIntervalMillis(long a) { return this; }
		}
	}
}

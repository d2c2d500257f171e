// Stand-in of the ad service (not rebuilt).
package proto;

import java.util.List;

public class Impression {
	public static Impression.Builder newBuilder() { return new Impression.Builder(); }
	public static class Builder {
		public boolean hasImpressionId() { return false; }
		public String getImpressionId() { return null; }
		public Impression.Builder setShowDurationMillis(long a) { return this; }
		public Impression build() { return new Impression(); }
		public Impression.Builder markClosed() { return this; }
		public Impression.Builder addPackageName(String a) { return this; }
		public Impression.Builder addAllPackageNames(List a) { return this; }
		public Impression.Builder setHiddenCount(int a) { return this; }
		public Impression.Builder setImpressionId(String a) { return this; }
		public boolean hasVisibleAppIndex() { return false; }
		public int getVisibleAppIndex() { return 0; }
		public Impression.Builder setVisibleAppIndex(int a) { return this; }
	}
}

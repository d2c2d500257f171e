// Stand-in of the ad service (not rebuilt).
package adsinternal;

public class AdFlags {
	public static AdFlags.Flags c() { return new AdFlags.Flags(); }
	public static class Flags {
		public Object b(Object a) { return null; }
	}
}

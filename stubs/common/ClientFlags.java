// Stand-in of the ad service (not rebuilt).
package common;

public class ClientFlags {
	public static int get() { return 0; }
}

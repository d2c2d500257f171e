// Stand-in of the ad service (not rebuilt).
package common;

public class SessionCounter {
	public Object get() { return null; }
	public static SessionCounter getInstance() { return new SessionCounter(); }
}

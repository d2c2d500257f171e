// Stand-in of the ad service (not rebuilt).
package proto;

public class EventType {
	public static EventType CANCELED_CLICK = new EventType();
	public static EventType CLICK = new EventType();
	public static EventType INSTALL = new EventType();
	public static EventType UNINSTALL = new EventType();
	public static EventType FINAL_CHECK = new EventType();
}

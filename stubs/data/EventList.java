// Stand-in of the ad service (not rebuilt).
package data;

import java.util.List;
import proto.InvalidProtocolException;

public class EventList {
	public static EventList parseFrom(byte[] a) throws InvalidProtocolException { return new EventList(); }
	public List getEventsList() { return null; }
}

// Stand-in of the ad service (not rebuilt).
package data;

import java.util.List;
import com.google.protobuf.InvalidProtocolBufferException;

public class EventList {
	public static EventList parseFrom(byte[] a) throws InvalidProtocolBufferException { return new EventList(); }
	public List getEventsList() { return null; }
}

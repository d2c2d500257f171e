// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.ConversionEvent;
import proto.EventRecord;
import proto.EventType;

public class EventReporter {
	public void send(ConversionEvent a, int b) {}
	public static EventReporter getInstance() { return new EventReporter(); }
	public void logClick(String a, String b, String c) {}
	public void logEvent(String a, EventType b, String c, String d, boolean e) {}
	public static EventRecord.Builder createEvent(String a, EventType b, String c, String d) { return new EventRecord.Builder(); }
	public void send(EventRecord.Builder a) {}
}

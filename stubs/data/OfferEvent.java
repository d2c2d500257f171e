// Stand-in of the ad service (not rebuilt).
package data;

import proto.AdConfig;

public class OfferEvent {
	public OfferEvent.EventType getType() { return null; }
	public boolean getRequestInternet() { return false; }
	public boolean hasDisplayType() { return false; }
	public int getDisplayType() { return 0; }
	public boolean hasPlacement() { return false; }
	public OfferEvent.EventPlacement getPlacement() { return new OfferEvent.EventPlacement(); }
	public boolean hasOfferwallPlacement() { return false; }
	public OfferEvent.EventPlacement getOfferwallPlacement() { return new OfferEvent.EventPlacement(); }
	public boolean hasPassedSeconds() { return false; }
	public double getPassedSeconds() { return 0; }
	public static OfferEvent.EventBuilder newBuilder() { return new OfferEvent.EventBuilder(); }
	public OfferEvent.Offer getOffer() { return new OfferEvent.Offer(); }
	public static class EventBuilder {
		public OfferEvent.EventBuilder setSource(OfferEvent.EventSource a) { return this; }
		public OfferEvent.EventBuilder setType(OfferEvent.EventType a) { return this; }
		public OfferEvent.EventBuilder setName(String a) { return this; }
		public OfferEvent.EventBuilder applyDefaults() { return this; }
		/**
		 * Gives null and ignores every setter, where a protobuf builder returns the built message.
		 */
		public Object build() { return null; }
	}
	public static class EventPlacement extends AdConfig.DisplaySettings {
	}
	public static class EventSource {
		public static OfferEvent.EventSource.Builder newBuilder() { return new OfferEvent.EventSource.Builder(); }
		public static class Builder {
			public OfferEvent.EventSource build() { return new OfferEvent.EventSource(); }
		}
	}
	public enum EventType {
		ACTIVITY_STARTED, USER_COMEBACK
	}
	public static class Offer {
		public long getDelayMillis() { return 0; }
	}
}

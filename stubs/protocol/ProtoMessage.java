// Stand-in of the ad service (not rebuilt).
package protocol;

public class ProtoMessage {
	public static class Builder {
	}
}

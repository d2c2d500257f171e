// Stand-in of the ad service (not rebuilt).
package transport;

public class Request {
	public static class Builder {
	}
}

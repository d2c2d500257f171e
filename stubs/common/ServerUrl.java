// Stand-in of the ad service (not rebuilt).
package common;

public class ServerUrl {
	public static ServerUrl.Builder newBuilder(String a) { return new ServerUrl.Builder(); }
	public ServerUrl.Builder toBuilder() { return new ServerUrl.Builder(); }
	public static class Builder {
		public ServerUrl build() { return new ServerUrl(); }
		public ServerUrl.Builder allowOverride() { return this; }
		public ServerUrl.Builder port(int a) { return this; }
		public ServerUrl.Builder pathKey(String a) { return this; }
		public ServerUrl.Builder path(String a) { return this; }
		public ServerUrl.Builder hostKey(String a) { return this; }
	}
}

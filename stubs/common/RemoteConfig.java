// Stand-in of the ad service (not rebuilt).
package common;

public class RemoteConfig {
	public Object getValue() { return null; }
	public static RemoteConfig getInstance() { return new RemoteConfig(); }
}

// Stand-in of the ad service (not rebuilt).
package api;

public interface EventRecorder {
	void recordEvent(String a, int b);
}

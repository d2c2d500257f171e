// Stand-in of the ad service (not rebuilt).
package util;

public interface ScreenCallback {
	void accept(Object a);
}

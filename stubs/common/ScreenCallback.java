// Stand-in of the ad service (not rebuilt).
package common;

public interface ScreenCallback extends util.ScreenCallback {
}

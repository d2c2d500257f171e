// Stand-in of the ad service (not rebuilt).
package util;

public class ImageUrls {
	public static String resolve(String a, int b, ImageUrls.Dimension c) { return null; }
	public enum Dimension {
		HEIGHT
	}
}

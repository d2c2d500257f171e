// Stand-in of the ad service (not rebuilt).
package proto;

public class AppDesign {
	public static AppDesign getDefaultInstance() { return new AppDesign(); }
	public String getDesignClass() { return null; }
}

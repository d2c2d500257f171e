// Stand-in of the ad service (not rebuilt).
package proto;

import java.io.InputStream;

public class AppResponse {
	public static AppResponse parseFrom(InputStream a) { return new AppResponse(); }
	public String getImpressionId() { return null; }
	public int getPackageNameCount() { return 0; }
	public String getPackageName(int a) { return null; }
	public String getCategory(int a) { return null; }
	public String getTitle(int a) { return null; }
	public String getDescription(int a) { return null; }
	public String getIconUrl(int a) { return null; }
	public String getRating(int a) { return null; }
	public int getInstallsCount() { return 0; }
	public int getInstalls(int a) { return 0; }
	public boolean getFeatured() { return false; }
	public int getDesignCount() { return 0; }
	public AppDesign getDesign(int a) { return new AppDesign(); }
	public int getPriceCount() { return 0; }
	public String getPrice(int a) { return null; }
	public int getScoreCount() { return 0; }
	public float getScore(int a) { return 0; }
	public int getPreviewUrlCount() { return 0; }
	public String getPreviewUrl(int a) { return null; }
	public int getThumbnailUrlCount() { return 0; }
	public String getThumbnailUrl(int a) { return null; }
	public boolean getSaveData() { return false; }
	public String getMarket(int a) { return null; }
	public int getAppId(int a) { return 0; }
}

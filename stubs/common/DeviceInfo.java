// Stand-in of the ad service (not rebuilt).
package common;

public class DeviceInfo {
	public static DeviceInfo getInstance() { return new DeviceInfo(); }
	public String getDeviceId() { return null; }
	public String getPackageName() { return null; }
	public int getAppVersionCode() { return 0; }
	public String getAppVersionName() { return null; }
	public String getCarrierName() { return null; }
	public String getLanguage() { return null; }
	public String getSimCountry() { return null; }
	public String getNetworkCountry() { return null; }
	public long getTotalMemory() { return 0; }
	public int getCpuCount() { return 0; }
	public long getStorageSize() { return 0; }
	public String getBootId() { return null; }
}

// Stand-in of the ad service (not rebuilt).
package proto;

public class RequestInfo {
	public static RequestInfo.Builder newBuilder() { return new RequestInfo.Builder(); }
	public static class Builder {
		public void setElapsedRealtime(long a) {}
		public void setCurrentTime(long a) {}
		public void setFlags(int a) {}
		public int getFlags() { return 0; }
		public void setAdvertisingId(String a) {}
		public void setLimitAdTracking() {}
		public void setDeviceId(String a) {}
		public void setPackageName(String a) {}
		public void setAppVersionCode(String a) {}
		public void setAppVersionName(String a) {}
		public void clearLegacyField() {}
		public void setCarrierName(String a) {}
		public void setOsVersion(String a) {}
		public void setLanguage(String a) {}
		public void setVectorVersion(int a) {}
		public void setSimCountry(String a) {}
		public void setNetworkCountry(String a) {}
		public void setDevice(String a) {}
		public void setProduct(String a) {}
		public void setManufacturer(String a) {}
		public void setModel(String a) {}
		public void setSdkInt(int a) {}
		public void setTimezoneOffset(int a) {}
		public void clearLocaleOverride() {}
		public void setLocaleOverride(String a) {}
		public void setInstanceId(String a) {}
		public void setFirstLaunchTime(long a) {}
		public void setFirstInstallTime(long a) {}
		public void setSessionCount(int a) {}
		public void setProcessState(int a) {}
		public void setScreenDensity(int a) {}
		public void setNetworkType(int a) {}
		public void setLaunchCount(int a) {}
		public void setInstallerName(String a) {}
		public void setLastUpdateTime(long a) {}
		public void setTotalMemory(long a) {}
		public void setScreenWidth(int a) {}
		public void setScreenHeight(int a) {}
		public void setAbiFlags(int a) {}
		public void setCpuCount(int a) {}
		public void setStorageSize(long a) {}
		public void setExtra(String a) {}
		public void setVectorSegment(int a) {}
		public void setVectorGroup(int a) {}
		public void addFeature(int a) {}
		public void setVectorTimestamp(long a) {}
		public void setLimited() {}
		public void setBootId(String a) {}
		public void setDebugMode() {}
		public void setClientFlags(int a) {}
		public void setInstallReferrer(String a) {}
		public void setInstallBeginTime(long a) {}
		public void setReferrerClickTime(long a) {}
		public void setImportance(int a) {}
		public void setBuildType(int a) {}
		public Object build() { return null; }
		public void setBatteryLevel(int a) {}
		public boolean hasLocation() { return false; }
		public void setLatitude(float a) {}
		public void setLongitude(float a) {}
	}
}

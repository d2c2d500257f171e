// Stand-in of the ad service's placement ids: the ad service is not rebuilt.
package ads;

public enum AdId {
	MAIN, SECONDARY
}

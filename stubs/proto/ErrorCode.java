// Stand-in of the ad service (not rebuilt).
package proto;

public enum ErrorCode {
	REFERRER_DEP_NOT_PRESENT
}

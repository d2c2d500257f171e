// Stand-in of the ad service (not rebuilt).
package proto;

import model.AlertInfo;
import com.google.protobuf.InvalidProtocolBufferException;

public class AppAlert extends AlertInfo {
	/**
	 * Ignores its bytes and never throws, unlike protobuf parsing.
	 */
	public static AppAlert parseFrom(byte[] a) throws InvalidProtocolBufferException { return new AppAlert(); }
	public String getAction() { return null; }
	public AlertInfo.AlertAction getActionParam() { return null; }
	public byte[] toByteArray() { return null; }
	public boolean getShowCancel() { return false; }
	public String getCancelText() { return null; }
	public String getId() { return null; }
}

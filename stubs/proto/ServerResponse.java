// Stand-in of the ad service (not rebuilt).
package proto;

import com.google.protobuf.Parser;

public class ServerResponse {
	public static Parser parser() { return null; }
}

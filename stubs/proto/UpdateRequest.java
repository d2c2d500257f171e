// Stand-in of the ad service (not rebuilt).
package proto;

import j1.p_2;
import j1.u_2;

public class UpdateRequest extends p_2 {
	public static class Builder extends u_2.a_2 {
		public UpdateRequest.Builder setClientInfo(RequestInfo a) { return this; }
	}
}

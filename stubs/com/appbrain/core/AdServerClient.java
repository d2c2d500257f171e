// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.Impression;
import proto.ImpressionResponse;

public class AdServerClient {
	public ImpressionResponse sendImpression(Impression a) { return new ImpressionResponse(); }
	public static AdServerClient getInstance() { return new AdServerClient(); }
}

// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.RequestContext;
import protocol.Message;
import protocol.ProtoMessage;
import transport.Request;

public abstract class BaseDispatcher {
	public void addRequestInfo(ProtoMessage.Builder a, RequestContext b) {}
	public Request.Builder createRequest(Message a, String b) { return new Request.Builder(); }
}

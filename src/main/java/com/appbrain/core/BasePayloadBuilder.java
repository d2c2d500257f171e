package com.appbrain.core;

import java.util.Collections;
import java.util.List;

import proto.RequestInfo;
import transport.Envelope;

/**
* Base class for building Envelope messages that carry a request together with its request info.
*/
public abstract class BasePayloadBuilder {
    private final List<Long> timings;
    private final RequestInfoBuilder requestInfoBuilder;

    public BasePayloadBuilder() {
        this(null);
    }

    /**
     * timings may be null; then no timestamps are recorded, and getTimings returns an empty list.
     */
    public BasePayloadBuilder(List<Long> timings) {
        this.timings = timings;
        this.requestInfoBuilder = RequestInfoBuilder.create();
    }

    public final Envelope.Builder buildFastPayload(j1.p_2 appRequest, String appId) {
        return buildPayload(appRequest, appId, requestInfoBuilder.buildFastRequest(timings));
    }

    public final Envelope.Builder buildSlowPayload(j1.p_2 appRequest, String appId) {
        return buildPayload(appRequest, appId, requestInfoBuilder.buildSlowRequest(timings));
    }

    /**
     * The request info is merged into the request builder by the subclass before serialising. The
     * serialised bytes become the payload, tagged with appId.
     */
    private Envelope.Builder buildPayload(
            j1.p_2 appRequest, String appId, RequestInfo str) {
        j1.u_2.a_2 messageLite = appRequest.F();
        fillPayload(messageLite, str);
        Envelope.Builder payloadBuilder = Envelope.newBuilder();
        payloadBuilder.setPayload(j1.j_2.t(messageLite.W().c()));
        payloadBuilder.setAppId(appId);
        return payloadBuilder;
    }

    public final List<Long> getTimings() {
        // When timings is non-null, the caller's own list is returned, which is the list
        // addTimestamp appends to.
        return timings == null ? Collections.<Long>emptyList() : timings;
    }

    public abstract void fillPayload(j1.u_2.a_2 requestBuilder, RequestInfo str);
}

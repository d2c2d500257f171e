/*
 * Wraps a protobuf request in an Envelope. The fast and slow entry points differ only in which
 * RequestInfo they gather; buildPayload then lets the subclass's fillPayload merge that info into
 * a builder copy of the request, serializes the result as the payload and sets the app id. The
 * optional timings list is shared by every build and only grows.
 */
package com.appbrain.core;

import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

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
     * A null list turns timing collection off; a non-null list gets marks appended on every build
     * and is never cleared here.
     */
    public BasePayloadBuilder(List<Long> timings) {
        this.timings = timings;
        this.requestInfoBuilder = RequestInfoBuilder.create();
    }

    public final Envelope.Builder buildFastPayload(GeneratedMessageLite appRequest, String appId) {
        return buildPayload(appRequest, appId, requestInfoBuilder.buildFastRequest(timings));
    }

    public final Envelope.Builder buildSlowPayload(GeneratedMessageLite appRequest, String appId) {
        return buildPayload(appRequest, appId, requestInfoBuilder.buildSlowRequest(timings));
    }

    private Envelope.Builder buildPayload(
            GeneratedMessageLite appRequest, String appId, RequestInfo requestInfo) {
        // Whatever fillPayload sets on requestBuilder is exactly what gets serialized below.
        AbstractMessageLite.Builder requestBuilder = appRequest.toBuilder();
        fillPayload(requestBuilder, requestInfo);
        Envelope.Builder payloadBuilder = Envelope.newBuilder();
        payloadBuilder.setPayload(ByteString.copyFrom(requestBuilder.build().toByteArray()));
        payloadBuilder.setAppId(appId);
        return payloadBuilder;
    }

    /**
     * Returns an empty list rather than null when no list was given.
     */
    public final List<Long> getTimings() {
        return timings == null ? Collections.<Long>emptyList() : timings;
    }

    public abstract void fillPayload(AbstractMessageLite.Builder requestBuilder,
            RequestInfo requestInfo);
}

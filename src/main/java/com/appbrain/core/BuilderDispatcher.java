package com.appbrain.core;

import java.util.List;

import com.google.protobuf.AbstractMessageLite;

import proto.RequestInfo;
import proto.AppInfoRequest;
import proto.BannerRequest;
import proto.EventRequest;

/**
 * A BuilderDispatcher fills the app info into request builders of the supported types,
 * chosen by the builder's runtime type.
 */
public final class BuilderDispatcher extends BasePayloadBuilder {

  /**
   * Constructor for BuilderDispatcher
   *
   * @param fields The fields passed on to the base builder.
   */
  public BuilderDispatcher(List fields) {
    super(fields);
  }

  /**
   * Fills data into payload.
   *
   * @param builder The request message to receive the data.
   * @param appInfo Application app info information.
   * @throws IllegalArgumentException if the type of request is unknown.
   */
  @Override public final void fillPayload(AbstractMessageLite.Builder builder,
      RequestInfo appInfo) {
    // Dispatch is by runtime type; only these three request builders are filled, and any other
    // type fails instead of being sent without app info.
    if (builder instanceof AppInfoRequest.Builder) {
      ((AppInfoRequest.Builder)builder).setAppInfo(appInfo);
    } else if (builder instanceof EventRequest.Builder) {
      ((EventRequest.Builder)builder).setAppInfo(appInfo);
    } else if (builder instanceof BannerRequest.Builder) {
      ((BannerRequest.Builder)builder).setAppInfo(appInfo);
    } else {
      throw new IllegalArgumentException("Unknown builder type.");
    }
  }

  /**
   * Passes no field list to the base builder, unlike the other constructor.
   */
  public BuilderDispatcher() {
  }
}

/*
 * Fetches configs from the server through a lazily created singleton. Each public getter sends its
 * request payload under a short path and parses the returned bytes with the parser for the
 * expected response type. Request building is handed to a BuilderDispatcher through createRequest.
 */
package com.appbrain.core;

import network.ServerFetcher;
import proto.AppInfoRequest;
import proto.BannerRequest;
import proto.BannerResponse;
import proto.EventRequest;
import proto.ServerResponse;
import rpc.RpcRequest;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import serialization.ProtoPayload;

/**
 * Provides methods to obtain configs from the server. This does the network requests and parsing of
 * the result.
 */
public final class ConfigFetcher2 extends ServerFetcher {

  /**
   * Held as the base type BasePayloadBuilder, so createRequest only needs buildSlowPayload from
   * it.
   */
  private final BasePayloadBuilder dispatcher = new BuilderDispatcher();

  private ConfigFetcher2() {
    super(ServerUrls.adPath);
  }

  @Override protected final RpcRequest.Builder
      createRequest(ProtoPayload payload, String path) {
    return dispatcher.buildSlowPayload(payload, path);
  }

  private Object fetchParsed(ProtoPayload payload, String path,
      Parser parser) throws InvalidProtocolBufferException {
    byte[] data = fetch(payload, path);
    // A null from fetch yields null here instead of a parse, so each getter can return null as
    // well as throw InvalidProtocolBufferException on malformed bytes.
    if (data == null) {
      return null;
    }
    return parser.parseFrom(data);
  }

  public final ServerResponse getEventConfig(EventRequest payload)
      throws InvalidProtocolBufferException {
    return (ServerResponse) fetchParsed(payload, "ev", ServerResponse.parser());
  }

  public final ServerResponse getAppInfo(AppInfoRequest payload)
      throws InvalidProtocolBufferException {
    return (ServerResponse) fetchParsed(payload, "ai", ServerResponse.parser());
  }

  public final BannerResponse getBannerConfig(BannerRequest payload)
      throws InvalidProtocolBufferException {
    return (BannerResponse) fetchParsed(payload, "ba", BannerResponse.parser());
  }

  private static ConfigFetcher2 instance;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized ConfigFetcher2 getInstance() {
    if (instance == null) {
      instance = new ConfigFetcher2();
    }
    return instance;
  }
}

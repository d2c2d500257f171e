/*
 * A single shared client for the configuration server. fetchConfig and fetchStats pass a request
 * to the inherited send under "conf" or "stat" and parse the returned bytes into a ServerResponse.
 * Building the request goes through a BaseDispatcher whose addRequestInfo attaches the
 * RequestContext as RequestInfo on ConfigRequest and StatsRequest builders.
 */
package com.appbrain.core;

import network.ServerClient;
import proto.RequestContext;
import com.google.protobuf.InvalidProtocolBufferException;
import protocol.Message;
import protocol.ProtoMessage;
import remote.ConfigRequest;
import remote.RequestInfo;
import remote.ServerResponse;
import remote.StatsRequest;
import transport.Request;

/**
 * A class that does web requests to contact our configuration server.
 */
public final class ConfigFetcher extends ServerClient {
  /**
   * Created on first getInstance call and kept for the process.
   */
  private static ConfigFetcher instance;
  private final BaseDispatcher converter = new BaseDispatcher() {
    @Override
    public final void addRequestInfo(ProtoMessage.Builder message, RequestContext postfix) {
      // Message types other than these two builders get no request info.
      if (message instanceof ConfigRequest.Builder) {
        ((ConfigRequest.Builder) message).setRequestInfo(
            RequestInfo.newBuilder().setContext(postfix));
      } else if (message instanceof StatsRequest.Builder) {
        ((StatsRequest.Builder) message).setRequestInfo(
            RequestInfo.newBuilder().setContext(postfix));
      }
    }
  };

  /**
   * Synchronized so that concurrent first calls create only one client.
   */
  public static synchronized ConfigFetcher getInstance() {
    if (instance == null) {
      instance = new ConfigFetcher();
    }
    return instance;
  }

  @Override
  protected final Request.Builder buildRequest(Message request, String uuid) {
    return converter.createRequest(request, uuid);
  }

  /**
   * Makes a request to the configuration server.
   * @throws InvalidProtocolBufferException
   */
  public final ServerResponse fetchConfig(ConfigRequest configRequest)
      throws InvalidProtocolBufferException {
    byte[] data = send(configRequest, "conf");
    // No data yields null rather than an exception, while malformed data throws
    // InvalidProtocolBufferException to the caller.
    if (data == null) {
      return null;
    }
    return ServerResponse.parseFrom(data);
  }

  /**
   * Makes a request to the configuration server.
   * @throws InvalidProtocolBufferException
   */
  public final ServerResponse fetchStats(StatsRequest statsRequest)
      throws InvalidProtocolBufferException {
    byte[] data = send(statsRequest, "stat");
    if (data == null) {
      return null;
    }
    return ServerResponse.parseFrom(data);
  }

  /**
   * Private so that instances come only from getInstance, bound to ServerSettings.config.
   */
  private ConfigFetcher() {
    super(ServerSettings.config);
  }

}

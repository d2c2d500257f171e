/*
 * Single shared network client that posts UpdateRequest messages to the "up" endpoint of the
 * primary server and parses the reply bytes into an UpdateResponse. The payload builder adds
 * client info to outgoing update requests.
 */
package com.appbrain.core;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import network.NetworkClient;
import proto.RequestInfo;
import proto.UpdateRequest;
import proto.UpdateResponse;
import rpc.ServerResponse;

/**
 * Sends update ("up") requests to the server.
 */
public final class UpdateClient extends NetworkClient {

  private static UpdateClient instance;

  public static synchronized UpdateClient getInstance() {
    if (instance == null) {
      instance = new UpdateClient();
    }
    return instance;
  }

  /**
   * Only UpdateRequest builders receive client info; other message types pass through unchanged.
   */
  private final BasePayloadBuilder listener =
      new BasePayloadBuilder() {
        @Override
        public void fillPayload(AbstractMessageLite.Builder message, RequestInfo clientInfo) {
          if (message instanceof UpdateRequest.Builder) {
            ((UpdateRequest.Builder) message).setClientInfo(clientInfo);
          }
        }
      };

  @Override
  protected ServerResponse.ResponseBuilder parseResponse(GeneratedMessageLite request,
      String responseString) {
    return listener.buildSlowPayload(request, responseString);
  }

  /**
   * Returns null when post returns no data; bytes that don't parse throw
   * InvalidProtocolBufferException.
   */
  final UpdateResponse fetchUpdate(UpdateRequest request) throws InvalidProtocolBufferException {
    byte[] responseData = post(request, "up");
    if (responseData == null) {
      return null;
    }
    return UpdateResponse.parseFrom(responseData);
  }

  UpdateClient() {
    super(ServerUrls.primaryServer);
  }
}

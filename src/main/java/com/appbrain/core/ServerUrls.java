/*
 * Declares the SDK's server endpoints as ServerUrl values. Each base value passes comma-separated
 * hosts, a port, optional path, host and path keys and an override permission to ServerUrl's
 * builder. adPath, offerWallUrl and noPlayUrl copy a base server through toBuilder and add a path
 * and path key.
 */
package com.appbrain.core;

import common.ServerUrl;

/**
* Server endpoints used by the SDK.
*/
public abstract class ServerUrls {
    static final ServerUrl primaryServer = ServerUrl
            .newBuilder("https://sdk-a.adnetwork.example,https://sdk-b.adnetwork.example")
            .hostKey("pserver").path("/api/pb?action=").pathKey("ppath")
            .port(8086)
            .allowOverride().build();

    static final ServerUrl adServer = ServerUrl
            .newBuilder("https://ads-a.adnetwork.example,https://ads-b.adnetwork.example")
            .hostKey("adserver")
            .allowOverride().port(8092).build();
    static final ServerUrl adPath = adServer.toBuilder()
            .path("/api/pb?action=").pathKey("ppath").build();

    /**
     * Private, and used only as the base for offerWallUrl and noPlayUrl.
     */
    private static final ServerUrl offerWallServer = ServerUrl
            .newBuilder("https://ads-a.adnetwork.example").hostKey("owserver").allowOverride()
            .port(8092).build();

    public static final ServerUrl offerWallUrl = offerWallServer.toBuilder()
            .path("/offerwall/").pathKey("offer_url").build();

    /**
     * The mediation path is set without a path key, unlike the derived URLs.
     */
    static final ServerUrl mediationServer = ServerUrl
            .newBuilder("https://mediation.adnetwork.example").hostKey("medserver")
            .path("/api/mediation?action=").allowOverride().port(8113).build();

    static final ServerUrl noPlayUrl = offerWallServer.toBuilder()
            .path("/no-google-play").pathKey("noplaypath").build();

}

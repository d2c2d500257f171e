// Stand-in of the protobuf-lite runtime that the ad SDK's messages use (not part of the app).
package com.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
}

// Stand-in of the ad service (not rebuilt).
package serialization;

import com.google.protobuf.GeneratedMessageLite;

public class ProtoPayload extends GeneratedMessageLite {
}

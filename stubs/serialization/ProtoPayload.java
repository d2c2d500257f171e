// Stand-in of the ad service (not rebuilt).
package serialization;

import j1.p_2;

public class ProtoPayload extends p_2 {
}

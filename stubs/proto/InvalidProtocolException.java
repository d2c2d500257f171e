// Stand-in of the ad service (not rebuilt).
package proto;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
}

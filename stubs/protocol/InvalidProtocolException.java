// Stand-in of the ad service (not rebuilt).
package protocol;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
}

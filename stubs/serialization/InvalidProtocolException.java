// Stand-in of the ad service (not rebuilt).
package serialization;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
}

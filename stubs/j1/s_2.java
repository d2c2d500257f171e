// Stand-in of the ad service (not rebuilt).
package j1;

import java.io.IOException;

public class s_2 extends IOException {
}

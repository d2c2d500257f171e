// Stand-in of the ad service (not rebuilt).
package protocol;

public class Message {
}

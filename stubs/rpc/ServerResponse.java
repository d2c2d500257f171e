// Stand-in of the ad service (not rebuilt).
package rpc;

public class ServerResponse {
	public interface ResponseBuilder {
	}
}

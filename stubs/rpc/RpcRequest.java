// Stand-in of the ad service (not rebuilt).
package rpc;

public class RpcRequest {
	public interface Builder {
	}
}

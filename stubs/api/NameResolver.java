// Stand-in of the ad service (not rebuilt).
package api;

public interface NameResolver {
	String resolve(String a, String b);
}

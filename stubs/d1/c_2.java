// Stand-in of the ad service (not rebuilt).
package d1;

public interface c_2 {
	void a(int a);
	void b();
}

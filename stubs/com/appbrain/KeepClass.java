// Stand-in of the ad service (not rebuilt).
package com.appbrain;

public interface KeepClass {
}

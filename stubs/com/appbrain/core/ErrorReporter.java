// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.ErrorCode;

public class ErrorReporter {
	public void report(ErrorReporter.Error a, boolean b) {}
	public static ErrorReporter getInstance() { return new ErrorReporter(); }
	public static ErrorReporter.Error createError(ErrorCode a) { return new ErrorReporter.Error(); }
	public static class Error {
	}
}

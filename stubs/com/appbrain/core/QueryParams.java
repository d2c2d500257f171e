// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class QueryParams {
	public static class Builder {
		public QueryParams.Builder setFormat(int a) { return this; }
		public QueryParams.Builder setAdId(int a) { return this; }
		public QueryParams.Builder setMessage(String a) { return this; }
	}
}

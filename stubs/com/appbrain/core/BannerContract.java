// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface BannerContract {
	void load();
	void refresh();
	void onShown();
	void onHidden();
	void measure(int a, int b);
	public interface Host {
		boolean isAttached();
		Context getContext();
		int getWidth();
		int getHeight();
		void setContent(View a, ViewGroup.LayoutParams b);
		boolean isVisible();
		void setMeasuredDimension(int a, int b);
		void postOnLayout(Runnable a);
	}
}

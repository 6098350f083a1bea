// Stand-in for the ad wall SDK, not an ad service: the wall is a plain dialog over the activity.
package com.tencent.adVideo;

import android.app.AlertDialog;
import android.content.Context;

public class XyWall {
	private Context context;

	public XyWall(Context context) {
		this.context = context;
	}

	public void startShowWall() {
		new AlertDialog.Builder(context).setTitle("Ad wall").setPositiveButton("Close", null).show();
	}
}

/* Stand-in for the cocos2d-x engine's activity (not rebuilt): keeps what it gets. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected Cocos2dxGLSurfaceView mGLView;
	private String mPackageName;

	protected void setPackageName(String packageName) {
		mPackageName = packageName;
	}
}

// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: it only shows the
// GL view that the game's activity creates.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine's activity wraps the GL view in a layout with a text-input field; here it is
		// the content itself.
		setContentView(onCreateGLSurfaceView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();
}

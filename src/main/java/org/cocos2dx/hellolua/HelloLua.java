/*
 * Android activity that hosts the Cocos2d-x Lua engine: it loads the native library when the class
 * initialises, supplies its own GL surface view, sets up the PID and payment helpers on creation,
 * and reports window focus changes to native code.
 */
package org.cocos2dx.hellolua;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import com.brivarix.sdk.JniNative;
import com.brivarix.sdk.PayModuleMM;
import com.brivarix.util.PIDUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloLua extends Cocos2dxActivity{
	private ProgressDialog mProgressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		PIDUtil.setContext(this);
		PayModuleMM.setActivity(this);
		PayModuleMM.initPayModule(this);
	}

    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new LuaGLSurfaceView(this);
    }

    static {
        // Runs once when the class loads, before any instance exists, so the native library is
        // present before onCreate.
        System.loadLibrary("cocos2dlua");
    }
    
    /**
     * Static, so the skip happens once per process, not once per activity instance.
     */
    static int flag = 0;
    // The first focus change is skipped; later ones notify native code of resume/background.
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
      super.onWindowFocusChanged (hasFocus);
      if(flag == 0){
    	  flag++;
      }else{
    	  Log.e("dxj", "focus:"+hasFocus);
      	JniNative mJniNative = new JniNative();
          if(hasFocus){
          	mJniNative.EnterResume();
          }else{
          	mJniNative.EnterBackgound();
          }
      }
    }
    
	public void dismissProgressDialog()
    {
        // Makes the call a no-op when no dialog exists or it is already hidden.
        if(mProgressDialog != null && mProgressDialog.isShowing())
        {
        	mProgressDialog.dismiss();
        }
    }
	
}

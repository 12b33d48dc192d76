/*
 * Launches the game through cocosMainActivity's SDK-aware activity setup, loading the native
 * library when the class loads and supplying its own GL surface view.
 */
package com.Ralmevia.Car;

import android.os.Bundle;

import com.garnemex.lib.cocosMainActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Car extends cocosMainActivity{
	static {  
		System.loadLibrary("cocos2dcpp");
	}  
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565, no alpha, 16-bit depth, 8-bit stencil
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;  
	}
}

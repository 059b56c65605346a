// GL device stand-in for Robolectric, which has no EGL: libGDX's check for OpenGL ES 2.0 answers
// yes, so ColorballsAndroid.onCreate gets past initializeForView. No frame is ever drawn.
package com.bridanex.colorballs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Fixed true; libGDX's own check asks EGL for an OpenGL ES 2.0 config.
		return true;
	}
}

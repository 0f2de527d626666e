/*
 * Stand-in for the device's EGL10, whose constants are made by the device's native GL library when
 * the class loads (a device is not rebuilt here). It keeps the part libGDX's Android backend asks
 * for before it makes its GL view (see EGLContext here); the rest needs a surface, which this host
 * never gives: device.GameDevice runs the game's frames instead.
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count);

    boolean eglTerminate(EGLDisplay display);
}

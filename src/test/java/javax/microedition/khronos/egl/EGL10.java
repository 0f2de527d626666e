package javax.microedition.khronos.egl;

/**
 * Test stand-in for the framework's EGL10, whose constants are made by the device's native GL
 * library when the class loads. It keeps the part libGDX's Android backend asks for before it
 * makes its GL view (see EGLContext here); the rest needs a surface, which Robolectric never gives.
 */
public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count);

    boolean eglTerminate(EGLDisplay display);
}

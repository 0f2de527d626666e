/*
 * Stand-in for the device's EGLContext, whose EGL needs the device's native EGL library (a device
 * is not rebuilt here; Robolectric loads javax.* classes as they are, so a shadow can't reach it).
 * Its EGL answers what libGDX's Android backend checks before it makes its GL view: the display has
 * an OpenGL ES 2.0 configuration. Nothing is drawn through it: the GL view never gets a surface
 * here, and device.GameDevice runs the game's frames instead.
 */
package javax.microedition.khronos.egl;

public abstract class EGLContext {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLConfig ES2_CONFIG = new EGLConfig() {
    };
    private static final EGL EGL_INSTANCE = new EGL10() {
        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return DISPLAY;
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
            return true;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
            if (configs != null && size > 0)
                configs[0] = ES2_CONFIG;
            count[0] = 1;
            return true;
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    };

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}

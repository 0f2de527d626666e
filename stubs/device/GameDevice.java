/*
 * Stand-in for the device's GL thread and hardware under libGDX's Android backend (a device and a
 * renderer are not rebuilt here; this host gives the GL view no surface). Handed an
 * AndroidApplication after its onCreate, it does for the application's game what the GL thread
 * does: create() once and render() each frame, with libGDX's headless graphics (800x480, 60
 * frames a second), a GL20 that draws nothing, the application's assets as internal files, audio
 * that plays nothing but keeps each music's play, loop and volume state, and input from taps and
 * the Back key. The application itself (Gdx.app, its preferences and other files) stays.
 */
package device;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public class GameDevice {
    public static final int WIDTH = 800, HEIGHT = 480;

    /** Each music the game opened, by its file's path. */
    public final Map<String, PlayedMusic> music = new HashMap<>();
    /** How many times a sound was played. */
    public int soundsPlayed;

    final AndroidApplication app;
    final ApplicationListener game;
    InputProcessor processor;
    boolean touched, backDown;
    int touchX, touchY;

    /** A music that plays nothing and keeps what the game asked of it. */
    public static class PlayedMusic extends MockMusic {
        boolean playing, looping;
        float volume = 1;

        @Override public void play() { playing = true; }
        @Override public void pause() { playing = false; }
        @Override public void stop() { playing = false; }
        @Override public boolean isPlaying() { return playing; }
        @Override public void setLooping(boolean isLooping) { looping = isLooping; }
        @Override public boolean isLooping() { return looping; }
        @Override public void setVolume(float volume) { this.volume = volume; }
        @Override public float getVolume() { return volume; }
        @Override public void dispose() { playing = false; }
    }

    /** One of the application's assets, read as a stream from its AssetManager. */
    class AssetFile extends FileHandle {
        AssetFile(String path) {
            super(path, Files.FileType.Internal);
        }

        @Override
        public InputStream read() {
            try {
                return app.getAssets().open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("no asset " + path(), e);
            }
        }

        @Override
        public boolean exists() {
            try (InputStream in = app.getAssets().open(path())) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public long length() {
            return 0;
        }

        @Override
        public FileHandle child(String name) {
            return new AssetFile(path().isEmpty() ? name : path() + "/" + name);
        }

        @Override
        public FileHandle parent() {
            int slash = path().lastIndexOf('/');
            return new AssetFile(slash < 0 ? "" : path().substring(0, slash));
        }

        @Override
        public FileHandle sibling(String name) {
            return parent().child(name);
        }
    }

    /** Takes over the application's graphics, input, internal files and audio, then creates its game. */
    public GameDevice(AndroidApplication app) {
        this.app = app;
        game = app.getApplicationListener();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int what = (Integer) args[1]; // shaders compile and link
                        ((IntBuffer) args[2]).put(0, what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    }
                    if (name.equals("glGetIntegerv")) {
                        ((IntBuffer) args[1]).put(0, 16);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    return type == String.class ? "" : type == int.class ? 1 : type == boolean.class ? false : null;
                });
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            @Override public boolean justTouched() { return touched; }
            @Override public int getX() { return touchX; }
            @Override public int getY() { return touchY; }
            @Override public boolean isKeyPressed(int key) { return key == Input.Keys.BACK && backDown; }
            @Override public boolean isKeyJustPressed(int key) { return isKeyPressed(key); }
            @Override public void setInputProcessor(InputProcessor inputProcessor) { processor = inputProcessor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        Files files = app.getFiles();
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
                (proxy, method, args) -> method.getName().equals("internal")
                        || method.getName().equals("getFileHandle") && args[1] == Files.FileType.Internal
                        ? new AssetFile((String) args[0]) : method.invoke(files, args));
        Gdx.audio = new MockAudio() {
            @Override
            public Sound newSound(FileHandle file) {
                opened(file);
                return new MockSound() {
                    @Override
                    public long play(float volume) {
                        soundsPlayed++;
                        return 0;
                    }
                };
            }

            @Override
            public Music newMusic(FileHandle file) {
                opened(file);
                PlayedMusic played = new PlayedMusic();
                music.put(file.path(), played);
                return played;
            }
        };
        game.create();
    }

    static void opened(FileHandle file) {
        if (!file.exists())
            throw new GdxRuntimeException("Error loading audio file: " + file);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++)
            game.render();
    }

    /** A tap at x, y of the game's 800x480 space (y up), seen by the next frame; then two more frames. */
    public void tap(float x, float y) {
        touchX = (int) x;
        touchY = HEIGHT - (int) y;
        touched = true;
        frames(1);
        touched = false;
        frames(2);
    }

    /** The Back key, down for one frame: the input processor gets it before that frame renders. */
    public void back() {
        backDown = true;
        if (processor != null)
            processor.keyDown(Input.Keys.BACK);
        frames(1);
        if (processor != null)
            processor.keyUp(Input.Keys.BACK);
        backDown = false;
    }
}

/*
 * Builds and draws a scene of four animated 3D clothing models over a 2D backdrop, with an info
 * panel on top. The constructor cuts 2D regions from one sprite sheet, then loads three model
 * files, re-textures their materials by index and wraps each in a GameSprite with its own looping
 * AnimationController. render(...) clears the buffers and draws the backdrop and banners through
 * renderScene(). Then, while the static finished flag is false, it draws each model in its own
 * ModelBatch pass, followed by the panel, the level label and a flashing sprite. The static fields
 * showCard, finished and overlayAlpha are shared, so other screens can set them to steer this one.
 */
package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.UBJsonReader;
import com.melvetia.twibibleofflineaudio.GameSprite;

public class ClothingScreen implements AnimationController.AnimationListener {
    /**
     * Static, so every instance shares them and other screens can set them without a reference.
     * finished true hides the models, banners and panel and fades the backdrop; showCard adds the
     * card panel.
     */
    public static boolean showCard, finished;

    /**
     * Backdrop alpha, used only while finished is true; 1 draws the backdrop fully opaque.
     */
    static float overlayAlpha;
    /**
     * Holds the batch color read in renderScene(), so its r, g and b can be reapplied at alpha 1
     * after the backdrop is drawn.
     */
    Color fadeColor;
    private SpriteBatch batch;
    ModelBatch modelBatch;
    private Texture itemsTexture;
    TextureRegion backgroundRegion, bannerRegion, subtitleRegion, cardPanelRegion,
            personPanelRegion, titleRegion;

    /**
     * Cycles three small frames drawn at (473, 304) in render(...).
     */
    Animation<TextureRegion> flashAnimation;

    float screenWidth, screenHeight;
    private PerspectiveCamera perspectiveCamera;
    OrthographicCamera uiCamera;

    /**
     * Reassigned as each model file loads; after the constructor it refers to the pastor model,
     * not the kente one.
     */
    public Model kenteModel;
    public GameSprite kenteInstance;
    public AnimationController kenteController;

    public GameSprite clothInstance;
    public AnimationController clothController;

    public GameSprite agbadaInstance;
    public AnimationController agbadaController;

    public GameSprite pastorInstance;
    public AnimationController pastorController;

    public BitmapFont labelFont;

    /**
     * Reused each frame to hold the fixed 800x480 2D projection.
     */
    private final Matrix4 projectionMatrix = new Matrix4();
    /**
     * offsetY is the person panel's y position and starts at -480, fully below the 480-high view.
     * animTime accumulates render time for the flash frames.
     */
    float offsetY, animTime = 0f;

    /**
     * Any exception in the try block is printed and construction goes on to the model loading
     * below, which runs outside it.
     */
    public ClothingScreen() {
        //putting in a try & catch block to handle exceptions
        try{
            batch = new SpriteBatch(); //2D graphics
            modelBatch = new ModelBatch(); //3D graphics

            //load the texture with all the sprites
            itemsTexture = new Texture(Gdx.files.internal("data/items1.png"));
            itemsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            //create a TextureRegion: a texture region is basically a finer region of a greater section of
            //an image file (loaded as a texture). For e.g., if we have a large spritesheet with several
            //assets, we can create texture regions that only correspond to each asset, eliminating the blanks
            backgroundRegion = new TextureRegion( itemsTexture, 0, 0, 800, 480);
            // Each region is a pixel rectangle (x, y, width, height) of the same items1.png sheet;
            // backgroundRegion above takes its 800x480 top-left corner.
            bannerRegion = new TextureRegion( itemsTexture, 802, 3, 142, 62);
            personPanelRegion = new TextureRegion( itemsTexture, 0, 481, 235, 327);
            titleRegion = new TextureRegion( itemsTexture, 811, 311, 206, 76);
            subtitleRegion = new TextureRegion( itemsTexture, 803, 393, 100, 27);
            cardPanelRegion = new TextureRegion( itemsTexture, 335, 482, 443, 181);

            // Each key frame lasts 0.5 s of state time. render(...) passes animTime*2, so a frame
            // changes every 0.25 s of real time.
            flashAnimation = new Animation<>(0.5f,
                    new TextureRegion( itemsTexture, 242, 483, 86, 58),
                    new TextureRegion( itemsTexture, 246, 543, 78, 54),
                    new TextureRegion( itemsTexture, 243, 599, 85, 58)
            );

            // Ping-pong plays frames 0, 1, 2, 1, 0 and so on. For example, animTime 0.8 gives
            // state time 1.6 and frame number 3, which ping-pong maps back to frame 1.
            flashAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

            screenWidth = Gdx.graphics.getWidth();
            screenHeight = Gdx.graphics.getHeight();

            perspectiveCamera = new PerspectiveCamera(67, screenWidth, screenHeight);
            perspectiveCamera.position.set(0f, 5.5f, 2f);
            // The direction is the look-at point (0, 0, -4) minus the position, giving (0, -5.5,
            // -6) before normalising, so the camera looks down and forward.
            perspectiveCamera.direction.set(0, 0, -4);
            perspectiveCamera.direction.sub(perspectiveCamera.position);
            perspectiveCamera.direction.nor();
            perspectiveCamera.update();

            uiCamera = new OrthographicCamera(screenWidth, screenHeight);
            // Centres the view at (screenWidth/2, screenHeight/2.5), e.g. (400, 192) on an 800x480
            // screen.
            uiCamera.translate(screenWidth / 2, screenHeight / 2.5f);

            // Resets the shared static flags, so constructing this screen clears any finished or
            // showCard state set earlier.
            showCard = false;
            offsetY = -480f;
            finished = false;
            overlayAlpha = 1f;
        } catch (Exception ex) { //catch any exception that occurs in the try block
            ex.printStackTrace();
        }

        // One loader serves all three model files below.
        UBJsonReader modelLoader = new UBJsonReader();
        G3dModelLoader loader = new G3dModelLoader(modelLoader);
        kenteModel = loader.loadModel(Gdx.files.internal("data/kente/ebusua.g3db"));

        Texture nudeTexture = new Texture(Gdx.files.internal("data/kente/nude09_m_30.jpg"), Pixmap.Format.RGB565, true);
        // The MipMap minification filter relies on the mipmaps requested by the true argument
        // above.
        nudeTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

        Texture clothTexture = new Texture(Gdx.files.internal("data/kente/cloth.png"), Pixmap.Format.RGB565, true);
        clothTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

        // The ebusua model must have at least two materials: 0 takes the cloth texture and 1 the
        // skin, and each loses its emissive color.
        kenteModel.materials.get(0).set(TextureAttribute.createDiffuse(clothTexture));
        kenteModel.materials.get(0).remove(ColorAttribute.Emissive);

        kenteModel.materials.get(1).set(TextureAttribute.createDiffuse(nudeTexture));
        kenteModel.materials.get(1).remove(ColorAttribute.Emissive);

        kenteInstance = new GameSprite(kenteModel, -3f, 1f, 0.4f);
        kenteInstance.transform.rotate(1, 0, 0, -40);
        kenteInstance.transform.scale(0.0190f, 0.0190f, 0.0190f);

        kenteController = new AnimationController(kenteInstance);
        String animationId = kenteInstance.animations.get(0).id;
        // Loop count -1 keeps the first animation repeating, so the empty onEnd(...) never has to
        // restart it.
        kenteController.setAnimation(animationId, -1, this);

        Texture guyTexture = new Texture(Gdx.files.internal("data/kente/guy_clothTexture.png"), Pixmap.Format.RGB565, true);
        guyTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

        // Material 0 is re-textured with guyTexture only after kenteInstance has been built, and
        // clothInstance below is created from this second state of the same model.
        kenteModel.materials.get(0).set(TextureAttribute.createDiffuse(guyTexture));
        kenteModel.materials.get(0).remove(ColorAttribute.Emissive);

        kenteModel.materials.get(1).set(TextureAttribute.createDiffuse(nudeTexture));
        kenteModel.materials.get(1).remove(ColorAttribute.Emissive);

        //create the kente cloth model instance
        clothInstance = new GameSprite(kenteModel, -1f, 1f, 0.8f);
        clothInstance.transform.rotate(1, 0, 0, -40);
        // The transform steps apply in order: tilt -40 about x, then turn -90 about y, then scale
        // uniformly by 0.02.
        clothInstance.transform.rotate(0, 1, 0, -90);
        clothInstance.transform.scale(0.0200f, 0.0200f, 0.0200f);

        clothController = new AnimationController(clothInstance);
        animationId = clothInstance.animations.get(0).id;
        // Plays the same looping animation as kenteInstance, but at speed 0.6, so it runs slower
        // and drifts out of step.
        clothController.setAnimation(animationId, -1, 0.6f, this);

        //load the 3D model file
        kenteModel = loader.loadModel(Gdx.files.internal("data/nigerian_agbada/talk_dance_run.g3db"));

        // kenteModel now holds the agbada model. Reassigning the variable leaves the instances
        // already built from the earlier model as they were.
        Texture hatTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/hat2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture agbadaTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/agbada2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture pantTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/trouser2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture bodyTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/nude.png"), Pixmap.Format.RGBA4444, true);

        // Same part order as CharacterScreen: 0 agbada, 1 hat, 2 body, 3 trousers. Only the PNG
        // body part gets the BlendingAttribute(770, 771) attribute, so keep both loops in step.
        for(int i = 0; i < kenteModel.materials.size; i++) {
            if(i == 1) ((Material)kenteModel.materials.get(i)).set(TextureAttribute.createDiffuse(hatTexture));
            if(i == 0) kenteModel.materials.get(i).set(TextureAttribute.createDiffuse(agbadaTexture));
            if(i == 2) {
                kenteModel.materials.get(i).set(TextureAttribute.createDiffuse(bodyTexture));
                kenteModel.materials.get(i).set(new BlendingAttribute(770, 771));
            }
            if(i == 3) kenteModel.materials.get(i).set(TextureAttribute.createDiffuse(pantTexture));

            kenteModel.materials.get(i).remove(ColorAttribute.Emissive);
        }

        //create the agbada model instance
        agbadaInstance = new GameSprite(kenteModel, 0.9f, 1f, -0.4f);
        agbadaInstance.transform.rotate(1, 0, 0, -40);
        agbadaInstance.transform.rotate(0, 1, 0, -40);
        agbadaInstance.transform.scale(0.0075f, 0.005555555f, 0.0062499996f);

        agbadaController = new AnimationController(agbadaInstance);
        animationId = agbadaInstance.animations.get(0).id;
        agbadaController.setAnimation(animationId, -1, this);

        // The pastor model needs at least one material and one animation, since index 0 of each is
        // read without a check.
        kenteModel = loader.loadModel(Gdx.files.internal("data/pastor_suit/pastor.g3db"));

        Texture jacketTexture = new Texture(Gdx.files.internal("data/pastor_suit/pas_suit.jpg"), Pixmap.Format.RGBA4444, true);
        kenteModel.materials.get(0).set(TextureAttribute.createDiffuse(jacketTexture));
        kenteModel.materials.get(0).remove(ColorAttribute.Emissive);

        // Placed further left and lower than the other three models, and scaled up much more, by
        // 0.23.
        pastorInstance = new GameSprite(kenteModel, -5f, 0f, 0f);
        pastorInstance.transform.rotate(1, 0, 0, -40);
        pastorInstance.transform.scale(0.23f, 0.23f, 0.23f);

        pastorController = new AnimationController(pastorInstance);
        animationId = pastorInstance.animations.get(0).id;
        pastorController.setAnimation(animationId, -1, this);

        // Loaded from a .fnt descriptor plus its page image; flip false keeps y pointing up,
        // matching the 2D projection.
        labelFont = new BitmapFont(Gdx.files.internal("data/arial30.fnt"),
                Gdx.files.internal("data/arial30.png"), false);
    }

    public void render(float deltaTime) {
        GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT); //clear the screen (color and depth buffer)
        // animTime grows with the deltaTime passed in and drives only the flash frames; the models
        // advance by Gdx.graphics.getDeltaTime() inside their own render methods.
        animTime += deltaTime;

        //render the 2D background graphics
        renderScene();

        // Models draw after the backdrop and before the panel, so the panel overlays them. With
        // finished true, only the faded backdrop remains.
        if(!finished) {
            //render the 3D clothing models
            renderKente(gl);
            renderGuy(gl);
            renderAgbada(gl);
            renderPastor(gl);

            //render the info selection screen
            batch.begin();
            // No projection is set here; this batch keeps the 800x480 ortho matrix that
            // renderScene() set earlier in the same frame.
            batch.enableBlending();
            batch.draw(personPanelRegion, 562, offsetY);
            batch.draw(titleRegion, -20, 270f);
            batch.draw(subtitleRegion, 1, 295);
            // The level from IntroScreen becomes text through string concatenation and is drawn at
            // (105, 320).
            labelFont.draw(batch, ""+IntroScreen.level, 105, 320);
            batch.draw(flashAnimation.getKeyFrame(animTime*2f, true), 473, 304);

            // The card panel is stretched from its 443x181 region to 476x194.
            if(showCard)
                batch.draw(cardPanelRegion, 135, 142, 476, 194);

            batch.end();
        }
    }

    private void renderScene() {
        // The projection spans 0..800 by 0..480 whatever the real screen size, so every 2D
        // position here is in that fixed space.
        projectionMatrix.setToOrtho2D(0, 0, 800, 480);
        batch.setProjectionMatrix(projectionMatrix);

        batch.begin();
        batch.enableBlending();
        batch.setColor(Color.WHITE);

        if(finished) {
            // The color was just set to white, so only the alpha changes, to overlayAlpha, for the
            // backdrop.
            fadeColor = batch.getColor(); //save the current color
            batch.setColor(fadeColor.r, fadeColor.g, fadeColor.b, overlayAlpha);
        }

        batch.draw(backgroundRegion, 0, 0, 800, 480);

        // Alpha goes back to 1 so the later draws in this batch are not faded.
        if(finished)
            batch.setColor(fadeColor.r, fadeColor.g, fadeColor.b, 1f);

        if(!finished) {
            // The same banner region is drawn three times; the last two squeeze its 142-pixel
            // width to 60.
            batch.draw(bannerRegion, 113, 9, 135, 62);
            batch.draw(bannerRegion, 289, 2, 60, 62);
            batch.draw(bannerRegion, 421, 90, 60, 62);
        }

        batch.end();
    }

    /**
     * Depth testing and culling are on only during the model pass and are switched off afterwards,
     * so the 2D batches drawn later are neither depth-tested nor culled.
     */
    private void renderAgbada(GL20 gl) {
        gl.glEnable(GL20.GL_DEPTH_TEST); //depth test
        gl.glEnable(GL20.GL_CULL_FACE); //face culling

        agbadaController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(perspectiveCamera);//3D camera view
        modelBatch.render(agbadaInstance);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    /**
     * Follows the same pattern as renderAgbada(...): each model gets its own begin/end pass with
     * the shared perspective camera.
     */
    private void renderKente(GL20 gl) {
        gl.glEnable(GL20.GL_DEPTH_TEST); //depth test
        gl.glEnable(GL20.GL_CULL_FACE); //face culling

        kenteController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(perspectiveCamera);//3D camera view
        modelBatch.render(kenteInstance);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    /**
     * Draws clothInstance, the second kente-model instance, advanced by clothController.
     */
    private void renderGuy(GL20 gl) {
        gl.glEnable(GL20.GL_DEPTH_TEST); //depth test
        gl.glEnable(GL20.GL_CULL_FACE); //face culling

        clothController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(perspectiveCamera);//3D camera view
        modelBatch.render(clothInstance);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    private void renderPastor(GL20 gl) {
        gl.glEnable(GL20.GL_DEPTH_TEST); //depth test
        gl.glEnable(GL20.GL_CULL_FACE); //face culling

        pastorController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(perspectiveCamera);//3D camera view
        modelBatch.render(pastorInstance);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    /**
     * Left empty because all four controllers loop with -1 and nothing here switches animations.
     */
    @Override
    public void onEnd(AnimationController.AnimationDesc animation) {
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc animation) {
    }
}

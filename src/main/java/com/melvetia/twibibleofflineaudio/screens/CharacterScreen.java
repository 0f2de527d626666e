package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.UBJsonReader;
import com.melvetia.twibibleofflineaudio.GameSprite;

/**
 * Registers itself as the listener in every animationController call, so the callback onEnd(...) below
 * drives the switching between the model's first two animations.
 */
public class CharacterScreen implements AnimationController.AnimationListener {
    public boolean showPanel;
    public AnimationController animationController;

    public boolean fading; //is character fading into view?
    Color savedColor;
    private final Matrix4 projectionMatrix;
    private SpriteBatch batch;
    ModelBatch modelBatch;
    private Texture itemsTexture1, itemsTexture2;
    private TextureRegion background, cardRegion, topRegion, bottomRegion, accessoryRegion;

    float screenWidth, screenHeight;
    private PerspectiveCamera perspectiveCamera;
    OrthographicCamera hudCamera;
    float time = 0f;
    public Model characterModel;
    public GameSprite characterInstance;
    float offsetY;
    OrthographicCamera overlayCamera;
    float fadeAlpha;

    int animIndex;
    String animName;

    public CharacterScreen() {
        new Vector3();

        projectionMatrix = new Matrix4();
        //putting in a try & catch block to handle exceptions
        try{
            // If anything in this block throws, the trace is printed and the rest of the block is
            // skipped. Fields not yet set stay null, while the model setup after the catch still
            // runs.
            showPanel = false;
            fading = true;

            batch = new SpriteBatch(); //2D graphics
            modelBatch = new ModelBatch(); //3D graphics

            //load the texture with all the sprites
            itemsTexture1 = new Texture(Gdx.files.internal("data/items1.png")); //general assets
            itemsTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            itemsTexture2 = new Texture(Gdx.files.internal("data/items2.png")); //background image
            itemsTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            //create a TextureRegion: a texture region is basically a finer region of a greater section of
            //an image file (loaded as a texture). For e.g., if we have a large spritesheet with several
            //assets, we can create texture regions that only correspond to each asset, eliminating the blanks
            background = new TextureRegion( itemsTexture2, 0, 0, 800, 480 );

            // cardRegion is 55 wide but is drawn 55/1.2, about 45.8, wide at its full 161 height,
            // at (451, 115) in both 2D passes.
            cardRegion = new TextureRegion(itemsTexture1, 967, 2, 55, 161); //card texture

            topRegion = new TextureRegion(itemsTexture1, 803, 75, 148, 138);
            bottomRegion = new TextureRegion(itemsTexture1, 811, 222, 87, 74);
            accessoryRegion = new TextureRegion(itemsTexture1, 941, 219, 77, 79);

            //determine dimensions of user screen
            screenWidth = Gdx.graphics.getWidth();
            screenHeight = Gdx.graphics.getHeight();

            // Same camera numbers as ClothingScreen, so both screens frame their models alike.
            perspectiveCamera = new PerspectiveCamera(67, screenWidth, screenHeight);
            perspectiveCamera.position.set(0f, 5.5f, 2f);
            perspectiveCamera.direction.set(0, 0, -4);
            perspectiveCamera.direction.sub(perspectiveCamera.position);
            perspectiveCamera.direction.nor();
            perspectiveCamera.update();

            hudCamera = new OrthographicCamera(screenWidth, screenHeight);
            hudCamera.translate(screenWidth / 2, screenHeight / 2.5f);

            // Starts one full 480-unit view height below; MainScreen.update raises it to 7.
            offsetY = -480f;
        } catch (Exception ex) { //catch any exception that occurs in the try block
            ex.printStackTrace();
        }

        //load the 3D model file
        UBJsonReader modelLoader = new UBJsonReader();
        characterModel = new G3dModelLoader(modelLoader).loadModel(Gdx.files.internal("data/nigerian_agbada/talk_dance_run.g3db"));

        Texture hatTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/hat2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture agbadaTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/agbada2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture pantTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/trouser2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture bodyTexture = new Texture(Gdx.files.internal("data/nigerian_agbada/nude.png"), Pixmap.Format.RGBA4444, true);
        characterModel.manageDisposable(hatTexture);
        characterModel.manageDisposable(agbadaTexture);
        characterModel.manageDisposable(pantTexture);
        characterModel.manageDisposable(bodyTexture);

        // Parts are textured by position: 0 agbada, 1 hat, 2 body, 3 trousers. A model with fewer
        // parts skips the missing ones, and parts past 3 only get the remove(...) call. ClothingScreen
        // repeats this loop for the same file, so keep both in step.
        for(int i = 0; i < characterModel.materials.size; i++) {
            if(i == 1) ((Material)characterModel.materials.get(i)).set(TextureAttribute.createDiffuse(hatTexture));
            if(i == 0) characterModel.materials.get(i).set(TextureAttribute.createDiffuse(agbadaTexture));
            if(i == 2) {
                // Only part 2, the one textured from a PNG, also gets the extra BlendingAttribute(770, 771)
                // attribute.
                characterModel.materials.get(i).set(TextureAttribute.createDiffuse(bodyTexture));
                characterModel.materials.get(i).set(new BlendingAttribute(770, 771));
            }
            if(i == 3) characterModel.materials.get(i).set(TextureAttribute.createDiffuse(pantTexture));

            characterModel.materials.get(i).remove(ColorAttribute.Emissive);
        }

        //create the agbada model instance
        characterInstance = new GameSprite(characterModel, -1.5f, 1f, -0.5f);
        characterInstance.transform.rotate(1, 0, 0, -40);
        characterInstance.transform.scale(0.0090f, 0.0081f, 0.0085f);

        animationController = new AnimationController(characterInstance);
        animIndex = 1;
        // Starts on index 1, so the first flip in onEnd(...) moves to index 0.
        animName = characterInstance.animations.get(animIndex).id;
        animationController.setAnimation(animName, 1, this);

        //orthographic camera for 2D HUD effects
        overlayCamera = new OrthographicCamera(800, 480);
        overlayCamera.translate(800/2f, 480/2f);
        overlayCamera.update();

        fadeAlpha = 0f;
    }

    /**
     * Called from MainScreen.dispose, which also sets active so that MainScreen.render stops
     * calling render here.
     */
    public void dispose() {
        itemsTexture1.dispose();
        itemsTexture2.dispose();
        characterModel.dispose();
        batch.dispose();
        modelBatch.dispose();
    }

    //the main render method
    public void render(float deltaTime) {
        GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT); //clear the screen (color and depth buffer)

        //render the 2D background graphics
        renderBackground();

        // The model and overlay appear only once showPanel is set, which MainScreen does when
        // fadeAlpha reaches 0.2.
        if(showPanel) {
            //render the 3D agbada model
            renderCharacter(gl);
            //render the 2D HUD effects
            renderOverlay();
        }
    }

    private void renderBackground() {
        projectionMatrix.setToOrtho2D(0, 0, 800, 480);
        batch.setProjectionMatrix(projectionMatrix);

        batch.begin();
        batch.enableBlending();
        batch.setColor(Color.WHITE);

        if(fading) {
            savedColor = batch.getColor(); //save the current color
            // Only the alpha is replaced with fadeAlpha, so the background fades in without
            // changing its color; MainScreen raises fadeAlpha from 0 toward 1.
            batch.setColor(savedColor.r, savedColor.g, savedColor.b, fadeAlpha);
        }

        batch.draw(background, 0, 0, 800, 480);

        // Alpha goes back to 1, not to the saved value, so the card drawn next is not faded with
        // the background.
        if(fading) batch.setColor(savedColor.r, savedColor.g, savedColor.b, 1f);

        if(showPanel) batch.draw(cardRegion, 451, 115, 55/1.2f, 161);

        batch.end();
    }

    private void renderOverlay() {
        batch.begin();
        batch.enableBlending();
        batch.setColor(Color.WHITE);
        // Same card as in renderBackground, drawn again after the model so that it sits on top of
        // it.
        batch.draw(cardRegion, 451, 115, 55/1.2f, 161);

        // The two topRegion sprites at x 246 and 400 start where MainScreen's leftButton and
        // rightButton rectangles start.
        batch.draw(topRegion, 246, 9);

        batch.draw(bottomRegion, 276, 45);
        batch.draw(topRegion, 400, 9);
        batch.draw(accessoryRegion, 437, 43);

        batch.end();
    }

    /**
     * Depth test and culling stay on only around the 3D draw and are switched off again, so the 2D
     * overlay drawn next is neither depth-tested nor culled.
     */
    private void renderCharacter(GL20 gl) {
        gl.glEnable(GL20.GL_DEPTH_TEST); //depth test
        gl.glEnable(GL20.GL_CULL_FACE); //face culling

        animationController.update(Gdx.graphics.getDeltaTime()); //update model animations

        modelBatch.begin(perspectiveCamera);//3D camera view
        modelBatch.render(characterInstance);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    //alternate between the first two animations of the model
    @Override
    public void onEnd(AnimationController.AnimationDesc animation) {
        if(animIndex == 1){
            animIndex = 0;
        }
        else{
            animIndex = 1;
        }

        animName = characterInstance.animations.get(animIndex).id;
        animationController.setAnimation(animName, animIndex == 0?2:1, this);
    }

    /**
     * Nothing to do here; only onEnd(...) reacts.
     */
    @Override
    public void onLoop(AnimationController.AnimationDesc animation) {
    }
}

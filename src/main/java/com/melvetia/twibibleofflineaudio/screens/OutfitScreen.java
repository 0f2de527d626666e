/*
 * Draws every menu frame: a flat 800x480 background, badge groups and a sound poster drawn with a
 * SpriteBatch, five animated 3D characters drawn with a ModelBatch through one perspective camera,
 * and a three-frame looping sprite on top. The constructor loads all textures and three model
 * files, retextures their materials and builds a GameSprite and an AnimationController for each
 * character. MenuScreen owns an instance, advances elapsedTime and introProgress in its update,
 * and calls render each frame; the sound icon follows the static MenuScreen.toggleOn. The class is
 * also the animation listener for all five controllers, with empty callbacks.
 */
package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

public class OutfitScreen implements AnimationController.AnimationListener {
    // Draws the menu artwork, badges and the animated 3D characters

	float elapsedTime = 0;
	
	/** projection matrix used by the sprite batch for the 800x480 background **/
	private final Matrix4 viewMatrix = new Matrix4();
	
	/**
	 * Shared by every 2D pass; each draw method opens and closes it itself, so it is never left
	 * open while a model is drawn.
	 */
	private SpriteBatch batch;
    /**
     * One batch reused for all five characters, each drawn in its own begin/end with the
     * perspective camera.
     */
    ModelBatch modelBatch;

    /**
     * Atlas holding the background at 0,0 800x480 plus the small icons and animation frames; every
     * region below points into it.
     */
    private Texture itemsTexture;

    private TextureRegion backgroundRegion;
    private TextureRegion clothRegion;
    private TextureRegion shoeRegion;
    private TextureRegion hatRegion;
    private TextureRegion posterRegion;
    private TextureRegion badgeRegion;
    private TextureRegion soundOffRegion;
    private TextureRegion soundOnRegion;
    private TextureRegion thumbRegion;

    /**
     * Three frames of 0.5 s each, played back and forth.
     */
    Animation<TextureRegion> loopAnimation;
    float screenWidth;
    float screenHeight;

    /**
     * Camera for the 3D characters, sized to the real screen rather than the 800x480 UI space.
     */
    private PerspectiveCamera camera;
    OrthographicCamera touchCamera;


    /**
     * Set to -480 in the constructor and raised by MenuScreen.update toward a cap of 7.
     */
    float introProgress;


    /**
     * Holds whichever model file was loaded last; it is reassigned for each new .g3db, and several
     * sprites are built from one load.
     */
    public Model models;
    public GameSprite ebusuaModel;
    public AnimationController ebusuaController;
    public GameSprite guyModel;
    public AnimationController guyController;
    public GameSprite agbada2Model;
    public AnimationController agbada2Controller;
    public GameSprite agbadaModel;
    public AnimationController agbadaController;
    public GameSprite pastorModel;
    public AnimationController pastorController;

    // Fixed 800x480 camera for the UI
    OrthographicCamera uiCamera;


	/**
	 * Builds everything in one pass: the 2D setup inside the try prints and swallows any
	 * exception, while the model and texture loading after it runs outside the try, so a failure
	 * there reaches the caller.
	 */
	public OutfitScreen() {
		new Vector3();
	
		try {
			// setup libgdx
			batch = new SpriteBatch();

            modelBatch = new ModelBatch();

			// this will load a texture called items1.png in your assets directory
			itemsTexture = new Texture(Gdx.files.internal("data/items1.png"));
			
			// we set the min and mag filters to LINEAR so that it is anti-aliased (blurred) when scaled
			itemsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			// create the regions
			// choose an arbitrary size for the background..any orthographic view will scale this to the size
			// of the screen
			backgroundRegion = new TextureRegion(itemsTexture, 0, 0, 800, 480);
			
			clothRegion   = new TextureRegion(itemsTexture, 893,428, 45,73);
			shoeRegion    = new TextureRegion(itemsTexture, 952, 431, 40, 59);
			hatRegion = new TextureRegion(itemsTexture, 781, 506, 41, 59);
			posterRegion    = new TextureRegion(itemsTexture,  967, 2, 55, 161);
			
			badgeRegion   = new TextureRegion(itemsTexture, 803, 75, 148,138);
			soundOffRegion = new TextureRegion(itemsTexture, 802,428, 71,73);
			soundOnRegion = new TextureRegion(itemsTexture, 952, 510, 69,70);
			thumbRegion = new TextureRegion(itemsTexture, 842,511, 78,56);
			
			// loop animation

			loopAnimation = new Animation<TextureRegion>(0.5f,
				    new TextureRegion(itemsTexture, 240,484, 89,53),
				    new TextureRegion(itemsTexture, 240,543, 89,48),
				    new TextureRegion(itemsTexture, 240, 597, 90,50)
				);
			
			// Ping-pong looping shows frames 0,1,2,1,0,... instead of jumping from the last frame
			// back to the first.
			loopAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

			screenWidth = Gdx.graphics.getWidth();
			screenHeight = Gdx.graphics.getHeight();

			camera = new PerspectiveCamera(67, screenWidth, screenHeight);
			camera.position.set(0, 5.5f, 2f);
			// direction is the camera's own vector, so editing it in place re-aims the camera;
			// (0,0,-4) minus the position (0,5.5,2) is (0,-5.5,-6), which nor() scales to unit
			// length, pointing down and forward.
			Vector3 direction = camera.direction;
			direction.set(0, 0, -4);
			direction.sub(camera.position);
			direction.nor();
			
			// Recomputes the matrices after position and direction changed; without it the new aim
			// is not applied.
			camera.update();


			touchCamera = new OrthographicCamera(screenWidth, screenHeight);

			touchCamera.translate(screenWidth / 2, screenHeight / 2.5f);

			// Start the animation, -480 to 7
			introProgress = -480;


		} catch (Exception ex) {
			ex.printStackTrace();
		}

        // One binary-JSON G3D loader serves all three model files.
        UBJsonReader jsonReader = new UBJsonReader();
        ModelLoader<ModelLoader.ModelParameters> modelLoader = new G3dModelLoader(jsonReader);
        // First model file, used for both the ebusua and guy sprites.
        models = modelLoader.loadModel(Gdx.files.internal("data/kente/ebusua.g3db"));

        // Created with mipmaps (last argument true) so the MipMap minification filter has levels
        // to sample.
        Texture nudePngTexture =  new Texture(Gdx.files.internal("data/kente/nude09_m_30.jpg"), Pixmap.Format.RGB565, true);
        nudePngTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

        Texture clothPngFile =  new Texture(Gdx.files.internal("data/kente/cloth.png"), Pixmap.Format.RGB565, true);
        clothPngFile.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

        // Material 0 takes the cloth texture and material 1 the nude texture; each also drops any
        // emissive colour attribute from the file.
        models.materials.get(0).set(TextureAttribute.createDiffuse(clothPngFile));
        models.materials.get(0).remove(ColorAttribute.Emissive);

        models.materials.get(1).set(TextureAttribute.createDiffuse(nudePngTexture));
        models.materials.get(1).remove(ColorAttribute.Emissive);

        // Built from the model as textured just above, then tilted -40 degrees about x and scaled
        // to 0.019 on every axis.
        ebusuaModel = new GameSprite(models, -3, 1f, 0.4f);
        ebusuaModel.transform.rotate(1,0,0,-40);
        ebusuaModel.transform.scale(0.019f,0.019f,0.019f);

        ebusuaController = new AnimationController(ebusuaModel);
        String animation = ebusuaModel.animations.get(0).id;
        // A loop count of -1 repeats the file's first animation without end; this screen receives
        // the listener callbacks.
        ebusuaController.setAnimation(animation,-1, this);

        // Guy Model
        Texture clothGuyPngFile =  new Texture(Gdx.files.internal("data/kente/guy_clothTexture.png"), Pixmap.Format.RGB565, true);
        clothGuyPngFile.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
        // Material 0 of the same model gets a different cloth texture before the guy sprite is
        // built, while material 1 keeps the nude texture.
        models.materials.get(0).set(TextureAttribute.createDiffuse(clothGuyPngFile));
        models.materials.get(0).remove(ColorAttribute.Emissive);
        models.materials.get(1).set(TextureAttribute.createDiffuse(nudePngTexture));
        models.materials.get(1).remove(ColorAttribute.Emissive);

        guyModel = new GameSprite(models, 3.8f, 1f, 0.2f);
        guyModel.transform.rotate(1,0,0,-40);
        // A second turn of -70 degrees about y, applied after the x tilt.
        guyModel.transform.rotate(0,1,0,-70);
        guyModel.transform.scale(0.02f,0.02f,0.02f);

        guyController = new AnimationController(guyModel);
        String guyAnim = guyModel.animations.get(0).id;
        // Same endless loop, at 0.6 speed.
        guyController.setAnimation(guyAnim,-1, 0.6f,this);


        //Agbada2


        models = modelLoader.loadModel(Gdx.files.internal("data/nigerian_agbada/talk_dance_run.g3db"));
        // Second model file, shared by both agbada sprites; these textures use RGBA4444 with
        // mipmaps.
        Texture hat2PngTexture =  new Texture(Gdx.files.internal("data/nigerian_agbada/hat2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture agbada2Texture =  new Texture(Gdx.files.internal("data/nigerian_agbada/agbada2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture trouser2Texture =  new Texture(Gdx.files.internal("data/nigerian_agbada/trouser2.jpg"), Pixmap.Format.RGBA4444, true);
        Texture nude2Texture =  new Texture(Gdx.files.internal("data/nigerian_agbada/nude.png"), Pixmap.Format.RGBA4444, true);

        // One texture per material index: 0 agbada2, 1 hat2, 2 nude with a blending attribute, 3
        // trouser2; every material also loses its emissive colour, and indices past 3 get only
        // that removal.
        for (int i = 0; i < models.materials.size; i++)
        {
            if(i==1)
            {
                models.materials.get(i).set(TextureAttribute.createDiffuse(hat2PngTexture));

            }

            if(i==0)
            {

                models.materials.get(i).set(TextureAttribute.createDiffuse(agbada2Texture));
            }

            if(i==2)
            {

                models.materials.get(i).set(TextureAttribute.createDiffuse(nude2Texture));
                models.materials.get(i).set(new BlendingAttribute(770, 771));

            }
            if(i==3)
            {
                models.materials.get(i).set(TextureAttribute.createDiffuse(trouser2Texture));

            }

            models.materials.get(i).remove(ColorAttribute.Emissive);

        }

        // Built after the loop, so it is made while the model carries the agbada2 set of textures.
        agbada2Model = new GameSprite(models, 0.3f, 1f, -0.4f);

        agbada2Model.transform.rotate(1,0,0,-40);
        agbada2Model.transform.rotate(0,1,0,-40);
        // Unequal per-axis scale: 0.0075 on x, about 0.00556 on y and 0.00625 on z, so the figure
        // is squashed vertically relative to x.
        agbada2Model.transform.scale(0.0075f,0.005555555f,0.0062499996f);

        agbada2Controller = new AnimationController(agbada2Model);
        String agbada2Anim = agbada2Model.animations.get(0).id;
        agbada2Controller.setAnimation(agbada2Anim,-1, this);

        // Agbada Model

        Texture hatPngTexture =  new Texture(Gdx.files.internal("data/nigerian_agbada/hat.jpg"), Pixmap.Format.RGBA4444, true);
        Texture agbadaTexture =  new Texture(Gdx.files.internal("data/nigerian_agbada/agbada.jpg"), Pixmap.Format.RGBA4444, true);
        Texture trouserTexture =  new Texture(Gdx.files.internal("data/nigerian_agbada/trouser.jpg"), Pixmap.Format.RGBA4444, true);
        // Loaded from the same nude.png file as nude2Texture, as a second texture object.
        Texture nudeTexture =  new Texture(Gdx.files.internal("data/nigerian_agbada/nude.png"), Pixmap.Format.RGBA4444, true);

        // Relabels the same model for the second agbada: 0 agbada, 1 hat, 2 nude with blending, 3
        // nude2, 4 trouser; index 4 is only reached if the file has a fifth material.
        for (int i = 0; i < models.materials.size; i++)
        {
            if(i==1)
            {
                models.materials.get(i).set(TextureAttribute.createDiffuse(hatPngTexture));
            }

            if(i==0)
            {

                models.materials.get(i).set(TextureAttribute.createDiffuse(agbadaTexture));
            }

            if(i==2)
            {

                models.materials.get(i).set(TextureAttribute.createDiffuse(nudeTexture));
                models.materials.get(i).set(new BlendingAttribute(770, 771));

            }

            if(i==3)
            {

                models.materials.get(i).set(TextureAttribute.createDiffuse(nude2Texture));
            }

            if(i==4)
            {
                models.materials.get(i).set(TextureAttribute.createDiffuse(trouserTexture));
            }


            models.materials.get(i).remove(ColorAttribute.Emissive);

        }

        agbadaModel = new GameSprite(models, 1.7f, 1f, -0.1f);

        agbadaModel.transform.rotate(1,0,0,-40);
        agbadaModel.transform.rotate(0,1,0,-40);
        agbadaModel.transform.scale(0.0075f,0.005555555f,0.0062499996f);

        agbadaController = new AnimationController(agbadaModel);
        String agbadaAnim = agbadaModel.animations.get(0).id;
        // Same endless loop, at double speed.
        agbadaController.setAnimation(agbadaAnim,-1, 2f,this);

        // Pastor Model

        models = modelLoader.loadModel(Gdx.files.internal("data/pastor_suit/pastor.g3db"));
        // Third model file; only material 0 is retextured, with the suit.
        Texture pasSuitPngTexture =  new Texture(Gdx.files.internal("data/pastor_suit/pas_suit.jpg"), Pixmap.Format.RGBA4444, true);
        models.materials.get(0).set(TextureAttribute.createDiffuse(pasSuitPngTexture));
        models.materials.get(0).remove(ColorAttribute.Emissive);
        // Placed furthest left, at x -5.2, and at height 0 where the other four sit at 1.
        pastorModel = new GameSprite(models, -5.2f, 0f, 0f);

        pastorModel.transform.rotate(1,0,0,-40);
        // Scaled 0.23 on every axis, about twelve times the ebusua's 0.019.
        pastorModel.transform.scale(0.23f,0.23f,0.23f);

        pastorController = new AnimationController(pastorModel);
        String pastorAnim = pastorModel.animations.get(0).id;
        pastorController.setAnimation(pastorAnim,-1, this);

        // An 800x480 camera with its origin at the bottom-left, matching MenuScreen's touch space.
        uiCamera = new OrthographicCamera(800, 480);
        uiCamera.translate(400, 240);
        uiCamera.update();


	}

    /**
     * Resets the sprite projection to a fixed 0..800 by 0..480 space every frame; the batch keeps
     * this matrix, so every later badge pass also draws in menu coordinates whatever the real
     * screen size.
     */
    private void drawBackground() {
        viewMatrix.setToOrtho2D(0, 0, 800f,480f);
        batch.setProjectionMatrix(viewMatrix);
        batch.begin();
        batch.enableBlending();
        // A white tint draws the background in its own colours and clears any tint left on the
        // batch.
        batch.setColor(Color.WHITE);
        batch.draw(backgroundRegion, 0, 0, 800f,480f);

        batch.end();

    }

    /**
     * Depth testing and back-face culling are on only while the model is drawn, then switched off
     * so the next sprite pass is not depth tested; the other four model methods follow the same
     * pattern.
     */
    private void renderAgbada2(GL20 gl) {

        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);

        // Advances the animation by the frame's real delta, not the capped delta used by
        // MenuScreen.
        agbada2Controller.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(camera);
        modelBatch.render(agbada2Model);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }


    private void drawFirstBadge() {

        // SPRITES / IMAGES

        batch.begin();
        batch.enableBlending();
        // Badge scaled to about 64x63 at (475,70) with the hat icon near its centre, inside the
        // credits tap area (x 475-577, y 61-231).
        batch.draw(badgeRegion,475, 70,64.347824f,62.727272f);
        batch.draw(hatRegion,493, 82, 25.625f,39.333332f);
        batch.end();
    }

    private void renderAgbada(GL20 gl) {

        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);

        agbadaController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(camera);
        modelBatch.render(agbadaModel);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);

    }

    private void drawSecondBadge() {
        batch.begin();
        batch.enableBlending();
        // Full badge of about 110x102 at (122,0) carrying the cloth icon, within the play tap area
        // (x 88-246).
        batch.draw(badgeRegion,122, 0,109.62963f,102.22222f);
        batch.draw(clothRegion,157, 19, 37.5f,66.36363f);
        batch.end();
    }

    private void renderEbusua(GL20 gl) {

        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);

        ebusuaController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(camera);
        modelBatch.render(ebusuaModel);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    private void drawThirdBadge() {
        batch.begin();
        batch.enableBlending();
        // Badge at (600,0) carrying the thumb icon, within the exit tap area (x 589-761).
        batch.draw(badgeRegion,600, 0,109.62963f,102.22222f);
        batch.draw(thumbRegion,624, 21, 63.333332f,56f);
        batch.end();
    }

    private void renderGuy(GL20 gl) {

        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);

        guyController.update(Gdx.graphics.getDeltaTime());


        modelBatch.begin(camera);
        modelBatch.render(guyModel);
        modelBatch.end();
        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);

    }

    private void drawFourthBadge() {
        batch.begin();
        batch.enableBlending();
        // Small badge at (385,100) carrying the shoe icon, within the sound tap area (x 383-462, y
        // 98-242).
        batch.draw(badgeRegion,385, 100,64.347824f,62.727272f);
        batch.draw(shoeRegion,403, 112, 25f,39.333332f);
        batch.end();
    }

    private void renderPastor(GL20 gl) {

        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);

        pastorController.update(Gdx.graphics.getDeltaTime());

        modelBatch.begin(camera);
        modelBatch.render(pastorModel);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    /**
     * Draws the poster and a badge, then picks the on or off icon from MenuScreen.toggleOn; the
     * two icons have different source sizes, hence the two draw sizes.
     */
    private void drawSoundToggle() {

        batch.begin();
        batch.enableBlending();

        batch.draw(posterRegion,320, 50, 50f,161f);
        batch.draw(badgeRegion,280, 0,109.62963f,102.22222f);

        if(MenuScreen.toggleOn)
        {
            batch.draw(soundOnRegion,306, 18, 57.499996f, 63.636364f);
        }
        else
        {
            batch.draw(soundOffRegion,306, 18, 59.166664f, 66.36363f);
        }

        batch.end();
    }


    /**
     * Clears colour and depth once, then draws in painter's order, alternating a 3D character with
     * a sprite pass; since sprites are drawn with depth testing off, each sprite pass covers the
     * figures drawn before it, so moving a call changes what appears in front.
     */
    public void render(float delta) {
        GL20 gl = Gdx.gl;

        gl.glClear(GL20.GL_COLOR_BUFFER_BIT
                | GL20.GL_DEPTH_BUFFER_BIT);

        drawBackground();
        renderEbusua(gl);
        drawSecondBadge();
        drawSoundToggle();
        renderAgbada2(gl);
        drawFourthBadge();
        renderAgbada(gl);
        drawFirstBadge();
        renderGuy(gl);
        drawThirdBadge();
        renderPastor(gl);

        batch.begin();
        batch.enableBlending();

        // elapsedTime is doubled, so each 0.5 s frame lasts 0.25 s of menu time; e.g. at 0.6 s the
        // state time is 1.2, which falls in frame 2.
        TextureRegion frame = loopAnimation.getKeyFrame(elapsedTime * 2, true);

        // Drawn at the region's own size with no scaling.
        batch.draw(frame, 473,304);

        batch.end();
    }

    /**
     * Left empty, so the controllers go on looping with no reaction from this screen.
     */
    @Override
    public void onEnd(AnimationController.AnimationDesc type) {

    }

    /**
     * Called each time a loop restarts; nothing is done here.
     */
    @Override
    public void onLoop(AnimationController.AnimationDesc type) {
        
    }

}

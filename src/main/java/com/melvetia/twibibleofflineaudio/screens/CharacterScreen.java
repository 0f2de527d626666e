package com.melvetia.twibibleofflineaudio.screens;

import b.a.a.i;
import b.a.a.u.j;
import b.a.a.u.k;
import b.a.a.u.l;
import b.a.a.u.n;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.e0;
import com.melvetia.twibibleofflineaudio.GameSprite;

/**
 * Registers itself as the listener in every animationController call, so the callback a(...) below
 * drives the switching between the model's first two animations.
 */
public class CharacterScreen implements b.a.a.u.t.p.a_2.c {
    public boolean showPanel;
    public b.a.a.u.t.p.a_2 animationController;

    public boolean fading; //is character fading into view?
    b.a.a.u.b_2 savedColor;
    private final Matrix4 projectionMatrix;
    private com.badlogic.gdx.graphics.g2d.f batch;
    b.a.a.u.t.f modelBatch;
    private n itemsTexture1, itemsTexture2;
    private h background, cardRegion, topRegion, bottomRegion, accessoryRegion;

    float screenWidth, screenHeight;
    private k perspectiveCamera;
    j hudCamera;
    float time = 0f;
    public b.a.a.u.t.e characterModel;
    public GameSprite characterInstance;
    float offsetY;
    j overlayCamera;
    float fadeAlpha;

    int animIndex;
    String animName;

    public CharacterScreen() {
        new com.badlogic.gdx.math.j();

        projectionMatrix = new Matrix4();
        //putting in a try & catch block to handle exceptions
        try{
            // If anything in this block throws, the trace is printed and the rest of the block is
            // skipped. Fields not yet set stay null, while the model setup after the catch still
            // runs.
            showPanel = false;
            fading = true;

            batch = new com.badlogic.gdx.graphics.g2d.f(); //2D graphics
            modelBatch = new b.a.a.u.t.f(); //3D graphics

            //load the texture with all the sprites
            itemsTexture1 = new n(i.e.b("data/items1.png")); //general assets
            itemsTexture1.a(n.a_2.Linear, n.a_2.Linear);
            itemsTexture2 = new n(i.e.b("data/items2.png")); //background image
            itemsTexture2.a(n.a_2.Linear, n.a_2.Linear);

            //create a TextureRegion: a texture region is basically a finer region of a greater section of
            //an image file (loaded as a texture). For e.g., if we have a large spritesheet with several
            //assets, we can create texture regions that only correspond to each asset, eliminating the blanks
            background = new h( itemsTexture2, 0, 0, 800, 480 );

            // cardRegion is 55 wide but is drawn 55/1.2, about 45.8, wide at its full 161 height,
            // at (451, 115) in both 2D passes.
            cardRegion = new h(itemsTexture1, 967, 2, 55, 161); //card texture

            topRegion = new h(itemsTexture1, 803, 75, 148, 138);
            bottomRegion = new h(itemsTexture1, 811, 222, 87, 74);
            accessoryRegion = new h(itemsTexture1, 941, 219, 77, 79);

            //determine dimensions of user screen
            screenWidth = i.b.getWidth();
            screenHeight = i.b.getHeight();

            // Same camera numbers as ClothingScreen, so both screens frame their models alike.
            perspectiveCamera = new k(67, screenWidth, screenHeight);
            perspectiveCamera.a.c(0f, 5.5f, 2f);
            perspectiveCamera.b_4.c(0, 0, -4);
            perspectiveCamera.b_4.g(perspectiveCamera.a);
            perspectiveCamera.b_4.d();
            perspectiveCamera.a();

            hudCamera = new j(screenWidth, screenHeight);
            hudCamera.a(screenWidth / 2, screenHeight / 2.5f);

            // Starts one full 480-unit view height below; MainScreen.update raises it to 7.
            offsetY = -480f;
        } catch (Exception ex) { //catch any exception that occurs in the try block
            ex.printStackTrace();
        }

        //load the 3D model file
        e0 modelLoader = new e0();
        characterModel = new b.a.a.u.t.m.a_2(modelLoader).a(i.e.b("data/nigerian_agbada/talk_dance_run.g3db"));

        n hatTexture = new n(i.e.b("data/nigerian_agbada/hat2.jpg"), l.c.RGBA4444, true);
        n agbadaTexture = new n(i.e.b("data/nigerian_agbada/agbada2.jpg"), l.c.RGBA4444, true);
        n pantTexture = new n(i.e.b("data/nigerian_agbada/trouser2.jpg"), l.c.RGBA4444, true);
        n bodyTexture = new n(i.e.b("data/nigerian_agbada/nude.png"), l.c.RGBA4444, true);

        // Parts are textured by position: 0 agbada, 1 hat, 2 body, 3 trousers. A model with fewer
        // parts skips the missing ones, and parts past 3 only get the d(...) call. ClothingScreen
        // repeats this loop for the same file, so keep both in step.
        for(int i = 0; i < characterModel.a.b; i++) {
            if(i == 1) ((b.a.a.u.t.d)characterModel.a.get(i)).a(b.a.a.u.t.k.j.a(hatTexture));
            if(i == 0) characterModel.a.get(i).a(b.a.a.u.t.k.j.a(agbadaTexture));
            if(i == 2) {
                // Only part 2, the one textured from a PNG, also gets the extra a_2(770, 771)
                // attribute.
                characterModel.a.get(i).a(b.a.a.u.t.k.j.a(bodyTexture));
                characterModel.a.get(i).a(new b.a.a.u.t.k.a_2(770, 771));
            }
            if(i == 3) characterModel.a.get(i).a(b.a.a.u.t.k.j.a(pantTexture));

            characterModel.a.get(i).d(b.a.a.u.t.k.b_2.h);
        }

        //create the agbada model instance
        characterInstance = new GameSprite(characterModel, -1.5f, 1f, -0.5f);
        characterInstance.d.a(1, 0, 0, -40);
        characterInstance.d.a(0.0090f, 0.0081f, 0.0085f);

        animationController = new b.a.a.u.t.p.a_2(characterInstance);
        animIndex = 1;
        // Starts on index 1, so the first flip in a(...) moves to index 0.
        animName = characterInstance.c_3.get(animIndex).a;
        animationController.a(animName, 1, this);

        //orthographic camera for 2D HUD effects
        overlayCamera = new j(800, 480);
        overlayCamera.a(800/2f, 480/2f);
        overlayCamera.a();

        fadeAlpha = 0f;
    }

    /**
     * Called from MainScreen.dispose, which also sets active so that MainScreen.render stops
     * calling render here.
     */
    public void dispose() {
        itemsTexture1.g();
        itemsTexture2.g();
        characterModel.g();
    }

    //the main render method
    public void render(float deltaTime) {
        b.a.a.u.f gl = i.f;
        gl.v(16640); //clear the screen (color and depth buffer)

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
        projectionMatrix.b(0, 0, 800, 480);
        batch.a(projectionMatrix);

        batch.a();
        batch.b();
        batch.a(b.a.a.u.b_2.e);

        if(fading) {
            savedColor = batch.e(); //save the current color
            // Only the alpha is replaced with fadeAlpha, so the background fades in without
            // changing its color; MainScreen raises fadeAlpha from 0 toward 1.
            batch.a(savedColor.a, savedColor.b, savedColor.c, fadeAlpha);
        }

        batch.a(background, 0, 0, 800, 480);

        // Alpha goes back to 1, not to the saved value, so the card drawn next is not faded with
        // the background.
        if(fading) batch.a(savedColor.a, savedColor.b, savedColor.c, 1f);

        if(showPanel) batch.a(cardRegion, 451, 115, 55/1.2f, 161);

        batch.c();
    }

    private void renderOverlay() {
        batch.a();
        batch.b();
        batch.a(b.a.a.u.b_2.e);
        // Same card as in renderBackground, drawn again after the model so that it sits on top of
        // it.
        batch.a(cardRegion, 451, 115, 55/1.2f, 161);

        // The two topRegion sprites at x 246 and 400 start where MainScreen's leftButton and
        // rightButton rectangles start.
        batch.a(topRegion, 246, 9);

        batch.a(bottomRegion, 276, 45);
        batch.a(topRegion, 400, 9);
        batch.a(accessoryRegion, 437, 43);

        batch.c();
    }

    /**
     * Depth test and culling stay on only around the 3D draw and are switched off again, so the 2D
     * overlay drawn next is neither depth-tested nor culled.
     */
    private void renderCharacter(b.a.a.u.f gl) {
        gl.c(2929); //depth test
        gl.c(2884); //face culling

        animationController.a(i.b.a()); //update model animations

        modelBatch.a(perspectiveCamera);//3D camera view
        modelBatch.a(characterInstance);
        modelBatch.m();

        gl.t(2884);
        gl.t(2929);
    }

    //alternate between the first two animations of the model
    @Override
    public void a(b.a.a.u.t.p.a_2.b_2 animation) {
        if(animIndex == 1){
            animIndex = 0;
        }
        else{
            animIndex = 1;
        }

        animName = characterInstance.c_3.get(animIndex).a;
        animationController.a(animName, animIndex == 0?2:1, this);
    }

    /**
     * Nothing to do here; only a(...) reacts.
     */
    @Override
    public void b(b.a.a.u.t.p.a_2.b_2 animation) {
    }
}

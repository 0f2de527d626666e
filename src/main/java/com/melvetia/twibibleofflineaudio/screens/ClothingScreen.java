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
 * Its statics are shared with MainScreen, which sets overlayAlpha to 1 and finished to false
 * before switching here. While finished is false, the 3D models, banners and info panel are drawn
 * over the background. Once it is true, only the background remains, at alpha overlayAlpha.
 */
public class ClothingScreen implements b.a.a.u.t.p.a_2.c {
    public static boolean showCard, finished;

    static float overlayAlpha;
    b.a.a.u.b_2 fadeColor;
    private com.badlogic.gdx.graphics.g2d.f batch;
    b.a.a.u.t.f modelBatch;
    private n itemsTexture;
    h backgroundRegion, bannerRegion, subtitleRegion, cardPanelRegion,
            personPanelRegion, titleRegion;

    com.badlogic.gdx.graphics.g2d.a_2<h> flashAnimation;

    float screenWidth, screenHeight;
    private k perspectiveCamera;
    j uiCamera;

    public b.a.a.u.t.e kenteModel;
    public GameSprite kenteInstance;
    public b.a.a.u.t.p.a_2 kenteController;

    public GameSprite clothInstance;
    public b.a.a.u.t.p.a_2 clothController;

    public GameSprite agbadaInstance;
    public b.a.a.u.t.p.a_2 agbadaController;

    public GameSprite pastorInstance;
    public b.a.a.u.t.p.a_2 pastorController;

    public com.badlogic.gdx.graphics.g2d.c labelFont;

    private final Matrix4 projectionMatrix = new Matrix4();
    float offsetY, animTime = 0f;

    public ClothingScreen() {
        //putting in a try & catch block to handle exceptions
        try{
            batch = new com.badlogic.gdx.graphics.g2d.f(); //2D graphics
            modelBatch = new b.a.a.u.t.f(); //3D graphics

            //load the texture with all the sprites
            itemsTexture = new n(i.e.b("data/items1.png"));
            itemsTexture.a(n.a_2.Linear, n.a_2.Linear);

            //create a TextureRegion: a texture region is basically a finer region of a greater section of
            //an image file (loaded as a texture). For e.g., if we have a large spritesheet with several
            //assets, we can create texture regions that only correspond to each asset, eliminating the blanks
            backgroundRegion = new h( itemsTexture, 0, 0, 800, 480);
            bannerRegion = new h( itemsTexture, 802, 3, 142, 62);
            personPanelRegion = new h( itemsTexture, 0, 481, 235, 327);
            titleRegion = new h( itemsTexture, 811, 311, 206, 76);
            subtitleRegion = new h( itemsTexture, 803, 393, 100, 27);
            cardPanelRegion = new h( itemsTexture, 335, 482, 443, 181);

            flashAnimation = new com.badlogic.gdx.graphics.g2d.a_2<>(0.5f,
                    new h( itemsTexture, 242, 483, 86, 58),
                    new h( itemsTexture, 246, 543, 78, 54),
                    new h( itemsTexture, 243, 599, 85, 58)
            );

            flashAnimation.a(com.badlogic.gdx.graphics.g2d.a_2.b_2.LOOP_PINGPONG);

            screenWidth = i.b.getWidth();
            screenHeight = i.b.getHeight();

            // Same camera numbers as CharacterScreen, so both screens frame their models alike.
            perspectiveCamera = new k(67, screenWidth, screenHeight);
            perspectiveCamera.a.c(0f, 5.5f, 2f);
            perspectiveCamera.b_4.c(0, 0, -4);
            perspectiveCamera.b_4.g(perspectiveCamera.a);
            perspectiveCamera.b_4.d();
            perspectiveCamera.a();

            uiCamera = new j(screenWidth, screenHeight);
            uiCamera.a(screenWidth / 2, screenHeight / 2.5f);

            // These resets run only if nothing above them in the try block threw; otherwise the
            // statics keep whatever MainScreen left in them.
            showCard = false;
            offsetY = -480f;
            finished = false;
            overlayAlpha = 1f;
        } catch (Exception ex) { //catch any exception that occurs in the try block
            ex.printStackTrace();
        }

        e0 modelLoader = new e0();
        b.a.a.u.t.m.a_2 loader = new b.a.a.u.t.m.a_2(modelLoader);
        // kenteModel is reassigned three times. This model backs kenteInstance and clothInstance,
        // the next one agbadaInstance, and the last one pastorInstance.
        kenteModel = loader.a(i.e.b("data/kente/ebusua.g3db"));

        n nudeTexture = new n(i.e.b("data/kente/nude09_m_30.jpg"), l.c.RGB565, true);
        nudeTexture.a(n.a_2.MipMap, n.a_2.Linear);

        n clothTexture = new n(i.e.b("data/kente/cloth.png"), l.c.RGB565, true);
        clothTexture.a(n.a_2.MipMap, n.a_2.Linear);

        kenteModel.a.get(0).a(b.a.a.u.t.k.j.a(clothTexture));
        kenteModel.a.get(0).d(b.a.a.u.t.k.b_2.h);

        kenteModel.a.get(1).a(b.a.a.u.t.k.j.a(nudeTexture));
        kenteModel.a.get(1).d(b.a.a.u.t.k.b_2.h);

        kenteInstance = new GameSprite(kenteModel, -3f, 1f, 0.4f);
        kenteInstance.d.a(1, 0, 0, -40);
        kenteInstance.d.a(0.0190f, 0.0190f, 0.0190f);

        kenteController = new b.a.a.u.t.p.a_2(kenteInstance);
        String animationId = kenteInstance.c_3.get(0).a;
        kenteController.a(animationId, -1, this);

        n guyTexture = new n(i.e.b("data/kente/guy_clothTexture.png"), l.c.RGB565, true);
        guyTexture.a(n.a_2.MipMap, n.a_2.Linear);

        // Materials 0 and 1 of the ebusua model are set again here, after kenteInstance was built
        // from it and before clothInstance is. nudeTexture is the same object both times.
        kenteModel.a.get(0).a(b.a.a.u.t.k.j.a(guyTexture));
        kenteModel.a.get(0).d(b.a.a.u.t.k.b_2.h);

        kenteModel.a.get(1).a(b.a.a.u.t.k.j.a(nudeTexture));
        kenteModel.a.get(1).d(b.a.a.u.t.k.b_2.h);

        //create the kente cloth model instance
        clothInstance = new GameSprite(kenteModel, -1f, 1f, 0.8f);
        clothInstance.d.a(1, 0, 0, -40);
        clothInstance.d.a(0, 1, 0, -90);
        clothInstance.d.a(0.0200f, 0.0200f, 0.0200f);

        clothController = new b.a.a.u.t.p.a_2(clothInstance);
        animationId = clothInstance.c_3.get(0).a;
        // clothController is the only controller given the extra 0.6f argument.
        clothController.a(animationId, -1, 0.6f, this);

        //load the 3D model file
        kenteModel = loader.a(i.e.b("data/nigerian_agbada/talk_dance_run.g3db"));

        n hatTexture = new n(i.e.b("data/nigerian_agbada/hat2.jpg"), l.c.RGBA4444, true);
        n agbadaTexture = new n(i.e.b("data/nigerian_agbada/agbada2.jpg"), l.c.RGBA4444, true);
        n pantTexture = new n(i.e.b("data/nigerian_agbada/trouser2.jpg"), l.c.RGBA4444, true);
        n bodyTexture = new n(i.e.b("data/nigerian_agbada/nude.png"), l.c.RGBA4444, true);

        // Same part order as CharacterScreen: 0 agbada, 1 hat, 2 body, 3 trousers. Only the PNG
        // body part gets the a_2(770, 771) attribute, so keep both loops in step.
        for(int i = 0; i < kenteModel.a.b; i++) {
            if(i == 1) ((b.a.a.u.t.d)kenteModel.a.get(i)).a(b.a.a.u.t.k.j.a(hatTexture));
            if(i == 0) kenteModel.a.get(i).a(b.a.a.u.t.k.j.a(agbadaTexture));
            if(i == 2) {
                kenteModel.a.get(i).a(b.a.a.u.t.k.j.a(bodyTexture));
                kenteModel.a.get(i).a(new b.a.a.u.t.k.a_2(770, 771));
            }
            if(i == 3) kenteModel.a.get(i).a(b.a.a.u.t.k.j.a(pantTexture));

            kenteModel.a.get(i).d(b.a.a.u.t.k.b_2.h);
        }

        //create the agbada model instance
        agbadaInstance = new GameSprite(kenteModel, 0.9f, 1f, -0.4f);
        agbadaInstance.d.a(1, 0, 0, -40);
        agbadaInstance.d.a(0, 1, 0, -40);
        agbadaInstance.d.a(0.0075f, 0.005555555f, 0.0062499996f);

        agbadaController = new b.a.a.u.t.p.a_2(agbadaInstance);
        animationId = agbadaInstance.c_3.get(0).a;
        agbadaController.a(animationId, -1, this);

        // From here on kenteModel holds the pastor model, and only its part 0 gets a texture.
        kenteModel = loader.a(i.e.b("data/pastor_suit/pastor.g3db"));

        n jacketTexture = new n(i.e.b("data/pastor_suit/pas_suit.jpg"), l.c.RGBA4444, true);
        kenteModel.a.get(0).a(b.a.a.u.t.k.j.a(jacketTexture));
        kenteModel.a.get(0).d(b.a.a.u.t.k.b_2.h);

        pastorInstance = new GameSprite(kenteModel, -5f, 0f, 0f);
        pastorInstance.d.a(1, 0, 0, -40);
        pastorInstance.d.a(0.23f, 0.23f, 0.23f);

        pastorController = new b.a.a.u.t.p.a_2(pastorInstance);
        animationId = pastorInstance.c_3.get(0).a;
        pastorController.a(animationId, -1, this);

        labelFont = new com.badlogic.gdx.graphics.g2d.c(i.e.b("data/arial30.fnt"),
                i.e.b("data/arial30.png"), false);
    }

    public void render(float deltaTime) {
        b.a.a.u.f gl = i.f;
        gl.v(16640); //clear the screen (color and depth buffer)

        //render the 2D background graphics
        renderScene();

        // The depth buffer is cleared only at the top of render, so each model is depth-tested
        // against what the earlier ones wrote. Draw order is kente, cloth, agbada, pastor.
        if(!finished) {
            //render the 3D clothing models
            renderKente(gl);
            renderGuy(gl);
            renderAgbada(gl);
            renderPastor(gl);

            //render the info selection screen
            batch.a();
            batch.b();
            // offsetY starts at -480, a full view height below, so the panel begins out of view.
            batch.a(personPanelRegion, 562, offsetY);
            batch.a(titleRegion, -20, 270f);
            batch.a(subtitleRegion, 1, 295);
            // level is turned into text by string concatenation on every frame.
            labelFont.a(batch, ""+IntroScreen.level, 105, 320);
            batch.a(flashAnimation.a(animTime*2f, true), 473, 304);

            // cardPanelRegion is 443 by 181 and is drawn at 476 by 194, about 1.07 times larger,
            // at (135, 142).
            if(showCard)
                batch.a(cardPanelRegion, 135, 142, 476, 194);

            batch.c();
        }
    }

    private void renderScene() {
        projectionMatrix.b(0, 0, 800, 480);
        batch.a(projectionMatrix);

        batch.a();
        batch.b();
        batch.a(b.a.a.u.b_2.e);

        // Only the alpha takes overlayAlpha, and it is set back to 1, not to the saved value,
        // after the background.
        if(finished) {
            fadeColor = batch.e(); //save the current color
            batch.a(fadeColor.a, fadeColor.b, fadeColor.c, overlayAlpha);
        }

        batch.a(backgroundRegion, 0, 0, 800, 480);

        if(finished)
            batch.a(fadeColor.a, fadeColor.b, fadeColor.c, 1f);

        if(!finished) {
            // bannerRegion is 142 by 62; these copies are squeezed to 135 and 60 wide at full
            // height.
            batch.a(bannerRegion, 113, 9, 135, 62);
            batch.a(bannerRegion, 289, 2, 60, 62);
            batch.a(bannerRegion, 421, 90, 60, 62);
        }

        batch.c();
    }

    private void renderAgbada(b.a.a.u.f gl) {
        // Depth test and culling are on only for this draw and off again so the 2D batch work that
        // follows is unaffected. The other three render methods follow the same pattern.
        gl.c(2929); //depth test
        gl.c(2884); //face culling

        agbadaController.a(i.b.a());

        modelBatch.a(perspectiveCamera);//3D camera view
        modelBatch.a(agbadaInstance);
        modelBatch.m();

        gl.t(2884);
        gl.t(2929);
    }

    private void renderKente(b.a.a.u.f gl) {
        gl.c(2929); //depth test
        gl.c(2884); //face culling

        kenteController.a(i.b.a());

        modelBatch.a(perspectiveCamera);//3D camera view
        modelBatch.a(kenteInstance);
        modelBatch.m();

        gl.t(2884);
        gl.t(2929);
    }

    private void renderGuy(b.a.a.u.f gl) {
        gl.c(2929); //depth test
        gl.c(2884); //face culling

        clothController.a(i.b.a());

        modelBatch.a(perspectiveCamera);//3D camera view
        modelBatch.a(clothInstance);
        modelBatch.m();

        gl.t(2884);
        gl.t(2929);
    }

    private void renderPastor(b.a.a.u.f gl) {
        gl.c(2929); //depth test
        gl.c(2884); //face culling

        pastorController.a(i.b.a());

        modelBatch.a(perspectiveCamera);//3D camera view
        modelBatch.a(pastorInstance);
        modelBatch.m();

        gl.t(2884);
        gl.t(2929);
    }

    /**
     * Registered as listener on all four controllers, but both callbacks do nothing.
     */
    @Override
    public void a(b.a.a.u.t.p.a_2.b_2 animation) {
    }

    @Override
    public void b(b.a.a.u.t.p.a_2.b_2 animation) {
    }
}

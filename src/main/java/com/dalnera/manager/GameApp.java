/*
 * Keeps, in one process-wide instance, the objects the activity creates at start and the scenes
 * read later, plus flags for the level in play. GameActivity.onCreate fills the core fields before
 * any scene is built. loadGameResources and unloadGameResources then add and drop the level art
 * around each stay in a level, while the menu art stays loaded. All fields are public and other
 * classes write them directly, with no locking.
 */
package com.dalnera.manager;

import com.dalnera.GameActivity;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds what the scenes share: the activity, engine, camera, art, sounds, the Play Games client
 * and the state of the level being played.
 */
public final class GameApp {
    private static final GameApp INSTANCE = new GameApp();

    public GameActivity activity;
    public org.andengine.b.c engine;
    public org.andengine.b.a.b camera;
    public float cameraWidth;
    public float cameraHeight;
    public org.andengine.opengl.d.e vbom;
    public org.andengine.opengl.a.a font;
    public GoogleApiClient googleApiClient;
    public org.andengine.a.b.a clickSound;
    public org.andengine.a.b.a newHighScoreSound;

    // Menu art, loaded at start
    public org.andengine.opengl.c.c.c playButtonRegion;

    // Level art, loaded with a level and dropped when leaving for the menu
    public org.andengine.opengl.c.c.c continueButtonRegion;
    public org.andengine.opengl.c.c.c exitButtonRegion;
    public org.andengine.opengl.c.c.c nextLevelButtonRegion;
    public org.andengine.opengl.c.c.c leaderboardsButtonRegion;
    public org.andengine.opengl.c.c.c achievementsButtonRegion;
    public org.andengine.opengl.c.c.c menuButtonRegion;
    public org.andengine.opengl.c.c.c retryButtonRegion;
    public org.andengine.opengl.c.c.c shareButtonRegion;
    public org.andengine.opengl.c.c.c followButtonRegion;
    public org.andengine.opengl.c.c.c starRegion;

    public boolean playGamesDisabled;
    public boolean rateDialogDisabled;
    public boolean hideShareButtons;

    public boolean levelFinished;
    public boolean levelActive;
    public boolean levelCompleteShown;
    /**
     * LevelManager.loadWorld turns this into the world's first level as currentWorld * 20 + 1, so
     * 0 gives 1 and 1 gives 21.
     */
    public int currentWorld;

    private GameApp() {
    }

    public static GameApp getInstance() {
        return INSTANCE;
    }

    /**
     * Clears only levelFinished; levelActive, levelCompleteShown and currentWorld keep their
     * values.
     */
    public static void resetLevelState() {
        INSTANCE.levelFinished = false;
    }

    /** Loads the level art: each button has a normal and a pressed tile, the star a lit and an unlit one. */
    public static void loadGameResources() {
        // Reads the activity set by GameActivity.onCreate, so this must run after it. Each call
        // builds new regions and replaces the earlier ones.
        GameActivity activity = INSTANCE.activity;
        INSTANCE.continueButtonRegion = new org.andengine.opengl.c.c.c(activity, "continue.png", 2);
        INSTANCE.exitButtonRegion = new org.andengine.opengl.c.c.c(activity, "exit.png", 2);
        INSTANCE.nextLevelButtonRegion = new org.andengine.opengl.c.c.c(activity, "next.png", 2);
        INSTANCE.leaderboardsButtonRegion = new org.andengine.opengl.c.c.c(activity, "leaderboards.png", 2);
        INSTANCE.achievementsButtonRegion = new org.andengine.opengl.c.c.c(activity, "achievements.png", 2);
        INSTANCE.menuButtonRegion = new org.andengine.opengl.c.c.c(activity, "menu.png", 2);
        INSTANCE.retryButtonRegion = new org.andengine.opengl.c.c.c(activity, "retry.png", 2);
        INSTANCE.shareButtonRegion = new org.andengine.opengl.c.c.c(activity, "share.png", 2);
        INSTANCE.followButtonRegion = new org.andengine.opengl.c.c.c(activity, "follow.png", 2);
        INSTANCE.starRegion = new org.andengine.opengl.c.c.c(activity, "star.png", 2);
    }

    /**
     * Only drops these references and leaves playButtonRegion set, so the menu can still be built.
     * Any code still holding one of these regions keeps its own reference.
     */
    public static void unloadGameResources() {
        INSTANCE.continueButtonRegion = null;
        INSTANCE.exitButtonRegion = null;
        INSTANCE.nextLevelButtonRegion = null;
        INSTANCE.leaderboardsButtonRegion = null;
        INSTANCE.achievementsButtonRegion = null;
        INSTANCE.menuButtonRegion = null;
        INSTANCE.retryButtonRegion = null;
        INSTANCE.shareButtonRegion = null;
        INSTANCE.followButtonRegion = null;
        INSTANCE.starRegion = null;
    }
}

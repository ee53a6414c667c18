/*
 * Switches the engine between the menu and level scenes, building a new scene each time, and marks
 * a level active before showing it.
 */
package com.dalnera.manager;

import com.dalnera.scene.GameLevelScene;
import com.dalnera.scene.MenuScene;

/**
 * Puts the menu and the levels on the engine. Worlds hold 20 levels each.
 */
public final class LevelManager {
    private static final LevelManager INSTANCE = new LevelManager();

    private LevelManager() {
    }

    public static LevelManager getInstance() {
        return INSTANCE;
    }

    /** Loads the level art, then the level. */
    public void loadLevel(org.andengine.b.c engine, int level) {
        // Sets the regions before the scene appears; reloadLevel skips this step and reuses the
        // regions already loaded.
        GameApp.loadGameResources();
        reloadLevel(engine, level);
    }

    /** Plays the level again with the art already loaded. */
    public void reloadLevel(org.andengine.b.c engine, int level) {
        GameApp.getInstance().levelActive = true;
        engine.setScene(new GameLevelScene(level));
    }

    public void loadMenu(org.andengine.b.c engine) {
        loadWorld(engine);
    }

    /** Opens the menu on the first level of GameApp's current world. */
    public void loadWorld(org.andengine.b.c engine) {
        // Example: currentWorld 1 gives 1 * 20 + 1 = 21.
        showLevelMenu(engine, GameApp.getInstance().currentWorld * 20 + 1);
    }

    public void showLevelMenu(org.andengine.b.c engine, int level) {
        engine.setScene(new MenuScene(level));
    }
}

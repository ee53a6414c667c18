/*
 * Only keeps the level number it was built with; LevelManager builds a new one for every load and
 * reload.
 */
package com.dalnera.scene;

/**
 * The scene of one level. The gameplay that is played on it is not part of this project.
 */
public class GameLevelScene extends org.andengine.c.c.e {
    public final int levelNumber;

    public GameLevelScene(int levelNumber) {
        this.levelNumber = levelNumber;
    }
}

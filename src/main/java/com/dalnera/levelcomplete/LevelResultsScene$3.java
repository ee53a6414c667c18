package com.dalnera.levelcomplete;

import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;

/**
 * Next button: loads the level after this one.
 */
final class LevelResultsScene$3 extends org.andengine.c.e.c {
  final LevelResultsScene outer;
  final com.dalnera.manager.GameApp gameApp;
  final com.dalnera.scene.GameLevelScene gameLevelScene;
  final int levelNumber;
  boolean pressed = false;

  LevelResultsScene$3(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final com.dalnera.manager.GameApp gameApp0, final com.dalnera.scene.GameLevelScene gameLevelScene, final int levelNumber) {
    super(pX, -20, pTextureRegion, pVertexBufferObjectManager);
    this.outer = outer;
    this.gameApp = gameApp0;
    this.gameLevelScene = gameLevelScene;
    this.levelNumber = levelNumber;
  }

  @Override
  public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                         final float pTouchAreaLocalY) {
    super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

    if (pSceneTouchEvent.e()) {
      if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
      pressed = true;
    } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
      gameApp.camera.a(0f,
              1200f, 704f);
      gameApp.camera.p = null;
      gameApp.camera.a(600f, 352f);

      GameApp.getInstance();
      // Level state is reset before the next level loads.
      GameApp.resetLevelState();

      gameLevelScene.k();
      GameApp.getInstance().levelCompleteShown = false;

      // The next number can cross into another set, for example level 20 leads to 21.
      LevelManager.getInstance().loadLevel(gameApp.engine, levelNumber + 1);

    }
    return true;
  }


};

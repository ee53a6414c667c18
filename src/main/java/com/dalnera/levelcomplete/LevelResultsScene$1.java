package com.dalnera.levelcomplete;

import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;

/**
 * Menu button: after the results are shown, it leaves the level and opens the level menu for this
 * level.
 */
final class LevelResultsScene$1 extends org.andengine.c.e.c {
  final LevelResultsScene outer;
  final com.dalnera.manager.GameApp gameApp;
  final com.dalnera.scene.GameLevelScene gameLevelScene;
  final int levelNumber;
  boolean pressed = false;

  LevelResultsScene$1(LevelResultsScene outer, final float x, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final com.dalnera.manager.GameApp gameApp0, final com.dalnera.scene.GameLevelScene gameLevelScene, final int levelNumber) {
    super(x, -20, pTextureRegion, pVertexBufferObjectManager);
    this.outer = outer;
    this.gameApp = gameApp0;
    this.gameLevelScene = gameLevelScene;
    this.levelNumber = levelNumber;
  }

  @Override
  public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                         final float pTouchAreaLocalY) {
    super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    // Acts on release, and only after a press on this button and once results exist.
    if (pSceneTouchEvent.e()) {
      if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
      pressed = true;
    } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
      gameApp.camera.a(0f,
              1200f, 704f);
      gameApp.camera.p = null;
      gameApp.camera.a(600f, 352f);

      gameLevelScene.k();
      // Cleared before switching to the menu.
      GameApp.getInstance().levelCompleteShown = false;

      LevelManager.getInstance().showLevelMenu(gameApp.engine, levelNumber);

    }
    // Always consumes the touch.
    return true;
  }


};

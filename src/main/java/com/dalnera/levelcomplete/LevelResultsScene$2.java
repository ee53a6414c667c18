package com.dalnera.levelcomplete;

import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;

/**
 * Retry button: reloads the world that contains this level.
 */
final class LevelResultsScene$2 extends org.andengine.c.e.c {
  final LevelResultsScene outer;
  final com.dalnera.manager.GameApp gameApp;
  final int levelNumber;
  final com.dalnera.scene.GameLevelScene gameLevelScene;
  boolean pressed = false;

  LevelResultsScene$2(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final com.dalnera.manager.GameApp gameApp0, final int levelNumber0, final com.dalnera.scene.GameLevelScene gameLevelScene) {
    super(pX, -20, pTextureRegion, pVertexBufferObjectManager);
    this.outer = outer;
    this.gameApp = gameApp0;
    this.levelNumber = levelNumber0;
    this.gameLevelScene = gameLevelScene;
  }

  @Override
  public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                         final float pTouchAreaLocalY) {
    super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    if (pSceneTouchEvent.e()) {
      if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
      pressed = true;
    } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
      gameApp.camera.a((org.andengine.b.a.a.a_2) null);
      gameApp.camera.a(0f,
              1200f, 704f);
      gameApp.camera.p = null;
      gameApp.camera.a(600f, 240f);

      // 20 levels per world, so levels 1–20 map to 0 and 21–40 to 1. For example, level 23 gives
      // 1.
      GameApp.getInstance().currentWorld = (levelNumber - 1) / 20;
      GameApp.getInstance();
      // Level state is reset before the world is loaded again.
      GameApp.resetLevelState();

      gameLevelScene.k();
       GameApp.getInstance().levelCompleteShown = false;

      LevelManager.getInstance().loadWorld(gameApp.engine);
    }
    // Always consumes the touch.
    return true;
  }


};

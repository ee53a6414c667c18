package com.dalnera.levelcomplete;

import android.content.Intent;

import com.dalnera.manager.GameApp;

/**
 * Share button: offers the game's store link through the share chooser.
 */
final class LevelResultsScene$4 extends org.andengine.c.e.c {
  final LevelResultsScene outer;
  boolean pressed = false;

  LevelResultsScene$4(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, 64, pTextureRegion, pVertexBufferObjectManager);
    this.outer = outer;
  }

  @Override
  public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                         final float pTouchAreaLocalY) {
    super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    if (pSceneTouchEvent.e()) {
      if (GameApp.getInstance().clickSound != null) GameApp.getInstance().clickSound.e();
      pressed = true;
    } else if (pSceneTouchEvent.f() && pressed && outer.levelCompleted) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
      intent.putExtra(Intent.EXTRA_TEXT, "\n \n Download and Enjoy this awesome game for Free \nhttps://play.google.com/store/apps/details?id=" + GameApp.getInstance().activity.getPackageName());
      GameApp.getInstance().activity.startActivity(Intent.createChooser(intent, "chose one"));
    }
    return true;
  }


};

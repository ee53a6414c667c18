package com.dalnera.levelcomplete;

import android.content.Intent;
import android.net.Uri;

import com.dalnera.manager.GameApp;

/**
 * Follow button: opens the address of the rate dialog's "more apps" button.
 */
final class LevelResultsScene$5 extends org.andengine.c.e.c {
  final LevelResultsScene outer;
  boolean pressed = false;
  String PART_1 = "htt";
  String PART_2 = "p://ga";
  String PART_3 = "mest";
  String PART_4 = "udio.exa";
  String PART_5 = "mple/";

  LevelResultsScene$5(LevelResultsScene outer, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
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
      GameApp.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse(PART_1 + PART_2 + PART_3 + PART_4 + PART_5)));
    }
    return true;
  }


};

/*
 * Finishes a level: showLevelComplete saves the level's best score and stars in the "levels"
 * preferences, adds this run's counts to lifetime totals in "play_games", and reports them to Play
 * Games when a client is connected. It then adds the header, score texts and five buttons, and may
 * post a rate dialog. The constructor adds the background and three star sprites once, while each
 * showLevelComplete call adds fresh texts and buttons and places the panel relative to the camera.
 * Every button checks canProceed, which only the delayed callback sets, so navigation waits until
 * it has run. State is shared through the GameApp singleton and the two preference files.
 */
package com.dalnera.levelcomplete;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;
import com.dalnera.scene.GameLevelScene;

import org.acybosbheesbfsurekn.R;
import org.andengine.c.b.b;
import org.andengine.c.e.f;
import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends b {
    /**
     * The stored best for the current level before this run, as text. The counter callback parses
     * it when it finishes, so it must hold an integer string by then.
     */
    private String highScore = "0";
    /**
     * Set false at the start of each showLevelComplete and true only by the delayed callback.
     * Every button action checks it, so releases before that do nothing.
     */
    boolean canProceed = false;

    GoogleApiClient googleApiClient;
    Activity activity;
    private org.andengine.c.e.f starSprite1;
    private org.andengine.c.e.f starSprite2;
    private org.andengine.c.e.f starSprite3;
    /**
     * Half the camera width, used as the horizontal anchor for the header, score texts and
     * buttons. The star sprites use fixed x values instead.
     */
    private float centerX;

    /**
     * Reads the camera size, client and activity from GameApp, so GameApp must be set up first.
     * The client may be null, and the code that uses it checks for that.
     */
    public LevelCompleteScene(org.andengine.opengl.d.e vbom) {
        super(0.0F, 0.0F, GameApp.getInstance().cameraWidth, GameApp.getInstance().cameraHeight, vbom);
        this.a(org.andengine.g.a.c.a_2.i);
        this.googleApiClient = GameApp.getInstance().googleApiClient;
        this.activity = GameApp.getInstance().activity;

        float width = GameApp.getInstance().cameraWidth;
        float height = GameApp.getInstance().cameraHeight;
        this.centerX = width / 2.0F;
        b backgroundSprite = new b(B() / 2.0F, D() / 2.0F, width, height, vbom);
        backgroundSprite.a(org.andengine.g.a.c.a_2.b_3);
        backgroundSprite.h(0.5F);
        this.c(backgroundSprite);


        this.h(0);
        // Three stars from the same region, 100 apart on one row. showLevelComplete changes their
        // aM values but never their positions.
        this.starSprite1 = new f(350F, 250F, GameApp.getInstance().starRegion, vbom);
        this.starSprite2 = new f(450F, 250F, GameApp.getInstance().starRegion, vbom);
        this.starSprite3 = new f(550F, 250F, GameApp.getInstance().starRegion, vbom);
        this.c(starSprite1);
        this.c(starSprite2);
        this.c(starSprite3);
    }

    /**
     * level is 1-based across all worlds. The counts are added to the lifetime totals exactly as
     * given.
     */
    public final void showLevelComplete(final GameLevelScene gameLevelScene, org.andengine.b.a.b camera,
                                        final int level, final int score, final int targetScore,
                                        final int coins, final int enemiesKilled,
                                        final int blocksDestroyed, final int hiddenBlocks) {
        // Reset before anything else, so a panel from an earlier call cannot carry over a true
        // value. The callback below turns it on again after its delay, once it has maybe shown an
        // interstitial.
        this.canProceed = false;
        a(new org.andengine.b.b.b.b(2.5F, new org.andengine.b.b.b.a_2() {

            public final void a(org.andengine.b.b.b.b timerHandler) {
                // The ad runs only when the string resource is exactly "true". Any other value
                // skips it, but canProceed is still set.
                if (GameApp.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true"))
                    GameApp.getInstance().activity.showInterstitialAd();

                canProceed = true;
            }
        }));

        // Set before any saving, so it is true even if a later step throws.
        GameApp.getInstance().levelFinished = true;



        // Reset here, so "0" stays when this level has no stored entry, and any positive score
        // then counts as a new best.
        highScore = "0";
        // Each world keeps its 20 levels as "score,stars;" entries
        SharedPreferences levelSharedPreferences = GameApp.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // One preference key per world of 20 levels. For level 23, the key is "points" + 22 / 20 =
        // "points1", and levelIndex below is 22 % 20 + 1 = 3.
        String string = levelSharedPreferences.getString("points" + (level - 1) / 20, "");
        // Splitting an empty string gives one empty element, not zero. That is why the entry check
        // also tests stringArray[0] and the count of finished levels skips empty strings.
        String[] stringArray = string.split(";");

        // ==== play games
        SharedPreferences playGamesPreferences;
        SharedPreferences.Editor playGamesEditor;
        int levelsFinished = 0;
        playGamesPreferences = GameApp.getInstance().activity
                .getSharedPreferences("play_games", Context.MODE_PRIVATE);

        playGamesEditor = playGamesPreferences.edit();
        // Each total is the stored value plus this run's count, starting from zero for a missing
        // key. For example, 1200 stored coins plus 35 gives 1235.
        int totalScore = playGamesPreferences.getInt("totalScoreGP", 0) + score;
        int totalCoins = playGamesPreferences.getInt("coinsCollectedGP", 0) + coins;
        int totalEnemiesKilled = playGamesPreferences.getInt("enemiesKilledGP",
                0) + enemiesKilled;
        int totalBlocksDestroyed = playGamesPreferences.getInt("blocksDestroyedGP",
                0) + blocksDestroyed;
        int totalHiddenBlocks = playGamesPreferences.getInt(
                "hiddenBlocksGP", 0) + hiddenBlocks;

        // This counts the entries of all four worlds before this level's result is saved below. A
        // level finished for the first time is therefore not in this count yet.
        for (int i = 0; i < 4; i++) {
            String run = levelSharedPreferences.getString("points" + i, "");
            if (run.equals("") == false)
                levelsFinished += run.split(";").length;
        }

        playGamesEditor.putInt("levelsFinishedGP", levelsFinished);

        playGamesEditor.putInt("totalScoreGP", totalScore);
        playGamesEditor.putInt("coinsCollectedGP", totalCoins);
        playGamesEditor.putInt("enemiesKilledGP", totalEnemiesKilled);
        playGamesEditor.putInt("blocksDestroyedGP", totalBlocksDestroyed);
        playGamesEditor.putInt("hiddenBlocksGP", totalHiddenBlocks);

        // commit writes synchronously, so the totals are saved before the Play Games calls below.
        playGamesEditor.commit();


        // Nothing is submitted without a connected client. The totals are still committed above
        // either way.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // Leaderboards get the lifetime totals, not this run's values, so each submission is
            // the player's running sum.
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_total_score),
                    totalScore);

            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_collected_coins),
                    totalCoins);

            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_destroyed_blocks),
                    totalBlocksDestroyed);

            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_killed_enemies),
                    totalEnemiesKilled);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_finished_levels),
                    levelsFinished);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_hidden_blocks_found),
                    totalHiddenBlocks);

            // Achievements take only this run's count as the step, and the same amount goes to
            // each tier. For 12 coins, the 100, 1000 and 10000 coin achievements each move by 12.
            // A zero count skips the calls.
            if (coins > 0) {
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_100_coins_collected), coins);

                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_1000_coins_collected), coins);

                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_10000_coins_collected), coins);
            }

            if (enemiesKilled > 0) {
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }

            if (hiddenBlocks > 0) {
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(googleApiClient,
                        activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
            }

        }

        // The 1-based position inside the world: level 20 gives 20 and level 21 gives 1.
        int levelIndex = (level - 1) % 20 + 1;
        // A new entry is added when the world holds fewer entries than levelIndex. For
        // "500,2;700,3;" and level 3, the length is 2, which is less than 3, so "score,stars;" is
        // appended to the end of the string.
        if (stringArray.length < levelIndex || stringArray[0].equals("")) {

            // Stars come from the share of targetScore reached. With a target of 1000, 599 gives
            // 1, 600 to 799 give 2, and 800 or more give 3. The float math keeps fractions, so a
            // target of 7 needs 4.2, that is 5 points, for two stars.
            int starsForThisLevel = 1;
            if (score >= targetScore * 6F / 10F) {
                starsForThisLevel = 2;
                if (score >= targetScore * 8F / 10F)
                    starsForThisLevel = 3;
            }

            string += score + "," + starsForThisLevel + ";";

        } else {
            // Index levelIndex - 1 picks the existing entry. Its first comma field is the stored
            // best, which the counter later shows.
            highScore = stringArray[(level - 1) % 20].split(",")[0];
            // A stored entry is replaced only by a strictly higher score, and an equal or lower
            // score leaves the string as read. A stored field that is not an integer makes
            // Integer.valueOf throw here.
            if (score > Integer.valueOf(highScore)) {

                int starsForThisLevel = 1;
                if (score >= targetScore * 6F / 10F) {
                    starsForThisLevel = 2;
                    if (score >= targetScore * 8F / 10F)
                        starsForThisLevel = 3;
                }

                // Stars are recomputed from the new score. Since the score is higher and the
                // target is unchanged, the count cannot drop.
                stringArray[(level - 1) % 20] = score + "," + starsForThisLevel;
                // The world string is rebuilt from all entries, each followed by ";". With a
                // target of 1000, "500,2;700,3;" and a score of 800 on level 2 becomes
                // "500,2;800,3;".
                string = "";
                for (String run : stringArray) {
                    string += run + ";";

                }
            }
        }

        // Written even when nothing changed, under the same world key it was read from.
        levelSharedPreferences.edit()
                .putString("points" + (level - 1) / 20, string).commit();

        // Only the first star starts at 0. The score counter below changes the other two.
        this.starSprite1.aM = 0;
        this.starSprite2.aM = 1;
        this.starSprite3.aM = 1;

        b_2 headerText = new b_2(this.centerX, 400F, GameApp.getInstance().font,
                GameApp.getInstance().activity.getString(R.string.levelcomplete),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameApp.getInstance().vbom);
        headerText.g(0.85F);
        this.c(headerText);

        final b_2 scoreText = new b_2(this.centerX - 150F, 260F, GameApp.getInstance().font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
                GameApp.getInstance().vbom);
        scoreText.g(0.85F);
        scoreText.a("0");
        this.c(scoreText);

        // Starts empty and is filled only when the counter finishes, with either the new-high text
        // or the stored best.
        final b_2 highScoreText = new b_2(this.centerX, 130F, GameApp.getInstance().font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
                GameApp.getInstance().vbom);
        highScoreText.g(0.7F);
        highScoreText.a("");
        this.c(highScoreText);

        // Counts the shown score up to the final one and lights the stars on the way
        scoreText.a(new org.andengine.b.b.b.b(0.05F, true,
                new org.andengine.b.b.b.a_2() {
                    // The counter state lives in this callback object, so each showLevelComplete
                    // call counts from zero.
                    int scoreToShow = 0;
                    // About 40 steps reach the score, and scores under 40 still move by 1. For a
                    // score of 1000 the step is 25.
                    int scoreInc = Math.max(1, score / 40);

                    public final void a(org.andengine.b.b.b.b pTimerHandler) {

                        this.scoreToShow += this.scoreInc;
                        // For a score of 1000, the shown value reaches 1000 on the 40th tick. The
                        // 41st gives 1025, which is clamped here and ends the count. For a score
                        // of 0, the first tick gives 1 and ends at once.
                        if (this.scoreToShow > score) {
                            this.scoreToShow = score;
                            // highScore still holds the best from before this run, so this
                            // compares against the old record, even though the save step has
                            // already written the new one. When highScore is "0", any positive
                            // score takes this branch.
                            if (score > Integer.parseInt(highScore)) {
                                LevelCompleteScene.this
                                        .a(new org.andengine.b.b.b.b(0.5F, new org.andengine.b.b.b.a_2() {

                                            public final void a(
                                                    org.andengine.b.b.b.b timerHandler) {
                                                if (GameApp.getInstance().newHighScoreSound != null)
                                                    GameApp.getInstance().newHighScoreSound.e();

                                            }
                                        }));

                                highScoreText.a(GameApp.getInstance().activity.getString(R.string.newhigh));
                            } else
                                highScoreText.a(GameApp.getInstance().activity.getString(R.string.highscore)
                                        + " "
                                        + Integer.parseInt(highScore));

                            scoreText.Q();
                        }
                        // Checked after the clamp, so a last step past the score lights no star it did not reach.
                        // While counting, the stars light at 60% and 80% of the target. Stars 2
                        // and 3 start at 1 and are set to 0 as each threshold is passed.
                        if (this.scoreToShow >= targetScore * 6F / 10F) {
                            LevelCompleteScene.this.starSprite2.aM = 0;
                            if (this.scoreToShow >= targetScore * 8F / 10F)
                                LevelCompleteScene.this.starSprite3.aM = 0;
                        }
                        // Runs on every tick, including the last, clamped one. The tabs and line
                        // break put the number under the label.
                        scoreText.a(GameApp.getInstance().activity.getString(R.string.score)
                                + "\t\t\t\n"
                                + this.scoreToShow);
                    }
                }));

        // buttons
        final GameApp gameApp = GameApp.getInstance();

        final org.andengine.opengl.d.e vbom = gameApp.vbom;
        org.andengine.c.e.c continueButton = new org.andengine.c.e.c(this.centerX - 200F, -20F, gameApp.continueButtonRegion, vbom) {
            // Set by the first branch below. The action branch runs only once it is set, so that
            // branch does nothing for an event sequence that has not passed through the first
            // branch on this same button.
            boolean ft = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pTouchEvent,
                             float pTouchAreaLocalX, float pTouchAreaLocalY) {

                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pTouchEvent.e()) {
                    if (GameApp.getInstance().clickSound != null)
                        GameApp.getInstance().clickSound.e();
                    this.ft = true;

                } else if (pTouchEvent.f() && this.ft) {
                    // Reloads the same level without calling GameApp.unloadGameResources(), unlike
                    // the exit and next-level paths.
                    if (LevelCompleteScene.this.canProceed) {
                        gameApp.camera.a(0F, 1200F, 704F);
                        gameApp.camera.p = null;

                        gameApp.camera.a(600F, 352F);

                        gameLevelScene.k();
                        GameApp.getInstance().levelActive = false;

                        LevelManager.getInstance().reloadLevel(gameApp.engine,
                                level);
                    }

                }
                // Returns true for every event, whichever branch ran.
                return true;
            }
        };

        org.andengine.c.e.c exitButton = new org.andengine.c.e.c(centerX, -20F, gameApp.exitButtonRegion, vbom) {
            boolean ft = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pTouchEvent,
                             float pTouchAreaLocalX, float pTouchAreaLocalY) {

                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pTouchEvent.e()) {
                    if (GameApp.getInstance().clickSound != null)
                        GameApp.getInstance().clickSound.e();
                    this.ft = true;

                } else if (pTouchEvent.f() && this.ft) {
                    if (LevelCompleteScene.this.canProceed) {

                        // Exit is the only path that passes null to camera.a first, and it ends
                        // with 240F instead of 352F.
                        gameApp.camera
                                .a((org.andengine.b.a.a.a_2) null);
                        gameApp.camera.a(
                                0F, 1200F, 704F);
                        gameApp.camera.p = null;

                        gameApp.camera.a(600F, 240F);
                        // Stores the world of the finished level, 0 for levels 1 to 20 and 1 for
                        // 21 to 40, before the menu loads.
                        GameApp.getInstance().currentWorld = (level - 1) / 20;

                        GameApp.unloadGameResources();

                        gameLevelScene.k();
                        GameApp.getInstance().levelActive = false;

                        LevelManager.getInstance().loadMenu(gameApp.engine);
                    }

                }
                return true;
            }
        };

        org.andengine.c.e.c nextLevelButton = new org.andengine.c.e.c(centerX + 200F, -20F, gameApp.nextLevelButtonRegion, vbom) {
            boolean ft = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pTouchEvent,
                             float pTouchAreaLocalX, float pTouchAreaLocalY) {

                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pTouchEvent.e()) {
                    if (GameApp.getInstance().clickSound != null)
                        GameApp.getInstance().clickSound.e();
                    this.ft = true;

                } else if (pTouchEvent.f() && this.ft) {
                    if (LevelCompleteScene.this.canProceed) {
                        gameApp.camera.a(0F, 1200F, 704F);
                        gameApp.camera.p = null;

                        gameApp.camera.a(600F, 352F);

                        GameApp.unloadGameResources();

                        gameLevelScene.k();
                        GameApp.getInstance().levelActive = false;

                        // Loads level + 1, so after level 20 this is 21, the first level of the
                        // next world.
                        LevelManager.getInstance().loadLevel(gameApp.engine,
                                level + 1);
                    }

                }
                return true;
            }
        };

        float leaderboardsX = centerX - 60F;
        float achievementsX = centerX + 60F;
        // With Play Games disabled, the two buttons are still created, added and registered, but
        // at x = -1000 instead of beside the centre.
        if (GameApp.getInstance().playGamesDisabled) {
            leaderboardsX = -1000F;
            achievementsX = -1000F;
        }
        org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 64F, gameApp.leaderboardsButtonRegion, vbom) {

            boolean ft = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pTouchEvent,
                             float pTouchAreaLocalX, float pTouchAreaLocalY) {

                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                // No click sound here, unlike the three navigation buttons.
                if (pTouchEvent.e()) {
                    this.ft = true;

                } else if (pTouchEvent.f() && this.ft) {
                    // Needs both the delay to have passed and a connected client. Otherwise the
                    // release is ignored.
                    if (LevelCompleteScene.this.canProceed && googleApiClient != null
                            && googleApiClient.isConnected()) {
                        activity.startActivity(Games.Leaderboards.getAllLeaderboardsIntent(googleApiClient));
                    }

                }
                return true;
            }
        };

        final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 64F, gameApp.achievementsButtonRegion, vbom) {

            boolean ft = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pTouchEvent,
                             float pTouchAreaLocalX, float pTouchAreaLocalY) {

                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pTouchEvent.e()) {
                    this.ft = true;

                } else if (pTouchEvent.f() && this.ft) {
                    if (LevelCompleteScene.this.canProceed && googleApiClient != null
                            && googleApiClient.isConnected()) {
                        // Same checks as the leaderboards button, opening the achievements screen
                        // instead.
                        activity.startActivity(Games.Achievements.getAchievementsIntent(googleApiClient));
                    }

                }
                return true;
            }
        };

        this.c(continueButton);
        this.c(exitButton);
        this.c(nextLevelButton);
        leaderboardsButton.g(0.6F);
        achievementsButton.g(0.6F);
        this.c(leaderboardsButton);
        this.c(achievementsButton);

        // All five buttons are passed to gameLevelScene rather than to this scene, and these calls
        // repeat on each showLevelComplete.
        gameLevelScene.a((org.andengine.c.c.d) continueButton);
        gameLevelScene.a((org.andengine.c.c.d) exitButton);
        gameLevelScene.a((org.andengine.c.c.d) nextLevelButton);
        gameLevelScene.a((org.andengine.c.c.d) leaderboardsButton);
        gameLevelScene.a((org.andengine.c.c.d) achievementsButton);

        camera.a((org.andengine.b.a.a.a_2) null);

        camera.p = null;

        // The panel is placed 80 units above the camera's centre.
        this.b(camera.m(),
                camera.n() + 80F);


        gameLevelScene.a((org.andengine.c.c.d) this.starSprite1);
        // The panel itself is attached to gameLevelScene last, after starSprite1.
        gameLevelScene.c(this);

        // The rate dialog appears on each completion until gameRated is true. Only the "more apps"
        // and "OK" buttons set it, so "share" lets the dialog come back next time.
        if (levelSharedPreferences.getBoolean("gameRated", false) == false && !GameApp.getInstance().playGamesDisabled &&
                !GameApp.getInstance().rateDialogDisabled) {
            // Android dialogs must be built and shown on the UI thread, so the work is posted
            // there.
            GameApp.getInstance().activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LevelCompleteScene.this.activity);
                    builder.setMessage(GameApp.getInstance().activity
                            .getString(R.string.rate));
                    builder.setNegativeButton("share", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = GameApp.getInstance().activity.getPackageName();

                            String shareBody = "\n \n Download and play this awesome game for Free  " +
                                    "\n" +
                                    "https://play.google.com/store/apps/details?id=" + appPackageName;
                            // Any failure while starting the chooser is caught and dropped, so
                            // share then does nothing visible.
                            try {
                                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "my application Name ");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                LevelCompleteScene.this.activity.startActivity(Intent.createChooser(sendIntent, "chose one"));
                            } catch (Exception e) {
                            }
                        }
                    });

                    builder.setNeutralButton("more apps", new DialogInterface.OnClickListener() {
                        // The link opened below is these five fields joined in order.
                        String PART_1 = "htt";
                        String PART_2 = "p://ga";
                        String PART_3 = "mest";
                        String PART_4 = "udio.exa";
                        String PART_5 = "mple/";

                        public void onClick(DialogInterface dialog, int which) {
                            // gameRated is saved before the activity starts, so the dialog stays
                            // off even if that start throws.
                            levelSharedPreferences.edit()
                                    .putBoolean("gameRated", true).commit();
                            GameApp.getInstance().activity.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri
                                    .parse(PART_1 + PART_2 + PART_3 + PART_4 + PART_5)));
                        }
                    });

                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    levelSharedPreferences.edit()
                                            .putBoolean("gameRated", true).commit();
                                    // Opens the store page through a market URI built from this
                                    // app's package name.
                                    GameApp.getInstance().activity.startActivity(new Intent(
                                            Intent.ACTION_VIEW, Uri
                                            .parse("market://details?id="
                                                    + GameApp.getInstance().activity.getPackageName())));
                                }
                            }
                    );

                    builder.show();

                    // These calls come after show() and do not change the dialog already shown
                    new AlertDialog.Builder(LevelCompleteScene.this.activity);
                    builder.setMessage(GameApp.getInstance().activity
                            .getString(R.string.ratetest));

                    builder.setPositiveButton("more apps",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    levelSharedPreferences.edit()
                                            .putBoolean("gameRated", true).commit();
                                    GameApp.getInstance().activity.startActivity(new Intent(
                                            Intent.ACTION_VIEW, Uri
                                            .parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
                                }
                            }
                    );
                }
            });
        }
    }
}

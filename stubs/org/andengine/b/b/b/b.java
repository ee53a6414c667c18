package org.andengine.b.b.b;

/**
 * Stand-in for the game engine's timer handler: calls back once after the given seconds of
 * engine time, or every time they pass when it repeats.
 */
public class b implements org.andengine.b.b.a {
    private final float seconds;
    private final boolean repeat;
    private final a_2 callback;
    private float secondsPassed;
    private boolean done;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean repeat, a_2 callback) {
        this.seconds = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (done) return;
        secondsPassed += secondsElapsed;
        if (secondsPassed >= seconds) {
            // This stub calls back at most once per tick, whereas AndEngine's timer handler
            // repeats the callback until the leftover time is below the period.
            if (repeat) secondsPassed -= seconds;
            else done = true;
            callback.a(this);
        }
    }
}

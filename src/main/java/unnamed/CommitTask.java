package unnamed;

import java.util.TimerTask;

/**
 * MultiTapInput's pause: when it runs out, the letter shown is typed.
 */
public final class CommitTask extends TimerTask {
    private MultiTapInput input;

    public CommitTask(MultiTapInput input) {
        this.input = input;
    }

    public final void run() {
        input.commit();
    }
}

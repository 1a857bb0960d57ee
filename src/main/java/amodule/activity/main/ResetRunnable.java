/*
 * Sets Main's exitPressCount back to zero when run.
 */
package amodule.activity.main;

class ResetRunnable implements Runnable {
    final Main main;

    ResetRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.exitPressCount = 0 ;
    }
}

/*
 * Defers one of three CastingService handlers behind a Runnable; the action code fixed at
 * construction picks which one run calls.
 */
package com.calnenex.casting.manager;

public final class CastingServiceRunnable implements Runnable {

    // The CastingService whose delayed check runs.
    public final Object service;
    public final int action;

    public CastingServiceRunnable(Object service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((CastingService) service).handlePlaybackFinished();
                return;
            case 1:
                ((CastingService) service).handleIdleState();
                return;
            // Every code other than 0 and 1, negatives included, ends up here.
            default:
                ((CastingService) service).handleDelayedLaunchError();
        }
    }
}

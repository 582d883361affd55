package cn.draritro.commonsdk.channel;

/**
 * Does nothing when run; the observer posts it to the UI thread after a successful wakeup.
 */
final class NoopRunnable implements Runnable {
    final WgPlatformObserverImpl observer;

    NoopRunnable(WgPlatformObserverImpl observer) {
        this.observer = observer;
    }

    @Override
    public void run() {

    }
}

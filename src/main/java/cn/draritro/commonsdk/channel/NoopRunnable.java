package cn.draritro.commonsdk.channel;

final class NoopRunnable implements Runnable {
    final WgPlatformObserverImpl onserver;

    NoopRunnable(WgPlatformObserverImpl observer) {
        this.onserver = observer;
    }

    @Override
    public void run() {

    }
}

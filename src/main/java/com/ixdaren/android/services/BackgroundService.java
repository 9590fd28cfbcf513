package com.ixdaren.android.services;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs one task on its own HandlerThread, delivers the result on the main thread, then quits the thread.
 */
public class BackgroundService<T> extends HandlerThread {

    private final BackgroundTask<T> backgroundTask;
    private Handler mWorkerHandler;

    public interface BackgroundTask<T> {

        T run();
        void onTaskComplete(T backgroundTaskResult);
    }

    public BackgroundService(String name, BackgroundTask<T> backgroundTask) {
        super(name);
        this.backgroundTask = backgroundTask;
    }

    /**
     * A thread can be started only once, so each instance allows a single execute(); a second call
     * throws IllegalThreadStateException.
     */
    public void execute() {

        // start() must come first: getLooper() returns null for a thread that was never started,
        // and otherwise blocks until the looper exists.
        start();
        prepareHandler();

        postTask(new Runnable() {

            @Override
            public void run() {

                final T result = backgroundTask.run();

                // run() executes on the worker thread; onTaskComplete is posted to the main looper
                // so it may touch UI.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        backgroundTask.onTaskComplete(result);
                    }
                });
                quit(); // the one task is done: end the looper so the thread finishes
            }
        });
    }

    private void postTask(Runnable task) {

        mWorkerHandler.post(task);
    }

    private void prepareHandler() {

        mWorkerHandler = new Handler(getLooper());
    }
}

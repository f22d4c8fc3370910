/*
 * Runs queued Runnables one at a time, in enqueue order, on one worker thread that the first
 * enqueue starts. A task that throws a RuntimeException is logged and the loop goes on. shutdown
 * drops pending tasks, sets the stop flag, interrupts the worker to wake it from its blocking
 * take, and then waits for it to end.
 */
package com.zalrivia.library.ble.zalrivia.a;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class CmdDispatcher implements Runnable {
  private static final String TAG = "CmdsDispatch";
  boolean stopped = false;
  Thread thread;
  BlockingQueue<Runnable> queue;

  public CmdDispatcher() {
    super();
    queue = new LinkedBlockingDeque<>();
  }

  public void enqueue(Runnable r) {
    if (thread == null) {
      thread = new Thread(this, TAG);
      thread.start();
    }
    try {
      queue.put(r);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void run() {
    while (!stopped) {
      try {
        queue.take().run();
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
  }

  public void shutdown() {
    queue.clear();
    stopped = true;
    if (thread != null) {
      thread.interrupt();
      try {
        thread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}

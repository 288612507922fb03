/*
 * Delivers window events on one background thread: pushEvent appends to a FIFO list and wakes the
 * loop, which removes each event and dispatches it to its window. The list is also the monitor
 * guarding the stop flag, so start must run before the other calls; cancel stops the loop and
 * drops pending events, and waitTermination blocks until cancel runs.
 */
package jp.gr.java_conf.ktz.puzzle.framework.util;

import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.List;

/**
 * {@link java.awt.event.WindowEvent}を専用スレッドで
 * 対象の{@link java.awt.Window}へ配送する。
 */
public final class TerminateManager {

  private static class Holder {
    static TerminateManager sInstance = new TerminateManager();
  }

  public static TerminateManager getInstance() {
    return Holder.sInstance;
  }


  private List mQueue;
  /**
   * Starts true so the first start call creates the queue and thread.
   */
  private boolean mIsStopped = true;
  private Thread mTerminateThread;


  /**
   * TerminateThreadを始動させる。すでに始動している場合は何もしない。
   */
  public void start() {
    if (!mIsStopped) {
      return;
    }

    // Each start makes a fresh queue, so events left before a cancel are not carried into the next
    // run.
    mQueue = new LinkedList();
    mIsStopped = false;
    mTerminateThread = new Thread(
      new TerminateLoop(), "Terminate-Thread");
    mTerminateThread.start();
  }


  /**
   * TerminateThreadを停止させる。
   * キューに残ったイベントは配送されない。
   */
  public void cancel() {
    synchronized (mQueue) {
      mIsStopped = true;
      // Clearing the field makes isTerminateThread return false even on the loop thread until the
      // next start.
      mTerminateThread = null;
      mQueue.notifyAll();
    }
  }


  /**
   * TerminateThreadの停止を待つ。
   * 割り込まれた場合はcancel()を呼び出して終わる。
   */
  public void waitTermination() {
    synchronized (mQueue) {
      try {
        while (!mIsStopped) {
          mQueue.wait();
        }
      } catch (InterruptedException ex) {
        this.cancel();
      }
    }
  }


  /**
   * イベントをキューに積み、TerminateThreadに配送させる。
   * {@code null}は無視される。
   * @param pEvent 配送するイベント
   */
  public void pushEvent(final WindowEvent pEvent) {
    if (null == pEvent) {
      return;
    }

    synchronized (mQueue) {
      mQueue.add(pEvent);
      mQueue.notifyAll();
    }
  }


  /**
   * @return 現在のスレッドがTerminateThreadならtrue
   */
  public boolean isTerminateThread() {
    return Thread.currentThread() == mTerminateThread;
  }


  private class TerminateLoop implements Runnable {
    @Override
    public void run() {
      while (true) {
        WindowEvent aEvent = null;
        synchronized (mQueue) {
          try {
            while (mQueue.isEmpty() && !mIsStopped) {
              mQueue.wait();
            }
          } catch (InterruptedException ignored) {
            TerminateManager.this.cancel();
            return;
          }

          if (mIsStopped) {
            return;
          }

          aEvent = (WindowEvent)mQueue.remove(0);
        }

        // Dispatched outside the lock so a handler can push more events or call cancel without
        // blocking.
        aEvent.getWindow().dispatchEvent(aEvent);

        synchronized (mQueue) {
          if (mIsStopped) {
            return;
          }
        }
      }
    }
  }

}

/*
 * Checks Mutex and Monitor across two threads using timed joins. A thread suspended on the Monitor
 * stays blocked until another thread resumes it while holding the mutex. A thread blocked in
 * Mutex.lock survives an interrupt, takes the lock once the holder releases it, and still has its
 * interrupt flag set.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonitorTest
{
    @Test
    public void suspendWaitsForResumeAndTakesTheMutexAgain() throws Exception
    {
        final Mutex aMutex = new Mutex();
        final Monitor aMonitor = new Monitor(aMutex);
        Thread aThread = new Thread()
        {
            public void run()
            {
                aMutex.lock();
                aMonitor.suspend();
                aMutex.unlock();
            }
        };
        aThread.start();
        aThread.join(500);
        // Still alive after 500 ms, so the thread is blocked in suspend.
        assertTrue(aThread.isAlive());

        // resume is called with the mutex held, as the suspended thread held it when it suspended.
        aMutex.lock();
        aMonitor.resume();
        aMutex.unlock();
        aThread.join(2000);
        // Ending within 2 s shows suspend returned and the thread went on to unlock.
        assertFalse(aThread.isAlive());
    }

    @Test
    public void interruptedLockWaitsForTheHolderAndKeepsTheInterrupt() throws Exception
    {
        final Mutex aMutex = new Mutex();
        // A one-element array lets the anonymous thread hand its result back.
        final boolean[] aInterrupted = new boolean[1];
        aMutex.lock();
        Thread aThread = new Thread()
        {
            public void run()
            {
                aMutex.lock();
                aInterrupted[0] = isInterrupted();
            }
        };
        aThread.start();
        aThread.join(200);
        // The interrupt arrives while the thread waits in lock.
        aThread.interrupt();
        aThread.join(500);
        // Still alive, so lock kept waiting instead of giving up on the interrupt.
        assertTrue(aThread.isAlive());

        aMutex.unlock();
        aThread.join(2000);
        assertFalse(aThread.isAlive());
        // The interrupt flag is still set after lock returned.
        assertTrue(aInterrupted[0]);
    }
}

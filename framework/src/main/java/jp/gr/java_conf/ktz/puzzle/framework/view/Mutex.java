package jp.gr.java_conf.ktz.puzzle.framework.view;

/**
 *  Simple non-reentrant lock.
 */
public class Mutex
{
    /**
     * Not reentrant: a thread that calls lock twice without unlock blocks itself.
     */
    private boolean mIsLocked = false;
    
    /**
     *  Blocks until the lock is free, then takes it.
     */
    public synchronized void lock()
    {
        boolean aInterrupted = false;
        while(mIsLocked)
        {
            try
                { wait(); }
            catch (InterruptedException e)
                { aInterrupted = true; }
        }
        mIsLocked = true;        
        // The interrupt is kept for the caller once the lock is taken.
        if(aInterrupted)
            { Thread.currentThread().interrupt(); }
    }
    
    /**
     *  Releases the lock and wakes one waiting thread.
     */
    public synchronized void unlock()
    {
        mIsLocked = false;
        // Wakes one waiter, which checks mIsLocked again in its loop before taking the lock.
        notify();
    }
    
}

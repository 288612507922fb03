package jp.gr.java_conf.ktz.puzzle.framework.view;

/**
 * Lets a thread give up a mutex and wait until it is resumed.
 */
public class Monitor
{
    private Mutex  mMutex;
    private boolean mWaiting = false;
    
    public Monitor(Mutex inMutex)
        { mMutex = inMutex; }
    
    /**
     * Releases the mutex, waits for resume(), then takes the mutex again.
     */
    public void suspend()
    {
        // Releases the mutex before blocking so other threads can take it; it is taken again only
        // after the wait ends.
        mMutex.unlock();
        synchronized(this)
        {
            try
                { mWaiting = true;
                  while(mWaiting)
                    { wait(); } } 
            catch (InterruptedException e)
                {}
        }
        mMutex.lock();    
    }
    
    public void resume()
    {
        synchronized(this)
        {
            mWaiting = false;
            // notify wakes only one suspended thread.
            notify();
        }
    }
}

package jp.gr.java_conf.ktz.puzzle.framework.view;

/**
 * Thrown when the specified action cannot be performed.
 */
public class AlreadyMonitoredException extends Exception
{
    /**
     * The argument is only embedded in the message text.
     */
    public AlreadyMonitoredException(String inThreadName)
        { super("Specified action : " + inThreadName +  ",  could not be performed."); }
}

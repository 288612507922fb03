package jp.gr.java_conf.ktz.puzzle.framework.util.marshal;

/**
 * Thrown when a save operation is canceled.
 */
public class SaveCanceledException extends Exception
{
    /**
     * Callers react to the exception type; the message is only descriptive.
     */
    public SaveCanceledException(String inMessage)
        { super(inMessage); }
}

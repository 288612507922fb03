package jp.gr.java_conf.ktz.puzzle.framework.util.marshal;

/**
 * Signals that a save operation did not complete.
 */
public class SaveDiscompletedException extends Exception
{
    /**
     * Kept separate from SaveCanceledException, which signals a cancel.
     */
    public SaveDiscompletedException(String inMessage)
        { super(inMessage); }
}

/*
 * Receives commands; board views and the AWT dispatch event deliver commands through
 * processCommand.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view;

import jp.gr.java_conf.ktz.puzzle.framework.util.Command;

public interface CommandContainer
{
    public abstract void processCommand(Command inCommand);
}

/*
 * Turns a command into an AWT event that has the same source as the command. When the event queue
 * dispatches it as an ActiveEvent, dispatch() passes the wrapped command to that source's
 * processCommand on the event thread. The source must therefore be a CommandContainer, or the cast
 * in dispatch fails.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.awt;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

/**
 *  Wraps a command as an AWT event so it is dispatched on the event queue.
 */
class AWTDispatchCommand extends AWTEvent
                         implements ActiveEvent, Command
{
    /**
     * An id above AWTEvent.RESERVED_ID_MAX keeps this event clear of the ids the toolkit reserves
     * for its own events.
     */
    private static final int EVENT_ID = AWTEvent.RESERVED_ID_MAX + 1;
    private Command mCommand;
    
    protected AWTDispatchCommand(Command inCommand)
    {
        super(inCommand.getSource(), EVENT_ID);
        mCommand = inCommand;    
    }
    
    public void dispatch()
    {
        CommandContainer aCommander
            = (CommandContainer) getSource();
        aCommander.processCommand(mCommand);
    }
    
    /**
     * Makes AWTEvent's protected consume public; it marks this wrapper event, not the wrapped
     * command.
     */
    public void consume()
        { super.consume(); }
    
    public boolean isConsumed()
        { return super.isConsumed(); }
    
    public Object getSource()
        { return super.getSource(); }
}

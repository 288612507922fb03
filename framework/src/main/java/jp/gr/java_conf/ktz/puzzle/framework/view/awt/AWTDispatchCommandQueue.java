package jp.gr.java_conf.ktz.puzzle.framework.view.awt;

import java.awt.Toolkit;

import jp.gr.java_conf.ktz.puzzle.framework.util.Command;

/**
 *  Posts commands on the system event queue, so each reaches its source's processCommand on the
 *  event dispatch thread after the events already queued.
 */
public class AWTDispatchCommandQueue
{
    public static void postCommand(Command inCommand)
    {
        Toolkit.getDefaultToolkit()
                .getSystemEventQueue()
                .postEvent(new AWTDispatchCommand(inCommand));
    }
}

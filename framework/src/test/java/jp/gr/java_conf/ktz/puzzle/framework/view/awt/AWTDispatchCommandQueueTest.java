/*
 * Posts one command through AWTDispatchCommandQueue and checks that its source's processCommand
 * receives it on the event dispatch thread.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.awt;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.AbstractCommand;

public class AWTDispatchCommandQueueTest
{
    @Test
    public void postedCommandReachesItsSourceOnTheEventThread() throws Exception
    {
        final List aSeen = new ArrayList();
        CommandContainer aSource = new CommandContainer()
        {
            public void processCommand(Command inCommand)
            {
                aSeen.add(inCommand);
                aSeen.add(Boolean.valueOf(EventQueue.isDispatchThread()));
            }
        };
        // An empty anonymous command whose source is aSource, which the queue delivers to.
        Command aCommand = new AbstractCommand(aSource) {};

        AWTDispatchCommandQueue.postCommand(aCommand);
        // The empty task is queued after the command, so once invokeAndWait returns the command
        // has been handled.
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run() {}
        });

        // The command arrived exactly once, and it was handled on the dispatch thread.
        assertEquals(Arrays.asList(new Object[] { aCommand, Boolean.TRUE }), aSeen);
    }
}

/*
 * Base for commands that remember the container they came from and carry a one-way consumed flag.
 * dispatch hands the command back to that same container through processCommand. The flag starts
 * false, consume sets it, and nothing here clears it.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

////////////////////////////////////////////////////////////////////////////////
public abstract class AbstractCommand implements Command
{
	////////////////////////////////////////////////////////////////////////////////
	private CommandContainer mCommander;
	////
	private boolean mConsumed;

	////////////////////////////////////////////////////////////////////////////////
	protected AbstractCommand(CommandContainer inSrcView)
	{
		super();
		// The reference is kept as given with no null check.
		mCommander = inSrcView;
	}

	////////////////////////////////////////////////////////////////////////////////
	public void dispatch()
	{
		// The cast cannot fail because the stored source is a CommandContainer. A null source
		// makes the next call throw NullPointerException.
		CommandContainer aCommander = (CommandContainer)getSource();
		aCommander.processCommand(this);
	}

	////////////////////////////////////////////////////////////////////////////////
	public boolean isConsumed()
	{
		return mConsumed;
	}

	////////////////////////////////////////////////////////////////////////////////
	public void consume()
	{
		mConsumed = true;
	}

	////////////////////////////////////////////////////////////////////////////////
	public Object getSource()
	{
		return mCommander;
	}
}

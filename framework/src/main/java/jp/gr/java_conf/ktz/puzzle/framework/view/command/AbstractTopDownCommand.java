/*
 * Abstract base with no state or behavior beyond passing the source container up; LoadCommand and
 * SaveCommand extend it.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

////////////////////////////////////////////////////////////////////////////////
public abstract class AbstractTopDownCommand extends AbstractCommand
{
	////////////////////////////////////////////////////////////////////////////////
	protected AbstractTopDownCommand(CommandContainer inSrcView)
	{
		super(inSrcView);
	}

}

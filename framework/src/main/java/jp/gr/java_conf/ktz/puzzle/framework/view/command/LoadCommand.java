/*
 * Command that carries a ProblemInfo from its source container, and shares the
 * AbstractTopDownCommand type with SaveCommand. The reference is stored with no null check, and
 * getProblem returns that same object.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

////////////////////////////////////////////////////////////////////////////////
public class LoadCommand extends AbstractTopDownCommand
{
	////////////////////////////////////////////////////////////////////////////////
	private ProblemInfo mProblem;

	////////////////////////////////////////////////////////////////////////////////
	public LoadCommand(CommandContainer inSrcView, ProblemInfo inProblem)
	{
		super(inSrcView);
		mProblem = inProblem;
	}

	////////////////////////////////////////////////////////////////////////////////
	public ProblemInfo getProblem()
	{
		return mProblem;
	}

}

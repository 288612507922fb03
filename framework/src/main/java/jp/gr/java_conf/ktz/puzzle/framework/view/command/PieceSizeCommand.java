/*
 * Command that carries a single piece size from its source container. The size is final and set
 * only in the constructor, so unlike BoardSizeCommand it cannot change after construction. No
 * range check is made, so zero or negative values are kept as given.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

////////////////////////////////////////////////////////////////////////////////
public class PieceSizeCommand extends AbstractBottomUpCommand
{
	////////////////////////////////////////////////////////////////////////////////
	private final int mPieceSize;

	////////////////////////////////////////////////////////////////////////////////
	public PieceSizeCommand(CommandContainer inSrcView, int inSize)
	{
		super(inSrcView);
		mPieceSize = inSize;
	}

	////////////////////////////////////////////////////////////////////////////////
	public int getPieceSize()
	{
		return mPieceSize;
	}

	////////////////////////////////////////////////////////////////////////////////
	public String toString()
	{
		// The result is the fully qualified class name, not the piece size.
		return PieceSizeCommand.class.getName();
	}

}

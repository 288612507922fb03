/*
 * Command that carries a component width and height from its source container. Unlike the other
 * commands here, its values can be replaced after construction through setComponentSize. Any
 * holder of the command can therefore rewrite the size it carries, and the getters return whatever
 * was set last.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

////////////////////////////////////////////////////////////////////////////////
public class BoardSizeCommand extends AbstractBottomUpCommand
{
	////////////////////////////////////////////////////////////////////////////////
	private int mComponentWidth;
	private int mComponentHeight;

	////////////////////////////////////////////////////////////////////////////////
	public BoardSizeCommand(CommandContainer inSrcView,
				int inComponentWidth, int inComponentHeight)
	{
		super(inSrcView);
		mComponentWidth = inComponentWidth;
		mComponentHeight = inComponentHeight;
	}

	////////////////////////////////////////////////////////////////////////////////
	public int getComponentWidth()
	{
		return mComponentWidth;
	}

	////////////////////////////////////////////////////////////////////////////////
	public int getComponentHeight()
	{
		return mComponentHeight;
	}

	////////////////////////////////////////////////////////////////////////////////
	public void setComponentSize(int inWidth, int inHeight)
	{
		// Both values are replaced together with no range check, so zero or negative sizes are
		// stored as given.
		mComponentWidth = inWidth;
		mComponentHeight = inHeight;
	}

	////////////////////////////////////////////////////////////////////////////////
	public String toString()
	{
		// The result is the fully qualified class name, not the size.
		return BoardSizeCommand.class.getName();
	}

}

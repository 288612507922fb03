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
		// Width and height are set together, so a handler can change the size carried by this same
		// command instance.
		mComponentWidth = inWidth;
		mComponentHeight = inHeight;
	}

	////////////////////////////////////////////////////////////////////////////////
	// class object, looked up on first use and cached
	static Class boardSizeCommandClass;
	public String toString()
	{
		// The Class is looked up once and kept in the static field. Two threads calling at the
		// same moment may both look it up, but both store the same Class. The result is the fully
		// qualified class name, not the size.
		return ((boardSizeCommandClass == null) ?
			(boardSizeCommandClass = classForName("jp.gr.java_conf.ktz.puzzle.framework.view.command.BoardSizeCommand")) :
			boardSizeCommandClass).getName();
	}

	////////////////////////////////////////////////////////////////////////////////
	static Class classForName(String inClassName)
	{
		try {
			return Class.forName(inClassName);
		}
		catch (ClassNotFoundException e) {
			// The checked exception becomes an Error, so callers of toString need not catch it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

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
		// The field is final, unlike the size in BoardSizeCommand, so handlers cannot change it
		// once the command is built.
		mPieceSize = inSize;
	}

	////////////////////////////////////////////////////////////////////////////////
	public int getPieceSize()
	{
		return mPieceSize;
	}

	////////////////////////////////////////////////////////////////////////////////
	// class object, looked up on first use and cached
	static Class pieceSizeCommandClass;
	public String toString()
	{
		// The Class is cached on the first call. The result is the fully qualified class name, not
		// the piece size.
		return ((pieceSizeCommandClass == null) ?
			(pieceSizeCommandClass = classForName("jp.gr.java_conf.ktz.puzzle.framework.view.command.PieceSizeCommand")) :
			pieceSizeCommandClass).getName();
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

/*
 * Command that carries an active-piece rectangle from a BoardView; the constructor passes the view
 * on as the command's source container.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import java.awt.Rectangle;

import jp.gr.java_conf.ktz.puzzle.framework.view.awt.BoardView;

////////////////////////////////////////////////////////////////////////////////
public class KeyScrollCommand extends AbstractBottomUpCommand
{
	////////////////////////////////////////////////////////////////////////////////
	Rectangle mBounds;

	////////////////////////////////////////////////////////////////////////////////
	public KeyScrollCommand(BoardView inView, Rectangle inActivePiece)
	{
		super(inView);
		// The rectangle is kept by reference, not copied, so later changes made through either
		// side show in getActiveBounds.
		mBounds = inActivePiece;
	}

	////////////////////////////////////////////////////////////////////////////////
	public Rectangle getActiveBounds()
	{
		return mBounds;
	}

}

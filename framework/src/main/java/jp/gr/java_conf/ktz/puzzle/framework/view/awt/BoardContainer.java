/*
 * Sits between a parent board and one decorated sub board, placing the sub board's component
 * inside an AWT container. initialize runs the subclass's own setup and then the sub board's, so
 * addBoard must run first or mDecorated is null. Modification state and repainting come from the
 * sub board, while focus belongs to the parent. Commands go to processCommandImpl first; if they
 * are still unconsumed, top-down commands move on to the sub board and bottom-up ones to the
 * parent.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.awt;

import java.awt.Component;
import java.awt.Container;

import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.AbstractBottomUpCommand;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.AbstractTopDownCommand;

/**
 *  Board view that decorates a single sub board inside an AWT container.
 */
public abstract class BoardContainer
                implements BoardView
{
    private BoardView mParent;
    private BoardView mDecorated;
    private Container mContainer;

    public BoardContainer(Container inContainer)
        { 
            mContainer = inContainer; 
        }
    
    public final void initialize()
    {
        initializeSelf();
        mDecorated.initialize();
    }
    
    protected abstract void initializeSelf();
    
    public final boolean isModified()
        { return mDecorated.isModified(); }

    public void addBoard(BoardView inSubBoard)
    {
        mContainer.add(inSubBoard.getComponent());
        // Each call adds another component to the container, but only the latest sub board
        // receives the delegated calls.
        mDecorated = inSubBoard;
        inSubBoard.setParent(this);
    }
    
    public void setParent(BoardView inParentBoard)
        { mParent = inParentBoard; }
    
    public final Component getComponent()
        { return mContainer; }
    
    public final void repaint()
        { mDecorated.repaint(); }

    /**
     *  Focus is held by the parent board.
     */
    public void setFocus(boolean inFocused)
        { mParent.setFocus(inFocused); }
    
    public final boolean isFocused()
        { return mParent.isFocused(); }
    
    
    public void processCommand(Command inCommand)
    {
        if(! inCommand.isConsumed())
            { processCommandImpl(inCommand); }
        // pass unconsumed commands down to the sub board or up to the parent
        if(!  inCommand.isConsumed())
        {
            if(inCommand instanceof AbstractTopDownCommand)
                { mDecorated.processCommand(inCommand); }
            else if(inCommand instanceof AbstractBottomUpCommand)
                { mParent.processCommand(inCommand); }
        }
    }
              
    protected abstract void processCommandImpl(Command inCommand);
}

/*
 * A node in a tree of boards with an AWT component, a parent link, modification and focus state,
 * and command handling inherited from CommandContainer, which the containers in this package use
 * to pass commands between parent and child.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.awt;

import java.awt.Component;

import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

/**
 *  A board element of the AWT view hierarchy.
 */
public abstract interface BoardView 
                  extends CommandContainer
{
    public abstract void initialize();
    
    public abstract void setParent(BoardView inParent);
        
    public abstract boolean isModified();
    
    public abstract Component getComponent();
    
    public abstract void repaint();
    
    public abstract void setFocus(boolean inFocused);
    public abstract boolean isFocused();
}

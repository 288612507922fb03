/*
 * Carries what one render callback needs: the source renderer, a graphics context, the bounds to
 * draw in and the state to draw. One instance can be reused through reset, which replaces all four
 * values at once and then clips the graphics to the new bounds, so drawing outside them has no
 * effect.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view;

import java.awt.Graphics;
import java.awt.Rectangle;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

public class RenderEvent
{
    private Renderer  mRenderer;
    private Graphics  mGraphics;
    private Rectangle mBounds;
    private State     mState;

    public RenderEvent() {}
        
    public RenderEvent(Renderer inRenderer, Graphics inGra, Rectangle inBounds, State inState)
        { reset(inRenderer, inGra, inBounds, inState); }
    
    public final void reset(Renderer inRenderer, Graphics inGra, Rectangle inBounds, State inState)
    {
        mRenderer = inRenderer;
        mGraphics = inGra;
        mBounds = inBounds;
        mState = inState;
        
        // Clipping makes a non-null graphics a precondition; a null one fails here with
        // NullPointerException.
        mGraphics.setClip(mBounds);
    }
    
    public Renderer getSource()
        { return mRenderer; }
    
    public Graphics getGraphics()
        { return mGraphics; }
    
    public Rectangle getBounds()
        { return mBounds; }
    
    public State getState()
        { return mState; }
    
}

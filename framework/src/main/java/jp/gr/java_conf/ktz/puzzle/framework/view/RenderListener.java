/*
 * Callback that draws part of the view from the graphics, bounds and state carried by a
 * RenderEvent.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view;

public interface RenderListener
{
    public void render(RenderEvent inEvent);    
}

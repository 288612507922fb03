/*
 * Draws a state at a given width and height, and accepts render listeners registered under a
 * Class.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

public interface Renderer
{
    public void render(int inWidth, int inHeight, State inState);
    public void addRenderListener(Class inClass, RenderListener inListener);
}

/*
 * Implements RendererFactory, but install registers nothing and always throws
 * UnsupportedOperationException.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

public class DefaultRendererFactory implements RendererFactory {
    public void install(RendererLocator locator) {
        throw new UnsupportedOperationException();
    }
}

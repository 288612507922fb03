package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState;

/**
 * {@link RendererFactory}を実装する抽象クラスです。
 * 本クラスはデフォルト{@link Renderer}をインストールする機能を提供します。
 */
public abstract class AbstractDefaultRendererFactory implements RendererFactory {

    /**
     * インスタンスを生成する。
     * 通常サブクラスが使用します。
     */
    protected AbstractDefaultRendererFactory() {
    }

    // ------------------------------------------------------------
    // public or protected instance method
    // ------------------------------------------------------------

    /**
     * インストール先の{@link RendererLocator}に対して、デフォルトのRendererを
     * NullStateに対応するRendererとしてインストールします。
     * {@inheritDoc}
     */
    public final void install(RendererLocator locator) {
        // install is final, so a subclass only supplies the renderer; the key is always the
        // NullState class, which FilloRendererLocator uses both for getDefaultRenderer and as the
        // fallback for unregistered states.
        Renderer r = createDefaultRenderer();
        // NullStateに対応するRendererをインストール
        locator.addRenderer(NullState.class, r);
    }

    // ------------------------------------------------------------
    // protected instance method (for subclass)
    // ------------------------------------------------------------

    /**
     * デフォルトの{@link Renderer}を生成します。
     * @return サブクラスによって生成されたデフォルトのレンダラ
     */
    protected abstract Renderer createDefaultRenderer();
}

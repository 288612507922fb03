package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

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
        locator.addRenderer(nullStateClass != null ? nullStateClass : (nullStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState")), r);
    }

    // ------------------------------------------------------------
    // protected instance method (for subclass)
    // ------------------------------------------------------------

    /**
     * デフォルトの{@link Renderer}を生成します。
     * @return サブクラスによって生成されたデフォルトのレンダラ
     */
    protected abstract Renderer createDefaultRenderer();

    // ------------------------------------------------------------

    /** 動的ロードキャッシュ */
    static Class nullStateClass;

    /**
     * Resolves a class by name. A missing class is rethrown as the unchecked NoClassDefFoundError,
     * so install needs no checked-exception handling. This class keeps its own nullStateClass
     * cache, separate from the locator's.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // プログラミング・ミス
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

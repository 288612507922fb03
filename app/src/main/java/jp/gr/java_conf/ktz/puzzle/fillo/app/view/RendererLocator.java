package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * Stateに対するレンダラーを提供するオブジェクト。
 */
public interface RendererLocator {
	/**
	 * 渡されたstateとclass同一性が一致する
	 * {@link Renderer}を返すメソッド。<br>
	 * 
	 * @param state 状態
	 * @return 渡されたstateとclass同一性が一致する{@link Renderer}
	 */
	Renderer lookup(State state);

	/**
	 * Rendererをインストールする。
	 */
	void installRenderer(final RendererFactory factory);

	/**
	 * デフォルト描画処理をインストールする。
	 */
	void installDefaultRenderer(AbstractDefaultRendererFactory factory);

	/**
	 * Stateのクラスに対するレンダリング処理を登録する。
	 * @param stateClass State#getClass()
	 * @param renderer 描画処理
	 */
	void addRenderer(Class stateClass, Renderer renderer);

	/**
	 * This renderer is not bound to any state class. Renderers added with addRenderer are found by
	 * the state's class.
	 */
	Renderer getDefaultRenderer();
}

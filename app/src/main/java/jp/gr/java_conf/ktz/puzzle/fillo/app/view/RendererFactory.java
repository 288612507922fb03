package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

/**
 * State描画処理をインストールするオブジェクト。
 */
public interface RendererFactory {
	/**
	 * レンダリング処理をインストールするメソッド。<br>
	 * 
	 * @param locator レンダリング処理をインストールする先となる{@link RendererLocator}
	 */
	void install(RendererLocator locator);
}

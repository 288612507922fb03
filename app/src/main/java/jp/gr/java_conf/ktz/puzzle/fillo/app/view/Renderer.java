package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

/**
 * パズルのStateをレンダリングするオブジェクト。
 */
public interface Renderer {
	/**
	 * 渡されたStateをレンダリングするメソッド。
	 * @param event State描画に必要な情報
	 */
	void render(RenderEvent event);
}

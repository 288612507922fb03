package jp.gr.java_conf.ktz.puzzle.framework;

/**
 * State を遷移させるイベントを表すコードのインターフェースです。
 */
public interface StateEventCode {

	/**
	 * イベントが持つ値を返します。
	 * @return イベントの値を表す文字列
	 */
	public String getValue();
}

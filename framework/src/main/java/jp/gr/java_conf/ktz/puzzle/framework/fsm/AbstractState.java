package jp.gr.java_conf.ktz.puzzle.framework.fsm;

import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

/**
 * インスタンスを必要としないタイプの State
 * の共通的な振るまいを一括約定する基底クラスです。
 * インスタンスを必要とするタイプのオブジェクトは
 * ModelState を実装します。
 *
 * @see State
 */
public abstract class AbstractState implements State {
	/**
	 * 引数のイベントに対応した遷移先 State オブジェクトを返します。
	 * ここでは自身を返します。
	 * @see State
	 */
	public State onEnter(StateEventCode inEvent) {
		// By default every event leaves the state unchanged. Subclasses override this to move to
		// another state.
		return this;
	}
}

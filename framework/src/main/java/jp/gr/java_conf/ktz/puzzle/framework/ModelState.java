package jp.gr.java_conf.ktz.puzzle.framework;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * 各種 State の基底クラスです。
 * インスタンスを必要とするタイプのオブジェクトは，
 * このオブジェクトを実装します。
 * インスタンスを必要としないタイプのオブジェクトは
 * AbstractState を実装するか State を直接
 * 実装すれば良い。
 */
public abstract class ModelState implements State {
	/**
	 * 引数のイベントに対応した遷移先 State オブジェクトを返します。
	 * ここでは自身を返します。
	 */
	public State onEnter(StateEventCode inEvent) {
		// By default every event leaves the state unchanged. Subclasses override this to move to
		// another state.
		return this;
	}
}

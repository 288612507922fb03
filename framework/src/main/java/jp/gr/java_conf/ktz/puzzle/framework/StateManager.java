package jp.gr.java_conf.ktz.puzzle.framework;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * この StateManager は、static に保持した StateManagerImpl へ
 * 各メソッドを代理する Proxy オブジェクトです。
 * また StateManager のアプリケーション層における
 * シングルトン単一性を保証するためのクラスでもあります。
 */
public class StateManager implements StateManagerImpl {

	/**
	 * アプリケーション内で一つだけ持つべき実体に使用する
	 * StateManagerImpl の実装インスタンスをセットします。
	 * getInstance より先に呼ばれなければいけません。
	 * @param inImpl StateManagerImpl の実装インスタンス
	 * @throws IllegalArgumentException 引数が null の場合
	 */
	public static void initialize(StateManagerImpl inImpl) {

		// Rejecting null means an unset sImpl is the only uninitialized case getInstance must
		// detect.
		if (null == inImpl) {
			throw new IllegalArgumentException("cannnot initialze with NULL");
		}
		// Every instance method reads sImpl at call time, so calling initialize again redirects
		// the single instance already handed out.
		sImpl = inImpl;
	}

	/**
	 * フレームワークの状態を変化させるためのインスタンスです。
	 * @return StateManager の唯一のインスタンス
	 * @throws IllegalStateException 未初期化状態
	 */
	public static StateManager getInstance() {

		// Only getInstance checks this. The instance methods use sImpl without a check.
		if (null == sImpl) {
			throw new IllegalStateException("StateManagerImpl is not initialized.\nNeed to called StateManager.initialize() followed by StateManager.getInstance(),");
		}
		return Holder.sInstance;
	}

	/**
	 * 形成する State をリソースIDを使って指定します。
	 * ここで指定する id はゲームオブジェクト id ではありません。
	 * 各文字列は全State 共通で登録されていなければいけないIDです。
	 * ここで形成した State は問題の表現として使用します。
	 * @param inStateID State のリソースID
	 * @return ID に相応しい State を返します。
	 */
	public State createStateOf(String inStateID) {

		return sImpl.createStateOf(inStateID);
	}

	/**
	 * Stateの基本状態を示す オブジェクトを生成します。
	 * @return 基本状態の State を返します。
	 */
	public State createDefaultState() {

		return sImpl.createDefaultState();
	}

	/**
	 * 引数の State オブジェクトと「状態」が同じである
	 * リソースを特定する IDを返します。
	 * @param inState ある State オブジェクト
	 * @return State のリソースID
	 */
	public String findIdentityOf(State inState) {

		return sImpl.findIdentityOf(inState);
	}

	/**
	 * 引数の状態の次の状態を返します。
	 * @param inState インクリメント対象の State
	 */
	public State getNextState(State inState) {

		return sImpl.getNextState(inState);
	}

	/**
	 * 引数の状態のイベントに応じた次の状態を返します。
	 * @param inState インクリメント対象の State
	 * @param inEvent 遷移のイベント
	 */
	public State getNextState(State inState, StateEventCode inEvent) {

		return sImpl.getNextState(inState, inEvent);
	}

	/**
	 * 引数の状態の前の状態を返します。
	 * @param inState デクリメント対象の State
	 */
	public State getPrevState(State inState) {

		return sImpl.getPrevState(inState);
	}

	/**
	 * 引数の状態のイベントに応じた前の状態を返します。
	 * @param inState デクリメント対象の State
	 * @param inEvent 遷移のイベント
	 */
	public State getPrevState(State inState, StateEventCode inEvent) {

		return sImpl.getPrevState(inState, inEvent);
	}

	/**
	 * 引数の State がNumberState ならば true を返します。
	 * @return 数字ならば true
	 */
	public boolean isNumberState(State inState) {

		return sImpl.isNumberState(inState);
	}

	/**
	 * 引数の State が SpaceState ならば true を返します。
	 * @return 空白ならば true
	 */
	public boolean isSpaceState(State inState) {

		return sImpl.isSpaceState(inState);
	}

	/**
	 * 引数の State から遷移可能ならば true を返します。
	 * @return 有効遷移なら true
	 */
	public boolean isTransit(State inState) {

		return sImpl.isTransit(inState);
	}

	/**
	 * Passes the event-based query to the implementation unchanged.
	 */
	public boolean isTransit(State inState, StateEventCode inEvent) {

		return sImpl.isTransit(inState, inEvent);
	}

	/**
	 * The instance is created on the first access to Holder, which happens only after the check in
	 * getInstance passes.
	 */
	private static class Holder {
		static StateManager sInstance = new StateManager();
	}

	private static StateManagerImpl sImpl;

	/**
	 * Private so that Holder.sInstance is the only instance.
	 */
	private StateManager() {}
}

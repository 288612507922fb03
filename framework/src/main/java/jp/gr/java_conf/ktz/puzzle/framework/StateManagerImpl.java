package jp.gr.java_conf.ktz.puzzle.framework;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * The operations StateManager forwards to the implementation set by initialize.
 * DecoratedStateManagerImpl chains several implementations behind this interface.
 */
public interface StateManagerImpl {

	/**
	 * 形成する State をリソースIDを使って指定します。
	 * ここで指定する id はゲームオブジェクト id ではありません。
	 * 各文字列は全State 共通で登録されていなければいけないIDです。
	 * ここで形成した State は問題の表現として使用します。
	 * @param inStateID State のリソースID
	 * @return ID に相応しい State を返します。
	 */
	public abstract State createStateOf(String inStateID);

	/**
	 * Stateの基本状態を示す オブジェクトを生成します。
	 * @return 基本状態の State を返します。
	 */
	public abstract State createDefaultState();

	/**
	 * 引数の State オブジェクトと「状態」が同じである
	 * リソースを特定する IDを返します。
	 * @param inState ある State オブジェクト
	 * @return State のリソースID
	 */
	public abstract String findIdentityOf(State inState);

	/**
	 * 引数の状態の次の状態を返します。
	 * @param inState インクリメント対象の State
	 */
	public abstract State getNextState(State inState);

	/**
	 * 引数の状態のイベントに応じた次の状態を返します。
	 * @param inState インクリメント対象の State
	 * @param inEvent 遷移のイベント
	 */
	public abstract State getNextState(State inState, StateEventCode inEvent);

	/**
	 * 引数の状態の前の状態を返します。
	 * @param inState デクリメント対象の State
	 */
	public abstract State getPrevState(State inState);

	/**
	 * 引数の状態のイベントに応じた前の状態を返します。
	 * @param inState デクリメント対象の State
	 * @param inEvent 遷移のイベント
	 */
	public abstract State getPrevState(State inState, StateEventCode inEvent);

	/**
	 * 引数の State がNumberState ならば true を返します。
	 * @return 数字ならば true
	 */
	public abstract boolean isNumberState(State inState);

	/**
	 * 引数の State が SpaceState ならば true を返します。
	 * @return 空白ならば true
	 */
	public abstract boolean isSpaceState(State inState);

	/**
	 * 引数の State から遷移可能ならば true を返します。
	 * @return 有効遷移なら true
	 */
	public abstract boolean isTransit(State inState);

	/**
	 * Event-based transit check. In DecoratedStateManagerImpl, false also means that no level
	 * accepted the event.
	 */
	public abstract boolean isTransit(State inState, StateEventCode inEvent);
}

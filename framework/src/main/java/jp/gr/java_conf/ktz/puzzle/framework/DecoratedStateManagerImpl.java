/*
 * Forwards each StateManagerImpl query along a chain of managers. When a wrapped manager is set,
 * plain queries go straight to it, and only the innermost link answers through its own ...Self
 * hooks. Event-taking overloads first ask acceptableEventCode: a link that accepts the event
 * answers itself, otherwise it passes the call on, and at the end of the chain the result is
 * NULL_STATE or false. findIdentityOf lets each link unwrap the state with peelState before
 * forwarding. The wrapped manager is given at construction and can be replaced later with
 * addStateManager.
 */
package jp.gr.java_conf.ktz.puzzle.framework;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * 「Decorator パターン」を使って、Proxy インスタンスを多段に渡って
 * 移譲していくStateManagerのデコレーターとしての基底クラスです。
 * 移譲対象の StateManagerImpl は addStateManager() メソッドでセットします。
 * 未対応の機能についての処理コードをここに書き、サポートしている機能
 * についての処理は、サブクラスが下記の ...self メソッドをオーバライドして
 * 実装します。
 */
public abstract class DecoratedStateManagerImpl implements StateManagerImpl {

	/**
	 * One NullState instance shared by every subclass, returned when no link in the chain accepts
	 * an event.
	 */
	protected static final State NULL_STATE = new NullState();

	/**
	 * 引数のインスタンスへのメソッドイベントの移譲を開始します。
	 * @param inManager  移譲するStateManagerImpl インスタンス
	 */
	public final void addStateManager(StateManagerImpl inManager) {

		// Replaces any manager passed to the constructor; passing null makes this link the
		// innermost one, answering through its own hooks.
		mDecorated = inManager;
	}

	public final State createStateOf(String inStateID) {

		// With a wrapped manager present, this link's createStateOfSelf is never reached; only the
		// innermost link answers plain queries.
		if (null != mDecorated) {
			return mDecorated.createStateOf(inStateID);
		}
		else {
			return createStateOfSelf(inStateID);
		}
	}

	abstract protected State createStateOfSelf(String inStateID);

	public final State createDefaultState() {

		if (null != mDecorated) {
			return mDecorated.createDefaultState();
		}
		else {
			return createDefaultStateSelf();
		}
	}

	abstract protected State createDefaultStateSelf();

	public final String findIdentityOf(State inState) {

		// Peeling happens at each link before forwarding, so a state wrapped once per link is
		// unwrapped step by step on the way in.
		State aState = peelState(inState);

		if (null != mDecorated) {
			return mDecorated.findIdentityOf(aState);
		}
		else {
			return findIdentityOfSelf(aState);
		}
	}

	/**
	 * インスタンスのデコレーション対象の State を取り出します。
	 */
	protected State peelState(State inState) {

		// Default unwraps nothing; subclasses that wrap states override this to return the inner
		// one.
		return inState;
	}

	abstract protected String findIdentityOfSelf(State inState);

	public final State getNextState(State inState) {

		if (null != mDecorated) {
			return mDecorated.getNextState(inState);
		}
		else {
			return getNextStateSelf(inState);
		}
	}

	abstract protected State getNextStateSelf(State inState);

	public final State getNextState(State inState, StateEventCode inEvent) {

		// The event check comes before delegation, so the outermost link that accepts the event
		// answers, even when it wraps another manager.
		if (acceptableEventCode(inEvent)) {
			return getNextStateSelf(inState, inEvent);
		}
		else if (null != mDecorated) {
			return mDecorated.getNextState(inState, inEvent);
		}
		else {
			// Example: with two links where neither accepts the event, the inner one returns
			// NULL_STATE and the outer passes it back unchanged.
			return NULL_STATE;
		}
	}

	abstract protected State getNextStateSelf(State inState, StateEventCode inEvent);

	public final State getPrevState(State inState) {

		if (null != mDecorated) {
			return mDecorated.getPrevState(inState);
		}
		else {
			return getPrevStateSelf(inState);
		}
	}

	abstract protected State getPrevStateSelf(State inState);

	public final State getPrevState(State inState, StateEventCode inEvent) {

		if (acceptableEventCode(inEvent)) {
			return getPrevStateSelf(inState, inEvent);
		}
		else if (null != mDecorated) {
			return mDecorated.getPrevState(inState, inEvent);
		}
		else {
			return NULL_STATE;
		}
	}

	abstract protected State getPrevStateSelf(State inState, StateEventCode inEvent);

	public final boolean isNumberState(State inState) {

		if (null != mDecorated) {
			return mDecorated.isNumberState(inState);
		}
		else {
			return isNumberStateSelf(inState);
		}
	}

	abstract protected boolean isNumberStateSelf(State inState);

	public final boolean isSpaceState(State inState) {

		if (null != mDecorated) {
			return mDecorated.isSpaceState(inState);
		}
		else {
			return isSpaceStateSelf(inState);
		}
	}

	abstract protected boolean isSpaceStateSelf(State inState);

	public final boolean isTransit(State inState) {

		if (null != mDecorated) {
			return mDecorated.isTransit(inState);
		}
		else {
			return isTransitSelf(inState);
		}
	}

	abstract protected boolean isTransitSelf(State inState);

	public final boolean isTransit(State inState, StateEventCode inEvent) {

		if (acceptableEventCode(inEvent)) {
			return isTransitSelf(inState, inEvent);
		}
		else if (null != mDecorated) {
			return mDecorated.isTransit(inState, inEvent);
		}
		else {
			// Mirrors NULL_STATE: no link accepted the event, so no transition is reported.
			return false;
		}
	}

	abstract protected boolean isTransitSelf(State inState, StateEventCode inEvent);

	/**
	 * Decides which events the three event-taking overloads handle at this link instead of
	 * forwarding.
	 */
	abstract protected boolean acceptableEventCode(StateEventCode inEvent);

	protected DecoratedStateManagerImpl(StateManagerImpl inManager) {

		mDecorated = inManager;
	}

	/**
	 * Null marks this link as the end of the chain.
	 */
	protected StateManagerImpl mDecorated;
}

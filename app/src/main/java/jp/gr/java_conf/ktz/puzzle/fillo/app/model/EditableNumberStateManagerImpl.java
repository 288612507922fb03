/*
 * Maps cell IDs to states for number puzzles. The space ID maps to the SpaceState singleton. Any
 * integer ID maps to a NumberState built once and cached in mStateMap, keyed by the event code
 * StateEventUtility gives for that ID. Transitions ignore the current state and go straight to the
 * state for the event's code, so entering a number replaces whatever the cell held. Reverse lookup
 * scans the cache for the state's ID.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.gr.java_conf.ktz.puzzle.fillo.constants.StateID;
import jp.gr.java_conf.ktz.puzzle.fillo.util.StateEventUtility;
import jp.gr.java_conf.ktz.puzzle.framework.DecoratedStateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.StateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.NumberState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.SpaceState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

public class EditableNumberStateManagerImpl extends DecoratedStateManagerImpl {
	public static final String SPACE_ID = StateID.SPACE_ID;
	
	public EditableNumberStateManagerImpl() {
		this(null);
	}

	public EditableNumberStateManagerImpl(StateManagerImpl inReal) {
		super(inReal);
		
		initMap();
	}
	
	private void initMap(){
		// Seeds the cache so the space ID resolves to the singleton instead of going through
		// integer parsing.
		StateEventCode code = StateEventUtility.getNumberStateEventCode(SPACE_ID);
		mStateMap.put(code, SpaceState.getInstance());
	}

	protected State createStateOfSelf(String inStateID) {
		// A null code from StateEventUtility is rejected.
		StateEventCode code = StateEventUtility.getNumberStateEventCode(inStateID);
		if(code == null)
			throw new IllegalArgumentException("The inStateID : '" + inStateID + "' is illegal.");
		
		// Cached states are reused, so each ID keeps one instance and reference comparisons in the
		// models hold.
		if(mStateMap.containsKey(code))
			return (State)mStateMap.get(code);
		else
			return idsToState(inStateID, code);
	}
	
	/**
	 * Parses the ID as an integer and caches a new NumberState under inCode, e.g. "5" gives
	 * NumberState(5). A non-integer ID becomes IllegalArgumentException.
	 */
	private State idsToState(String inID, StateEventCode inCode){
		try{
			int stateNum = Integer.parseInt(inID);
			
			State state = new NumberState(stateNum);
			mStateMap.put(inCode, state);
			
			return state;
		}catch(NumberFormatException e){
			throw new IllegalArgumentException("The inStateID : " + inID + " is illegal.");
		}
	}

	protected State createDefaultStateSelf() {
		// The default is the space state.
		return createStateOfSelf(SPACE_ID);
	}

	protected String findIdentityOfSelf(State inState) {
		// Linear scan comparing values with equals; a state not found falls back to the space ID.
		for(Iterator ite = mStateMap.entrySet().iterator(); ite.hasNext(); ){
			Map.Entry entry = (Map.Entry)ite.next();
			if(entry.getValue().equals(inState))
				return ((StateEventCode)entry.getKey()).getValue();
		}
		
		return SPACE_ID;
	}

	protected State getNextStateSelf(State inState) {
		throw new UnsupportedOperationException("getNextStateSelf(State) method is not supported.");
	}

	protected State getNextStateSelf(State inState, StateEventCode inCode) {
		// The current state is not consulted; the target depends only on inCode.
		return getTransitedState(inCode);
	}

	protected State getPrevStateSelf(State inState) {
		throw new UnsupportedOperationException("getPrevStateSelf(State) method is not supported.");
	}

	protected State getPrevStateSelf(State inState, StateEventCode inCode) {
		// Backward transitions resolve the same way as forward ones.
		return getTransitedState(inCode);
	}
	
	private State getTransitedState(StateEventCode inCode){
		State t = (State)mStateMap.get(inCode);
		
		if (null != t)
			return t;
		else{
			// An uncached code is parsed from its value string and then cached.
			return idsToState(inCode.getValue(), inCode);
		}
	}

	protected boolean isNumberStateSelf(State inState) {
		return (inState instanceof NumberState);
	}

	protected boolean isSpaceStateSelf(State inState) {
		return (inState instanceof SpaceState);
	}

	protected boolean isTransitSelf(State inState) {
		throw new UnsupportedOperationException("isTransitSelf(State) method is not supported.");
	}

	protected boolean isTransitSelf(State inState, StateEventCode inCode) {
		// A code not yet cached gives null here, so any non-null state counts as a transition.
		State t = (State)mStateMap.get(inCode);
		
		return (t != inState);
	}

	protected boolean acceptableEventCode(StateEventCode inCode) {
		return StateEventUtility.isNumberStateEventCode(inCode);
	}

	/**
	 * Cache from event code to state; lookups rely on the codes' equals and hashCode. It is
	 * initialised after the superclass constructor returns and before initMap runs.
	 */
	private Map mStateMap = new HashMap();
}

/*
 * Turns selection and input notifications into state events on the model. A selection records the
 * active cell and sends that cell a selection event. An input goes to the active cell only if it
 * differs from the cell's current ID and passes a flood-fill size check. That check rejects a
 * number whose same-valued connected group would grow larger than the number itself. Both paths
 * return the model's modified flag.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import jp.gr.java_conf.ktz.puzzle.fillo.util.InputUtility;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.constants.Direction;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.DecoratedState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;

public class FilloChangeHandler implements ChangeHandler {
	/**
	 * Orthogonal neighbour steps probed by the flood fill.
	 */
	private static final Direction[] DIRECTIONS = 
		{ Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST };
	private Model mModel;
	private Point mActivePos;
	
	public FilloChangeHandler(Model inModel){
		mModel = inModel;
		// Starts outside every board coordinate.
		mActivePos = new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	public boolean notifySelectionChanged(int inOffsetX, int inOffsetY,
			boolean inIsEndDrag, boolean inIsBufferedEvent) {
		mActivePos = new Point(inOffsetX, inOffsetY);
		
		// Always built as an active-position event, so the touched cell becomes the active one.
		StateEventCode code = 
			ChangeEventFactory.createSelectionEvent(true);
		mModel.nextStateAt(inOffsetX, inOffsetY, code);
		
		return mModel.isModified();
	}
	
	boolean isActivePos(Point inPos){
		return mActivePos.equals(inPos);
	}
	
	public boolean notifyInputOccured(String inSignal) {
		// Entering the value the cell already has sends no event.
		if(isSameInput(mActivePos, inSignal))
			return false;
		if(!velifyInputRange(inSignal))
			return false;
		
		StateEventCode code = ChangeEventFactory.createNumberInputEvent(inSignal);
		mModel.nextStateAt(mActivePos.x, mActivePos.y, code);
		
		return mModel.isModified();
	}
	
	boolean velifyInputRange(String inSignal){
		// Deletion needs no size check.
		if(InputUtility.isDeleteOccured(inSignal))
			return true;
		
		int myVal = InputUtility.getInputValue(inSignal);
		// A copy, because the recursion moves the point in place.
		Point sp = new Point(mActivePos);
		return velifyInputRangeSub(inSignal, myVal, sp, new HashSet());
	}
	
	/**
	 * Depth-first walk over orthogonally connected cells holding inUserId, starting at inNow,
	 * which fails as soon as the group would exceed inSize. Example: entering 2 beside a 2 that
	 * touches another 2 gives visited {A}, then B (1 < 2), then at B a neighbour C with 2 <= 2, so
	 * false. Entering 3 there ends with 3 visited and passes.
	 */
	private boolean velifyInputRangeSub(String inUserId, int inSize, Point inNow, Set inVisited) {
		// Stores a copy because inNow is translated in place below.
		inVisited.add(new Point(inNow));
			
		for(int i = 0; i < DIRECTIONS.length; i++) {
			Point next = DIRECTIONS[i].getDifference();
			inNow.translate(next.x, next.y);
			
			// With && order, isNumberAt runs first, so isSameInput only looks up cells the model
			// reports as numbers.
			if(mModel.isNumberAt(inNow.x, inNow.y) && !inVisited.contains(inNow)
					&& isSameInput(inNow, inUserId)) {
				
				if(inSize <= inVisited.size()) {
					// 設置済みのマスと一緒にしてはいけない
					return false;
				} else if (!velifyInputRangeSub(inUserId, inSize, inNow, inVisited))
					return false;
			}
			// Steps back so inNow is this cell again for the next direction and for the caller.
			inNow.translate(-next.x, -next.y);
		}
		
		if(inSize < inVisited.size())
			return false;
		else
			return (inSize >= inVisited.size());

	}
	
	/**
	 * Recursively strips DecoratedState layers to reach the base state whose ID the manager knows.
	 */
	State peelState(State inState){
		if(inState instanceof DecoratedState){
			return peelState(((DecoratedState)inState).getDecorated());
		}else{
			return inState;
		}
	}
	
	boolean isSameInput(Point inPos, String inVal){
		if(null == inVal)
			throw new IllegalArgumentException("inVal is null");
		
		State state = peelState(mModel.getCurStateAt(inPos.x, inPos.y));
		// Compares the base state's ID string with the signal.
		return StateManager.getInstance().findIdentityOf(state).equals(inVal);
	}
}

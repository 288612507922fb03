/*
 * Layers selection highlighting over a wrapped model without storing cell states of its own. It
 * keeps one active position and a selected set. getCurStateAt wraps the wrapped model's state at
 * those cells in ActiveSelectionState or SelectionState. Only ChangeEvents of the selection type
 * are accepted. Each one updates the positions and records in a modified set every cell whose look
 * changed, which the report and flush methods read and clear.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.model;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.ChangeEvent;
import jp.gr.java_conf.ktz.puzzle.fillo.fsm.ActiveSelectionState;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.SelectionState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;
import jp.gr.java_conf.ktz.puzzle.framework.model.AbstractDecoratedModel;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;
import jp.gr.java_conf.ktz.puzzle.framework.model.ModelConstants;

public class SelectionModel extends AbstractDecoratedModel {
	/**
	 * Shared empty result for when nothing changed.
	 */
	private static final Point[] NO_MODIFIED = ModelConstants.EMPTIES;
	
	public SelectionModel(Model inReal){
		super(inReal);
		mModifiedSet = new HashSet();
		mActivePos = ModelConstants.ILLEGAL_POS;
		mSelectedSet = new HashSet();
	}
	
	protected void createBoardSelf(int inWidth, int inHeight) {
		// A new board drops all selection, but the modified set is left as is.
		if(!mSelectedSet.isEmpty())
			mSelectedSet.clear();
		mActivePos = ModelConstants.ILLEGAL_POS;
	}

	protected void initProblemAtSelf(int inX, int inY, Object inRecord) {
		// nop
	}

	public boolean check() {
		return false;
	}

	protected void resetAtSelf(int inX, int inY) {
	}

	public State getCurStateAt(int inX, int inY) {
		State focus = super.getCurStateAt(inX, inY);
		Point check = new Point(inX, inY);
		
		// The active position is checked first, so a cell that is both active and selected shows
		// as active. A new wrapper is built on each call.
		if(mActivePos.equals(check))
			focus = new ActiveSelectionState(focus);
		else if(mSelectedSet.contains(check))
			focus = new SelectionState(focus);
		
		return focus;
	}

	public void nextStateAt(int inX, int inY) {
		throw new UnsupportedOperationException("Needs to pass a arg inEvent for the method nextStateAt.");
	}

	/**
	 * Every event first clears the selected set, marking its cells modified. An active event moves
	 * the active position; an event for the same cell changes nothing. Any other event selects
	 * only this cell.
	 */
	protected void nextStateAtSelf(int inX, int inY, StateEventCode inCode) {
		// Any code that is not a ChangeEvent throws ClassCastException here.
		ChangeEvent event = (ChangeEvent)inCode;
		// Selected cells are marked before clearing so their old look is reported.
		mModifiedSet.addAll(mSelectedSet);
		mSelectedSet.clear();
				
		Point pos = new Point(inX, inY);
		
		if(event.isActivePos()){
			// Re-selecting the active cell returns before pos is marked.
			if(pos.equals(mActivePos))
				return;
			
			// アクティブ位置変更
			if(ModelConstants.ILLEGAL_POS != mActivePos){
				mModifiedSet.add(mActivePos);
			}
			
			mActivePos = pos;
		} else {
			mSelectedSet.add(pos);
		}
		
		mModifiedSet.add(pos);
	}

	public void prevStateAt(int inX, int inY) {
		throw new UnsupportedOperationException("Needs to pass a arg inEvent for the method prevStateAt.");
	}

	protected void prevStateAtSelf(int inX, int inY, StateEventCode inCode) {
		throw new UnsupportedOperationException();
	}

	protected synchronized Point[] lastModifiedSelf() {
		// Returns the shared empty array instead of allocating when nothing changed.
		if(!isModifiedSelf())
			return NO_MODIFIED;
		return (Point[])mModifiedSet.toArray(new Point[mModifiedSet.size()]);
	}

	protected synchronized boolean isModifiedSelf() {
		return !mModifiedSet.isEmpty();
	}

	protected synchronized void flushSelf() {
		if(!mModifiedSet.isEmpty())
			mModifiedSet.clear();		
	}

	protected boolean isAcceptableEvent(StateEventCode inEvent) {
		// Only selection-type ChangeEvents qualify; any other code, including other ChangeEvent
		// types, is refused.
		if(!(inEvent instanceof ChangeEvent))
			return false;
		
		return ((ChangeEvent)inEvent).getEventType() == ChangeEvent.TYPE_SELECTION;
	}
	
	public State getCorrectStateAt(int x, int y) {
		throw new UnsupportedOperationException("This model isnot supported getCorrectStateAt method.");
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	private Set mModifiedSet;
	/**
	 * ILLEGAL_POS until the first active selection and after each createBoard.
	 */
	private Point mActivePos;
	/**
	 * Holds at most one point, since every event clears it before adding one.
	 */
	private Set mSelectedSet;
}

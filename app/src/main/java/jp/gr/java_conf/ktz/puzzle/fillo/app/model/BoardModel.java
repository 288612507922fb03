/*
 * Holds the puzzle grid as a row-major array of cells, each with a state from the shared
 * StateManager and an immutable flag for given numbers. Problems arrive per cell through
 * initProblemAtSelf or in batches through setProblem. Player input arrives as number events
 * through nextStateAtSelf, which skips immutable cells. Each real state change adds the cell's
 * point to a modified set, which lastModifiedSelf reports and flushSelf empties. Resizing marks
 * the whole new board modified.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.model;

import java.awt.Dimension;
import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import jp.gr.java_conf.ktz.puzzle.fillo.util.StateEventUtility;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;
import jp.gr.java_conf.ktz.puzzle.framework.model.AbstractDecoratedModel;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;
import jp.gr.java_conf.ktz.puzzle.framework.model.NullModel;

public class BoardModel extends AbstractDecoratedModel {
	/**
	 * Uses NullModel as the wrapped model, making this the innermost layer.
	 */
	public BoardModel(){
		this(NullModel.getInstance());
	}
	
	public BoardModel(Model inModel){
		super(inModel);
		
		mLastModified = new HashSet();
	}
	
	protected void createBoardSelf(int inWidth, int inHeight) {
		// The same size keeps the current cells and their states.
		if(inWidth == mWidth && inHeight == mHeight)
			return;
		
		// Empties the modified set so it holds only points of the new board.
		flushSelf();
		
		mWidth = inWidth;
		mHeight = inHeight;
		mCells = new Cell[mWidth * mHeight];
		for (int y = 0; y < mHeight; y++){
			for (int x = 0; x < mWidth; x++){
				// Each fresh cell starts in the manager's default state and is marked modified, so
				// the whole board is reported.
				mCells[y * mWidth + x] = new Cell();
				mLastModified.add(new Point(x, y));
			}
		}
	}
	
	/**
	 * Records go straight into mCells by linear index, so record i is cell (i % width, i / width).
	 * A divided read covers getReadOnce records from getOffset and returns that count. Otherwise
	 * it reads records 0 to getReadOnce - 1 and returns Integer.MIN_VALUE, which is also returned
	 * when nothing is left to read.
	 */
	public int setProblem(ProblemInfo inInfo) {
		if(mWidth != inInfo.getWidth() || mHeight != inInfo.getHeight()){
			createBoard(inInfo.getWidth(), inInfo.getHeight());
		}

		if(!inInfo.isMoreRead())
			return Integer.MIN_VALUE;
		
		int offset = 0;
		if(inInfo.isDivideRead())
			offset = inInfo.getOffset();
		for(int i = offset; i < offset + inInfo.getReadOnce(); i++){
			State state = idsToState((String)inInfo.getRecordAt(i));
			
			// States are compared by reference, so only a different instance counts as a change.
			if(mCells[i].getState() != state){
				mCells[i].setState(state);
				addModifiedSet(i);
			}
		}
		
		return (inInfo.isDivideRead() ? inInfo.getReadOnce() : Integer.MIN_VALUE);
	}
	
	/**
	 * Records are ID strings. A cell that receives a number becomes immutable, and nextStateAtSelf
	 * leaves it unchanged until a later problem gives the cell no number.
	 */
	protected void initProblemAtSelf(int inX, int inY, Object inRecord) {
		if(!contains(inX, inY))
			throw new IllegalArgumentException("0 < x <= " + mWidth + ", 0 < y <= " + mHeight
				+ " (inX : " + inX + ", inY : " + inY + ")");
		if(null == inRecord)
			throw new IllegalArgumentException("Cannot pass null-value to inRecord");
		
		State state = idsToState((String)inRecord);
		Cell cell = getCellAt(inX, inY);
		
		if(cell.getState() != state){
			cell.setState(state);
			addModifiedSet(inX, inY);
		}
		
		cell.setImmutable(cell.isNumber());
	}
	
	/**
	 * Trims the ID before asking the manager; an ID for which the manager returns null is rejected
	 * with IllegalArgumentException.
	 */
	private State idsToState(String inId){
		State state = StateManager.getInstance().createStateOf(inId.trim());
		if(state == null)
			throw new IllegalArgumentException("A specified ID '" + inId.trim() + "' is ignore.");
		
		return state;
	}
	
	private void addModifiedSet(int inIndex){
		// Example: width 3, index 7 gives (1, 2).
		addModifiedSet(inIndex % mWidth, inIndex / mWidth);
	}
	
	private void addModifiedSet(int inX, int inY){
		mLastModified.add(new Point(inX, inY));
	}

	public boolean check() {
		return false;
	}

	public void reset() {
	}
	
	protected void resetAtSelf(int inX, int inY){
	}

	public Dimension getSize() {
		// A new Dimension on each call.
		return new Dimension(mWidth, mHeight);
	}
	
	public int getWidth(){
		return mWidth;
	}

	public int getHeight(){
		return mHeight;
	}

	public State getCurStateAt(int inX, int inY) {
		// Out-of-range coordinates throw IndexOutOfBoundsException through getCellAt.
		return getCellAt(inX, inY).getState();
	}
	
	public void nextStateAt(int inX, int inY) {
		throw new UnsupportedOperationException("Needs to pass a arg inEvent for the method nextStateAt.");
	}

	protected void nextStateAtSelf(int inX, int inY, StateEventCode inCode) {
		// Only number event codes are applied here.
		if(!StateEventUtility.isNumberStateEventCode(inCode))
			throw new IllegalArgumentException("inCode is not NumberStateEventCode");
		
		Cell cell = getCellAt(inX, inY);
		// Given numbers stay as they are, without an error.
		if(cell.isImmutable())
			return;
		
		StateManager mgr = StateManager.getInstance();
		State next = mgr.getNextState(cell.getState(), inCode);
		
		// Reference comparison; an unchanged state adds nothing to the modified set.
		if(cell.getState() != next){
			cell.setState(next);
			
			mLastModified.add(new Point(inX, inY));
		}
	}

	public void prevStateAt(int inX, int inY) {
		throw new UnsupportedOperationException("Needs to pass a arg inEvent for the method prevStateAt.");
	}

	protected void prevStateAtSelf(int inX, int inY, StateEventCode inCode) {
		throw new UnsupportedOperationException();
	}

	protected synchronized Point[] lastModifiedSelf() {
		// Returns a snapshot array, so later changes to the set do not alter it.
		return (Point[])mLastModified.toArray(new Point[mLastModified.size()]);
	}

	protected synchronized boolean isModifiedSelf() {
		return !mLastModified.isEmpty();
	}

	protected synchronized void flushSelf() {
		if(mLastModified.isEmpty())
			return;
		
		mLastModified.clear();
	}
	
	public boolean isNumberAt(int inX, int inY){
		// Cells off the board answer false instead of throwing, so neighbour probes past the edge
		// are harmless.
		if(!contains(inX, inY))
			return false;
		
		return getCellAt(inX, inY).isNumber();
	}
	
	public boolean isSpaceAt(int inX, int inY){
		if(!contains(inX, inY))
			return false;
		
		return getCellAt(inX, inY).isSpace();
	}
	
	public boolean isTransitAt(int inX, int inY, StateEventCode inEvent){
		if(!contains(inX, inY))
			return false;
		
		throw new UnsupportedOperationException();
	}
	
	public boolean isTransitAt(int inX, int inY){
		throw new UnsupportedOperationException("the method isTransitAt(int, int) is unsupported");
	}

	protected boolean isAcceptableEvent(StateEventCode inEvent) {
		return StateEventUtility.isNumberStateEventCode(inEvent);
	}

	public boolean contains(int inX, int inY) {
		// Valid range is 0 <= x < width and 0 <= y < height; before any board is built both sizes
		// are 0, so nothing is contained.
		return 0 <= inX && inX < mWidth && 0 <= inY && inY < mHeight;
	}

	public State getCorrectStateAt(int inX, int inY) {
		throw new UnsupportedOperationException("This model isnot supported getCorrectStateAt method.");
	}
	
	private Cell getCellAt(int inX, int inY){
		if(!contains(inX, inY))
			throw new IndexOutOfBoundsException("0 <= x < " + mWidth
					+ ", 0 <= y < " + mHeight + " (inX : " + inX + ", inY : " + inY + ")");
		
		// Row-major: with width 4, (2, 1) maps to index 6.
		return mCells[inY * mWidth + inX];
	}
	
	//////////////////////////////////////////////////////////////
	
	private static class Cell {
		private State mState;
		/**
		 * Set for given numbers; each loaded problem sets it again.
		 */
		private boolean mImmutable;
		
		Cell(){
			// A new cell takes the manager's default state, and mImmutable starts false.
			mState = getDefaultState();
		}

		State getState() {
			return mState;
		}

		void setState(State inState) {
			mState = inState;
		}
		
		private State getDefaultState(){
			return StateManager.getInstance().createDefaultState();
		}
		
		boolean isSpace(){
			return StateManager.getInstance().isSpaceState(mState);
		}
		
		boolean isNumber(){
			return StateManager.getInstance().isNumberState(mState);
		}
		
		void setImmutable(boolean inImmutable){
			mImmutable = inImmutable;
		}
		
		boolean isImmutable(){
			return mImmutable;
		}
	}
	
	/**
	 * Row-major grid of mWidth * mHeight cells, replaced only when the size changes.
	 */
	private Cell[] mCells;
	private int mWidth;
	private int mHeight;
	/**
	 * Points of cells changed since the last flush; as a set, repeated changes to one cell appear
	 * once.
	 */
	private Set mLastModified;
}

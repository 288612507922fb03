/*
 * Drives FilloChangeHandler over a loaded 4x5 problem and reads cells back as decorated-state
 * strings, where the selected cell shows ActiveSelectionState before its number or space. The
 * tests cover the starting board, moving the active cell and which cells lastModified then
 * reports, and which typed digits the handler accepts or refuses.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import jp.gr.java_conf.ktz.puzzle.fillo.app.model.BoardModel;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.EditableNumberStateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.SelectionModel;
import jp.gr.java_conf.ktz.puzzle.fillo.util.TestUtility;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;

/**
 * The models and the handler joined as FilloBoardView.initialize joins them, with its built-in
 * problem.
 */
public class FilloChangeHandlerTest {
	private Model mModel;
	private FilloChangeHandler mHandler;

	@Before
	public void setUp() {
		StateManager.initialize(new EditableNumberStateManagerImpl());
		mModel = new SelectionModel(new BoardModel());
		// The board starts at 7x7, but loading the 4x5 problem resizes it, as the first test's
		// width and height checks show.
		mModel.createBoard(7, 7);
		// Cells are read row by row, index = y * 4 + x: (3,1) is index 7, a "2", and (3,4) is
		// index 19, the "3".
		new FilloProblemLoader(mModel).loadProblem(new ProblemInfo("untitled", 0, 4, 5,
				"4, s, 2, s, s, s, s, 2, s, s, s, s, s, 2, s, 4, 1, s, s, 3".split(",")));
		mHandler = new FilloChangeHandler(mModel);
		// Every test starts with the top-left cell active.
		mHandler.notifySelectionChanged(0, 0, false, false);
	}

	private String stateAt(int x, int y) {
		return TestUtility.parseDecoratedState(mModel.getCurStateAt(x, y));
	}

	@Test
	public void startShowsTheBuiltInProblemWithTopLeftActive() {
		assertEquals(4, mModel.getWidth());
		assertEquals(5, mModel.getHeight());
		assertEquals("[ActiveSelectionState()][NumberState(4)]", stateAt(0, 0));
		assertEquals("[SpaceState()]", stateAt(1, 0));
		assertEquals("[NumberState(2)]", stateAt(3, 1));
		assertEquals("[NumberState(3)]", stateAt(3, 4));
	}

	@Test
	public void selectMovesTheActiveCell() {
		// Flushing first means lastModified afterwards reports the cells this selection move
		// touched.
		mModel.flush();
		assertTrue(mHandler.notifySelectionChanged(1, 3, false, false));

		assertEquals("[ActiveSelectionState()][NumberState(2)]", stateAt(1, 3));
		assertEquals("[NumberState(4)]", stateAt(0, 0));
		// Both the cell left and the cell entered are reported, so both get redrawn.
		assertTrue(Arrays.asList(mModel.lastModified()).containsAll(
				Arrays.asList(new Point[] { new Point(0, 0), new Point(1, 3) })));

		// a plain selection that moves on redraws the cell it left
		mModel.nextStateAt(2, 2, ChangeEventFactory.createSelectionEvent(false));
		mModel.flush();
		// These selection events go straight to the model, bypassing the handler, yet the cell
		// left at (2,2), index 10, is still reported.
		mModel.nextStateAt(3, 3, ChangeEventFactory.createSelectionEvent(false));
		assertTrue(Arrays.asList(mModel.lastModified()).contains(new Point(2, 2)));
		assertEquals("[SpaceState()]", stateAt(2, 2));
	}

	@Test
	public void enterPlacesDigitsWithinTheGroupRule() {
		mHandler.notifySelectionChanged(1, 0, false, false);
		// (1,0) lies beside the given 4 at (0,0); the handler accepts the digit and returns true.
		assertTrue(mHandler.notifyInputOccured("4"));
		assertEquals("[ActiveSelectionState()][NumberState(4)]", stateAt(1, 0));
		// "s" turns the cell back into a space; the return value is not checked here.
		mHandler.notifyInputOccured("s");
		assertEquals("[ActiveSelectionState()][SpaceState()]", stateAt(1, 0));
		// no group fits a 0
		assertFalse(mHandler.notifyInputOccured("0"));
		assertEquals("[ActiveSelectionState()][SpaceState()]", stateAt(1, 0));

		// the group of 1s would have 2 cells
		mHandler.notifySelectionChanged(1, 4, false, false);
		// (1,4) lies beside the given 1 at (0,4), index 16; a refused digit returns false and
		// leaves the cell a space.
		assertFalse(mHandler.notifyInputOccured("1"));
		assertEquals("[ActiveSelectionState()][SpaceState()]", stateAt(1, 4));
		// joins the given 2 above and the given 2 to the right
		mHandler.notifySelectionChanged(2, 1, false, false);
		// The two given 2s are at (2,0) and (3,1), both next to (2,1).
		assertFalse(mHandler.notifyInputOccured("2"));
		assertEquals("[ActiveSelectionState()][SpaceState()]", stateAt(2, 1));
		// a given number never changes
		mHandler.notifySelectionChanged(3, 4, false, false);
		// (3,4) holds the given 3, so neither a digit nor "s" changes it.
		mHandler.notifyInputOccured("9");
		mHandler.notifyInputOccured("s");
		assertEquals("[ActiveSelectionState()][NumberState(3)]", stateAt(3, 4));
	}
}

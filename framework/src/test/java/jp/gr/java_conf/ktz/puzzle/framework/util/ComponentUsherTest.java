/*
 * Checks, on the shared ComponentUsher singleton, that activation moves focus between Usherable
 * boards and that the count follows install and uninstall. Because the instance is shared across
 * tests, the count test compares against the count it found rather than zero.
 */
package jp.gr.java_conf.ktz.puzzle.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComponentUsherTest {

  /**
   * Records the last focus state the usher sent.
   */
  private static class Board implements Usherable {
    boolean mFocused;

    public void setFocus(boolean pIsGotten) {
      mFocused = pIsGotten;
    }
  }


  @Test
  public void activeChangeMovesTheFocus() {
    ComponentUsher aUsher = ComponentUsher.getInstance();
    Board aFirst = new Board();
    Board aSecond = new Board();
    // A plain Object is not Usherable, so activating it only takes focus from the second board.
    Object aFrame = new Object();

    aUsher.setActiveComponent(aFirst);
    assertTrue(aFirst.mFocused);
    aUsher.setActiveComponent(aSecond);
    assertFalse(aFirst.mFocused);
    assertTrue(aSecond.mFocused);
    assertTrue(aUsher.isActiveComponent(aSecond));

    aUsher.setActiveComponent(aFrame);
    assertFalse(aSecond.mFocused);
    assertSame(aFrame, aUsher.getActiveComponent());
  }


  @Test
  public void countFollowsInstallAndUninstall() {
    ComponentUsher aUsher = ComponentUsher.getInstance();
    // Baseline count, since other tests may already have installed components.
    int aBefore = aUsher.getComponentCount();
    Board aFirst = new Board();
    Board aSecond = new Board();

    aUsher.install(aFirst);
    aUsher.install(aSecond);
    assertEquals(aBefore + 2, aUsher.getComponentCount());
    aUsher.uninstall(aFirst);
    aUsher.uninstall(aSecond);
    assertEquals(aBefore, aUsher.getComponentCount());
  }

}

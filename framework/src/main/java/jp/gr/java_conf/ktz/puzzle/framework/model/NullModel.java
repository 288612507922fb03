package jp.gr.java_conf.ktz.puzzle.framework.model;

import java.awt.Dimension;
import java.awt.Point;

import jp.gr.java_conf.ktz.puzzle.framework.ModelState;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * {@link Model}のNullObjectパターン。
 * {@link AbstractDecoratedModel}の委託先の既定値などとして用いる。
 * <p>
 * インスタンスはシングルトンである。各メソッドは何もしないか、既定値を返すか、
 * UnsupportedOperationExceptionを送出する。
 */
public class NullModel implements Model {

  /**
   * The holder class is initialised on the first getInstance call, and class initialisation runs
   * once under the JVM's lock, so exactly one instance is created lazily.
   */
  private static class Holder {
    static Model sInstance = new NullModel();
  }

  public static Model getInstance() {
    return Holder.sInstance;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void createBoard(final int pNumColumns, final int pNumRows) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、何もせず、0を返す。
   */
  @Override
  public int setProblem(final ProblemInfo pProblem) {
    // Always 0, whatever problem is passed.
    return 0;
  }

  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void initProblemAt(final int pX, final int pY, final Object pInfo) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、return {@code false};
   */
  @Override
  public boolean check() {
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void reset() {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void resetAt(final int pX, final int pY) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void setModelState(final ModelState pState) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、UnsupportedOperationExceptionを送出する。
   */
  @Override
  public Dimension getSize() {
    // A decorated chain that ends in this model cannot answer size queries; a real model must be
    // added first.
    throw new UnsupportedOperationException(
      "getSize() method is unsupported");
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、UnsupportedOperationExceptionを送出する。
   */
  @Override
  public int getWidth() {
    throw new UnsupportedOperationException(
      "getWidth() method is unsupported");
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、UnsupportedOperationExceptionを送出する。
   */
  @Override
  public int getHeight() {
    throw new UnsupportedOperationException(
      "getHeight() method is unsupported");
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、UnsupportedOperationExceptionを送出する。
   */
  @Override
  public State getCurStateAt(final int pX, final int pY) {
    throw new UnsupportedOperationException(
      "getCurStateAt() method is unsupported");
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、UnsupportedOperationExceptionを送出する。
   */
  @Override
  public State getCorrectStateAt(final int pX, final int pY) {
    throw new UnsupportedOperationException(
      "getCorrectStateAt() method is unsupported");
  }


  /**
   * 実装は、return {@code false};
   * @param pCode 遷移方向を表すコード
   * @return 常に{@code false}
   */
  public boolean isAcceptableEvent(StateEventCode pCode) {
    // Not part of Model; the decorator never calls this on its delegate.
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void nextStateAt(final int pX, final int pY) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void nextStateAt(final int pX, final int pY, final StateEventCode pCode) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void prevStateAt(final int pX, final int pY) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void prevStateAt(final int pX, final int pY, final StateEventCode pCode) {}


  /**
   * {@inheritDoc} <br>
   * <p>
   * return {@link ModelConstants#EMPTIES}
   */
  @Override
  public Point[] lastModified() {
    // The shared empty array has no elements to modify, so returning it to every caller is
    // harmless.
    return ModelConstants.EMPTIES;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、return {@code false};
   */
  @Override
  public boolean contains(final int pX, final int pY) {
    // Every coordinate counts as out of range.
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、return {@code false};
   */
  @Override
  public boolean isNumberAt(final int pX, final int pY) {
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、return {@code false};
   */
  @Override
  public boolean isSpaceAt(final int pX, final int pY) {
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、return {@code false};
   */
  @Override
  public boolean isTransitAt(final int pX, final int pY) {
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、return {@code false};
   */
  @Override
  public boolean isTransitAt(final int pX, final int pY, final StateEventCode pCode) {
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * return {@code false};
   */
  @Override
  public boolean isModified() {
    // With this model as delegate, AbstractDecoratedModel.isModified depends on the own layer
    // alone.
    return false;
  }


  /**
   * {@inheritDoc} <br>
   * <p>
   * 実装は、空メソッド。
   */
  @Override
  public void flush() {}


  /** 不要な外部からのコンストラクタ利用を防ぐ */
  private NullModel() {}

}

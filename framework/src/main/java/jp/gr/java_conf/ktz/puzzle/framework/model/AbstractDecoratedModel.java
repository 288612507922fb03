package jp.gr.java_conf.ktz.puzzle.framework.model;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.gr.java_conf.ktz.puzzle.framework.ModelState;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * {@link Model}からの委託先(DecoratedModel)を持つ{@link Model}の骨格実装ベースクラス。
 * {@link Model}としてのメソッドは委託先の実装結果に対して自身の実装結果を重ねた結果となる。
 * ただし、{@link #lastModified()}は委託先から得られた結果と自身が持つ結果を結合した
 * 新しい配列を返す。
 */
public abstract class AbstractDecoratedModel implements Model {

  protected Model mModel;


  /**
   * 引数無しコンストラクタ。委託先には{@link NullModel}のインスタンスが適用される。
   */
  protected AbstractDecoratedModel() {
    // With the NullModel default as delegate, size and state queries throw
    // UnsupportedOperationException until a real model is added.
    this(NullModel.getInstance());
  }


  /**
   * コンストラクタ。委託先を指定する。
   * <p>
   * 事前条件 : {@code pModel != null}
   * @param pModel 委託先の{@link Model}
   */
  protected AbstractDecoratedModel(final Model pModel) {
    super();

    // mModel is still null here, and null is not an AbstractDecoratedModel, so pModel is stored
    // directly as the delegate.
    this.addModel(pModel);
  }


  /**
   * 委託先を追加する。
   * <p>
   * 事前条件 : {@code pModel != null} <br>
   * @param pModel 委託先の{@link Model}
   */
  public void addModel(final Model pModel) {
    // 委託先がDecoratedModelでない場合はここで置き換え、
    // DecoratedModelである場合はその委託先へ降りる。
    Model vModel = this.getDecorated();
    if (vModel instanceof NullModel && null == vModel ||
      !(vModel instanceof AbstractDecoratedModel)) {
      // The current leaf delegate, such as the NullModel default, is replaced and no longer
      // reachable from this chain.
      mModel = pModel;
    } else {
      ((AbstractDecoratedModel)vModel).addModel(pModel);
    }
  }


  /**
   * @return 委託先
   */
  protected Model getDecorated() {
    return mModel;
  }


  //==== from Model ====
  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#createBoard(int, int)
   */
  @Override
  public final void createBoard(int pNumColumns, int pNumRows) {
    // Own board is built first and the delegate's second, so each layer exists before the layer
    // below it.
    this.createBoardSelf(pNumColumns, pNumRows);

    // Every layer receives the same size, so all layers cover the same coordinate range.
    mModel.createBoard(pNumColumns, pNumRows);
  }


  /**
   * 自身が扱う状態を持つボードを生成する。委託先の処理が実行される前に呼び出される。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pNumColumns > 0}
   * <li> {@code pNumRows > 0}
   * @param pNumColumns 列数
   * @param pNumRows 行数
   */
  protected abstract void createBoardSelf(final int pNumColumns, final int pNumRows);


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#setProblem(jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo)
   */
  @Override
  public int setProblem(final ProblemInfo pProblem) {
    return mModel.setProblem(pProblem);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#initProblemAt(int, int, java.lang.Object)
   */
  @Override
  public void initProblemAt(int pX, int pY, Object pInfo) {
    this.initProblemAtSelf(pX, pY, pInfo);

    mModel.initProblemAt(pX, pY, pInfo);
  }


  /**
   * 問題が保持する各位置を初期化する。委託先の処理が実行される前に呼び出される。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pX, pYはこのモデルがサポートする範囲である。}
   * @param pX 該当位置
   * @param pY 該当位置
   * @param pInfo 該当位置の問題情報
   */
  protected abstract void initProblemAtSelf(final int pX, final int pY, final Object pInfo);


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#check()
   */
  @Override
  public boolean check() {
    return mModel.check();
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#reset()
   */
  @Override
  public void reset() {
    mModel.reset();
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#resetAt(int, int)
   */
  @Override
  public void resetAt(int pX, int pY) {
    this.resetAtSelf(pX, pY);

    mModel.resetAt(pX, pY);
  }


  /**
   * 自身が持つ指定位置の変更情報をリセットする。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pX, pYは自身がサポートする範囲である。}
   * @param pX 該当位置
   * @param pY 該当位置
   */
  protected abstract void resetAtSelf(final int pX, final int pY);


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#setModelState(jp.gr.java_conf.ktz.puzzle.framework.ModelState)
   */
  @Override
  public void setModelState(ModelState pState) {
    // A refused state is not an error: the delegate receives the state in every case.
    if (this.acceptableModelState(pState)) {
      this.setModelStateSelf(pState);
    }

    mModel.setModelState(pState);
  }


  /**
   * 自身が{@code ModelState}をサポートするかどうか決める。
   * 既定の実装は{@code false}を返す。
   * @param pState
   * @return 自身がサポートするなら{@code true}を返す。
   */
  protected boolean acceptableModelState(ModelState pState) {
    return false;
  }


  /**
   * 自身に{@code ModelState}のセットを要求する。
   * {@link #acceptableModelState(ModelState)}が{@code true}を返した場合にのみ呼び出される。
   * 既定の実装は何もしない。
   * @param pState 必要な状態
   */
  protected void setModelStateSelf(ModelState pState) {
    return;
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#getSize()
   */
  @Override
  public Dimension getSize() {
    return mModel.getSize();
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#getWidth()
   */
  @Override
  public int getWidth() {
    return mModel.getWidth();
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#getHeight()
   */
  @Override
  public int getHeight() {
    return mModel.getHeight();
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#getCurStateAt(int, int)
   */
  @Override
  public State getCurStateAt(int pX, int pY) {
    return mModel.getCurStateAt(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#getCorrectStateAt(int, int)
   */
  @Override
  public State getCorrectStateAt(int pX, int pY) {
    return mModel.getCorrectStateAt(pX, pY);
  }


  /**
   * 自身が{@link StateEventCode}をサポートするかどうか決める。
   * @param pCode
   * @return サポートするなら{@code true}を返す。
   */
  protected abstract boolean isAcceptableEvent(StateEventCode pCode);


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#nextStateAt(int, int)
   */
  @Override
  public void nextStateAt(int pX, int pY) {
    // The call without a code goes only to the delegate; no layer's own transition runs.
    mModel.nextStateAt(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#nextStateAt(int, int, jp.gr.java_conf.ktz.puzzle.framework.StateEventCode)
   */
  @Override
  public void nextStateAt(int pX, int pY, StateEventCode pCode) {
    // An accepted event is still passed down, so several layers can act on the same cell for one
    // event.
    if (this.isAcceptableEvent(pCode)) {
      this.nextStateAtSelf(pX, pY, pCode);
    }

    mModel.nextStateAt(pX, pY, pCode);
  }


  /**
   * 指定位置の現在状態を、自身の実装に従って特定の方向に遷移させる。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pX, pY}は自身がサポートする範囲な座標である。
   * @param pX 該当位置
   * @param pY
   * @param pCode 指定された遷移方向を表すコード
   */
  protected abstract void nextStateAtSelf(final int pX, final int pY, final StateEventCode pCode);


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#prevStateAt(int, int)
   */
  @Override
  public void prevStateAt(int pX, int pY) {
    mModel.prevStateAt(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#prevStateAt(int, int, jp.gr.java_conf.ktz.puzzle.framework.StateEventCode)
   */
  @Override
  public void prevStateAt(int pX, int pY, StateEventCode pCode) {
    // As in nextStateAt, the delegate receives the code whether or not this layer accepted it.
    if (this.isAcceptableEvent(pCode)) {
      this.prevStateAtSelf(pX, pY, pCode);
    }

    mModel.prevStateAt(pX, pY, pCode);
  }


  /**
   * 指定位置の現在状態を、自身の実装に従って特定の方向とは逆向きに遷移させる。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pX, pY}は自身がサポートする範囲な座標である。
   * @param pX 該当位置
   * @param pY
   * @param pCode 指定された遷移方向(逆向きではないことに注意)
   */
  protected abstract void prevStateAtSelf(final int pX, final int pY, final StateEventCode pCode);


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#lastModified()
   */
  @Override
  public final Point[] lastModified() {
    // Both arrays are read through length, so every lastModified and lastModifiedSelf must return
    // an array, using EMPTIES instead of null.
    Point[] aPos1 = mModel.lastModified();
    Point[] aPos2 = this.lastModifiedSelf();

    // 委譲先に変更が無い場合
    if (0 == aPos1.length) {
      // Own array is returned as is, so it may be EMPTIES when neither layer changed anything.
      return aPos2;
    }
    // 委譲先、自身に共に変更がある場合
    if (0 < aPos2.length) {
      // The set drops points changed in both layers by Point equality, e.g. delegate {(1,2),(3,4)}
      // plus self {(3,4)} gives two points; order is not kept.
      Set aSet = new HashSet();
      aSet.addAll(Arrays.asList(aPos1));
      aSet.addAll(Arrays.asList(aPos2));

      // The typed array argument makes the result a Point[], so the cast cannot fail.
      Point[] aRet = (Point[])aSet.toArray(new Point[aSet.size()]);
      aSet.clear();
      return aRet;
    }
    // 委譲先にのみ変更がある場合
    return aPos1;
  }


  /**
   * 自身が持つ変更点の配列を返す。
   * @return 自身が持つ範囲での変更座標配列
   */
  protected abstract Point[] lastModifiedSelf();


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#contains(int, int)
   */
  @Override
  public boolean contains(int pX, int pY) {
    return mModel.contains(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#isTransitAt(int, int)
   */
  @Override
  public boolean isTransitAt(int pX, int pY) {
    return mModel.isTransitAt(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#isTransitAt(int, int, jp.gr.java_conf.ktz.puzzle.framework.StateEventCode)
   */
  @Override
  public boolean isTransitAt(int pX, int pY, StateEventCode pCode) {
    return mModel.isTransitAt(pX, pY, pCode);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#isSpaceAt(int, int)
   */
  @Override
  public boolean isSpaceAt(int pX, int pY) {
    return mModel.isSpaceAt(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#isNumberAt(int, int)
   */
  @Override
  public boolean isNumberAt(int pX, int pY) {
    return mModel.isNumberAt(pX, pY);
  }


  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#isModified()
   */
  @Override
  public final boolean isModified() {
    // Short-circuits: if the delegate reports a change, isModifiedSelf is not called.
    return mModel.isModified() || this.isModifiedSelf();
  }


  /**
   * 自身が保持する情報に変更があったかを報告する。
   * @return 変更があったなら{@code true}
   */
  protected abstract boolean isModifiedSelf();

  

  /* (non-Javadoc)
   * @see jp.gr.java_conf.ktz.puzzle.framework.model.Model#flush()
   */
  @Override
  public final void flush() {
    // The delegate is flushed before this layer, as the flushSelf contract states.
    mModel.flush();

    this.flushSelf();
  }


  /**
   * 自身が保持する変更情報をクリアする。委託先の処理の後に呼び出される。
   */
  protected abstract void flushSelf();

}

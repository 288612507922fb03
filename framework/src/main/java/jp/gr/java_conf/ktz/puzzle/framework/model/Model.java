package jp.gr.java_conf.ktz.puzzle.framework.model;

import java.awt.Dimension;
import java.awt.Point;

import jp.gr.java_conf.ktz.puzzle.framework.ModelState;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * 盤面の情報を保持し、盤面へのアクセスを提供するモデル。
 */
public interface Model {

  /**
   * モデルの初期化指示。欲しい盤面のサイズを与える。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pNumColumns > 0}
   * <li> {@code pNumRows > 0}
   * @param pNumColumns 列数
   * @param pNumRows 行数
   */
  public void createBoard(final int pNumColumns, final int pNumRows);


  /**
   * 問題情報を設定する。
   * @param pProblem 問題情報の束
   * @return 設定結果を表す値
   */
  public int setProblem(final ProblemInfo pProblem);


  /**
   * 問題が保持する各位置を初期化する。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pX, pYはこのモデルがサポートする範囲である。}
   * @param pX 該当位置
   * @param pY 該当位置
   * @param pInfo 該当位置の問題情報
   */
  public void initProblemAt(final int pX, final int pY, final Object pInfo);


  /**
   * 正否判定
   * @return 正解なら真
   */
  public boolean check();


  /**
   * 問題を初期化する。
   */
  public void reset();


  /**
   * 指定位置の変更情報をリセットする。
   * @param pX 該当位置
   * @param pY 該当位置
   */
  public void resetAt(final int pX, final int pY);


  /**
   * モデルの状態サポートを行う場合、命令に従って状態を変更する。
   * 状態変更に際し、モデルがそれを知る必要のあるとき以外は、何もしなくて良い。
   * @param pState 必要な状態
   */
  public void setModelState(final ModelState pState);


  /**
   * @return 扱う盤面のサイズ
   */
  public Dimension getSize();


  /**
   * @return 扱う盤面の幅
   */
  public int getWidth();


  /**
   * @return 扱う盤面の高さ
   */
  public int getHeight();


  /**
   * 指定位置の現在状態を得る。
   * @param pX 座標
   * @param pY
   * @return 指定位置の状態
   */
  public State getCurStateAt(final int pX, final int pY);


  /**
   * 指定位置の正解状態を得る。
   * @param pX 座標
   * @param pY
   * @return 指定位置の状態
   */
  public State getCorrectStateAt(final int pX, final int pY);


  /**
   * 指定位置の現在状態を、モデル指定の方向に遷移させる。
   * @param pX 座標
   * @param pY
   */
  public void nextStateAt(final int pX, final int pY);


  /**
   * 指定位置の現在状態を、特定の方向に遷移させる。
   * @param pX 座標
   * @param pY
   * @param pCode 指定された遷移方向を表すコード
   */
  public void nextStateAt(final int pX, final int pY, final StateEventCode pCode);


  /**
   * 指定位置の現在状態を、モデル指定の方向とは逆向きに遷移させる。
   * @param pX 座標
   * @param pY
   */
  public void prevStateAt(final int pX, final int pY);


  /**
   * 指定位置の現在状態を、特定の方向とは逆向きに遷移させる。
   * @param pX 座標
   * @param pY
   * @param pCode 指定された遷移方向(逆向きではないことに注意)
   */
  public void prevStateAt(final int pX, final int pY, final StateEventCode pCode);


  /**
   * 変更された座標配列を返す。
   * 変更が無い場合は{@code ModelConstants.EMPTIES}を返す。
   * @return 変更があった座標配列({@code ModelConstants.EMPTIES}も有効な返却値)
   */
  public Point[] lastModified();


  /**
   * @param pX 座標
   * @param pY
   * @return 許容範囲だった場合は{@code true}
   */
  public boolean contains(final int pX, final int pY);


  /**
   * @param pX 座標
   * @param pY
   * @return 特定座標の状態が状態遷移可能なものである時、trueを返す
   *         そうでない場合 もしくは 範囲外の時はfalseを返す
   */
  public boolean isTransitAt(int pX, int pY);


  /**
   * @param pX 座標
   * @param pY
   * @param pCode 指定された遷移方向を表すコード
   * @return 該当の状態が状態遷移可能なものである時、trueを返す
   *         そうでない場合 もしくは 範囲外の時はfalseを返す
   */
  public boolean isTransitAt(final int pX, final int pY, final StateEventCode pCode);


  /**
   * @param pX 座標
   * @param pY
   * @return 該当座標の状態がSPACEな場合、trueを返す
   *         そうでない場合 もしくは 範囲外の時はfalseを返す
   */
  public boolean isSpaceAt(int pX, int pY);


  /**
   * @param pX 座標
   * @param pY
   * @return 該当座標の状態がNUMBERである場合、trueを返す
   *         そうでない場合 もしくは 範囲外の時はfalseを返す
   */
  public boolean isNumberAt(int pX, int pY);


  /**
   * @return 内部状態に変更があったなら{@code true}
   */
  public boolean isModified();


  /**
   * 変更情報をクリアする。
   */
  public void flush();

}

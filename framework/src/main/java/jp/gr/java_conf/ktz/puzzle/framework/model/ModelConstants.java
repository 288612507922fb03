/*
 * Holds values shared by Model implementations: an impossible position and the empty array meaning
 * nothing changed.
 */
package jp.gr.java_conf.ktz.puzzle.framework.model;

import java.awt.Point;

/**
 * インターフェース{@link Model}で共通に用いられる汎用値を定義する。
 */
public final class ModelConstants {

  /** 通常の座標値が取り得ない値 */
  public static final Point ILLEGAL_POS = new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
  /** 変更点無し座標配列({@link Model#lastModified()}を参照) */
  public static final Point[] EMPTIES = new Point[0];


  /**
   * Private, so only the static fields are used.
   */
  private ModelConstants() {}

}

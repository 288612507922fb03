package jp.gr.java_conf.ktz.puzzle.framework.util;

/**
 * フォーカスの取得・開放に伴う処理を統一的に扱う為のインターフェース
 */
public interface Usherable {

  /**
   * フォーカスの状態を通知する。
   * @param pIsGotten フォーカスを得たなら{@code true}
   */
  public void setFocus(boolean pIsGotten);

}

package jp.gr.java_conf.ktz.puzzle.framework.util;

/**
 * コマンドの生成と発行を分離する為のキュー。
 */
public interface CommandQueue {

  /**
   * コマンドを発行する。
   * @param pComm コマンド
   */
  public void post(final Command pComm);

}

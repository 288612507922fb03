package jp.gr.java_conf.ktz.puzzle.framework.util;

/**
 * キューなどを介して受け渡されるコマンドを表す。
 */
public interface Command {

  /**
   * @return コマンドの発信者
   */
  public Object getSource();


  /**
   * @return このコマンドが既に消費されている場合、trueを返す
   */
  public boolean isConsumed();


  /**
   * このコマンドを消費済みにする。
   */
  public void consume();

}

/*
 * Declares resetActivePos, which FilloBoardView calls with 0, 0 after each load.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

/**
 * 入力ハンドラのインターフェースです。
 * ユーザからの各種入力をトリガに、Modelに変更を指示します。
 *
 */
public interface InputHandler {
    public void resetActivePos(int x, int y);
}

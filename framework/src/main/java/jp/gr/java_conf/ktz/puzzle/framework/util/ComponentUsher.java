/*
 * Keeps one process-wide list of open components and a single active one. install and uninstall
 * change the list that getComponentCount reports. setActiveComponent tells the old active object
 * it lost focus before telling the new one it gained focus, each only when it implements
 * Usherable. Every method synchronizes on the one instance, so the list and the active object
 * change together.
 */
package jp.gr.java_conf.ktz.puzzle.framework.util;

import java.util.ArrayList;
import java.util.List;

/**
 * アプリケーションが開いているコンポーネントを登録し、
 * その内のアクティブなものを一つ保持する。
 * アクティブが替わる時、{@link Usherable}にフォーカスの状態を通知する。
 */
public final class ComponentUsher {

  /**
   * The nested holder creates the instance when getInstance first runs, and class initialization
   * makes that creation thread-safe.
   */
  private static class Holder {
    static ComponentUsher sInstance = new ComponentUsher();
  }

  public static ComponentUsher getInstance() {
    return Holder.sInstance;
  }


  /**
   * Duplicates are allowed: installing one object twice counts twice, and each uninstall removes
   * one occurrence.
   */
  private List mComponents = new ArrayList();
  private Object mActive;


  /**
   * コンポーネントを登録する。
   * @param pCompo 登録するコンポーネント
   */
  public synchronized void install(final Object pCompo) {
    mComponents.add(pCompo);
  }


  /**
   * コンポーネントの登録を解除する。
   * @param pCompo 解除するコンポーネント
   */
  public synchronized void uninstall(final Object pCompo) {
    mComponents.remove(pCompo);
  }


  /**
   * @return 登録されているコンポーネントの数
   */
  public synchronized int getComponentCount() {
    return mComponents.size();
  }


  /**
   * アクティブなコンポーネントを替える。
   * フォーカスを失う側と得る側が{@link Usherable}ならば、それぞれに通知する。
   * @param pCompo 新しくアクティブになるコンポーネント
   */
  public synchronized void setActiveComponent(final Object pCompo) {
    // Activating the current component again sends no focus notifications.
    if (mActive == pCompo) {
      return;
    }

    // Before the first activation mActive is null, so nothing is told it lost focus.
    if (mActive instanceof Usherable) {
      ((Usherable)mActive).setFocus(false);
    }
    // A null argument is accepted and leaves no active component after unfocusing the old one.
    mActive = pCompo;
    if (pCompo instanceof Usherable) {
      ((Usherable)pCompo).setFocus(true);
    }
  }


  /**
   * @return アクティブなコンポーネント
   */
  public synchronized Object getActiveComponent() {
    return mActive;
  }


  /**
   * @param pCompo 調べるコンポーネント
   * @return 引数がアクティブなコンポーネントなら{@code true}
   */
  public synchronized boolean isActiveComponent(final Object pCompo) {
    return mActive == pCompo;
  }

}

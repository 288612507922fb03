package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Rectangle;

import jp.gr.java_conf.ktz.puzzle.fillo.util.TestUtility;

import junit.framework.Assert;

/**
 * RendererFactoryのモック
 */
class MockedDefaultRendererFactory implements RendererFactory {
	/** Classのキャッシュ */
	static Class nullStateClass, spaceStateClass, numberStateClass,
			activeSelectionStateClass;

	/** 描画結果として期待する文字列 */
	String mExpectedValue;

	/**
	 * Each state class is loaded once and cached in a static field shared by every instance, so
	 * later installs reuse the same Class object. A missing class fails the whole install with
	 * NoClassDefFoundError.
	 */
	public void install(final RendererLocator factory) {
		factory.addRenderer(nullStateClass == null ? nullStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState") //$NON-NLS-1$
				: nullStateClass, new Renderer() {
			// Each renderer checks that the event's state class matches, then compares the built
			// message with the expected string. setExpected must therefore be called before any
			// rendering.
			public void render(RenderEvent event) {
				// nullStateをレンダリングするコマンド、テスト中は結果を照合する。
				setActual(debugWriteMessage(event,
						nullStateClass == null ? nullStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState") //$NON-NLS-1$
								: nullStateClass));
			}
		});

		factory.addRenderer(spaceStateClass == null ? spaceStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.SpaceState") //$NON-NLS-1$
				: spaceStateClass, new Renderer() {
			public void render(RenderEvent event) {
				// spaceStateをレンダリングするコマンド、テスト中は結果を照合する。
				setActual(debugWriteMessage(event,
						spaceStateClass == null ? spaceStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.SpaceState") //$NON-NLS-1$
								: spaceStateClass));
			}
		});

		factory.addRenderer(numberStateClass == null ? numberStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.NumberState") //$NON-NLS-1$
				: numberStateClass, new Renderer() {
			public void render(RenderEvent event) {
				// numberStateをレンダリングするコマンド、テスト中は結果を照合する。
				setActual(debugWriteMessage(event,
						numberStateClass == null ? numberStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.framework.fsm.NumberState") //$NON-NLS-1$
								: numberStateClass));
			}
		});

		factory.addRenderer(
				activeSelectionStateClass == null ? activeSelectionStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.fillo.fsm.ActiveSelectionState") //$NON-NLS-1$
						: activeSelectionStateClass, new Renderer() {
					public void render(RenderEvent event) {
						// activeSelectionStateをレンダリングするコマンド、テスト中は結果を照合する。
						setActual(
								debugWriteMessage(event, activeSelectionStateClass == null ? activeSelectionStateClass = loadClass("jp.gr.java_conf.ktz.puzzle.fillo.fsm.ActiveSelectionState") //$NON-NLS-1$
										: activeSelectionStateClass));
					}
				});
	}

	/**
	 * RenderStrategyをテストするための文字列作成メソッド。
	 */
	private String debugWriteMessage(RenderEvent newEvent, Class stateClass) {
		// 渡されたStateのクラスを確認
		Assert.assertEquals(stateClass, newEvent.getState().getClass());
		// The end point is the start plus the size. For example, x=10, y=20, width=30, height=40
		// gives "(10, 20) to (40, 60)".
		Rectangle rect = newEvent.getBounds();
		StringBuffer msg = new StringBuffer();
		msg.append("Rendered "); //$NON-NLS-1$
		msg.append(TestUtility.parseDecoratedState(newEvent.getState()));
		msg.append(" ranging from "); //$NON-NLS-1$
		msg.append(toPosString(rect.x, rect.y));
		msg.append(" to "); //$NON-NLS-1$
		msg.append(toPosString(rect.x + rect.width, rect.y + rect.height));
		return msg.toString();
	}

	private String toPosString(int x, int y) {
		StringBuffer toReturn = new StringBuffer();
		toReturn.append("("); //$NON-NLS-1$
		toReturn.append(x).append(", ").append(y); //$NON-NLS-1$
		toReturn.append(")"); //$NON-NLS-1$
		return toReturn.toString();
	}

	public void setExpected(String value) {
		mExpectedValue = value;
	}

	/*
	 * assert関係メソッド
	 */

	/**
	 * 描画結果を期待値と照合する。
	 */
	public void setActual(String actualValue) {
		// A null expected or actual value fails here, before any comparison. A renderer run before
		// setExpected therefore fails the test.
		Assert.assertNotNull(mExpectedValue);
		Assert.assertNotNull(actualValue);
		Assert.assertEquals(mExpectedValue, actualValue);
	}

	/**
	 * The checked ClassNotFoundException is rethrown as an Error. This lets the call sit inside
	 * the ternary expressions in install and the renderers, which declare no checked exceptions.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

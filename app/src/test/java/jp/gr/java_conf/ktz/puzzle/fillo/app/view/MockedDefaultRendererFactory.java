/*
 * Test double that, through install, registers a Renderer in a given RendererLocator for each of
 * NullState, SpaceState, NumberState and ActiveSelectionState. Each renderer checks that the
 * event's state has the class it was registered for. It then builds a message from the decorated
 * state and the bounds corners and compares it with the string given to setExpected. setExpected
 * has to be called before anything is rendered, because setActual fails while the expected value
 * is null.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Rectangle;

import jp.gr.java_conf.ktz.puzzle.fillo.fsm.ActiveSelectionState;
import jp.gr.java_conf.ktz.puzzle.fillo.util.TestUtility;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.NumberState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.SpaceState;

import junit.framework.Assert;

/**
 * RendererFactoryのモック
 */
class MockedDefaultRendererFactory implements RendererFactory {
	/** 描画結果として期待する文字列 */
	String mExpectedValue;

	/**
	 * The parameter is a locator despite its name; each renderer is registered under its class
	 * literal.
	 */
	public void install(final RendererLocator factory) {
		factory.addRenderer(NullState.class, new Renderer() {
			public void render(RenderEvent event) {
				// nullStateをレンダリングするコマンド、テスト中は結果を照合する。
				setActual(debugWriteMessage(event, NullState.class));
			}
		});

		factory.addRenderer(SpaceState.class, new Renderer() {
			public void render(RenderEvent event) {
				// spaceStateをレンダリングするコマンド、テスト中は結果を照合する。
				setActual(debugWriteMessage(event, SpaceState.class));
			}
		});

		factory.addRenderer(NumberState.class, new Renderer() {
			public void render(RenderEvent event) {
				// numberStateをレンダリングするコマンド、テスト中は結果を照合する。
				setActual(debugWriteMessage(event, NumberState.class));
			}
		});

		factory.addRenderer(
				ActiveSelectionState.class, new Renderer() {
					public void render(RenderEvent event) {
						// activeSelectionStateをレンダリングするコマンド、テスト中は結果を照合する。
						setActual(
								debugWriteMessage(event, ActiveSelectionState.class));
					}
				});
	}

	/**
	 * RenderStrategyをテストするための文字列作成メソッド。
	 */
	private String debugWriteMessage(RenderEvent newEvent, Class stateClass) {
		// 渡されたStateのクラスを確認
		Assert.assertEquals(stateClass, newEvent.getState().getClass());
		// For bounds x=10, y=20, width=30, height=40, the message reads "Rendered <state> ranging
		// from (10, 20) to (40, 60)".
		Rectangle rect = newEvent.getBounds();
		StringBuffer msg = new StringBuffer();
		msg.append("Rendered "); //$NON-NLS-1$
		msg.append(TestUtility.parseDecoratedState(newEvent.getState()));
		msg.append(" ranging from "); //$NON-NLS-1$
		msg.append(toPosString(rect.x, rect.y));
		msg.append(" to "); //$NON-NLS-1$
		// The end corner is the origin plus the size.
		msg.append(toPosString(rect.x + rect.width, rect.y + rect.height));
		return msg.toString();
	}

	/**
	 * Formats a coordinate pair as "(x, y)", with a comma and a space between the values.
	 */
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
		// Checking the expected value first reports a missing setExpected apart from a real
		// mismatch.
		Assert.assertNotNull(mExpectedValue);
		Assert.assertNotNull(actualValue);
		Assert.assertEquals(mExpectedValue, actualValue);
	}

}

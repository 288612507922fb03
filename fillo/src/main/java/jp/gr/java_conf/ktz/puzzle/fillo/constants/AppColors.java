/*
 * Colour constants for the puzzle screen: the background, walls, empty cells, the active cell, the
 * selection overlay and the number text.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.constants;

import java.awt.Color;

public final class AppColors {
	private AppColors() {
	}
	
	public static final Color BACK_COLOR = new Color(0, 160, 160);
	public static final Color WALL_COLOR = new Color(0, 60, 60);
	public static final Color SPACE = Color.white;
	public static final Color ACTIVE_COLOR = Color.red;

	/**
	 * An alpha of 96 out of 255 makes the selection tint translucent.
	 */
	public static final Color SELECTION_COLOR = new Color(255, 25, 25, 96);

	public static final Color NUMBER_COLOR = Color.black;
}

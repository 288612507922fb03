package jp.gr.java_conf.ktz.puzzle.framework.constants;

import java.awt.Point;

/**
 * Direction は方向を表現するクラスです。定数を持ちます。
 * 左上を原点に、右（東）・左（西）・上（北）・下（南） を X 軸 Y 軸に対応させ、
 * それぞれ +1・-1・-1・+1 の値を、Point で表現します。
 */
public class Direction {

	/**
	 * NORTH を表します。
	 */
	public static final Direction NORTH = new Direction("NORTH", new Point(0, -1));

	/**
	 * SOUTH を表します。
	 */
	public static final Direction SOUTH = new Direction("SOUTH", new Point(0, 1));

	/**
	 * WEST を表します。
	 */
	public static final Direction WEST = new Direction("WEST", new Point(-1, 0));

	/**
	 * EAST を表します。
	 */
	public static final Direction EAST = new Direction("EAST", new Point(1, 0));

	/**
	 * NORTH_WEST を表します。
	 */
	public static final Direction NORTH_WEST =
		new Direction("NORTH_WEST", new Point(-1, -1));

	/**
	 * SOUTH_EAST を表します。
	 */
	public static final Direction SOUTH_EAST =
		new Direction("SOUTH_EAST", new Point(1, 1));

	/**
	 * SOUTH_WEST を表します。
	 */
	public static final Direction SOUTH_WEST =
		new Direction("SOUTH_WEST", new Point(-1, 1));

	/**
	 * NORTH_EAST を表します。
	 */
	public static final Direction NORTH_EAST =
		new Direction("NORTH_EAST", new Point(1, -1));
	
	/**
	 * 変化なしを表します。
	 */
	public static final Direction NO =
		new Direction("NO", new Point(0, 0));

	/**
	 * フレーム座標空間での各方向差 Point を作成します。
	 * @return フレーム座標空間での各方向差 Point を作成します。
	 * @see java.awt.Point java.awt.Point
	 */
	public Point getDifference() {

		// Returns a copy because Point is mutable, so callers cannot change the shared constant.
		// For example, adding NORTH_EAST (1, -1) to (3, 5) gives (4, 4).
		return new Point(mDirection);
	}

	/**
	 * Direction の名前を返します。
	 * @return Direction の名前 を返します。
	 */
	public String getName() {

		return mName;
	}
	
	/*
	 * コンストラクタです。
	 * @param inName Direction の名前を設定します。
	 * @param inDirection 各方向差を Point で設定します。
	 */
	private Direction(String inName, Point inDirection) {

		// The private constructor limits instances to the nine constants, so they can be compared
		// with ==. The stored Point is never handed out directly.
		mDirection = inDirection;
		mName      = inName;
	}

	/**
	 * インスタンスの文字列表現を返します。
	 */
	public String toString() {

		// For example, NORTH prints as "class
		// jp.gr.java_conf.ktz.puzzle.framework.constants.Direction[mName = NORTH]".
		return new StringBuffer().
					append(Direction.class).
					append("[mName = ").
					append(mName).
					append("]").
					toString();
	}

	private String mName;
	private Point mDirection;
}

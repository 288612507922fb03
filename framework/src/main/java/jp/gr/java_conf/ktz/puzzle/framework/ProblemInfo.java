package jp.gr.java_conf.ktz.puzzle.framework;

import java.util.Arrays;
import java.util.List;

/**
 * 問題の表現クラスです。
 */
public class ProblemInfo {

	/**
	 * コンストラクタです。
	 * 問題インスタンスを作成します。
	 * 問題の名前はファイル名と同一ソース内での順序から作られます。
	 * @param inFileName 問題データのファイル名
	 * @param inIndex 同一ソース内での問題の順序
	 * @param inWidth 盤の横セル数
	 * @param inHeight 盤の縦セル数
	 * @param inProblem 問題データを表現している 配列
	 */
	public ProblemInfo(
		String inFileName,
		int inIndex,
		int inWidth,
		int inHeight,
		String[] inProblem) {

		// The whole board is read at once: offset 0 and a read size of width*height. For example,
		// a 9x9 board reads 81 records, trimmed to the list length if the list is shorter.
		// Arrays.asList gives a fixed-size list backed by inProblem, so later changes to the array
		// show through.
		this(
				0,
				inWidth * inHeight,
				inFileName, 
				inIndex, 
				inWidth, 
				inHeight, 
				Arrays.asList(inProblem),
				false
				);
	}

	/**
	 * The list is kept as given and is not copied.
	 */
	public ProblemInfo(
		String inFileName,
		int inIndex,
		int inWidth, 
		int inHeight, 
		List inProblem) {

		this(
				0,
				inWidth * inHeight,
				inFileName,
				inIndex,
				inWidth,
				inHeight,
				inProblem,
				false
				);
	}

	/**
	 * コンストラクタです。
	 * 問題インスタンスを作成します
	 * 読み込み量は残りのデータ数を超えないように切り詰められます。
	 * @param inOffset 問題の読み込み対象を示す位置オフセット
	 * @param inReadOnce 一回あたりに読み込むデータ数
	 * @param inFileName 問題データ格納のためのファイル名
	 * @param inIndex 同一ソース内での問題の順序
	 * @param inWidth 盤の横セルサイズ
	 * @param inHeight 盤の縦セルサイズ 
	 * @param inRecords 問題の配置データ
	 * @param inIsDivideRead 分離読み込み実行時ならば true
	 */
	ProblemInfo(
		int inOffset,
		int inReadOnce,
		String inFileName,
		int inIndex,
		int inWidth,
		int inHeight,
		List inRecords,
		boolean inIsDivideRead) {

		mOffset = inOffset;
		mFileName = inFileName;
		mIndex = inIndex;
		mWidth = inWidth;
		mHeight = inHeight;
		mPieceRecords = inRecords;
		mIsDivideRead = inIsDivideRead;

		int aReadOnce = inReadOnce;

		// For example, with 100 records, offset 90 and a read size of 20, the read size becomes
		// 10.
		if (inOffset + inReadOnce > inRecords.size()) {
			aReadOnce = inRecords.size() - inOffset;
		}
		mReadOnce = aReadOnce;
	}

	/**
	 * 問題データを任意数づつ分離読み込みするためのコンストラクタです。
	 * @param inOffset 問題データ配列への読み込みオフセット
	 * @param inReadOnce 一回あたり読み込むデータ数
	 * @param inInfo　読み込み元となる ProblemInfo インスタンス
	 */
	public ProblemInfo(
		int inOffset,
		int inReadOnce,
		ProblemInfo inInfo) {

		// The new instance refers to the same record list as inInfo and is always marked as a
		// divided read.
		this(	inOffset,
				inReadOnce, 
				inInfo.mFileName,
				inInfo.mIndex,
				inInfo.mWidth,
				inInfo.mHeight,
				inInfo.mPieceRecords,
				true
				);
	}

	/**
	 * 問題の名前を表す文字列を取得します。
	 * ファイル名と順序を '#' で繋いだ名前を返します。
	 * @return 問題の名前を表す文字列を返します。
	 */
	public String getProblemName() {

		// For example, file "a.txt" with index 2 gives "a.txt#2".
		return new StringBuffer().append(mFileName).append('#').append(mIndex).toString();
	}

	/**
	 * 問題データを格納しているオブジェクトの内の任意のオブジェクトを取得します。
	 * @param inIndex 目的のデータオブジェクト格納位置
	 * @return データオブジェクト
	 */
	public Object getRecordAt(int inIndex) {

		// The index is into the whole list; mOffset is not added.
		return mPieceRecords.get(inIndex);
	}

	/**
	 * 問題データ読み込みのオフセットを返します。
	 * @return 問題データ配列の読み込みオフセットを返します。
	 */
	public int getOffset() {

		return mOffset;
	}

	/**
	 * Already trimmed in the constructor so offset plus read size stays within the list.
	 */
	public int getReadOnce() {

		return mReadOnce;
	}

	/**
	 * 分離読み込み実行時ならば true を返します。
	 * @return 分離読み込み実行時ならば true を返します。
	 */
	public boolean isDivideRead() {

		return mIsDivideRead;
	}

	/**
	 * 「read」可能な残りがあれば true を返します。
	 * @return 「read」可能な残りがあれば true を返します。
	 */
	public boolean isMoreRead() {

		// Looks only at the offset; mReadOnce is not taken into account.
		return (mOffset < mPieceRecords.size());
	}

	/**
	 * 問題の盤データの横セルサイズを取得します。
	 * @return 横セルサイズを返します。
	 */
	public int getWidth() {

		return mWidth;
	}

	/**
	 * 問題盤データの縦セルサイズを取得します。
	 * @return 縦セルサイズを返します。
	 */
	public int getHeight() {

		return mHeight;
	}

	/**
	 * インスタンスの文字列表現を返します。
	 */
	public String toString() {

		// Appending the Class prints "class " followed by the class name.
		return new StringBuffer().append(ProblemInfo.class).append(" [mWidth : ").append(mWidth).append(", mHeight : ").append(mHeight).append(", record : ").append(mPieceRecords).append("]").toString();
	}

	/**
	 * 問題データを格納しているオブジェクトのリストです。
	 */
	private List mPieceRecords;

	/**
	 * 現在問題データ配列内を読み取っているオフセットです。
	 */
	private int mOffset;

	/**
	 * 問題の名前を作るためのファイル名です。
	 */
	private String mFileName;

	/**
	 * 同一ソースのうち 何番目の問題か の記録です。
	 */
	private int mIndex;

	/**
	 * 問題の盤データの横セルサイズです。
	 */
	private int mWidth;

	/**
	 * 問題の盤データの縦セルサイズです。
	 */
	private int mHeight;

	/**
	 * 一回あたりに読める量を記録します。
	 */
	private int mReadOnce;

	/**
	 * 分離読み込みならば true です。
	 */
	private boolean mIsDivideRead;
}

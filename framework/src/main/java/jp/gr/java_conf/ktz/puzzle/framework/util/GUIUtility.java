/*
 * Gathers static Swing helpers for the puzzle GUI: centering a component on the usable screen
 * area, making transparent images for the default screen, building an XML file chooser that asks
 * before overwriting, and showing Japanese confirmation dialogs for unsaved boards or existing
 * files. The chooser's approval step calls the existing-file dialog, and each dialog returns the
 * JOptionPane option the user picked.
 */
package jp.gr.java_conf.ktz.puzzle.framework.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * GUIで共通に利用される処理をまとめたユーティリティクラス
 */
public class GUIUtility {

  /** 文書がディスクに保存されていない場合のタイトル */
  public static final String INITIAL_TITLE = "<untitled>";


  /**
   * Componentを画面の有効領域の中央に移動する。
   * @param pCompo
   */
  public static void LayoutToCenter(final Component pCompo) {
    // The size must already be set, for example by pack, or a zero size is centered; a 400x300
    // dialog on a 1920x1040 usable area is placed at (760, 370).
    Dimension dialogSize = pCompo.getSize();
    Dimension screenSize = GUIUtility.getEffectiveScreenSize();

    // 描画できる中央地点にマッチさせる
    pCompo.setLocation((screenSize.width - dialogSize.width) / 2,
      (screenSize.height - dialogSize.height) / 2);
  }


  /**
   * @return 画面サイズからスクリーンのインセットを除いた有効サイズ
   */
  public static Dimension getEffectiveScreenSize() {
    GraphicsEnvironment aEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsConfiguration aConf = aEnv.getDefaultScreenDevice().getDefaultConfiguration();
    Toolkit aKit = Toolkit.getDefaultToolkit();
    // Insets are the space taken by taskbars or docks; a 1920x1080 screen with a 40-pixel bottom
    // inset gives 1920x1040.
    Insets aInsets = aKit.getScreenInsets(aConf);
    Dimension aSize = aKit.getScreenSize();
    return new Dimension(
        aSize.width - aInsets.left - aInsets.right,
        aSize.height - aInsets.top - aInsets.bottom);
  }


  /**
   * 指定幅・指定高さの透過付き画像を返す。
   * <p>
   * 事前条件 :
   * <ul>
   * <li> {@code pWidth, pHeightは0より大きくなければならない。}
   * @param pWidth 画像幅
   * @param pHeight 画像高さ
   * @return 透過付きのイメージ
   */
  public static BufferedImage createImage(int pWidth, int pHeight) {
    GraphicsEnvironment aEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();

    GraphicsConfiguration aConf = aEnv.getDefaultScreenDevice().getDefaultConfiguration();
    // Without a screen configuration a plain ARGB image allows partial alpha, while the compatible
    // BITMASK image has pixels that are either fully opaque or fully transparent.
    if (aConf == null) {
      return new BufferedImage(pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
    } else {
      // 画面と互換な画像を生成する
      return aConf.createCompatibleImage(pWidth, pHeight, Transparency.BITMASK);
    }
  }


  /**
   * XML問題ファイルを選択するFileChooserを返す
   * @return 初期ディレクトリとXMLフィルタを設定したFileChooser
   */
  public static JFileChooser createFileChooser() {
    JFileChooser aChooser = new JFileChooser() {
      @Override
      public void approveSelection() {
        // The suffix test is case-sensitive and searches the whole absolute path, so any ".xml"
        // anywhere in it leaves the name unchanged.
        File aOutFile = this.getSelectedFile();
        // The save adds .xml to a name without it, so that is the file to check.
        if (0 > aOutFile.getAbsolutePath().lastIndexOf(".xml")) {
          aOutFile = new File(aOutFile.getAbsolutePath() + ".xml");
        }
        // ファイルが存在しない場合はそのまま承認
        if (!aOutFile.exists()) {
          // A name that does not exist yet is approved without asking.
          super.approveSelection();
          return;
        }

        int aSignal = GUIUtility.showFileExsitingNotice(
          this, aOutFile.getAbsolutePath()
        );

        // YESのみ承認
        if (aSignal != JOptionPane.YES_OPTION) {
          // NO or closing the dialog keeps the chooser open so another name can be picked.
          return;
        }

        super.approveSelection();
      }
    };
    // A relative path, so it resolves against the process working directory.
    aChooser.setCurrentDirectory(new File("problem"));

    aChooser.setFileFilter(new FileFilter() {
      public boolean accept(File pFile) {
        if (pFile.isDirectory()) {
          return true;
        }

        // 名前に".xml"を含むファイルのみ受け付ける
        int aIndex = pFile.getName().toLowerCase().indexOf(".xml");
        // Lowercasing makes the match case-insensitive; index 0 is rejected, so ".xmlrc" is hidden
        // while "a.xml.bak" is shown.
        return 0 < aIndex;
      }

      public String getDescription() {
        return "XML file (version 1.0)";
      }
    });

    return aChooser;
  }


  /**
   * 盤面が変更されているファイルを保存するかを尋ねるダイアログ
   * @param pOwner 所属先のコンポーネント
   * @param pFileName ファイル名
   * @param pIsClosing 終了の場合は{@code true}
   * @return YES/NO/CANCELの選択結果
   */
  public static int showBoardModifiedNotice(
    final Component pOwner, final String pFileName, final boolean pIsClosing) {
    StringBuffer aBuf = new StringBuffer(128);
    aBuf.append("ファイル").append(pFileName).append("は変更されています。\n");

    // Closingの場合は、「閉じる前に」を指定
    if (pIsClosing) {
      // The closing phrase goes before the final question, so the prompt asks to save before
      // closing.
      aBuf.append("閉じる前に");
    }
    aBuf.append("保存しますか ?");

    String aMessage = new String(aBuf);
    String aTitle = "";

    // Returns YES_OPTION, NO_OPTION, CANCEL_OPTION, or CLOSED_OPTION when the dialog is dismissed.
    return JOptionPane.showConfirmDialog(pOwner, aMessage, aTitle,
      JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
  }


  /**
   * 既存ファイルへの保存を確認するダイアログ
   * @param pOwner 所属先のコンポーネント
   * @param pFileName ファイル名
   * @return YES/NOの選択結果
   */
  public static int showFileExsitingNotice(final Component pOwner, final String pFileName) {
    String aMessage = new StringBuffer().
      append(pFileName).append("ファイルは既に存在します。\n保存しますか ?").toString();
    String aTitle = "名前をつけて保存";
    // Returns YES_OPTION, NO_OPTION or CLOSED_OPTION; the chooser treats anything but YES as a
    // refusal.
    return JOptionPane.showConfirmDialog(pOwner, aMessage, aTitle, JOptionPane.YES_NO_OPTION,
      JOptionPane.WARNING_MESSAGE);
  }

}

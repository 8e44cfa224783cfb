/*
 * A Swing window for trying out the QRCode component: the constructor lays out a preview area, two
 * tabs of settings and four buttons, and a shown frame immediately applies the initial settings.
 * Apply copies every field and combo box into the shared barcode component and repaints it. Print
 * and Save both work from that same component, so they output whatever Apply last configured. Save
 * calls setSize on the component before exporting, and the component keeps that size afterwards.
 */
import com.peltanor.rbarcode.common.BarcodeImageEncoder;
import com.peltanor.qrcode.QRCode;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class QRCodeDemo extends JFrame {



  /**
   * The 410 by 515 size is chosen to fit the absolute layout, whose lowest buttons end at y 473
   * (446 plus 27), with room left for the frame border.
   */
  public static void main(String[] args) {
    QRCodeDemo f=new QRCodeDemo();
    f.setSize(410,515);
    f.setLocation(100,100);
    // This calls the overridden show below, which draws the first barcode.
    f.show();
  }/**
	 * Construct the frame
	 */
  public QRCodeDemo() {
    // If setup throws, the trace is printed and the frame is still built, possibly with only some
    // components in place.
    try  {
      initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The one barcode component shared by the preview, Apply, Print and Save; it sits at the top of
   * the content pane.
   */
  QRCode barcode=new QRCode();

  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton btnApply = new JButton();
  JButton btnPrint = new JButton();
  JButton btnSave = new JButton();
  JButton btnExit = new JButton();

	JLabel jLabel1 = new JLabel();
	JTextField txtValue = new JTextField();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel8 = new JLabel();

  JCheckBox chkStructuredAppend = new JCheckBox();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JTextField txtIndex = new JTextField();
  JTextField txtTotal = new JTextField();

  JComboBox cEncoding = new JComboBox();
  JComboBox cEC = new JComboBox();
  JComboBox cFormat = new JComboBox();
  JTextField txtMargin = new JTextField();
  JTextField txtModuleSize = new JTextField();
  JLabel jLabel13 = new JLabel();
  JComboBox cResolution = new JComboBox();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JTextField txtAddIdentifier = new JTextField();
  JComboBox cFNC1 = new JComboBox();
  JCheckBox chkAutoConfigurate = new JCheckBox();
  /**
	 * Component initialization
	 */
  private void initComponents() throws Exception  {
    // With no layout manager, every component is placed by the explicit Rectangle bounds below,
    // and nothing reflows when the window is resized.
    getContentPane().setLayout(null);

    barcode.setBounds(new Rectangle(3, 5, 395, 194));
    jTabbedPane1.setToolTipText("");
    jTabbedPane1.setBounds(new Rectangle(4, 206, 393, 228));
    btnApply.setText("Apply");
    btnApply.setBounds(new Rectangle(23, 446, 79, 27));
    btnApply.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e) {
        btnApply_actionPerformed(e);
      }
    }
    );
    btnPrint.setText("Print");
    btnPrint.setBounds(new Rectangle(111, 446, 79, 27));
    btnPrint.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e) {
        btnPrint_actionPerformed(e);
      }
    }
    );
    btnSave.setBounds(new Rectangle(200, 446, 79, 27));
    btnSave.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e) {
        btnSave_actionPerformed(e);
      }
    }
    );
    btnSave.setText("Save");
    btnExit.setBounds(new Rectangle(291, 446, 79, 27));
    btnExit.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e) {
        btnExit_actionPerformed(e);
      }
    }
    );
    btnExit.setText("Exit");
    jLabel1.setText("Value");
    jLabel1.setBounds(new Rectangle(6, 21, 48, 17));
    jPanel2.setLayout(null);
    txtValue.setText("0123456789");
    txtValue.setBounds(new Rectangle(55, 20, 316, 21));
    jLabel2.setText("Encoding");
    jLabel2.setBounds(new Rectangle(6, 52, 64, 17));
    jLabel4.setText("Version");
    jLabel4.setBounds(new Rectangle(6, 79, 62, 17));
    jLabel5.setText("Module size");
    jLabel5.setBounds(new Rectangle(6, 140, 76, 17));
    jLabel6.setText("Correction level");
    jLabel6.setBounds(new Rectangle(208, 50, 91, 17));
    jLabel8.setText("Margin");
    jLabel8.setBounds(new Rectangle(209, 146, 41, 17));
    jPanel3.setLayout(null);
    chkStructuredAppend.setText("Enable structured append");
    chkStructuredAppend.setBounds(new Rectangle(21, 15, 223, 25));
    jLabel10.setText("Index");
    jLabel10.setBounds(new Rectangle(17, 51, 48, 17));
    jLabel11.setText("Total");
    jLabel11.setBounds(new Rectangle(17, 76, 48, 17));
    txtIndex.setText("1");
    txtIndex.setBounds(new Rectangle(67, 48, 63, 21));
    txtTotal.setText("2");
    txtTotal.setBounds(new Rectangle(67, 75, 63, 21));
    cEncoding.setBounds(new Rectangle(75, 51, 126, 21));
    cEC.setBounds(new Rectangle(307, 51, 66, 21));
    cFormat.setBounds(new Rectangle(75, 81, 125, 21));
    txtMargin.setText("30");
    txtMargin.setBounds(new Rectangle(308, 144, 63, 21));
    txtModuleSize.setText("4");
    txtModuleSize.setBounds(new Rectangle(121, 138, 78, 21));
    jLabel13.setBounds(new Rectangle(8, 152, 119, 17));
    jLabel13.setText("Printer Resolution");
    cResolution.setBounds(new Rectangle(128, 151, 85, 21));
    cResolution.setBounds(new Rectangle(121, 168, 79, 21));
    jLabel13.setText("Printer Resolution");
    jLabel13.setBounds(new Rectangle(6, 169, 112, 17));
    setTitle("QRCode demo");
    jLabel9.setBounds(new Rectangle(208, 113, 92, 17));
    jLabel9.setText("App. Identifier");
    jLabel7.setBounds(new Rectangle(8, 109, 41, 17));
    jLabel7.setText("FNC1");
    txtAddIdentifier.setBounds(new Rectangle(307, 111, 63, 21));
    txtAddIdentifier.setText("0");
    cFNC1.setBounds(new Rectangle(76, 111, 125, 21));
    // The trailing spaces widen the text so the box sits further to the right.
    chkAutoConfigurate.setText("Autoconfigurate    ");
    // the label text before the check box
    chkAutoConfigurate.setHorizontalTextPosition(SwingConstants.LEADING);
    chkAutoConfigurate.setBounds(new Rectangle(210, 79, 149, 25));
    getContentPane().add(jTabbedPane1, null);
    jTabbedPane1.add(jPanel2, "QRCode");
    jPanel2.add(jLabel1, null);
    jPanel2.add(txtValue, null);
    jPanel2.add(jLabel2, null);
    jPanel2.add(cEncoding, null);
    jPanel2.add(cFormat, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(cEC, null);
    jPanel2.add(jLabel6, null);
    jPanel2.add(txtModuleSize, null);
    jPanel2.add(jLabel5, null);
    jPanel2.add(jLabel13, null);
    jPanel2.add(cResolution, null);
    jPanel2.add(cFNC1, null);
    jPanel2.add(jLabel9, null);
    jPanel2.add(txtAddIdentifier, null);
    jPanel2.add(jLabel7, null);
    jPanel2.add(chkAutoConfigurate, null);
    jPanel2.add(txtMargin, null);
    jPanel2.add(jLabel8, null);
    jTabbedPane1.add(jPanel3, "Structured Append");
    jPanel3.add(chkStructuredAppend, null);
    jPanel3.add(txtIndex, null);
    jPanel3.add(jLabel10, null);
    jPanel3.add(jLabel11, null);
    jPanel3.add(txtTotal, null);

    getContentPane().add(barcode, null);
    getContentPane().add(btnExit, null);
    getContentPane().add(btnSave, null);
    getContentPane().add(btnPrint, null);
    getContentPane().add(btnApply, null);

    // Each combo box auto-selects its first item, which in every box equals the default that Apply
    // sets before checking the selection.
    cEncoding.addItem("AUTO");
    cEncoding.addItem("BYTE");
    cEncoding.addItem("NUMERIC");
    cEncoding.addItem("ALPHA");
    cEncoding.addItem("KANJI");

    cEC.addItem("L");
    cEC.addItem("M");
    cEC.addItem("Q");
    cEC.addItem("H");

    cResolution.addItem("72 dpi (default)");
    cResolution.addItem("300 dpi");
    cResolution.addItem("600 dpi");

    // Items 1 to 40 are parsed back into integers by Apply, so every entry must stay a plain
    // number.
    cFormat.addItem("1");
    cFormat.addItem("2");
    cFormat.addItem("3");
    cFormat.addItem("4");
    cFormat.addItem("5");
    cFormat.addItem("6");
    cFormat.addItem("7");
    cFormat.addItem("8");
    cFormat.addItem("9");
    cFormat.addItem("10");
    cFormat.addItem("11");
    cFormat.addItem("12");
    cFormat.addItem("13");
    cFormat.addItem("14");
    cFormat.addItem("15");
    cFormat.addItem("16");
    cFormat.addItem("17");
    cFormat.addItem("18");
    cFormat.addItem("19");
    cFormat.addItem("20");
    cFormat.addItem("21");
    cFormat.addItem("22");
    cFormat.addItem("23");
    cFormat.addItem("24");
    cFormat.addItem("25");
    cFormat.addItem("26");
    cFormat.addItem("27");
    cFormat.addItem("28");
    cFormat.addItem("29");
    cFormat.addItem("30");
    cFormat.addItem("31");
    cFormat.addItem("32");
    cFormat.addItem("33");
    cFormat.addItem("34");
    cFormat.addItem("35");
    cFormat.addItem("36");
    cFormat.addItem("37");
    cFormat.addItem("38");
    cFormat.addItem("39");
    cFormat.addItem("40");


    cFNC1.addItem("NO");
    cFNC1.addItem("FIRST");
    cFNC1.addItem("SECOND");

  }

  /**
   * Applying only after super.show means the frame is already showing, so getGraphics returns a
   * drawing context for the direct paint in Apply.
   */
  public void show(){
    super.show();
    btnApply_actionPerformed(null);
  }

  /**
   * Rebuilds the barcode from the current field values; every setting first gets a default and is
   * then overridden by a matching selection.
   */
  void btnApply_actionPerformed(ActionEvent e) {
    barcode.setProcessTilde(true);
    barcode.setCode(txtValue.getText());
    // 4 = automatic encoding
    barcode.setEncoding(4);
    // The combo text maps to codes: ALPHA 0, BYTE 1, NUMERIC 2, KANJI 3; AUTO matches none, so 4
    // remains.
    if (cEncoding.getSelectedIndex()>=0){
      if (cEncoding.getSelectedItem().equals("BYTE")) barcode.setEncoding(1);
      if (cEncoding.getSelectedItem().equals("ALPHA")) barcode.setEncoding(0);
      if (cEncoding.getSelectedItem().equals("NUMERIC")) barcode.setEncoding(2);
      if (cEncoding.getSelectedItem().equals("KANJI")) barcode.setEncoding(3);
    }

    barcode.setPreferredVersion(1);
    if (cFormat.getSelectedIndex()>=0){
      // The selected string is parsed directly, e.g. item "7" gives preferred version 7.
      barcode.setPreferredVersion(Integer.parseInt((String)cFormat.getSelectedItem()));
    }

    // NO matches neither test, so mode 0 stays; FIRST gives 1 and SECOND gives 2.
    barcode.setFnc1Mode(0);
    if (cFNC1.getSelectedIndex()>=0){
      if (cFNC1.getSelectedItem().equals("FIRST")) barcode.setFnc1Mode(1);
      if (cFNC1.getSelectedItem().equals("SECOND")) barcode.setFnc1Mode(2);
    }
    // L is the default and is also what the "L" item leaves in place.
    barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_L);

    if (cEC.getSelectedIndex()>=0){
      if (cEC.getSelectedItem().equals("H")) barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_H);
      if (cEC.getSelectedItem().equals("Q")) barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_Q);
      if (cEC.getSelectedItem().equals("M")) barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_M);
    }

    barcode.setAutoConfigurate(chkAutoConfigurate.isSelected());
    if (chkStructuredAppend.isSelected())  barcode.setStructuredAppend(true);
    else barcode.setStructuredAppend(false);

    try{
    // All five text fields are parsed in this order. If one is not a number, the exception is
    // swallowed, and it and the setters after it keep their previous values. For example, a bad
    // margin still sets the module size but leaves the indicator and the structured append values
    // unchanged.
    barcode.setModuleSize(Integer.parseInt(txtModuleSize.getText()));
    barcode.setMargin(Integer.parseInt(txtMargin.getText()));
    // The cast keeps only the low eight bits, so 300 becomes 44.
    barcode.setApplicationIndicator((byte)Integer.parseInt(txtAddIdentifier.getText()));

    barcode.setStructuredAppendCounter(Integer.parseInt(txtTotal.getText()));
    barcode.setStructuredAppendIndex(Integer.parseInt(txtIndex.getText()));
    }
    catch (Exception e1){}

    // The whole frame is painted, a repaint is queued, and the barcode is then painted directly so
    // the preview updates at once.
    this.paintAll(getGraphics());
    repaint();
    // The flag is raised before each direct paint, here and when printing.
    barcode.setRedraw(true);
    barcode.paint(barcode.getGraphics());
  }

  void btnPrint_actionPerformed(ActionEvent e) {
    PageAttributes pa=new PageAttributes();
    // Index 0 (72 dpi) leaves the PageAttributes resolution at its default.
    if (cResolution.getSelectedIndex()==1) pa.setPrinterResolution(300);
    if (cResolution.getSelectedIndex()==2) pa.setPrinterResolution(600);

    // Passing null job attributes uses the toolkit's defaults together with the chosen page
    // attributes.
    PrintJob pj =Toolkit.getDefaultToolkit().getPrintJob(this, "J4L-QRCode", null, pa);
    // the print dialog was cancelled
    if (pj==null) return;
    barcode.setRedraw(true);
    // The image takes the component's current size, 395 by 194 from its bounds unless Save has
    // since resized it, and is drawn off screen before going to the page.
    BufferedImage im =new BufferedImage(barcode.getWidth(),barcode.getHeight(),BufferedImage.TYPE_INT_RGB);
    Graphics g2=im.createGraphics();
    barcode.paint(g2);
    Graphics g=pj.getGraphics();
    // The top-left corner goes at half the page width and one third of its height. For a 612 by
    // 792 page dimension, that is 306, 264.
    g.drawImage(im,pj.getPageDimension().width/2, pj.getPageDimension().height/3,null);
    // disposing the page's graphics sends the page to the printer
    g.dispose();
    // Ending the job closes it after this single page.
    pj.end();
  }

  /**
   * Asks for a target file, exports the barcode as JPEG, then shows a notice; a cancelled dialog
   * returns a null file name, and nothing happens.
   */
  void btnSave_actionPerformed(ActionEvent e) {
    FileDialog f=new FileDialog(this, "Select JPG File",FileDialog.SAVE);
    f.show();
    if (f.getFile()!=null){
      // The component is resized to its preferred size before export and keeps that size on screen
      // afterwards.
      barcode.setSize(barcode.getPreferredSize());
      String fi=f.getDirectory() + f.getFile();
      // The check is case-insensitive and has no dot, so "code" becomes "code.jpg", while "a.JPG"
      // and "xjpg" are kept as they are.
      if (!fi.toUpperCase().endsWith("JPG")) fi=fi+".jpg";
      System.out.println(fi);
      // On failure the trace is printed and the method returns before the success message.
      try { new BarcodeImageEncoder().export("JPEG", fi, barcode); }
      catch (Exception e1) { e1.printStackTrace(); return; }

      JOptionPane.showMessageDialog(this,"The JPEG file has been saved. We recommend you to use GIF or PNG formats for scanning purposes. See Documentation.");
    }

  }

  void btnExit_actionPerformed(ActionEvent e) {
    // Exits the JVM directly, with no confirmation.
    System.exit(0);
  }

}

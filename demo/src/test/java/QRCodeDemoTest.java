import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.peltanor.rbarcode.Decoder;

import org.junit.Test;

/** The demo window's Apply handler with settings typed into its fields; needs a display. */
public class QRCodeDemoTest {

    @Test
    public void applyDrawsTheValueWithTheChosenSettings() throws Exception {
        QRCodeDemo demo = new QRCodeDemo();
        demo.setSize(410, 515);
        demo.show();
        try {
            demo.txtValue.setText("Demo value 42");
            demo.cEncoding.setSelectedItem("BYTE");
            demo.cEC.setSelectedItem("Q");
            demo.chkAutoConfigurate.setSelected(true);
            demo.btnApply_actionPerformed(null);
            BufferedImage image = new BufferedImage(demo.barcode.getWidth(), demo.barcode.getHeight(), BufferedImage.TYPE_INT_RGB);
            demo.barcode.paint(image.createGraphics());
            Result result = Decoder.decode(image);
            assertEquals("Demo value 42", result.getText());
            assertEquals("Q", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        } finally {
            demo.dispose();
        }
    }
}

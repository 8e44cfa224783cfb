import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.peltanor.rbarcode.Decoder;

import org.junit.Test;

/** The demo window's Apply handler with settings typed into its fields; needs a display. */
public class QRCodeDemoTest {

    @Test
    public void applyDrawsTheValueWithTheChosenSettings() throws Exception {
        final QRCodeDemo demo = new QRCodeDemo();
        // A one-element array lets the anonymous Runnable hand the image back, because it can only
        // capture final locals.
        final BufferedImage[] image = new BufferedImage[1];
        // as a person would: the window shown, the fields set and Apply pressed, on the event thread
        EventQueue.invokeAndWait(new Runnable() { public void run() {
            demo.setSize(410, 515);
            demo.show();
            demo.txtValue.setText("Demo value 42");
            demo.cEncoding.setSelectedItem("BYTE");
            demo.cEC.setSelectedItem("Q");
            demo.chkAutoConfigurate.setSelected(true);
            // The handler is called directly with a null event, so it must not read its event
            // argument.
            demo.btnApply_actionPerformed(null);
            image[0] = new BufferedImage(demo.barcode.getWidth(), demo.barcode.getHeight(), BufferedImage.TYPE_INT_RGB);
            demo.barcode.paint(image[0].createGraphics());
            demo.dispose();
        } });
        Result result = Decoder.decode(image[0]);
        assertEquals("Demo value 42", result.getText());
        // The decoder reports the level it read as metadata, so this checks that the Q chosen in
        // the box reached the symbol.
        assertEquals("Q", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }
}

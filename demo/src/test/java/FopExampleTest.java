/*
 * Renders pdf417-example.fo, taken from the working directory, to PNG with Apache FOP, then
 * decodes the page image and expects the example's text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.junit.Test;

import com.peltanor.rbarcode.Decoder;

/** FOP finds the extension through its service file and draws the example's PDF417 barcode. */
public class FopExampleTest {

    @Test
    public void examplePageDecodesToTheExampleCode() throws Exception {
        FopFactory factory = FopFactory.newInstance();
        FOUserAgent agent = factory.newFOUserAgent();
        // A higher target resolution gives the raster PNG more pixels for each barcode module.
        agent.setTargetResolution(288);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Fop fop = factory.newFop(MimeConstants.MIME_PNG, agent, png);
        // An identity transformer streams the FO file as SAX events into FOP's handler, which
        // writes the PNG into the byte buffer.
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new File("pdf417-example.fo")), new SAXResult(fop.getDefaultHandler()));
        // The buffer is read as an image only after transform returns, when FOP has finished the
        // document.
        assertEquals("PDF417 in FOP", Decoder.decode(ImageIO.read(new ByteArrayInputStream(png.toByteArray()))).getText());
    }
}

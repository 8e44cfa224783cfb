import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.peltanor.datamatrix.ws.DatamatrixWS;
import com.peltanor.pdf417.ws.PDF417WS;
import com.peltanor.pdf417.ws.Property;
import com.peltanor.qrcode.ws.QRCodeWS;
import com.peltanor.rbarcode.Decoder;
import com.peltanor.rbarcode.ws.BarcodeWS;

/** The services' war in Jetty, called through the client stubs as the Swing clients call them. */
public class WebServicesTest {

    private static Server server;
    private static String base;

    @BeforeClass
    public static void deploy() throws Exception {
        server = new Server(0);
        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath("/");
        webapp.setWar(System.getProperty("ws.war"));
        server.setHandler(webapp);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static <T> T port(String path, String namespace, String name, Class<T> type) throws Exception {
        return Service.create(new URL(base + path + "?wsdl"), new QName(namespace, name)).getPort(type);
    }

    @Test
    public void barcodeService() throws Exception {
        BarcodeWS ws = port("/j4lrbarcode/BarcodeWS", "http://ws.rbarcode.peltanor.com/", "BarcodeWS", BarcodeWS.class);
        Image image = ws.createBarcode("CODE128", "123456789", "A", "false", "readable text", 0, 20, 1, 2, "", "", "", "", 20, 20);
        assertEquals("123456789", Decoder.decode(image).getText());
        image = ws.createBarcodeExt("CODE128", "Ext-128", "", "false", "", 0, 40, 2, 2, "", "", "", "", 20, 20,
                new ArrayList<com.peltanor.rbarcode.ws.Property>());
        assertEquals("Ext-128", Decoder.decode(image).getText());
        // the library rejects the type: no image comes back
        assertNull(ws.createBarcode("NOSUCHTYPE", "1", "", "false", "", 0, 20, 1, 2, "", "", "", "", 20, 20));
    }

    @Test
    public void datamatrixService() throws Exception {
        DatamatrixWS ws = port("/j4ldatamatrix/DatamatrixWS", "http://ws.datamatrix.peltanor.com/", "DatamatrixWS", DatamatrixWS.class);
        Image image = ws.createBarcode("This is a Datamatrix", false, 4, 10, "ASCII", "C16X16");
        assertEquals("This is a Datamatrix", Decoder.decode(image).getText());
        image = ws.createBarcodeExt("", "binary".getBytes("ISO-8859-1"), false, 4, 10, "BASE256", "",
                new ArrayList<com.peltanor.datamatrix.ws.Property>());
        assertEquals("binary", Decoder.decode(image).getText());
    }

    @Test
    public void pdf417Service() throws Exception {
        PDF417WS ws = port("/j4lpdf417/PDF417WS", "http://ws.pdf417.peltanor.com/", "PDF417WS", PDF417WS.class);
        Image image = ws.createBarcode("This is a PDF417", 5, 5, 10, 1, "BYTE", 1, 8, 20);
        assertEquals("This is a PDF417", Decoder.decode(image).getText());

        List<Property> macro = new ArrayList<Property>();
        String[][] values = { { "PDFMacroFileId", "7" }, { "PDFMacroFileName", "doc" }, { "PDFMacroSegmentCount", "2" },
                { "PDFMacroSegment", "1" } };
        for (String[] value : values) {
            Property property = new Property();
            property.setName(value[0]);
            property.setValue(value[1]);
            macro.add(property);
        }
        image = ws.createBarcodeExt("first|second", null, 3, 30, 4, 2, "TEXT", 2, 6, 10, macro);
        Result result = Decoder.decode(image);
        assertEquals("second", result.getText());
        PDF417ResultMetadata metadata = (PDF417ResultMetadata) result.getResultMetadata()
                .get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals(1, metadata.getSegmentIndex());
        assertEquals("055", metadata.getFileId());
        assertEquals("doc", metadata.getFileName());
        assertEquals(2, metadata.getSegmentCount());
        assertTrue(metadata.isLastSegment());
    }

    @Test
    public void qrcodeService() throws Exception {
        QRCodeWS ws = port("/j4lqrcode/QRCodeWS", "http://ws.qrcode.peltanor.com/", "QRCodeWS", QRCodeWS.class);
        Image image = ws.createBarcode("This is a QRCode", 4, false, 10, "H", "ALPHA", 1);
        assertEquals("This is a QRCode", Decoder.decode(image).getText());
        image = ws.createBarcodeExt("", new byte[] { 'Q', 'R', 1 }, 4, false, 10, "M", "BYTE", 1,
                new ArrayList<com.peltanor.qrcode.ws.Property>());
        assertEquals("QR\u0001", Decoder.decode(image).getText());
    }
}

/*
 * Starts each barcode applet through AppletHost, passing its settings as NAME=VALUE parameters,
 * then paints the applet's BC component at a fixed size and decodes it. The Data Matrix case also
 * checks that refresh rebuilds the symbol from a parameter changed after start.
 */
import static org.junit.Assert.assertEquals;

import com.peltanor.rbarcode.BCApplet;
import com.peltanor.rbarcode.Decoder;

import org.junit.Test;

/** The applets as a page starts them, through the host's stub; needs a display. */
public class AppletsTest {

    @Test
    public void code128AppletPaintsItsCodeParameter() throws Exception {
        BCApplet applet = (BCApplet) AppletHost.start("com.peltanor.rbarcode.BCApplet",
                "CODE=APPLET-128", "CODE_TYPE=CODE128", "BAR_HEIGHT=1.5");
        // Reading back the CODE value shows that getParameter reached the applet through the
        // host's stub.
        assertEquals("APPLET-128", Decoder.decode(applet.BC, 400, 150).getText());
    }

    @Test
    public void pdf417AppletPaintsItsCodeParameter() throws Exception {
        BCApplet applet = (BCApplet) AppletHost.start("com.peltanor.rbarcode.BCApplet2D",
                "CODE=APPLET PDF417", "PDF_ROWS=6", "PDF_COLUMNS=4", "PDF_ECLEVEL=3", "BAR_HEIGHT=0.15");
        assertEquals("APPLET PDF417", Decoder.decode(applet.BC, 400, 200).getText());
    }

    @Test
    public void dataMatrixAppletRebuildsOnRefresh() throws Exception {
        BCApplet applet = (BCApplet) AppletHost.start("com.peltanor.rdatamatrix.BCAppletDM", "CODE_TYPE=DATAMATRIX",
                "CODE=first code", "DM_ENCODING=C40", "DM_FORMAT=C24X24", "DM_DOT_PIXELS=5");
        assertEquals("first code", Decoder.decode(applet.BC, 200, 200).getText());
        // setParameter and refresh come after init and start, so the second read shows the symbol
        // was rebuilt, not kept from the first.
        applet.setParameter("CODE", "second code");
        applet.refresh();
        assertEquals("second code", Decoder.decode(applet.BC, 200, 200).getText());
    }
}

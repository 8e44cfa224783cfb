import com.peltanor.rbarcode.BarCodeFacade;
import com.peltanor.rbarcode.common.BarcodeImageEncoder;
import com.peltanor.rbarcode.common.BarcodeSVGEncoder;

/**
 * Builds a Code 128 barcode with the library and writes it as PNG and as SVG:
 * java LibraryExample FILE.png FILE.svg [CODE]
 */
public class LibraryExample {

    public static void main(String[] args) throws Exception {
        BarCodeFacade facade = new BarCodeFacade();
        // Needs the PNG and SVG paths; the code defaults to 123456789.
        facade.createBarcode("CODE128", args.length > 2 ? args[2] : "123456789", "", "false", "", 0, 60, 2, 2,
                "", "", "", "", 20, 20, null);
        // createImage leaves the component sized to the image
        facade.createImage();
        // Both exports read the same component, so the two files show one barcode at one size.
        new BarcodeImageEncoder().export("PNG", args[0], facade.getBarcode());
        new BarcodeSVGEncoder().export(args[1], facade.getBarcode());
    }
}

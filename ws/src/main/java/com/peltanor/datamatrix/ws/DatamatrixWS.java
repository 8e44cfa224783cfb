package com.peltanor.datamatrix.ws;

import com.peltanor.rdatamatrix.RDataMatrixFacade;

import java.awt.Image;
import java.util.List;
import java.util.Properties;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.ResponseWrapper;

/**
 * Creates DataMatrix barcodes as images
 */
@WebService(serviceName = "DatamatrixWS", wsdlLocation = "WEB-INF/wsdl/DatamatrixWS.wsdl")
public class DatamatrixWS {

    /**
     * Creates a DataMatrix barcode you can then use as an image.
     *
     * @param code The string to codify
     * @param codeBinary Binary data to codify; passed to the barcode facade together with the text.
     * @param processTilde When true, the special character combinations (<FNC 1>, <CR> etc.) are to be transformed into the
     *          special characters.
     * @param moduleSize The height and width of each little module on the barcode
     * @param margin The margin size in modules.
     * @param encoding The encoding to use
     * @param format The format of the barcode
     * @param additionalProperties Additional properties to further the default parameter or overrides.
     * @return Image you can use, or null if the barcode could not be created
     */
    @WebMethod(operationName = "createBarcodeExt")
    @ResponseWrapper(localName = "createBarcodeResponse", className = "com.peltanor.datamatrix.ws.jaxws.CreateBarcodeResponse")
    @WebResult(name = "BarcodeImage")
    public Image createBarcodeExt(@WebParam(name = "code") String code,
            @WebParam(name = "codeBinary") byte[] codeBinary,
            @WebParam(name = "processTilde") boolean processTilde,
            @WebParam(name = "moduleSize") int moduleSize,
            @WebParam(name = "margin") int margin,
            @WebParam(name = "encoding") String encoding,
            @WebParam(name = "format") String format,
            @WebParam(name = "additionalProperties") List<Property> additionalProperties) {
        try {

            // A new facade is built per call, so concurrent requests share no barcode state.
            RDataMatrixFacade f = new RDataMatrixFacade();

            Properties properties = new Properties();

            // A null list is accepted and simply leaves the properties empty; the simple
            // createBarcode overload relies on this.
            if (additionalProperties != null) {
                for (int i = 0; i < additionalProperties.size(); i++) {
                    // Entries are applied in list order, so a later duplicate name overwrites an
                    // earlier one; Properties rejects a null name or value with an exception,
                    // which the catch below turns into a null result.
                    properties.put(additionalProperties.get(i).getName(), additionalProperties.get(i).getValue());
                }
            }

            // The text and the binary data are both handed to the facade unchanged; no range check
            // is made on moduleSize or margin here.
            f.createBarcode(code, codeBinary, processTilde, moduleSize, margin, encoding, format, properties);

            return f.createImage();
        } catch (Exception ex) {
            // Every failure, including invalid parameters, is reported to the caller only as a
            // null image; the cause appears only in the server's error output.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Simplifies creating a DataMatrix barcode you can then use as an image.
     *
     * @param code The string to codify
     * @param processTilde When true, the special character combinations (<FNC 1>, <CR> etc.) are to be transformed into the
     *          special characters.
     * @param moduleSize The height and width of each little module on the barcode
     * @param margin The margin size in modules.
     * @param encoding The encoding to use
     * @param format The format of the barcode
     * @return Image you can use, or null if the barcode could not be created
     */
    @WebMethod(operationName = "createBarcode")
    @WebResult(name = "BarcodeImage")
    public Image createBarcode(@WebParam(name = "code") String code,
            @WebParam(name = "processTilde") boolean processTilde,
            @WebParam(name = "moduleSize") int moduleSize,
            @WebParam(name = "margin") int margin,
            @WebParam(name = "encoding") String encoding,
            @WebParam(name = "format") String format) {
            // Delegates with no binary data and no extra properties, so both paths share the same
            // error handling.
            return createBarcodeExt(code, null, processTilde, moduleSize, margin, encoding, format, null);
        
    }
}

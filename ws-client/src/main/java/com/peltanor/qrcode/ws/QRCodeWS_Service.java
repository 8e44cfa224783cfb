/*
 * Builds the JAX-WS service object for the QR code service and hands out typed proxies for its
 * single port. A static initializer resolves the service description location once. The
 * no-argument constructor uses that location, the other constructor takes both location and
 * service name from the caller, and getQRCodeWSPort asks the base Service for a QRCodeWS proxy.
 */
package com.peltanor.qrcode.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "QRCodeWS",
                  wsdlLocation = "file:/C:/j4l/eclipse/BarcodeWebServices/res/qrcode/web/WEB-INF/wsdl/QRCodeWS.wsdl",
                  targetNamespace = "http://ws.qrcode.peltanor.com/")
public class QRCodeWS_Service extends Service {

    private final static URL QRCODEWS_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.peltanor.qrcode.ws.QRCodeWS_Service.class.getName());

    static {
        // The second argument to new URL carries its own scheme and an absolute path, so the
        // result comes from that string and the base found with getResource does not shape it. On
        // MalformedURLException only warnings are logged and the field stays null.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.peltanor.qrcode.ws.QRCodeWS_Service.class.getResource(".");
            url = new URL(baseUrl, "file:/C:/j4l/eclipse/BarcodeWebServices/res/qrcode/web/WEB-INF/wsdl/QRCodeWS.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'file:/C:/j4l/eclipse/BarcodeWebServices/res/qrcode/web/WEB-INF/wsdl/QRCodeWS.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        QRCODEWS_WSDL_LOCATION = url;
    }

    /**
     * Lets callers point at another description location.
     */
    public QRCodeWS_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public QRCodeWS_Service() {
        super(QRCODEWS_WSDL_LOCATION, new QName("http://ws.qrcode.peltanor.com/", "QRCodeWS"));
    }

    /**
     *
     * @return returns QRCodeWS
     */
    @WebEndpoint(name = "QRCodeWSPort")
    public QRCodeWS getQRCodeWSPort() {
        return super.getPort(new QName("http://ws.qrcode.peltanor.com/", "QRCodeWSPort"), QRCodeWS.class);
    }

    /**
     *
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns QRCodeWS
     */
    @WebEndpoint(name = "QRCodeWSPort")
    public QRCodeWS getQRCodeWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.qrcode.peltanor.com/", "QRCodeWSPort"), QRCodeWS.class, features);
    }

}

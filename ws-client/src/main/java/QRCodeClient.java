/*
 * Requests a QR Code image from a web service and shows it in a Swing window. The frame is built
 * on the event thread, so the window appears only after the remote call returns or fails; the
 * returned Image becomes the label's icon.
 */
import com.peltanor.qrcode.ws.QRCodeWS;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class QRCodeClient extends JFrame {
    private JLabel jlabel;

    public QRCodeClient(String[] args) {
        setTitle("QRCode web service client");
        setPreferredSize(new Dimension(400,400));
        initComponents();

        try {
            System.setProperty("com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump", "true");

            String server="http://localhost:8080";
            if( args.length>0 ){
                server=args[0];
            }
            // With no argument this resolves to the local default on port 8080.
            URL url = new URL(server+"/j4lqrcode/QRCodeWS?wsdl");
            //1st argument service URI
            //2nd argument is service name
            QName qname = new QName("http://ws.qrcode.peltanor.com/", "QRCodeWS");
            Service service = Service.create(url, qname);
            QRCodeWS qrcodeWS = service.getPort(QRCodeWS.class);

            // All arguments are fixed literals, so every run requests the same image.
            Image result = qrcodeWS.createBarcode("This is a QRCode",4,false,10,"H","ALPHA",1);
            jlabel.setIcon( new ImageIcon(result) );

        } catch (Exception ex) {
            // Errors are printed only; the frame still appears, with an empty label.
            ex.printStackTrace();
        }
    }

    private void initComponents() {

        jlabel = new JLabel();

        getContentPane().setLayout(new FlowLayout());

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().add(jlabel);

        pack();
    }

    public static void main(String args[]) {
        final String[] args2=args;
        EventQueue.invokeLater(new Runnable() { public void run() { new QRCodeClient(args2).setVisible(true); } });
     }
}
